/*
 * Holds one advertisement whose fields map to JSON keys through Gson's SerializedName, and maps
 * its redirectType to the screen it should open. Ads$$Parcelable reads and writes these fields by
 * their string names, so renaming a field here must be matched there.
 */
package com.beltara.ramayanapoinapp.entity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.gson.annotations.SerializedName
import com.beltara.ramayanapoinapp.dealspromo.RamaDealsPromoActivity
import com.beltara.ramayanapoinapp.evoucher.RamaEVoucherActivity
import com.beltara.ramayanapoinapp.flashsale.RamaFlashSaleActivity
import com.beltara.ramayanapoinapp.privilege.RamaPrivilegeActivity
import com.beltara.ramayanapoinapp.redeemcatalog.RamaRedeemCatalogActivity
import com.beltara.ramayanapoinapp.utils.RamaUtils
import com.beltara.ramayanapoinapp.webview.RamaWebviewActivity

import org.parceler.Parcel

@Parcel
class Ads {
    var id : Int? = 0

    @SerializedName("banner_image")
    var bannerImage : String? = null
    @SerializedName("description")
    var desc : String? = null
    var name : String? = null

    @SerializedName("redirect_type")
    var redirectType : String? = null
    @SerializedName("redirect_url")
    var redirectUrl : String? = null

    var type : String? = null

    /**
     * Returns an Intent for the caller to start, or null when there is nothing to start. Null is
     * returned for unknown types, for the Promotion and Slider types, and for "my-vouchers", which
     * navigates on its own through RamaUtils.goToMainActivity before returning null. Matching is
     * exact and case-sensitive, so "Webview" falls through to else.
     */
    fun getIntentRedirect(activity: Activity) : Intent?{
        val intent : Intent?
        when(redirectType){
            "flash-sale" -> intent = Intent(activity, RamaFlashSaleActivity::class.java)
            "evoucher" ->  intent = Intent(activity, RamaEVoucherActivity::class.java)
            "my-vouchers" -> {
                RamaUtils.goToMainActivity(activity, 2)
                intent = null
            }
            "featured-merchants" -> intent = Intent(activity,
                    RamaPrivilegeActivity::class.java).putExtra(RamaPrivilegeActivity.TAG_IS_FEATURED, true)
            "webview" -> {
                    intent = Intent(activity,RamaWebviewActivity::class.java)
                    var bundle = Bundle()
                    // The URL, title and description travel as extras under these string keys, and
                    // BundleType.ADS marks the ad as the source.
                    intent.putExtra("web url", redirectUrl)
                    intent.putExtra("title", name)
                    intent.putExtra("description", desc)
                    intent.putExtra("type", RamaWebviewActivity.BundleType.ADS)
                    intent.putExtras(bundle)
            }
            TYPE_PROMOTION, TYPE_SLIDER -> intent = null
            "redeem-catalog" -> intent = Intent(activity,RamaRedeemCatalogActivity::class.java)
            "merchants" -> {
                intent = Intent(activity, RamaPrivilegeActivity::class.java)
            }
            "deals-and-promo" ->  intent = Intent(activity,RamaDealsPromoActivity::class.java)

            else -> intent = null
        }

        return intent
    }


    /**
     * Ads$$Parcelable.read builds every instance through this no-argument constructor and only
     * then sets the fields.
     */
    constructor(){

    }


    companion object {
        const val TYPE_SLIDER = "Slider"
        const val TYPE_PROMOTION = "Promotion"
    }
}
