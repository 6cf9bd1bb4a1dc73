/*
 * Lets Gson read a JSON array as a list of MyVoucher.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.MyVoucher

class OrderHistoryTypeToken : TypeToken<List<MyVoucher>>()
