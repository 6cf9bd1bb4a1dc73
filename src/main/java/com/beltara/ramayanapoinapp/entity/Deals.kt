/*
 * Plain deal record; Deals$$Parcelable parcels its four fields by name.
 */
package com.beltara.ramayanapoinapp.entity

import org.parceler.Parcel

@Parcel
class Deals {
    var imgUrl: String? = null
    var buyCount: Int? = 0
    var title: String? = null
    var point: Int? = 0
}
