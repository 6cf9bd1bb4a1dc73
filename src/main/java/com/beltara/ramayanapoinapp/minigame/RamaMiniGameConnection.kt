/*
 * Sends the store mini game request and passes the outcome to the view. A success string is parsed
 * as JSON, and its remaining_token and get_point values go to afterStore, while an API error
 * message goes to onStoreError.
 */
package com.beltara.ramayanapoinapp.minigame

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class RamaMiniGameConnection(private val mView: RamaMiniGameContract.View) {
    fun storeMiniGame() {
        RamaApiManager(RamaApiManager.ApiRequest.STOREMINIGAME)
        RamaApiManager.requestUpdateMiniGame(object : RamaApiManager.ApiResponse {
            override fun onLoading() {}

            @Throws(IOException::class, JSONException::class)
            override fun onSuccess(responseObject: Any) {
                // getInt throws JSONException when a key is missing or not a number.
                val result = JSONObject(responseObject as String)
                mView.afterStore(result.getInt("remaining_token"), result.getInt("get_point"))
            }

            override fun onSuccessList(responseObjectList: List<Any>) {}
            override fun onApiError(msg: String) {
                mView.onStoreError(msg)
            }
        })
    }
}
