/*
 * Lets Gson read a JSON array as a list of Product.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.Product

class ProductListTypeToken : TypeToken<List<Product>>()
