/*
 * Voucher catalog entry: image, price, name and points, with numbers defaulting to zero.
 */
package com.beltara.ramayanapoinapp.entity

class VoucherCatalog {
    var img : String? = null
    var price : Double? = 0.00
    var name : String? = null
    var point : Int? = 0
}
