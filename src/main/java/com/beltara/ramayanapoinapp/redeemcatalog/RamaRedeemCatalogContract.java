/*
 * Declares the catalog screen's MVP pieces: the View callbacks that the connection drives while
 * paging and loading points, and the Presenter that the activity calls to start those loads.
 */
package com.beltara.ramayanapoinapp.redeemcatalog;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;

import java.util.List;

class RamaRedeemCatalogContract {

    interface View extends RamaBaseContract.View {
        void setCatalogList (List<DetailMyVoucher> catalogList);
        void setUserPoint (Integer point);
        /**
         * Marks that no more pages exist; the connection calls it before passing an empty page to
         * setCatalogList.
         */
        void setEmptyCatalogs();
        void clearCatalogs();
        void showLoadingProgress();
        void dismissLoadingProgress();
    }

    interface Presenter {
        void init();
        void loadCatalogs(int page, String search);
        void loadUserPoint();
    }

}
