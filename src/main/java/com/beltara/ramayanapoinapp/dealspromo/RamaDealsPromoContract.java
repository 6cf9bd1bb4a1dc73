/*
 * Pairs the view and presenter interfaces of the deals-and-promo screen. The view adds a category
 * setter and progress-bar calls to the base view.
 */
package com.beltara.ramayanapoinapp.dealspromo;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.VoucherCategories;

import java.util.List;

class RamaDealsPromoContract {

    interface View extends RamaBaseContract.View {

        void initialize();

        void setCategories(List<VoucherCategories> data);

        void showLoadingProgress();

        void dismissLoadingProgress();
    }

    interface Presenter {

        void init();
    }
}
