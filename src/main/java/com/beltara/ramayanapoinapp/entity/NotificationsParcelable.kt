/*
 * Wraps a Notifications object so it can be put into an Android Parcel, copying its fields through
 * Parceler's InjectionUtil by field name. write and read must walk the fields in exactly the same
 * order, because the parcel holds only bare values. Each record starts with an identity key, so an
 * object met twice in one write is stored once and comes back as the same instance. writeToParcel
 * and createFromParcel each start a fresh IdentityCollection, so this sharing holds only within
 * one call.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Notifications$$Parcelable` : Parcelable, ParcelWrapper<Notifications> {
    private var notifications: Notifications? = null
    constructor(notifications: Notifications) {
        this.notifications = notifications
    }
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // If the parcel or the wrapped object is null, nothing is written for this entry.
        parcel?.let { notifications?.let { notifications -> write(notifications, parcel, flags, IdentityCollection()) } }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun getParcel(): Notifications? {
        return notifications
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Notifications$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Notifications$$Parcelable` {
                return `Notifications$$Parcelable`(read(parcel, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`Notifications$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        @JvmStatic
        fun write(notifications: Notifications, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object not yet registered. An object already seen is written
            // as its key alone, with no fields after it.
            val index = identityMap.getKey(notifications)
            if (index != -1) {
                parcel.writeInt(index)
                return
            } else {
                parcel.writeInt(identityMap.put(notifications))
            }

            // The field order here is the wire format: read, isRead flag, description, id, title,
            // userId. read() must consume them in this same order.
            parcel.writeString(InjectionUtil.getField(String::class.java, Notifications::class.java, notifications, "read"))
            // Writes the stored Boolean field as 1 or 0, which is not always what isRead() would
            // compute from the text.
            parcel.writeInt(if (InjectionUtil.getField<Boolean>(Boolean::class.java, Notifications::class.java, notifications, "isRead")) 1 else 0)
            parcel.writeString(InjectionUtil.getField(String::class.java, Notifications::class.java, notifications, "description"))

            // Nullable ints take two slots: -1 alone for null, or 1 followed by the value. For id
            // 5 and userId null, the tail is 1, 5, title, -1.
            if (InjectionUtil.getField(Integer::class.java, Notifications::class.java, notifications, "id") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, Notifications::class.java, notifications, "id"))
            }

            parcel.writeString(InjectionUtil.getField(String::class.java, Notifications::class.java, notifications, "title"))

            if (InjectionUtil.getField(Integer::class.java, Notifications::class.java, notifications, "userId") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, Notifications::class.java, notifications, "userId"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Notifications {
            val id = parcel.readInt()

            // A key already in the map means this instance was built earlier in the same read, so
            // the existing object is returned.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as Notifications
                }
            } else {
                // The new object is registered under a reserved key before its fields are filled,
                // and under the parcel's key once it is complete.
                val key = identityMap.reserve()
                val notifications = Notifications()
                identityMap.put(key, notifications)
                InjectionUtil.setField(Notifications::class.java, notifications, "read", parcel.readString())
                // Only 1 restores true. Any other stored int restores false.
                InjectionUtil.setField(Notifications::class.java, notifications, "isRead", parcel.readInt() == 1)
                InjectionUtil.setField(Notifications::class.java, notifications, "description", parcel.readString())

                // A negative marker stands for a null value
                val value = parcel.readInt()
                InjectionUtil.setField(Notifications::class.java, notifications, "id", if (value < 0) null else parcel.readInt())
                InjectionUtil.setField(Notifications::class.java, notifications, "title", parcel.readString())

                val value1 = parcel.readInt()
                InjectionUtil.setField(Notifications::class.java, notifications, "userId", if (value1 < 0) null else parcel.readInt())
                // Registering under the key taken from the parcel lets later references to that
                // key return this same object.
                identityMap.put(id, notifications)
                return notifications
            }
        }
    }
}
