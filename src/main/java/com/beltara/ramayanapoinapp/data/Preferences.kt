/*
 * Stores app state through EasyPreference. Each call opens the store with the context and persists
 * with save(). Tokens and flags are kept as strings and booleans, while settings and the user
 * Profile are kept as objects. The location list is kept as Gson JSON, and the cart as one
 * comma-joined string of item ids. The cart helpers keep the user's cartCount in step with that id
 * list.
 */
package com.beltara.ramayanapoinapp.data

import android.content.Context

import com.google.gson.Gson
import com.iamhabib.easy_preference.EasyPreference
import com.beltara.ramayanapoinapp.entity.Locations
import com.beltara.ramayanapoinapp.entity.Profile
import com.beltara.ramayanapoinapp.entity.Settings

class Preferences(val context: Context) {
    private val TAG_LOGIN_TOKEN = "login"
    private val TAG_TOKEN = "token"
    private val TAG_USER = "user"
    private val TAG_SETTING = "settings"
    private val TAG_PROMO_IMAGE = "promoview"
    private val TAG_CART = "cart"
    private val TAG_WIFI_DISPLAY = "wifi_display"
    private val TAG_TUTORIAL_GUIDE = "tutorial_guide"
    private val TAG_LOCATION_LIST = "list_locations"


    /**
     * Returns an empty string, not null, when no login token has been saved.
     */
    val getLoginToken: String?
        get() = EasyPreference.with(context).getString(TAG_LOGIN_TOKEN, "")

    val getToken: String?
        get() = EasyPreference.with(context).getString(TAG_TOKEN, "")

    val getSettings: Settings?
        get() = EasyPreference.with(context).getObject(TAG_SETTING, Settings::class.java)

    fun saveSettings(setting: Settings) {
        EasyPreference.with(context).addObject(TAG_SETTING, setting).save()
    }

    fun saveLoginToken(login_token: String) {
        EasyPreference.with(context).addString(TAG_LOGIN_TOKEN, login_token).save()
    }

    fun saveToken(token: String) {
        EasyPreference.with(context).addString(TAG_TOKEN, token).save()
    }


    fun saveUser(user: Profile) {
        EasyPreference.with(context).addObject(TAG_USER, user).save()
    }

    fun removeUser() {
        EasyPreference.with(context).remove(TAG_USER).save()
    }

    fun removeToken() {
        EasyPreference.with(context).remove(TAG_TOKEN).save()
    }

    fun getPromoImageStatus(): Boolean {
        return EasyPreference.with(context).getBoolean(TAG_PROMO_IMAGE, false)
    }

    fun savePromoImageStatus(viewed: Boolean) {
        EasyPreference.with(context).addBoolean(TAG_PROMO_IMAGE, viewed).save()
    }

    fun getUser(): Profile? {
        return EasyPreference.with(context).getObject(TAG_USER, Profile::class.java)
    }

    fun removeAllPreference() {
        EasyPreference.with(context).clearAll().save()
    }

    /**
     * Clears only the session data; the login token, settings and display flags remain.
     */
    fun removeLoginPreference() {
        removeToken()
        removeUser()

        removeCartItemList()
    }

    fun getTutorialGuide(): Boolean {
        return EasyPreference.with(context).getBoolean(TAG_TUTORIAL_GUIDE, false)
    }

    /**
     * Despite the name, this stores true, so getTutorialGuide returns true only after this has
     * been called.
     */
    fun removeTutorialGuide() {
        EasyPreference.with(context).addBoolean(TAG_TUTORIAL_GUIDE, true).save()
    }

    fun getWifiDisplay(): Boolean {
        // Defaults to true, so the wifi display counts as shown until removeWifiDisplay stores
        // false.
        return EasyPreference.with(context).getBoolean(TAG_WIFI_DISPLAY, true)
    }

    fun removeWifiDisplay() {
        EasyPreference.with(context).addBoolean(TAG_WIFI_DISPLAY, false).save()
    }

    fun showWifiDisplay() {
        EasyPreference.with(context).addBoolean(TAG_WIFI_DISPLAY, true).save()
    }

    fun saveLocations(locations: List<Locations>) {
        val json = Gson().toJson(locations)
        EasyPreference.with(context).addString(TAG_LOCATION_LIST, json).save()
    }

    fun getLocations(): List<Locations> {
        // The "[]" default yields an empty list when nothing is stored, and the ArrayList copy
        // gives callers a list they can change.
        val locations = EasyPreference.with(context).getString(TAG_LOCATION_LIST, "[]")
        return ArrayList(
            Gson().fromJson(locations, Array<Locations>::class.java).asList()
        )
    }

    fun getCartItemList(): MutableList<String> {
        val cartItems = EasyPreference.with(context).getString(TAG_CART, "")
        // An empty stored value splits into one empty entry, [""]; a stored "3,7" gives ["3","7"].
        return cartItems.split(",").toMutableList()
    }

    fun saveCartItemList(cartItems: List<String>) {
        val joinedCartItems = cartItems.joinToString(",")
        EasyPreference.with(context).addString(TAG_CART, joinedCartItems).save()
    }

    fun removeCartItemList() {
        getUser()?.apply {
            gameCount = 0
        }
        // With the key removed, the next getCartItemList reads the empty default.
        EasyPreference.with(context).remove(TAG_CART).save()
    }

    fun incrementCartItemCount(itemId: Int) {
        val user = getUser()
        // cartCount rises only for an id not yet listed; adding item 5 twice increments it once.
        if(user != null && !getCartItemList().contains(itemId.toString())){
            user.cartCount++
            saveUser(user)
            addCartItem(itemId)
        }
    }

    fun decrementCartItemCount(itemId: Int) {
        // No membership check is made here, so every call lowers cartCount by one, while
        // removeCartItem leaves the list unchanged when the id is absent.
        getUser()?.run {
            cartCount--
            saveUser(this)
            removeCartItem(itemId)
        }
    }

    fun addCartItem(itemId: Int) {
        val list = getCartItemList()
        list.add(itemId.toString())
        saveCartItemList(list)
    }

    fun removeCartItem(itemId: Int) {
        val list = getCartItemList()
        // Only the first matching id string is removed.
        list.remove(itemId.toString())
        saveCartItemList(list)
    }

    /**
     * Overwrites the count directly and leaves the stored id list unchanged.
     */
    fun updateCartItemCount(count: Int) {
        getUser()?.run {
            cartCount = count
            saveUser(this)
        }
    }


}
