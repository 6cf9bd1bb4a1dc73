/*
 * Paging, filter and sort parameters, defaulting to zeros and empty strings.
 */
package com.beltara.ramayanapoinapp.entity

class RequestPrivilage {
    var page: Int? = 0
    var show: Int? = 0
    var location: Int? = 0
    var category: Int? = 0
    var query: String? = ""
    var sort: String? = ""
}
