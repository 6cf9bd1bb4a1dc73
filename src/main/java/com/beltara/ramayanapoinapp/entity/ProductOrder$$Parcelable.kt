/*
 * Wraps a ProductOrder so it can pass through an Android Parcel, copying its fields by reflection
 * through Parceler's InjectionUtil in one fixed order. write and read mirror each other: every
 * value write emits must be consumed by read at the same position and with the same type, so a
 * change to one must be matched in the other. Both carry an IdentityCollection through the whole
 * pass, so an order already written is stored again as just its id. Nested products go to
 * Product$$Parcelable with that same collection.
 */
package com.beltara.ramayanapoinapp.entity

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelerRuntimeException

class `ProductOrder$$Parcelable`(private val productOrder: ProductOrder) : Parcelable,
    org.parceler.ParcelWrapper<com.beltara.ramayanapoinapp.entity.ProductOrder> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A new IdentityCollection per top-level write means ids are numbered afresh for each
        // parcel.
        write(productOrder, parcel, flags, IdentityCollection())
    }

    override fun getParcel(): com.beltara.ramayanapoinapp.entity.ProductOrder {
        return productOrder
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmStatic
        fun write(product_order: com.beltara.ramayanapoinapp.entity.ProductOrder, dest: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an object not yet written in this pass; otherwise only its id is
            // written, and read resolves that id back to the same instance.
            var __id = identityMap.getKey(product_order)
            if (__id != -1) {
                dest.writeInt(__id)
            } else {
                // The id is registered and written before the fields so that any later reference
                // to this same order within the parcel becomes a back-reference.
                __id = identityMap.put(product_order)
                dest.writeInt(__id)
                // Field order is note, zipCode, createdAt, orderNumber, phoneNumber, totalPrice,
                // totalQty, district, id, products, status, and read follows exactly this
                // sequence.
                dest.writeString(InjectionUtil.getField(String::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "note"))
                dest.writeString(InjectionUtil.getField(String::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "zipCode"))
                dest.writeString(InjectionUtil.getField(String::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "createdAt"))
                dest.writeString(InjectionUtil.getField(String::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "orderNumber"))
                dest.writeString(InjectionUtil.getField(String::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "phoneNumber"))
                dest.writeInt(InjectionUtil.getField<Int>(Integer.TYPE, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "totalPrice").toInt())
                dest.writeInt(InjectionUtil.getField<Int>(Integer.TYPE, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "totalQty").toInt())
                dest.writeString(InjectionUtil.getField(String::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "district"))
                dest.writeInt(InjectionUtil.getField<Int>(Integer.TYPE, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "id").toInt())

                // A null list is written as length -1, which read turns back into null; an empty
                // list writes 0, and two products write 2 followed by two Product records.
                if (InjectionUtil.getField(List::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "products") == null) {
                    dest.writeInt(-1)
                } else {
                    dest.writeInt(InjectionUtil.getField(List::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "products").size)
                    for (entry in InjectionUtil.getField(List::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "products")) {
                        // Each product shares the identity map, so a Product instance repeated in
                        // the list is written once and referenced by id afterwards.
                        `Product$$Parcelable`.write(entry as Product, dest, flags, identityMap)
                    }
                }

                dest.writeString(InjectionUtil.getField(String::class.java, com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "status"))
            }
        }

        @JvmStatic
        fun read(dest: Parcel, identityMap: IdentityCollection): com.beltara.ramayanapoinapp.entity.ProductOrder {
            val __id = dest.readInt()
            // A known id is either a finished instance, which is returned as a shared reference,
            // or a reserved slot still being built, which means the data loops back on itself.
            if (identityMap.containsKey(__id)) {
                if (identityMap.isReserved(__id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get<Any>(__id) as com.beltara.ramayanapoinapp.entity.ProductOrder
            } else {
                // The empty order is registered under a reserved index before any field is read,
                // and under the parcel's own id only once every field is in place.
                val __reservedIndex = identityMap.reserve()
                // Building the instance this way needs a no-argument constructor on ProductOrder.
                val product_order = com.beltara.ramayanapoinapp.entity.ProductOrder()
                identityMap.put(__reservedIndex, product_order)

                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "note", dest.readString())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "zipCode", dest.readString())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "createdAt", dest.readString())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "orderNumber", dest.readString())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "phoneNumber", dest.readString())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "totalPrice", dest.readInt())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "totalQty", dest.readInt())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "district", dest.readString())
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "id", dest.readInt())

                // A negative count restores a null list; otherwise exactly that many Product
                // records are read, sized up front.
                val `products$$$list` = dest.readInt()
                val products: MutableList<Product>?
                if (`products$$$list` < 0) {
                    products = null
                } else {
                    products = ArrayList(`products$$$list`)
                    var `products$$$i` = 0
                    while (`products$$$i` < `products$$$list`) {
                        products.add(`Product$$Parcelable`.read(dest, identityMap))
                        `products$$$i`++
                    }
                }

                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "products", products)
                InjectionUtil.setField(com.beltara.ramayanapoinapp.entity.ProductOrder::class.java, product_order, "status", dest.readString())

                // Registering under the parcel's id lets later back-references in the same parcel
                // return this very instance.
                identityMap.put(__id, product_order)
                return product_order
            }
        }

        @JvmField val CREATOR: Parcelable.Creator<`ProductOrder$$Parcelable`> =
            object: Parcelable.Creator<`ProductOrder$$Parcelable`> {

                override fun createFromParcel(source: Parcel): `ProductOrder$$Parcelable` {
                    return `ProductOrder$$Parcelable`(read(source, IdentityCollection()))
                }

                override fun newArray(size: Int): Array<`ProductOrder$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
