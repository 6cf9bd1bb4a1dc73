/*
 * Converts a Deals object to and from an Android Parcel for the Parceler library. The stream holds
 * an identity key, then imgUrl, buyCount, title and point, and read must take them in that order.
 * The two nullable ints, buyCount and point, each get a marker int (-1 for null, 1 for present),
 * and the value follows only when present. An IdentityCollection per pass turns a repeated
 * instance into a single key, and read returns the object it already built for that key.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Deals$$Parcelable`(private val deals: Deals) : Parcelable, ParcelWrapper<Deals> {

    override fun getParcel(): Deals {
        return deals
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write gets a fresh IdentityCollection, so keys restart for every parcel.
        write(deals, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Deals$$Parcelable`> = object : Parcelable.Creator<`Deals$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Deals$$Parcelable` {
                return `Deals$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Deals$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(deals: Deals?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // Any key other than -1 means this instance was already emitted in this pass, so only
            // the key is written.
            val identityKey = identity.getKey(deals)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identity.put(deals))
                parcel.writeString(InjectionUtil.getField(String::class.java, Deals::class.java, deals, "imgUrl"))
                // buyCount null writes -1. A buyCount of 5 writes 1 and then 5, and read takes any
                // marker >= 0 as present.
                if (InjectionUtil.getField(Int::class.javaObjectType, Deals::class.java, deals, "buyCount") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Deals::class.java, deals, "buyCount"))
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, Deals::class.java, deals, "title"))
                // point follows the same marker rule, so null gives -1 and 200 gives 1,200.
                if (InjectionUtil.getField(Int::class.javaObjectType, Deals::class.java, deals, "point") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Deals::class.java, deals, "point"))
                }
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Deals {
            val isId = parcel.readInt()
            if (identity.containsKey(isId)) {
                // A reserved key means the stream loops back to a Deals that is still under
                // construction, so reading stops with an exception.
                if (identity.isReserved(isId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity[isId]
                }
            } else {
                // The instance is reserved and registered before its fields are read, so that
                // nested references to it during construction resolve.
                val key = identity.reserve()
                val deals = Deals()
                identity.put(key, deals)
                InjectionUtil.setField(Deals::class.java, deals, "imgUrl", parcel.readString())
                var buyCount: Int? = null
                val `int` = parcel.readInt()
                if (`int` >= 0) {
                    buyCount = parcel.readInt()
                }
                InjectionUtil.setField(Deals::class.java, deals, "buyCount", buyCount)
                InjectionUtil.setField(Deals::class.java, deals, "title", parcel.readString())
                var point: Int? = null
                val int1 = parcel.readInt()
                if (int1 >= 0) {
                    point = parcel.readInt()
                }
                InjectionUtil.setField(Deals::class.java, deals, "point", point)
                // This stores the built object under the stream's key, so later back-references
                // with that key return it.
                identity.put(isId, deals)
                return deals
            }
        }
    }
}
