/*
 * Holds display data for one promotion; discountPercentage defaults to 0.
 */
package com.beltara.ramayanapoinapp.entity

class Promo {
    var imgUrl: String? = null
    var title: String? = null
    var period: String? = null
    var discountPercentage: Int? = 0
}
