/*
 * For a non-null notification, sets the action bar with the inbox title, shows the notification,
 * then requests its detail by id. Null leaves everything untouched.
 */
package com.beltara.ramayanapoinapp.notifications.detail;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.entity.Notifications;

class RamaNotificationsDetailPresenter implements RamaNotificationsDetailContract.Presenter {

    private RamaNotificationsDetailContract.View mView;
    private RamaNotificationsDetailConnection mConnection;

    public RamaNotificationsDetailPresenter(RamaNotificationsDetailContract.View mView) {
        this.mView = mView;
        mConnection = new RamaNotificationsDetailConnection();
    }

    @Override
    public void init(Notifications notifications) {
        if (notifications != null){
            mView.setActionbar(true, R.string.inbox);
            mView.setNotification(notifications);

            // The numeric id is sent as its decimal text, so 42 becomes "42".
            mConnection.requestDetailNotif(notifications.getId() + "");
        }
    }
}
