/*
 * Holds a user profile that Gson fills from JSON, plus helpers that turn stored values into
 * display text. profileImageURL chooses a drawable placeholder based on gender when no image URL
 * is set. The formatting methods pass the balance or the point count, together with the caller's
 * Resources, to RamaUtils.
 */
package com.beltara.ramayanapoinapp.entity

import android.content.res.Resources
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.utils.RamaUtils

open class Profile {

    var id: Int? = 0
    var email: String? = null
    var gender: String? = null
    var points: Int? = 0
    var ramayanaPoints: Int? = null
    @SerializedName("ramayana_id")
    var ramayanaId: String? = null

    @SerializedName("full_name")
    var name: String? = null
    @SerializedName("phone_number")
    var phone: String? = null
    @SerializedName("identity_number")
    var identityNo: String? = null
    @SerializedName("user_role_id")
    var userRole: Int? = 0
    @SerializedName("card_image")
    var cardImage: String? = null
    @SerializedName("profile_image")
    var profileImage: String? = null
    @SerializedName("is_activated")
    var isActivated: String? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("activation_code")
    var activationCode: String? = null
    @SerializedName("total_item_cart")
    var cartCount: Int = 0
    @SerializedName("unread_notification")
    var notificationCount: Int = 0
    @SerializedName("game_token")
    var gameCount: Int = 0
    @SerializedName("member_since")
    var memberSince: String? = null
    @SerializedName("district")
    var district: String = ""
    @SerializedName("dob")
    var birthdate: String? = null
    @SerializedName("post_code")
    var zipCode: String = ""
    @SerializedName("address")
    var address: String = ""
    var danaBalance: Int = 0
    @SerializedName("dana_access_token")
    var danaAccessToken: String? = null

    @SerializedName("referral_message")
    var referralShareMessage: String = ""
    @SerializedName("referral_code")
    var referralCode: String = ""

    // Falls back to a gender-specific placeholder when no profile image is set
    val profileImageURL: String
        get(){
            return when {
                // isEmpty treats both null and an empty string as having no image. The gender
                // match is case-sensitive, so "Pria" gets the male placeholder, while "pria", any
                // other value or null gets the female one.
                TextUtils.isEmpty(profileImage) -> {
                    if(gender.equals("Pria",false)) "drawable://${R.drawable.male_placeholder}" else "drawable://${R.drawable.female_placeholder}"
                }
                else -> profileImage!!
            }
        }


    fun getDanaFormattedBalance(res: Resources?) : String{
        // Formatting is left to RamaUtils, and res is passed through even when it is null.
        return RamaUtils.getFormattedPrice(danaBalance, res)
    }

    fun getFormattedPoint(res: Resources?) : String{
        // points must be non-null when this is called; it defaults to 0, so the !! only throws if
        // something later set it to null.
        return RamaUtils.getFormattedPoint(points!!, res)
    }
}
