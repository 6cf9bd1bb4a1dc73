/*
 * Holds an API manager built for notification requests and asks for one notification's detail by
 * its id as text. The request goes through the manager's companion rather than the stored
 * instance.
 */
package com.beltara.ramayanapoinapp.notifications.detail;

import com.beltara.ramayanapoinapp.apimanager.RamaApiManager;

class RamaNotificationsDetailConnection {

    private RamaApiManager mApiManager;

    public RamaNotificationsDetailConnection() {
        mApiManager = new RamaApiManager(RamaApiManager.ApiRequest.NOTIFICATIONS);
    }

    protected void requestDetailNotif(String id) {
        RamaApiManager.Companion.requestNotificationsDetail(id);
    }

}
