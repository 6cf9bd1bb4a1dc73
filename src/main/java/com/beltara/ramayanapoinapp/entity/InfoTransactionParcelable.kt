/*
 * Copies an InfoTransaction into an Android Parcel and back, using Parceler's reflective getField
 * and setField so the model needs no Parcelable code of its own. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and hand it to the static write
 * and read. These tag each instance with an integer id, so an object seen twice in one pass is
 * written once and read back as the same instance. After the id, write emits the fields in a fixed
 * order, with nullable numbers behind a -1/1 presence flag, and read must consume exactly that
 * order because a Parcel carries no field names.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil.getField
import org.parceler.InjectionUtil.setField
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one instance, possibly null; getParcel returns it, or, after createFromParcel, returns the
 * object rebuilt by read.
 */
class `InfoTransaction$$Parcelable`(private var infoTransaction: InfoTransaction?) :
    Parcelable, ParcelWrapper<InfoTransaction> {

    override fun getParcel(): InfoTransaction? {
        return infoTransaction
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new IdentityCollection on each call means shared instances are only tracked within this
     * one write, matching the fresh collection that createFromParcel gives read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        write(infoTransaction, parcel, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`InfoTransaction$$Parcelable`> =
            object : Parcelable.Creator<`InfoTransaction$$Parcelable`> {
                // Only allocates the array, and its slots stay null.
                override fun newArray(size: Int): Array<`InfoTransaction$$Parcelable`?> {
                    return arrayOfNulls(size)
                }

                override fun createFromParcel(parcel: Parcel): `InfoTransaction$$Parcelable` {
                    return `InfoTransaction$$Parcelable`(read(parcel, IdentityCollection()))
                }
            }

        // Fields are written in the same order read() consumes them.
        @JvmStatic
        fun write(
            `object`: InfoTransaction?,
            dest: Parcel,
            flags: Int,
            identity: IdentityCollection
        ) {
            // A key other than -1 means this instance was already written in this pass, so only
            // its id goes out and its fields are not repeated; read turns that id back into the
            // cached instance.
            val existingId = identity.getKey(`object`)
            if (existingId != -1) {
                dest.writeInt(existingId)
            } else {
                // On first sighting the object is registered and its new id is written before the
                // fields, and read takes that id as its key.
                val id = identity.put(`object`)
                dest.writeInt(id)
                // String fields use writeString, which can carry null, so they need no presence
                // flag.
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "acquirementId"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "userId"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "uuid"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "expiredTime"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "createdAt"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "voucherId"
                    )
                )
                // price is a nullable Double and a Parcel has no null double, so a flag goes
                // first: -1 for null, or 1 followed by the value. For example, 12.5 writes 1 then
                // 12.5, while null writes only -1.
                if (getField(
                        Double::class.javaObjectType,
                        InfoTransaction::class.java,
                        `object`,
                        "price"
                    ) == null
                ) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(
                        getField(
                            Double::class.javaObjectType,
                            InfoTransaction::class.java,
                            `object`,
                            "price"
                        ).toDouble()
                    )
                }
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "merchantTransId"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "remainingExpiredTime"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "paymentMethod"
                    )
                )
                // id uses the same flag scheme as price, with writeInt for the value, so a null id
                // writes only -1.
                if (getField(
                        Int::class.javaObjectType,
                        InfoTransaction::class.java,
                        `object`,
                        "id"
                    ) == null
                ) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(
                        getField(
                            Int::class.javaObjectType,
                            InfoTransaction::class.java,
                            `object`,
                            "id"
                        ).toInt()
                    )
                }
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "urlCheckout"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "createdAtMilli"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "updatedAt"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "status"
                    )
                )
                dest.writeString(
                    getField(
                        String::class.java,
                        InfoTransaction::class.java,
                        `object`,
                        "voucherMapId"
                    )
                )
            }
        }

        /**
         * Rebuilds one instance from the parcel position that write left, and returns the same
         * object when an id repeats.
         */
        @JvmStatic
        fun read(
            source: Parcel,
            identity: IdentityCollection
        ): InfoTransaction? {
            val key = source.readInt()
            // A key already in the collection refers to an instance read earlier in this pass.
            if (identity.containsKey(key)) {
                // A reserved key belongs to an object still being built, so reaching it again
                // means a cycle, and reading stops with an exception.
                if (identity.isReserved(key)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get<Any>(key) as InfoTransaction?
            }
            // The reservation is filled with the new empty instance before any field is read, so
            // the instance is registered while its fields are still being set.
            val reservation = identity.reserve()
            val transaction = InfoTransaction()
            identity.put(reservation, transaction)
            // Each read below must match its write in type and position, because a swapped or
            // missing step shifts every later field.
            setField(
                InfoTransaction::class.java,
                transaction,
                "acquirementId",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "userId",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "uuid",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "expiredTime",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "createdAt",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "voucherId",
                source.readString()
            )
            // Mirrors the price flag: a non-negative flag means a double follows, while -1 leaves
            // price null and overrides the 0.0 default from the constructor.
            var `var$price__childValue`: Double? = null
            if (source.readInt() >= 0) {
                `var$price__childValue` = source.readDouble()
            }
            setField(InfoTransaction::class.java, transaction, "price", `var$price__childValue`)
            setField(
                InfoTransaction::class.java,
                transaction,
                "merchantTransId",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "remainingExpiredTime",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "paymentMethod",
                source.readString()
            )
            // Same flag check as for price; -1 leaves id null rather than the constructor's 0.
            var `var$id__childValue`: Int? = null
            if (source.readInt() >= 0) {
                `var$id__childValue` = source.readInt()
            }
            setField(InfoTransaction::class.java, transaction, "id", `var$id__childValue`)
            setField(
                InfoTransaction::class.java,
                transaction,
                "urlCheckout",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "createdAtMilli",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "updatedAt",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "status",
                source.readString()
            )
            setField(
                InfoTransaction::class.java,
                transaction,
                "voucherMapId",
                source.readString()
            )
            // Also stores the instance under the key read from the parcel, so a later repeat of
            // that key in the same pass returns this object.
            identity.put(key, transaction)
            return transaction
        }
    }
}
