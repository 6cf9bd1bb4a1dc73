/*
 * Declares what the benefit screen must show and what its presenter must do.
 */
package com.beltara.ramayanapoinapp.benefit;

import com.beltara.ramayanapoinapp.base.RamaBaseContract;
import com.beltara.ramayanapoinapp.entity.Benefit;

import java.util.List;

public class RamaBenefitContract {

    interface View extends RamaBaseContract.View {
        void setBenefitList(List<Benefit> benefit);
    }

    interface Presenter {
        void init();
        void loadBenefit();
    }

}
