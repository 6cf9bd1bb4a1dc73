/*
 * Lets Gson read a JSON array as a list of ProductOrder.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.ProductOrder

class ProductOrderHistoriesTypeToken : TypeToken<List<ProductOrder>>()
