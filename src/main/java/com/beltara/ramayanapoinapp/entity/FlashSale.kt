/*
 * Plain holder for a flash-sale item's image, title, time and count.
 */
package com.beltara.ramayanapoinapp.entity

class FlashSale {

    var imgUrl : String? = null
    var title : String? = null
    var time : Int? = 0
    var buyCount : Int? = 0

}
