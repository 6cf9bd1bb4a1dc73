/*
 * Drives the contact-us screen. init sets the action bar title and fills the contact rows from the
 * stored settings. sendMessage checks the text before handing it to the connection, which reports
 * back to the same view, so presenter and connection both call into one screen.
 */
package com.beltara.ramayanapoinapp.contactus;

import android.text.TextUtils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.entity.Settings;

class RamaContactUsPresenter implements RamaContactUsContract.Presenter {

    private RamaContactUsContract.View mView;
    private RamaContactUsConnection mConnection;

    public RamaContactUsPresenter(RamaContactUsContract.View mView) {
        this.mView = mView;
        mConnection = new RamaContactUsConnection(mView);
    }

    @Override
    public void init() {
        mView.setActionbar(true, R.string.contact_us_title);

        // The settings saved at start-up carry the customer-service contacts; without them the
        // contact rows stay empty.
        Settings settings = RamaApplication.Companion.getPreferences().getGetSettings();
        if (settings != null) {
            mView.setContacts(settings.getServicePhone(), settings.getServiceWA(), settings.getServiceEmail());
        }
    }

    @Override
    public void sendMessage(String message) {
        // TextUtils.isEmpty is true for null and for an empty string but not for blanks, so a
        // message of only spaces is still sent.
        if (TextUtils.isEmpty(message)) {
            mView.messageValidationError(R.string.contact_us_message_empty);
        } else {
            mConnection.sendMessage(message);
        }
    }
}
