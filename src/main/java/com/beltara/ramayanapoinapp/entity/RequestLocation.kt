/*
 * Location search parameters: island, text query, paging, and optional coordinates.
 */
package com.beltara.ramayanapoinapp.entity

class RequestLocation {
    var island : String? = null
    var query : String? = null
    var page : Int? = 0
    var show : Int? = 0
    var latitude : Double? = null
    var longitude : Double? = null
}
