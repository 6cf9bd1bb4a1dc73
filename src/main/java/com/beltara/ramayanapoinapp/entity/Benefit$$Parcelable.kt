/*
 * Converts a Benefit to and from an Android Parcel for the Parceler library. write emits an
 * identity key and then descriptionMd, sortOrder, description, id and title, and read must consume
 * them in that same order. One IdentityCollection per pass maps each instance to an int key, so a
 * repeated instance is written once and afterwards only as its key. Both nullable ints, sortOrder
 * and id, are stored as a marker int (-1 for null, 1 for present) followed by the value when
 * present.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Benefit$$Parcelable`(private val benefit: Benefit) : Parcelable, ParcelWrapper<Benefit> {

    override fun getParcel(): Benefit {
        return benefit
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(benefit, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`Benefit$$Parcelable`> = object : Parcelable.Creator<`Benefit$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Benefit$$Parcelable` {
                return `Benefit$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Benefit$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(benefit: Benefit?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            // A getKey result of -1 means this instance has not been written yet in this pass; any
            // other value is a back-reference.
            val identityKey = identity.getKey(benefit)
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                parcel.writeInt(identity.put(benefit))
                parcel.writeString(InjectionUtil.getField(String::class.java, Benefit::class.java, benefit, "descriptionMd"))
                // A null sortOrder writes only -1. A value of 3 writes 1, then 3, and read
                // restores it because the marker is >= 0.
                if (InjectionUtil.getField(Int::class.javaObjectType, Benefit::class.java, benefit, "sortOrder") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Benefit::class.java, benefit, "sortOrder"))
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, Benefit::class.java, benefit, "description"))
                // id uses the same marker scheme, so the stream -1 means id is null and the stream
                // 1,7 means id 7.
                if (InjectionUtil.getField(Int::class.javaObjectType, Benefit::class.java, benefit, "id") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Benefit::class.java, benefit, "id"))
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, Benefit::class.java, benefit, "title"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Benefit {
            // This first int is either the key of an instance already built in this pass or the
            // key of a new one that follows.
            val isId = parcel.readInt()
            if (identity.containsKey(isId)) {
                if (identity.isReserved(isId)) {
                    // A reserved key means the stream refers back to a Benefit that is still being
                    // built, which cannot be returned yet.
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity[isId]
                }
            } else {
                // The empty object is reserved and registered before any field is read, so
                // references to it met during construction can find it.
                val key = identity.reserve()
                val benefit = Benefit()
                identity.put(key, benefit)
                InjectionUtil.setField(Benefit::class.java, benefit, "descriptionMd", parcel.readString())
                var sortOrder: Int? = null
                val `int` = parcel.readInt()
                if (`int` >= 0) {
                    sortOrder = parcel.readInt()
                }
                InjectionUtil.setField(Benefit::class.java, benefit, "sortOrder", sortOrder)
                InjectionUtil.setField(Benefit::class.java, benefit, "description", parcel.readString())
                var id: Int? = null
                val int1 = parcel.readInt()
                if (int1 >= 0) {
                    id = parcel.readInt()
                }
                InjectionUtil.setField(Benefit::class.java, benefit, "id", id)
                InjectionUtil.setField(Benefit::class.java, benefit, "title", parcel.readString())
                // This registers the finished object under the stream's key, so later occurrences
                // of that key return this same instance.
                identity.put(isId, benefit)
                return benefit
            }
        }
    }
}
