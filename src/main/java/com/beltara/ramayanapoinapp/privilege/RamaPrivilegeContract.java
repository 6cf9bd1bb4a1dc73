/*
 * Declares the two sides of the privilege screen. View is implemented by the screen to receive
 * lists, loading state and errors. Presenter starts the loads. Both interfaces are
 * package-private, so only classes in this package can implement or call them.
 */
package com.beltara.ramayanapoinapp.privilege;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.entity.MerchantCategories;
import com.beltara.ramayanapoinapp.entity.Privilege;
import com.beltara.ramayanapoinapp.entity.RequestPrivilage;

import java.util.List;

public class RamaPrivilegeContract {

    interface View extends RamaBaseContract.View {
        void setPrivilegeList(List<Privilege> data);

        void dismissLoadingProgress();

        void showLoadingProgress();

        void setEmptyVoucher();

        /**
         * Called by the connection when page-1 results arrive, and by the presenter on request.
         */
        void clearPrivilege();

        void setCategories(List<MerchantCategories> data);

        void setLocation(List<Locations> data);

        void setSorts(List<RamaPrivilegeSort> data);
    }


    interface Presenter {
        void init(RequestPrivilage requestPrivilage, Boolean isFeature, int isPromo);
        void loadPrivileges(RequestPrivilage requestPrivilage, Boolean isFeature);

        void loadCategory();

        void loadLocations();

        void clearPrivilege();

        void loadSorts();
    }
}
