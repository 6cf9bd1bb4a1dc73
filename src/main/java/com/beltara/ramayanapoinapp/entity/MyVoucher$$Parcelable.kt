/*
 * Flattens a MyVoucher into an Android Parcel and rebuilds it, as the Parcelable wrapper Parceler
 * uses for that type. write puts an instance id first and then every field in a fixed order,
 * handing the nested DetailMyVoucher to its own wrapper. read consumes the same sequence into a
 * fresh MyVoucher. One IdentityCollection, threaded through both levels, maps objects to ids, so a
 * repeated instance is sent as an id only and restored as the same object. Field order and null
 * markers must match exactly on both sides.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `MyVoucher$$Parcelable`(private val myVoucher: MyVoucher) : Parcelable,
    ParcelWrapper<MyVoucher> {
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // A fresh collection per top-level write keeps ids local to this parcel; a null dest
        // throws at the !! before any bytes are written.
        write(myVoucher, dest!!, flags, IdentityCollection())
    }

    override fun getParcel(): MyVoucher {
        return myVoucher
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object: Parcelable.Creator<`MyVoucher$$Parcelable`> {
            // The read uses its own fresh collection, so its ids are assigned in the same order as
            // during the write.
            override fun createFromParcel(source: Parcel): `MyVoucher$$Parcelable`
                    = `MyVoucher$$Parcelable`(
                read(
                    source,
                    IdentityCollection()
                )
            )

            override fun newArray(size: Int): Array<`MyVoucher$$Parcelable`?> = arrayOfNulls(size)
        }

        /**
         * The caller's collection is passed on to the DetailMyVoucher writer, so a voucher and its
         * detail share one id space.
         */
        @JvmStatic
        fun write(
            voucher: MyVoucher,
            parcel: Parcel,
            flags: Int, collection: IdentityCollection
        ) {
            val __id : Int

            // A non -1 key means this voucher was already written in this parcel, so only its id
            // goes out and the fields are skipped.
            if ((collection.getKey(voucher)).also { __id = it } != -1) {
                parcel.writeInt(__id)
                return
            } else {
                // The id returned by put is what read uses to spot later back-references to this
                // object.
                parcel.writeInt(collection.put(voucher))
            }

            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "imgUrl")
            )

            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "redeemDate")
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "useDate")
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "voucherId")
            )
            // The nested detail's bytes sit between voucherId and buyDate, so read must call
            // DetailMyVoucher$$Parcelable.read at exactly that point.
            `DetailMyVoucher$$Parcelable`.write(
                InjectionUtil.getField(
                    DetailMyVoucher::class.java,
                        MyVoucher::class.java, voucher, "detailVoucher"),
                parcel, flags, collection
            )
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "buyDate")
            )

            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "storeNameTransaction")
            )

            // a -1 marker stands for a null value, 1 for a present one
            if (InjectionUtil.getField(
                    Int::class.javaObjectType,
                    MyVoucher::class.java, voucher, "id"
                ) == null
            ) {
                // id defaults to 0, so a voucher never given an id writes 1 and then 0; only an
                // explicit null gives -1 with no int after it.
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(
                    InjectionUtil.getField(
                        Int::class.javaObjectType,
                        MyVoucher::class.java, voucher, "id"
                    )!!
                )
            }
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "type")
            )
            // userId uses the same marker rule as id, and also defaults to 0 rather than null.
            if (InjectionUtil.getField(
                    Int::class.javaObjectType,
                    MyVoucher::class.java, voucher, "userId"
                ) == null
            ) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(
                    InjectionUtil.getField(
                        Int::class.javaObjectType,
                        MyVoucher::class.java, voucher, "userId"
                    )!!
                )
            }
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "remainingTime")
            )
            // status is the last value and must also be read last.
            parcel.writeString(
                InjectionUtil.getField(
                    String::class.java, MyVoucher::class.java, voucher, "status")
            )
        }

        @JvmStatic
        fun read(parcel: Parcel, collection: IdentityCollection): MyVoucher {
            var myVoucher: MyVoucher

            // This first int is the id written ahead of the fields.
            val id = parcel.readInt()
            if (collection.containsKey(id)) {
                // A still-reserved id means the object is being built, so the read stops instead
                // of returning a partly filled voucher.
                if (collection.isReserved(id)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                } else {
                    // An already finished id is a back-reference: the stored instance is returned
                    // and no fields are read.
                    myVoucher = collection.get(id) as MyVoucher
                }
            } else {
                // The voucher is stored under a reserved key before its fields are read, so the
                // nested DetailMyVoucher read can resolve a reference back to it.
                val realId = collection.reserve()
                myVoucher =
                    MyVoucher()

                collection.put(realId,
                    myVoucher
                )

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "imgUrl",
                    parcel.readString())

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "redeemDate",
                    parcel.readString())

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "useDate",
                    parcel.readString())
                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "voucherId",
                    parcel.readString())
                // The nested read gets the same collection, so ids met inside the detail stay
                // consistent with this voucher's.
                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "detailVoucher",
                    `DetailMyVoucher$$Parcelable`.read(parcel, collection))
                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "buyDate",
                    parcel.readString())
                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "storeNameTransaction",
                    parcel.readString())

                val int: Int?
                int = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readInt()
                }

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "id",
                    int)

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "type",
                    parcel.readString())

                val int2: Int?
                int2 = if (parcel.readInt() < 0) {
                    null
                } else {
                    parcel.readInt()
                }

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "userId",
                    int2)

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "remainingTime",
                    parcel.readString())

                InjectionUtil.setField(
                    MyVoucher::class.java,
                    myVoucher,
                    "status",
                    parcel.readString())

                // With all fields set, the voucher is also stored under the id read from the
                // parcel, so later references to it resolve here.
                collection.put(id,
                    myVoucher
                )
            }
            return myVoucher
        }
    }
}
