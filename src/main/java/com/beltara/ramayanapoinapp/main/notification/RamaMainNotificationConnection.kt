/*
 * Turns the notification API callbacks into calls on the view. onLoading shows the loading
 * indicator, and each success or error callback dismisses it. A single-object success reads the
 * unread total. A list success clears the list on page 1, adds a non-empty page, or marks the end
 * of paging when the page is empty.
 */
package com.beltara.ramayanapoinapp.main.notification

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager
import com.beltara.ramayanapoinapp.entity.Notifications

import org.json.JSONObject

class RamaMainNotificationConnection(private var mView: RamaMainNotificationContract.View) {

    private var mApiManager: RamaApiManager? = null

    fun requestNotifications(page: Int) {
        RamaApiManager(RamaApiManager.ApiRequest.NOTIFICATIONS)
        RamaApiManager.requestNotifications(page, object : RamaApiManager.ApiResponse {
            override fun onSuccess(responseObject: Any) {
                mView.dismissLoading()
                val responseJson = responseObject as JSONObject
                // getString throws JSONException if total_unread is absent, and parseInt throws
                // NumberFormatException if the value is not an integer string.
                val totalUnreadInString = responseJson.getString("total_unread")
                val notificationsCount = Integer.parseInt(totalUnreadInString)
                mView.setUnreadCount(notificationsCount)
            }

            override fun onSuccessList(responseObjectList: List<Any>) {
                // If at first page, reset the list
                if (page == 1) {
                    mView.clearList()
                }
                // If response list is empty, make signal to end the pager
                if (responseObjectList.isEmpty()) {
                    mView.setEmptyList()
                    // The empty state is shown only when the first page is empty. An empty later
                    // page only marks the end of the list.
                    if (page == 1) {
                        mView.showEmptyState()
                    }
                } else {
                    // This cast is unchecked, so it relies on the API manager delivering
                    // Notifications elements for this request.
                    mView.setNotifications(responseObjectList as List<Notifications>)
                }
                mView.dismissLoading()
            }

            override fun onApiError(msg: String) {
                mView.showError(msg)
                mView.dismissLoading()
            }

            override fun onLoading() {
                mView.showLoading()
            }
        })
    }
}
