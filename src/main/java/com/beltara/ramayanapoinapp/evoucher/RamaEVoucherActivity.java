/*
 * Sets up the e-voucher screen. After the layout is bound, the presenter's init runs, and only
 * then does the pager get its adapter.
 */
package com.beltara.ramayanapoinapp.evoucher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;

import org.jetbrains.annotations.Nullable;

/**
 * Hosts the e-voucher list: one pager page holding a RamaVoucherFragment. The "evoucher" ad
 * redirect opens it without extras.
 */
public class RamaEVoucherActivity extends RamaBaseActivity implements RamaEVoucherContract.View {

    @BindView(R.id.pager)
    ViewPager mPager;

    private RamaEVoucherPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evoucher);
        // Binding must follow setContentView, or mPager is not found in the layout.
        ButterKnife.bind(this);

        mPresenter = new RamaEVoucherPresenter(this);
        mPresenter.init();

        // The adapter gets the support fragment manager, so the page fragments belong to this
        // activity.
        mPager.setAdapter(new RamaEVoucherAdapter(getSupportFragmentManager()));
    }
}
