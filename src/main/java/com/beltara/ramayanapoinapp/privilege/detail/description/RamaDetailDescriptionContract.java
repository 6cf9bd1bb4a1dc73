/*
 * Declares an empty view role and a presenter with a single init step for the description screen.
 */
package com.beltara.ramayanapoinapp.privilege.detail.description;

class RamaDetailDescriptionContract {
    interface View{}

    interface Presenter{
        void init();
    }
}
