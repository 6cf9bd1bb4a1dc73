/*
 * Holds one privilege offer parsed from JSON, mapping snake_case keys onto fields, and offers the
 * discount label as text.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Privilege {
    var id: Int? = 0
    @SerializedName("image")
    var image: String? = null
    @SerializedName("updated_at")
    var updatedAt: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("privilege_image")
    var privilegeImage: String? = null
    @SerializedName("description")
    var description: String? = null
    @SerializedName("discount_info")
    var discountText: String? = null
    @SerializedName("discount_label")
    var discountLabel: Int? = 0
    val discountLabelString: String?
        get() {
            // Null and 0 both count as no label and give null. A label of 15 gives "15".
            if (discountLabel != null && discountLabel != 0) {
                return String.format("%d", discountLabel)
            }
            return null
        }
    /**
     * Kept as text, while id and discountLabel are ints.
     */
    @SerializedName("location_id")
    var locationID: String? = null
    @SerializedName("description_md")
    var descriptionMd: String? = null
    @SerializedName("description_guide")
    var descriptionGuide: String? = null
}
