/*
 * Flattens a Locations into an Android Parcel and rebuilds it, as the Parcelable wrapper Parceler
 * uses for that type. write first puts an instance id, then each field in a fixed order, reading
 * the fields through InjectionUtil. read consumes the same sequence and sets the fields on a fresh
 * Locations. An IdentityCollection shared across one write or one read maps objects to ids, so an
 * instance already seen is sent as its id alone and restored as the same object. The two methods
 * must keep the same field order and the same null markers, or every later value is misread.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Locations$$Parcelable`(private val locations: Locations) : Parcelable,
    ParcelWrapper<Locations> {
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Each top-level write starts an empty IdentityCollection, so ids only need to be unique
        // within this one parcel; a null dest throws at the !! before anything is written.
        write(locations, dest!!, flags, IdentityCollection())
    }

    override fun getParcel(): Locations {
        return locations
    }

    override fun describeContents(): Int {
        // Zero tells Android the parcel carries no file descriptors.
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object: Parcelable.Creator<`Locations$$Parcelable`> {
            // Mirrors writeToParcel with its own fresh collection, so the ids read back line up
            // with those assigned during the write.
            override fun createFromParcel(source: Parcel): `Locations$$Parcelable`
                    = `Locations$$Parcelable`(
                read(
                    source,
                    IdentityCollection()
                )
            )

            override fun newArray(size: Int): Array<`Locations$$Parcelable`?> = arrayOfNulls(size)
        }

        /**
         * The collection comes from the caller so that writers of nested objects can share one id
         * space with this one.
         */
        @JvmStatic
        fun write(
            locations: Locations,
            parcel: Parcel,
            flags: Int, collection: IdentityCollection
        ) {
            val __id : Int

            // getKey gives -1 for an object not yet written. Otherwise only its id is written and
            // the fields are skipped, so a second reference to the same Locations in one parcel
            // costs a single int.
            if ((collection.getKey(locations)).also { __id = it } != -1) {
                parcel.writeInt(__id)
                return
            } else {
                // put registers the object and returns its new id, which read later uses to
                // recognize back-references.
                parcel.writeInt(collection.put(locations))
            }

            // writeString accepts null, so the nullable String fields need no marker, unlike
            // distance and id.
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "latLang")
            )

            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "address")
            )
            // a -1 marker stands for a null value, 1 for a present one
            if (InjectionUtil.getField(
                    Double::class.javaObjectType,
                    Locations::class.java, locations, "distance"
                ) == null
            ) {
                // For a distance of 2.5 the parcel gets 1 and then 2.5; for null it gets only -1,
                // with no double after it, which read depends on.
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(
                    InjectionUtil.getField(
                        Double::class.javaObjectType,
                        Locations::class.java, locations, "distance"
                    )!!
                )
            }
            // latitude is a non-null Double, so it is written as a primitive with no marker.
            parcel.writeDouble(InjectionUtil.getField(java.lang.Double.TYPE, Locations::class.java, locations, "latitude"))
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "title")
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "createdAt")
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "infoWindowMd")
            )
            // id is an Int? that defaults to 0, so a default instance writes 1 and then 0, not -1.
            if (InjectionUtil.getField(
                    Int::class.javaObjectType,
                    Locations::class.java, locations, "id"
                ) == null
            ) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(
                    InjectionUtil.getField(
                        Int::class.javaObjectType,
                        Locations::class.java, locations, "id"
                    )!!
                )
            }
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "timeOpen")
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "infoWindow")
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "storeCode")
            )

            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, Locations::class.java, locations, "updatedAt")
            )
            // longitude is the last value, and read must also consume it last.
            parcel.writeDouble(
                InjectionUtil.getField(
                    java.lang.Double.TYPE,
                    Locations::class.java, locations, "longitude"
                )
            )
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): Locations {
            var locations: Locations

            // This first int is the id that write placed before the fields.
            val id = parcel.readInt()
            if (collection.containsKey(id)) {
                // A key that is still reserved belongs to an object being built; rather than
                // return it half-filled, the read stops with an exception.
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                } else {
                    // A known, finished id is a back-reference, so the existing instance is
                    // returned and no fields are read, matching write's early return.
                    locations = collection.get(id) as Locations
                }
            } else {
                // The new Locations is stored under a reserved key before any field is read, so a
                // nested read that meets this id finds this instance instead of building a copy.
                val realId = collection.reserve()
                locations =
                    Locations()

                collection.put(realId,
                    locations
                )

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "latLang",
                    parcel.readString())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "address",
                    parcel.readString())

                val distance: Double?
                distance = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readDouble()
                }

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "distance",
                    distance)

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "latitude",
                    parcel.readDouble())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "title",
                    parcel.readString())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "createdAt",
                    parcel.readString())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "infoWindowMd",
                    parcel.readString())

                val int: Int?
                int = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readInt()
                }

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "id",
                    int)

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "timeOpen",
                    parcel.readString())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "infoWindow",
                    parcel.readString())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "storeCode",
                    parcel.readString())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "updatedAt",
                    parcel.readString())

                InjectionUtil.setField(
                    Locations::class.java,
                    locations,
                    "longitude",
                    parcel.readDouble())

                // Once all fields are set, the instance is also stored under the id read from the
                // parcel, so later back-references to that id resolve to it.
                collection.put(id,
                    locations
                )
                return locations
            }
            return locations
        }
    }
}
