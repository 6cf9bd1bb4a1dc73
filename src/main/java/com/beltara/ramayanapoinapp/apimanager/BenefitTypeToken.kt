/*
 * Captures the generic type List<Benefit> so Gson can deserialize lists of benefits.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.Benefit

class BenefitTypeToken: TypeToken<List<Benefit>>() {
}
