package com.beltara.ramayanapoinapp.utils

import android.content.Context
import android.util.Patterns

object InputValidationUtils {

    /**
     * An Indonesian mobile number: 08, 628 or +628 followed by 7 to 11 more digits, e.g.
     * 081234567890 or +6281234567890.
     */
    private val PHONE_PATTERN = Regex("^(\\+?62|0)8[0-9]{7,11}$")

    @JvmStatic
    fun isPhoneNumberValid(phone: String, context: Context): Boolean {
        return PHONE_PATTERN.matches(phone)
    }

    @JvmStatic
    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
