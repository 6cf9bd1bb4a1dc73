/*
 * Wraps a RedeemCatalog so it can pass through an Android Parcel, writing and reading image,
 * price, name and point in a fixed order through Parceler's reflective InjectionUtil. write and
 * read each take an IdentityCollection that numbers every instance, so an object met twice in one
 * parcel is written once and afterwards only referenced by its id. Nullable numbers go out as a -1
 * or 1 marker, with the value following only after 1. read must consume the fields in exactly the
 * order write produced them, or every later field is misread.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

// Parceler resolves this wrapper by the "$$Parcelable" suffix, so the class name must keep it.
class `RedeemCatalog$$Parcelable`(private val redeemCatalog: RedeemCatalog) :
    Parcelable,
    ParcelWrapper<RedeemCatalog> {

    override fun getParcel(): RedeemCatalog {
        return redeemCatalog
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new identity map for each top-level write keeps ids local to this one parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(redeemCatalog, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`RedeemCatalog$$Parcelable`?> =
            object : Parcelable.Creator<`RedeemCatalog$$Parcelable`?> {
                // A new IdentityCollection here mirrors writeToParcel, so the ids read back line
                // up with the ids that were written.
                override fun createFromParcel(source: Parcel): `RedeemCatalog$$Parcelable`? {
                    return `RedeemCatalog$$Parcelable`(
                        read(
                            source,
                            IdentityCollection()
                        )
                    )
                }

                override fun newArray(size: Int): Array<`RedeemCatalog$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        @JvmStatic
        fun write(
            redeemCatalog: RedeemCatalog,
            dest: Parcel,
            flags: Int,
            identityMap: IdentityCollection
        ) {
            // A catalog already in the map is written only as its existing id, with no fields
            // after it. For example, a second reference to the same instance adds just that one
            // int.
            val id = identityMap.getKey(redeemCatalog)
            if (id != -1) {
                dest.writeInt(id)
                return
            }
            // The new key is written ahead of the fields so that read can register the object
            // under the same number.
            dest.writeInt(identityMap.put(redeemCatalog))
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    RedeemCatalog::class.java,
                    redeemCatalog,
                    "image"
                ) as String?
            )
            // A null price is written as -1 with no double after it. Otherwise 1 is written, then
            // the value, so read knows whether a double follows.
            if (InjectionUtil.getField(
                    Double::class.javaObjectType,
                    RedeemCatalog::class.java,
                    redeemCatalog,
                    "price"
                ) == null
            ) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeDouble(
                    (InjectionUtil.getField(
                        Double::class.javaObjectType,
                        RedeemCatalog::class.java,
                        redeemCatalog,
                        "price"
                    ) as Double).toDouble()
                )
            }
            dest.writeString(
                InjectionUtil.getField(
                    String::class.java,
                    RedeemCatalog::class.java,
                    redeemCatalog,
                    "name"
                ) as String?
            )
            // Same marker scheme as price: -1 for null, or 1 followed by the int.
            if (InjectionUtil.getField(
                    Int::class.javaObjectType,
                    RedeemCatalog::class.java,
                    redeemCatalog,
                    "point"
                ) == null
            ) {
                dest.writeInt(-1)
            } else {
                dest.writeInt(1)
                dest.writeInt(
                    (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        RedeemCatalog::class.java,
                        redeemCatalog,
                        "point"
                    ) as Int).toInt()
                )
            }
        }

        @JvmStatic
        fun read(source: Parcel, identityMap: IdentityCollection): RedeemCatalog {
            // The leading int is either a back-reference to an object already read in this parcel
            // or the key for a new one.
            val id = source.readInt()
            return if (identityMap.containsKey(id)) {
                // A key that is still only reserved cannot be resolved, so reading stops with an
                // exception instead of returning an unfinished instance.
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                identityMap.get(id) as RedeemCatalog
            } else {
                // The empty object is registered under a reservation before its fields are read,
                // so references to it made while it is being built can find it.
                val reservation = identityMap.reserve()
                val `object` = RedeemCatalog()

                identityMap.put(reservation, `object`)

                // The read order matches write exactly: image, price, name, point.
                InjectionUtil.setField(
                    RedeemCatalog::class.java,
                    `object`,
                    "image",
                    source.readString()
                )

                // A negative marker means price was null, and no double was written after it.
                var priceValueCheck: Double? =
                    (if (source.readInt() < 0) null else source.readDouble())


                InjectionUtil.setField(RedeemCatalog::class.java, `object`, "price", priceValueCheck)

                InjectionUtil.setField(
                    RedeemCatalog::class.java,
                    `object`,
                    "name",
                    source.readString()
                )

                var pointValueCheck: Int? = (if (source.readInt() < 0) null else source.readInt())

                InjectionUtil.setField(RedeemCatalog::class.java, `object`, "point", pointValueCheck)

                // Stores the finished object under the stream's id so later back-references in
                // this parcel return this same instance.
                identityMap.put(id, `object`)
                `object`
            }
        }
    }
}
