/*
 * Groups a product list with address, contact and note text, all defaulting to empty.
 */
package com.beltara.ramayanapoinapp.entity

class ProductStore {
    var products: List<Product> = ArrayList()
    var address: String = ""
    var note: String = ""
    var zipCode: String = ""
    var district: String = ""
    var phone: String = ""
}
