/*
 * Wraps a Privilege object so it can be put into an Android Parcel, copying its twelve fields by
 * name through Parceler's InjectionUtil. write lays the fields out in a fixed order and read must
 * consume them in that same order, because nothing in the parcel names them. Each record begins
 * with an identity key, so a repeated object is written once as a key and restored as one shared
 * instance. Sharing applies only within one writeToParcel or createFromParcel call, since each
 * call makes a new IdentityCollection.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Privilege$$Parcelable` : Parcelable, ParcelWrapper<Privilege> {
    private var privilege: Privilege? = null
    constructor(privilege: Privilege) {
        this.privilege = privilege
    }
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // If the parcel or the wrapped object is null, nothing is written.
        parcel?.let { privilege?.let { privilege -> write(privilege, parcel, flags, IdentityCollection()) } }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun getParcel(): Privilege? {
        return privilege
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Privilege$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Privilege$$Parcelable` {
                return `Privilege$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Privilege$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(privilege: Privilege, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an unseen object. A seen object is written as its key alone, and
            // the method returns before any field.
            val index = identityMap.getKey(privilege)

            if (index != -1) {
                parcel.writeInt(index)
                return
            } else {
                parcel.writeInt(identityMap.put(privilege))
            }

            // Order: createdAt, image, discountLabel, locationID, descriptionMd, descriptionGuide,
            // description, privilegeImage, id, title, updatedAt, discountText. read() mirrors it
            // exactly.
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "createdAt"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "image"))

            // A null label is written as -1 alone. A label of 0 is written as 1, 0 and comes back
            // as 0, not null; discountLabelString then still treats it as no label.
            if (InjectionUtil.getField(Integer::class.java, Privilege::class.java, privilege, "discountLabel") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, Privilege::class.java, privilege, "discountLabel"))
            }

            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "locationID"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "descriptionMd"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "descriptionGuide"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "description"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "privilegeImage"))

            // id uses the same two-slot scheme: -1 for null, or 1 and the value.
            if (InjectionUtil.getField(Integer::class.java, Privilege::class.java, privilege, "id") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, Privilege::class.java, privilege, "id"))
            }

            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "title"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "updatedAt"))
            // discountText fills the last slot. A new field must be added at the same position in
            // both write and read.
            parcel.writeString(InjectionUtil.getField(String::class.java, Privilege::class.java, privilege, "discountText"))
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Privilege {
            val id = parcel.readInt()

            // A key already in the map means this object was built earlier in the same read, so
            // that instance is returned.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as Privilege
                }
            } else {
                // The new object is registered under a reserved key before its fields are read,
                // then under the parcel's key once it is complete.
                val key = identityMap.reserve()
                val privilege = Privilege()
                identityMap.put(key, privilege)
                InjectionUtil.setField(Privilege::class.java, privilege, "createdAt", parcel.readString())
                InjectionUtil.setField(Privilege::class.java, privilege, "image", parcel.readString())

                // A negative marker stands for a null value
                val value = parcel.readInt()
                // The value is read only when the marker is non-negative, so -1 consumes one int
                // and 1 consumes two.
                InjectionUtil.setField(Privilege::class.java, privilege, "discountLabel", if (value < 0) null else parcel.readInt())
                InjectionUtil.setField(Privilege::class.java, privilege, "locationID", parcel.readString())
                InjectionUtil.setField(Privilege::class.java, privilege, "descriptionMd", parcel.readString())
                InjectionUtil.setField(Privilege::class.java, privilege, "descriptionGuide", parcel.readString())
                InjectionUtil.setField(Privilege::class.java, privilege, "description", parcel.readString())
                InjectionUtil.setField(Privilege::class.java, privilege, "privilegeImage", parcel.readString())

                val value1 = parcel.readInt()
                // Same marker rule as discountLabel, giving null for a negative marker.
                InjectionUtil.setField(Privilege::class.java, privilege, "id", if (value1 < 0) null else parcel.readInt())
                InjectionUtil.setField(Privilege::class.java, privilege, "title", parcel.readString())
                InjectionUtil.setField(Privilege::class.java, privilege, "updatedAt", parcel.readString())
                InjectionUtil.setField(Privilege::class.java, privilege, "discountText", parcel.readString())

                // Registering under the parcel's key lets later references to that key resolve to
                // this same object.
                identityMap.put(id, privilege)
                return privilege
            }
        }
    }
}
