package com.beltara.ramayanapoinapp.main.notification

import com.beltara.ramayanapoinapp.RamaApplication

class RamaMainNotificationPresenter(private val mView: RamaMainNotificationContract.View) : RamaMainNotificationContract.Presenter {

    private val mConnection = RamaMainNotificationConnection(mView)

    override fun init() {
        requestNotification(1)
    }

    override fun requestNotification(page: Int) {
        mConnection.requestNotifications(page)
    }

    /**
     * The unread count lives in the stored user, where the main screen reads its badge from.
     */
    override fun saveUnreadCountToPref(count: Int) {
        val preferences = RamaApplication.preferences ?: return
        val user = preferences.getUser() ?: return
        user.notificationCount = count
        preferences.saveUser(user)
    }

    /**
     * One notification was read: the count goes down by one, never below 0.
     */
    override fun decrementUnreadCount() {
        val user = RamaApplication.preferences?.getUser() ?: return
        if (user.notificationCount > 0) {
            mView.setUnreadCount(user.notificationCount - 1)
        }
    }
}
