package com.beltara.ramayanapoinapp.orderhistory;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;

import org.jetbrains.annotations.Nullable;

/**
 * Hosts the order history tabs. The voucher history fragment shows and hides this screen's
 * progress bar through showLoading and dismissLoading.
 */
public class RamaOrderHistoryActivity extends RamaBaseActivity implements RamaOrderHistoryContract.View {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    private RamaOrderHistoryPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);

        mPresenter = new RamaOrderHistoryPresenter(this);
        mPresenter.init();
    }

    @Override
    public void initialize() {
        // The tab layout follows the pager's adapter, so its tabs fill in once the adapter is set.
        mTabLayout.setupWithViewPager(mPager);
        mPager.setAdapter(new RamaOrderHistoryAdapter(getSupportFragmentManager(), this));
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
    }
}
