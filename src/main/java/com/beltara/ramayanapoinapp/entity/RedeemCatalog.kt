/*
 * Parceler-annotated catalog item whose four fields the RedeemCatalog$$Parcelable wrapper
 * serializes.
 */
package com.beltara.ramayanapoinapp.entity

import org.parceler.Parcel

@Parcel
class RedeemCatalog {
    var image: String? = null
    var price: Double? = 0.00
    var name: String? = null
    var point: Int? = 0
}
