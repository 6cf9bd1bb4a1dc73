/*
 * Converts an Ads object to and from an Android Parcel for the Parceler library, so that it can
 * travel inside Intents and Bundles. write emits an identity key and then the fields in a fixed
 * order: bannerImage, redirectUrl, name, id, redirectType, type, desc. read must consume them in
 * exactly that order. An IdentityCollection shared across one write or read lets an instance seen
 * twice be emitted as a back-reference key instead of being written again. The nullable id is
 * stored as a marker int followed by the value.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Ads$$Parcelable` (private val ads : Ads) : Parcelable, ParcelWrapper<Ads> {

    override fun getParcel(): Ads {
        return ads
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(ads, parcel, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<`Ads$$Parcelable`> {

            override fun createFromParcel(parcel: Parcel): `Ads$$Parcelable` {
                // Each unparcel starts a fresh IdentityCollection, which matches the fresh one
                // that writeToParcel uses, so keys line up on both sides.
                return `Ads$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`Ads$$Parcelable`?> {
                return arrayOfNulls(size)
            }

        }

        @JvmStatic
        fun write(ads: Ads?, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val identityKey = identity.getKey(ads)
            // An instance already written in this pass is stored only as its key, and read returns
            // its cached object for that key.
            if (identityKey != -1) {
                parcel.writeInt(identityKey)
            } else {
                // The key comes first so that read can tell a new object from a back-reference
                // before it reads any field data.
                parcel.writeInt(identity.put(ads))
                parcel.writeString(InjectionUtil.getField(String::class.java, Ads::class.java, ads, "bannerImage"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Ads::class.java, ads, "redirectUrl"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Ads::class.java, ads, "name"))
                // Null is written as marker -1, and a present value as 1 followed by the value.
                // read treats any marker >= 0 as present, so the stream 1,42 gives id 42 and the
                // stream -1 gives null.
                if (InjectionUtil.getField(Int::class.javaObjectType, Ads::class.java, ads, "id") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, Ads::class.java, ads, "id"))
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, Ads::class.java, ads, "redirectType"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Ads::class.java, ads, "type"))
                parcel.writeString(InjectionUtil.getField(String::class.java, Ads::class.java, ads, "desc"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): Ads {
            val isId = parcel.readInt()
            if (identity.containsKey(isId)) {
                // A reserved key belongs to an object that is still being built, so the stream
                // points back into an unfinished instance and cannot be resolved.
                if (identity.isReserved(isId)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identity[isId]
                }
            } else {
                // The empty Ads is reserved and registered before its fields are read, so that
                // references to it met during construction resolve to this instance.
                val key = identity.reserve()
                val ads = Ads()
                identity.put(key, ads)
                InjectionUtil.setField(Ads::class.java, ads, "bannerImage", parcel.readString())
                InjectionUtil.setField(Ads::class.java, ads, "redirectUrl", parcel.readString())
                InjectionUtil.setField(Ads::class.java, ads, "name", parcel.readString())
                var id: Int? = null
                val `int` = parcel.readInt()
                if (`int` >= 0) {
                    id = parcel.readInt()
                }
                InjectionUtil.setField(Ads::class.java, ads, "id", id)
                InjectionUtil.setField(Ads::class.java, ads, "redirectType", parcel.readString())
                InjectionUtil.setField(Ads::class.java, ads, "type", parcel.readString())
                InjectionUtil.setField(Ads::class.java, ads, "desc", parcel.readString())
                // This registers the object under the key read from the stream, so later
                // back-references carrying that key return this same instance.
                identity.put(isId, ads)
                return ads
            }
        }
    }


}
