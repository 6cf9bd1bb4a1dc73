package com.beltara.ramayanapoinapp.contactus;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;

/**
 * Pairs the contact-us screen with its presenter.
 */
class RamaContactUsContract {

    interface View extends RamaBaseContract.View {
        /**
         * The customer-service contacts from the stored settings; any of them may be null.
         */
        void setContacts(String phone, String whatsapp, String email);

        /**
         * Takes a string resource id, not text.
         */
        void messageValidationError(int messageEmpty);

        /**
         * Shows the server's answer to a sent message.
         */
        void showMessageSent(String response);
    }

    interface Presenter {
        void init();

        void sendMessage(String message);
    }
}
