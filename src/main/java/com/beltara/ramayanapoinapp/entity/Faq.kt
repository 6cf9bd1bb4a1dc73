/*
 * Holds one FAQ entry for Gson: a header, text read from the description_md key, a map from string
 * keys to string lists, and id, title and description.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName

class Faq {
    @SerializedName("description_md")
    var descriptionMd: String? = null
        get() = field
        set(value) {
            field = value
        }
    var header: String? = null
        get() = field
        set(value) {
            field = value
        }
    var childs: HashMap<String, List<String>>? = null
        get() = field
        set(value) {
            field = value
        }

    var id : Int? = 0
    var title : String? = null
    var description : String? = null
}
