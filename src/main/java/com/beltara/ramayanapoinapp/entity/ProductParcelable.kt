/*
 * Wraps a Product object so it can be put into an Android Parcel, copying its eleven fields by
 * name through Parceler's InjectionUtil. write fixes the field order and read must consume the
 * same order, since the parcel holds bare values. Each record starts with an identity key, so an
 * object repeated within one call is written once and restored as one instance. Both writeToParcel
 * and createFromParcel start a fresh IdentityCollection.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `Product$$Parcelable` : Parcelable, ParcelWrapper<Product> {
    private var product: Product? = null
    constructor(product: Product) {
        this.product = product
    }
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        // If the parcel or the wrapped product is null, nothing is written.
        parcel?.let { product?.let { product -> write(product, parcel, flags, IdentityCollection()) } }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun getParcel(): Product? {
        return product
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`Product$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `Product$$Parcelable` {
                return `Product$$Parcelable`(read(parcel, IdentityCollection()))
            }
            override fun newArray(size: Int): Array<`Product$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }
        @JvmStatic
        fun write(product: Product, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an unseen object. A seen product is written as its key only,
            // with no fields after it.
            val index = identityMap.getKey(product)
            if (index != -1) {
                parcel.writeInt(index)
                return
            } else {
                parcel.writeInt(identityMap.put(product))
            }

            // Order: imgUrl, validDate, price, expiredDate, qty, description, id, title, type,
            // zones, maxBuyQty. read() must follow it slot for slot.
            parcel.writeString(InjectionUtil.getField(String::class.java, Product::class.java, product, "imgUrl"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Product::class.java, product, "validDate"))
            // price, qty and id are non-null primitives, so they are written directly with no null
            // marker. price goes as a double and keeps its full value.
            parcel.writeDouble(InjectionUtil.getField(Double::class.javaPrimitiveType!!, Product::class.java, product, "price"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Product::class.java, product, "expiredDate"))
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, Product::class.java, product, "qty"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Product::class.java, product, "description"))
            parcel.writeInt(InjectionUtil.getField(Int::class.javaPrimitiveType!!, Product::class.java, product, "id"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Product::class.java, product, "title"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Product::class.java, product, "type"))
            parcel.writeString(InjectionUtil.getField(String::class.java, Product::class.java, product, "zones"))

            // maxBuyQty is the only nullable field here: null is written as -1 alone, and 3 is
            // written as 1, 3.
            if (InjectionUtil.getField(Integer::class.java, Product::class.java, product, "maxBuyQty") == null) {
                parcel.writeInt(-1)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(InjectionUtil.getField<Int>(Int::class.javaObjectType, Product::class.java, product, "maxBuyQty"))
            }
        }
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): Product {
            val id = parcel.readInt()
            // A known key means this product was already built during this read, so the shared
            // instance is returned.
            if (identityMap.containsKey(id)) {
                if (identityMap.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                } else {
                    return identityMap.get(id) as Product
                }
            } else {
                // The new object is registered under a reserved key before its fields are filled,
                // and under the parcel's key once it is complete.
                val key = identityMap.reserve()
                val product = Product()
                identityMap.put(key, product)
                InjectionUtil.setField(Product::class.java, product, "imgUrl", parcel.readString())
                InjectionUtil.setField(Product::class.java, product, "validDate", parcel.readString())
                // Must be readDouble to match writeDouble, or every later slot would be misread.
                InjectionUtil.setField(Product::class.java, product, "price", parcel.readDouble())
                InjectionUtil.setField(Product::class.java, product, "expiredDate", parcel.readString())
                InjectionUtil.setField(Product::class.java, product, "qty", parcel.readInt())
                InjectionUtil.setField(Product::class.java, product, "description", parcel.readString())
                InjectionUtil.setField(Product::class.java, product, "id", parcel.readInt())
                InjectionUtil.setField(Product::class.java, product, "title", parcel.readString())
                InjectionUtil.setField(Product::class.java, product, "type", parcel.readString())
                InjectionUtil.setField(Product::class.java, product, "zones", parcel.readString())
                // A negative marker stands for a null value
                val value = parcel.readInt()
                // A negative marker consumes one int, while a positive one makes read take a
                // second int as the value.
                InjectionUtil.setField(Product::class.java, product, "maxBuyQty", if (value < 0) null else parcel.readInt())
                // Registering under the parcel's key lets later references to that key return this
                // same product.
                identityMap.put(id, product)
                return product
            }
        }
    }
}
