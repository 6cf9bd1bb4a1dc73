/*
 * A screen that shows voucher categories as swipeable tabs. onCreate binds the views and starts
 * the presenter, whose connection requests the categories while showing the progress bar. When the
 * list arrives, setCategories builds one page per category, opens the page index passed in the
 * intent, and links the tab strip to the pager.
 */
package com.beltara.ramayanapoinapp.dealspromo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.entity.VoucherCategories;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RamaDealsPromoActivity extends RamaBaseActivity implements RamaDealsPromoContract.View {

    /**
     * This is the intent extra key for the index of the page to open first. When the extra is
     * absent, the first page opens.
     */
    public static final String TAG_CATEGORY = "selected_category";

    private RamaDealsPromoPresenter mPresenter;
    private int mSelectedCategory = 0;

    @BindView(R.id.tabs)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mPager;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_deals_promo);
        // Binding must come before the presenter starts, because the request immediately calls
        // showLoadingProgress, which uses mLoading.
        ButterKnife.bind(this);

        mPresenter = new RamaDealsPromoPresenter(this);
        mPresenter.init();

        Intent intent = getIntent();
        mSelectedCategory = intent.getIntExtra(TAG_CATEGORY, 0);
    }

    @Override
    public void setCategories(List<VoucherCategories> voucherCategories) {
        RamaDealsPromoAdapter adapter = new RamaDealsPromoAdapter(getSupportFragmentManager(), voucherCategories);
        mPager.setAdapter(adapter);
        // The pager is positioned before the tab strip is linked, so the strip starts on the
        // selected tab.
        mPager.setCurrentItem(mSelectedCategory);
        // This keeps every other category page alive, so swiping does not recreate their
        // fragments. For example, 5 categories give a limit of 4.
        mPager.setOffscreenPageLimit(voucherCategories.size() - 1);
        mTabLayout.setViewPager(mPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like the back button, but the call still falls through to super, and
        // super's result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        mLoading.setVisibility(View.GONE);
    }

}
