/*
 * Writes DetailMyVoucher into an Android Parcel and reads it back, wrapping it as a Parcelable so
 * it can travel in Bundles and Intents. write() and read() walk the same fixed sequence of fields,
 * and InjectionUtil reaches each field by its name string, so private members such as the
 * GROUP_TYPE_ constants are copied too. Strings go through writeString and readString, while
 * nullable Int and Double fields carry a presence marker before their value. One
 * IdentityCollection is shared across a whole write or read pass and maps each object to an
 * integer key. An instance seen before is then stored only as its key, and the nested
 * InfoTransaction joins the same pass.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Holds the instance to write; a wrapper made by CREATOR holds a fresh DetailMyVoucher rebuilt
 * from the parcel, not the one originally written.
 */
class `DetailMyVoucher$$Parcelable`(private val detailMyVoucher: DetailMyVoucher?) : Parcelable, ParcelWrapper<DetailMyVoucher> {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each top-level write starts a new IdentityCollection, so key numbering begins anew for
        // every parcel.
        write(detailMyVoucher, parcel, flags, IdentityCollection())
    }

    /**
     * Returns the wrapped instance, which is how Parceler's Parcels.unwrap gets the object back
     * out of this ParcelWrapper.
     */
    override fun getParcel(): DetailMyVoucher? {
        return detailMyVoucher
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`DetailMyVoucher$$Parcelable`> = object : Parcelable.Creator<`DetailMyVoucher$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `DetailMyVoucher$$Parcelable` {
                // Starts its own fresh IdentityCollection, matching the one writeToParcel starts,
                // so the keys read back line up with the keys written.
                return `DetailMyVoucher$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`DetailMyVoucher$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        // The field order here must match the order used in read().
        @JvmStatic
        fun write(voucher: DetailMyVoucher?, parcel: Parcel, flags: Int, identityCollection: IdentityCollection) {
            // getKey gives -1 for an instance not yet in this collection, and otherwise the key it
            // was stored under earlier in this pass.
            val index = identityCollection.getKey(voucher)
            if (index != -1) {
                // A repeated reference writes only its key and no fields. read() then finds the
                // key already known and returns the same instance, so an object shared between
                // places is still shared after a round trip.
                parcel.writeInt(index)
            } else {
                // put registers the instance and returns its new key. The key goes out first so
                // read() can file the rebuilt instance under the same number.
                parcel.writeInt(identityCollection.put(voucher))

                // The nested InfoTransaction is written inline with the same identity collection,
                // so read() must also take it first, before any string field.
                `InfoTransaction$$Parcelable`.write(InjectionUtil.getField(InfoTransaction::class.java, DetailMyVoucher::class.java, voucher, "infoTransaction"), parcel, flags, identityCollection)

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "groupType"))

                // The private constant fields travel like data: each is written here and set again
                // by read() at the same position.
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "GROUP_TYPE_NUM_VOUCHER"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "discountDisplay"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "validDate"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "GROUP_TYPE_COMBINATION"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "GROUP_TYPE_NUM_COUPON"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "expiredDate"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "buyDate"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "descriptionGuide"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "GROUP_TYPE_VOUCHER"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "description"))

                // Nullable Int encoding: a lone -1 for null, or 1 followed by the value. For
                // example, purchaseQty 3 writes 1 then 3, and a null purchaseQty writes just -1.
                if (InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "purchaseQty") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "purchaseQty") as Int)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "title"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "type"))

                if (InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "point") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "point") as Int)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "remainingTime"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "GROUP_TYPE_COUPON"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "fakeBarcode"))

                // price uses the same marker but writes its value as a double, so 15000.0 becomes
                // 1 then 15000.0, and null becomes just -1.
                if (InjectionUtil.getField(Double::class.javaObjectType, DetailMyVoucher::class.java, voucher, "price") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType, DetailMyVoucher::class.java, voucher, "price") as Double)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "couponSku"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "discountType"))

                if (InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "id") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "id") as Int)
                }
                if (InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "remainingQty") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "remainingQty") as Int)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "couponBarcode"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "imgFeaturedUrl"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "imgUrl"))

                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "displayBarcode"))

                // totalVoucher is the last numeric field; its marker and value must sit between
                // displayBarcode and discountValue in read() as well.
                if (InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "totalVoucher") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, DetailMyVoucher::class.java, voucher, "totalVoucher") as Int)
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "discountValue"))

                // status is the final field, so read() must end on it too; otherwise the parcel
                // position is off for anything written after this object.
                parcel.writeString(InjectionUtil.getField(String::class.java, DetailMyVoucher::class.java, voucher, "status"))
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityCollection: IdentityCollection): DetailMyVoucher? {
            // The first int is the key write() put down, either a new key or a reference back to
            // an instance already written in this pass.
            val generatedId = parcel.readInt()

            // A known key means this instance was already rebuilt in this pass. write() put no
            // fields after such a key, so nothing more is read and the stored instance is
            // returned.
            if (identityCollection.containsKey(generatedId)) {
                // isReserved marks a key whose slot holds no finished object. Reaching one here
                // stops with ParcelerRuntimeException rather than returning an incomplete
                // instance.
                if (identityCollection.isReserved(generatedId))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                return identityCollection.get(generatedId) as DetailMyVoucher?
            } else {
                // reserve takes the next slot in the collection. The new instance is stored under
                // it before any field is read, and again under generatedId once all fields are
                // set.
                val key = identityCollection.reserve()

                val voucher = DetailMyVoucher()
                identityCollection.put(key, voucher)
                // The nested object is read first, mirroring write(), and uses the same collection
                // so its keys follow on from this one.
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "infoTransaction", `InfoTransaction$$Parcelable`.read(parcel, identityCollection))
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "groupType", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "GROUP_TYPE_NUM_VOUCHER", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "discountDisplay", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "validDate", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "GROUP_TYPE_COMBINATION", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "GROUP_TYPE_NUM_COUPON", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "expiredDate", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "buyDate", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "descriptionGuide", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "GROUP_TYPE_VOUCHER", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "description", parcel.readString())
                // Reads the marker, and then the value only when the marker is not negative. A -1
                // yields null and uses one int; a 1 followed by 3 yields 3 and uses two ints. The
                // two readInt calls must stay in this order.
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "purchaseQty", if (parcel.readInt() < 0) null else (parcel.readInt()))
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "title", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "type", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "point", if (parcel.readInt() < 0) null else (parcel.readInt()))
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "remainingTime", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "GROUP_TYPE_COUPON", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "fakeBarcode", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "price", if (parcel.readInt() < 0) null else (parcel.readDouble().toDouble()))
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "couponSku", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "discountType", parcel.readString())
                // id and then remainingQty come in the same order write() used, each with its own
                // marker.
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "id", if (parcel.readInt() < 0) null else (parcel.readInt()))
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "remainingQty", if (parcel.readInt() < 0) null else (parcel.readInt()))
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "couponBarcode", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "imgFeaturedUrl", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "imgUrl", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "displayBarcode", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "totalVoucher", if (parcel.readInt() < 0) null else (parcel.readInt()))
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "discountValue", parcel.readString())
                InjectionUtil.setField(DetailMyVoucher::class.java, voucher, "status", parcel.readString())
                // Files the finished instance under the key from the parcel, so any later repeat
                // of that key in this pass returns this same object.
                identityCollection.put(generatedId, voucher)
                return voucher
            }
        }
    }
}
