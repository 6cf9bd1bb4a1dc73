package com.beltara.ramayanapoinapp.entity

import org.parceler.Parcel

/**
 * One line of the cart: the cart id sent back as cart_id, the quantity and the voucher.
 * isSelected is local, set by the cart's checkbox. Fields are parcelled by name through
 * CartMap$$Parcelable, so renaming one breaks that wrapper.
 */
@Parcel
class CartMap {
    var id: Int = 0
    var qty: Int = 0
    var voucher: DetailMyVoucher? = null
    var isSelected: Boolean = false
}
