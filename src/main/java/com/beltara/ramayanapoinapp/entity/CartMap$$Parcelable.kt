/*
 * Flattens a CartMap into a Parcel and rebuilds it from one. writeToParcel and createFromParcel
 * each start a fresh IdentityCollection and pass it to the static write and read, which share it
 * with the nested voucher wrapper. An instance met twice in one parcel is written once and
 * afterwards referred to by its index. read must take values in exactly the order write put them.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Parcelable wrapper for CartMap. Fields are copied by name through reflection, and the nested
 * voucher goes through DetailMyVoucher$$Parcelable with the same identity collection.
 */
class `CartMap$$Parcelable`(private val cartMap: CartMap?) : Parcelable, ParcelWrapper<CartMap> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new collection per call means shared instances are tracked only within this one
        // parcel.
        write(cartMap, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): CartMap? {
        return cartMap
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`CartMap$$Parcelable`> = object : Parcelable.Creator<`CartMap$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `CartMap$$Parcelable` {
                // Mirrors writeToParcel with its own fresh collection, so the indices read back
                // line up with those write handed out.
                return `CartMap$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`CartMap$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        // The field order here must match the order used in read(): id, qty, isSelected, voucher.
        @JvmStatic
        fun write(cartMap: CartMap?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // An instance already written in this parcel goes out as its index alone.
            val index = identityCollection.getKey(cartMap)
            if (index != -1) {
                parcel.writeInt(index)
            } else {
                // On first sight the new index goes out ahead of the fields, so read can register
                // the rebuilt object under the same number.
                parcel.writeInt(identityCollection.put(cartMap))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, CartMap::class.java, cartMap, "id"))
                parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, CartMap::class.java, cartMap, "qty"))
                // true goes out as 1 and false as 0.
                parcel.writeInt(if (InjectionUtil.getField<Boolean>(Boolean::class.java, CartMap::class.java, cartMap, "isSelected")) 1 else 0)
                // Sharing the collection means a voucher held by several cart lines is written in
                // full only once.
                `DetailMyVoucher$$Parcelable`.write(InjectionUtil.getField(DetailMyVoucher::class.java, CartMap::class.java, cartMap, "voucher"), parcel, flags, identityCollection)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): CartMap? {
            val generatedId = parcel.readInt()

            if (identityCollection.containsKey(generatedId)) {
                // A reserved index has no instance yet, so the back-reference cannot be resolved
                // and reading stops.
                if (identityCollection.isReserved(generatedId))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identityCollection.get(generatedId) as CartMap?
            } else {
                val key = identityCollection.reserve()
                val cartMap = CartMap()
                // Registered before its fields are read, so nested reads that point back to this
                // index get this same object.
                identityCollection.put(key, cartMap)
                InjectionUtil.setField(CartMap::class.java, cartMap, "id", parcel.readInt())
                InjectionUtil.setField(CartMap::class.java, cartMap, "qty", parcel.readInt())
                // Any value other than 1 reads as false.
                InjectionUtil.setField(CartMap::class.java, cartMap, "isSelected", parcel.readInt() == 1)
                InjectionUtil.setField(CartMap::class.java, cartMap, "voucher", `DetailMyVoucher$$Parcelable`.read(parcel, identityCollection))
                // The index read from the parcel is the number later back-references in this
                // parcel use.
                identityCollection.put(generatedId, cartMap)
                return cartMap
            }
        }
    }
}
