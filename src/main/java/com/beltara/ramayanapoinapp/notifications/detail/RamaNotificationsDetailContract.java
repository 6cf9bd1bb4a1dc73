/*
 * Pairs the notification detail view, which displays one notification, with a presenter that
 * receives that notification through init.
 */
package com.beltara.ramayanapoinapp.notifications.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.Notifications;

class RamaNotificationsDetailContract {

    interface View extends RamaBaseContract.View {
        void setNotification(Notifications notifications);
    }

    interface Presenter {
        void init(Notifications notifications);
    }
}
