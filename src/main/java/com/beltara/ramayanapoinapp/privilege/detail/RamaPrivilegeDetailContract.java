/*
 * Defines the two sides of the privilege detail screen. The view receives a loaded Privilege, and
 * the presenter is asked to set up the screen and then load a privilege either directly or by id.
 */
package com.beltara.ramayanapoinapp.privilege.detail;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.Privilege;

@SuppressWarnings("ALL")
public class RamaPrivilegeDetailContract {

    interface View extends RamaBaseContract.View{
        void setPrivilege(Privilege privilege);
    }

    interface Presenter{
        void init();
        void loadPrivilege(Privilege privilage);
        void loadPrivilegeById(int id);
    }

}
