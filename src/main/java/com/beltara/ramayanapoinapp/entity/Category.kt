/*
 * Plain holder of a category's title, image reference and count.
 */
package com.beltara.ramayanapoinapp.entity

class Category {
    var count : Int?= 0
    var title : String? = null
    var categoryImg : String? = null
}
