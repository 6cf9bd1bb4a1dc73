/*
 * Voucher query parameters; paging defaults to page 0 with 10 per page.
 */
package com.beltara.ramayanapoinapp.entity

class RequestVoucher {
    var page : Int = 0
    var show : Int = 10
    var voucherType : VoucherType? = null
    var search : String? = null
    var isFeatured : Boolean? = null
}
