/*
 * Declares the view and presenter interfaces for the notification screen. The view extends the
 * base view contract, which the connection uses for its loading and error calls.
 */
package com.beltara.ramayanapoinapp.main.notification

import com.beltara.ramayanapoinapp.base.RamaBaseContract
import com.beltara.ramayanapoinapp.entity.Notifications

class RamaMainNotificationContract {
    interface View : RamaBaseContract.View {
        fun setNotifications(notifications: List<Notifications>)
        fun setUnreadCount(count: Int)
        fun showEmptyState()
        fun clearList()
        /**
         * Called when a page comes back empty, to signal that paging has reached the end.
         */
        fun setEmptyList()
    }

    interface Presenter {
        fun init()
        fun requestNotification(page: Int)
        fun saveUnreadCountToPref(count: Int)
        /**
         * Declared for the presenter. The connection shown here only sets the count from the API
         * response.
         */
        fun decrementUnreadCount()
    }
}
