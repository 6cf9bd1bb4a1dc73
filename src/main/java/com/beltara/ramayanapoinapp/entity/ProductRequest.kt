/*
 * Holds paging and filter values for a product query; show defaults to 10.
 */
package com.beltara.ramayanapoinapp.entity

class ProductRequest {
    var page: Int = 0
    var show: Int = 10
    var mainCategory: String? = null
    var voucherType: VoucherType? = null
    var search: String? = null
}
