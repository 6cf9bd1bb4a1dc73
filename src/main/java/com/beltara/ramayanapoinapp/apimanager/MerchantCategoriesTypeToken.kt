/*
 * Captures List<MerchantCategories> as a runtime Type for Gson deserialization.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.MerchantCategories

class MerchantCategoriesTypeToken : TypeToken<List<MerchantCategories>>() {
}
