/*
 * Gives Gson the full List<DetailMyVoucher> type so it can build a typed voucher list.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher

class FeaturedVouchersTypeToken internal constructor() : TypeToken<List<DetailMyVoucher>>()
