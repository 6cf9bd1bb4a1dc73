/*
 * Converts an EVoucher to and from an Android Parcel, so it can be passed wherever Android expects
 * a Parcelable. write and read handle all 23 fields of EVoucher in one fixed order, reaching each
 * field by name through Parceler's InjectionUtil reflection helpers. An IdentityCollection shared
 * across one write pass or one read pass lets an instance that appears twice be stored once and
 * later referenced by its integer key. The wrapper sends writeToParcel to write and CREATOR to
 * read, each starting with a fresh collection.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one possibly null EVoucher; after Android rebuilds the wrapper through CREATOR, callers
 * get the voucher back from getParcel.
 */
class `EVoucher$$Parcelable`(private val eVoucher: EVoucher?): Parcelable, ParcelWrapper<EVoucher> {

    /**
     * Each top-level write gets a fresh IdentityCollection, so its keys are not shared with any
     * other parcel write.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(eVoucher, dest, flags, IdentityCollection())
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the wrapped voucher itself, so changes made through the result are seen by anyone
     * else holding that instance.
     */
    override fun getParcel(): EVoucher? {
        return eVoucher
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`EVoucher$$Parcelable`> = object : Parcelable.Creator<`EVoucher$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `EVoucher$$Parcelable` {
                // A fresh collection here mirrors writeToParcel, so the keys read back match the
                // ones assigned while writing.
                return `EVoucher$$Parcelable`(read(`in`, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`EVoucher$$Parcelable`?> {
                // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
                return arrayOfNulls(size)
            }
        }

        /**
         * Appends the voucher to out: first an identity key, then, only the first time this
         * instance is seen in identitycollection, all 23 fields in the exact order read consumes
         * them. Boxed numbers take two ints when present (1, then the value) and one int when null
         * (-1), while strings go through writeString, which records null itself. Changing the
         * order or layout of any field here requires the same change in read, or every later field
         * is misread.
         */
        @JvmStatic
        fun write(entity: EVoucher?, out: Parcel, flags: Int, identitycollection: IdentityCollection) {
            val voucher = entity
            // -1 marks both an unknown identity key and a null boxed value
            val nullMarker = -1
            val key = identitycollection.getKey(voucher)
            // A known key means this instance was already written earlier in the stream, so only
            // its key is emitted and read hands back the earlier object.
            if (key != nullMarker) {
                out.writeInt(key)
            } else {
                // put registers the instance and returns its new index, which is written before
                // the fields so read can register the object under the same key; for example, if
                // put returns 4, the stream holds 4 followed by all fields, and a later reference
                // to the same voucher writes just 4.
                val index = identitycollection.put(voucher)
                out.writeInt(
                    index
                )
                // A null buyCount writes only -1; a value such as 3 writes 1 then 3, which read
                // turns back into 3 by checking the first int for a negative value.
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "buyCount"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "buyCount"
                        )
                    )
                }
                // Strings need no presence flag because Parcel.writeString records null itself, so
                // each takes a single entry, here in the order validDate, expiredDate, buyDate,
                // descriptionGuide, description.
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "validDate"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "expiredDate"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "buyDate"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "descriptionGuide"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "description"
                    )
                )
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "purchaseQty"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "purchaseQty"
                        )
                    )
                }
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "title"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "type"
                    )
                )
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "userId"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "userId"
                        )
                    )
                }
                // userId and point each carry their own presence flag, so a voucher with userId
                // null but point 50 writes -1, then 1, then 50.
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "point"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "point"
                        )
                    )
                }
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "remainingTime"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "imgUrl"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "redeemDate"
                    )
                )
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "useDate"
                    )
                )
                // price is the only Double: its flag still goes through writeInt, but its value
                // goes through writeDouble, so read must pair readInt with readDouble at this
                // position.
                if (InjectionUtil.getField(
                        Double::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "price"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeDouble(
                        InjectionUtil.getField(
                            Double::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "price"
                        )
                    )
                }
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "voucherId"
                    )
                )
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "totalVoucher"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "totalVoucher"
                        )
                    )
                }
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "discountType"
                    )
                )
                // id is written near the end even though EVoucher declares it first; the stream
                // order is set only by this method and read, not by declaration order.
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "id"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "id"
                        )
                    )
                }
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        EVoucher::class.java,
                        voucher,
                        "remainingQty"
                    ) == null
                ) {
                    out.writeInt(nullMarker)
                } else {
                    out.writeInt(1)
                    out.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            EVoucher::class.java,
                            voucher,
                            "remainingQty"
                        )
                    )
                }
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "discountValue"
                    )
                )
                // status is the last field written, and read consumes it last, after which nothing
                // else of this voucher remains in the parcel.
                out.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        EVoucher::class.java,
                        voucher,
                        "status"
                    )
                )
            }
        }

        /**
         * Rebuilds a voucher from parcel, consuming exactly what write produced for it. The
         * leading int is the identity key: a key already in identitycollection resolves to the
         * earlier object without reading fields, while a new key leads to a fresh EVoucher filled
         * field by field through InjectionUtil.setField. The same collection must be used across
         * one read pass so back-references later in the stream resolve.
         */
        @JvmStatic
        fun read(parcel: Parcel, identitycollection: IdentityCollection): EVoucher? {
            // The first int is always the identity key from write, whether or not fields follow
            // it.
            val key = parcel.readInt()
            if (identitycollection.containsKey(key)) {
                if (identitycollection.isReserved(key)) {
                    // A key that is present but still only reserved points at an object whose
                    // build has not finished, which this exception treats as an instance loop and
                    // stops the read.
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                } else {
                    // A finished earlier entry is returned as is, so two references in the stream
                    // become one shared EVoucher after reading.
                    return identitycollection.get(key) as EVoucher?
                }
            } else {
                // A slot is reserved and filled with the empty voucher before any field is read,
                // so the object is already registered while its fields are being set.
                val reserve = identitycollection.reserve()
                val voucher = EVoucher()
                identitycollection.put(reserve, voucher)
                // Two reads per boxed number: the flag from write, then the value only when the
                // flag is not negative; the condition is evaluated first, so a null (-1) consumes
                // one int, and 1 followed by 3 yields 3.
                var integer: Int? =
                    if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "buyCount",
                    integer
                )
                // readString returns null wherever writeString stored null, so string fields keep
                // their null state.
                var string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "validDate",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "expiredDate",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "buyDate",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "descriptionGuide",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "description",
                    string
                )
                // Same flag-then-value pair as buyCount, here for purchaseQty, matching its place
                // after description in write.
                integer = if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "purchaseQty",
                    integer
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "title",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "type",
                    string
                )
                integer = if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "userId",
                    integer
                )
                integer = if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "point",
                    integer
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "remainingTime",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "imgUrl",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "redeemDate",
                    string
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "useDate",
                    string
                )
                // price reads its flag with readInt and its value with readDouble, mirroring the
                // writeInt and writeDouble pair in write; mixing these up would shift every field
                // after it.
                val double: Double? =
                    if (parcel.readInt() < 0) null else java.lang.Double.valueOf(parcel.readDouble())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "price",
                    double
                )
                // voucherId, totalVoucher and discountType follow price in the same order write
                // used.
                val string2 = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "voucherId",
                    string2
                )
                integer = if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "totalVoucher",
                    integer
                )
                val string3 = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "discountType",
                    string3
                )
                // id is read this late because write placed it after discountType.
                integer = if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "id",
                    integer
                )
                integer = if (parcel.readInt() < 0) null else Integer.valueOf(parcel.readInt())
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "remainingQty",
                    integer
                )
                string = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "discountValue",
                    string
                )
                val string4 = parcel.readString()
                InjectionUtil.setField(
                    EVoucher::class.java,
                    voucher,
                    "status",
                    string4
                )
                // The voucher is also stored under the key read from the stream, so a later entry
                // that carries only this key, as write emits for a repeated instance, returns this
                // same object.
                identitycollection.put(key, voucher)
                return voucher
            }
        }
    }
}
