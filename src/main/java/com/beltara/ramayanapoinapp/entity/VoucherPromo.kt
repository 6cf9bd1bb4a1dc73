/*
 * Promo voucher fields; point and buyCount default to zero, the others to null.
 */
package com.beltara.ramayanapoinapp.entity

class VoucherPromo {
    var imgUrl : String? = null
    var point : Int? = 0
    var buyCount : Int? = 0
    var title : String? = null
}
