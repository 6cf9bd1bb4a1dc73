/*
 * Shows one flash-sale voucher's detail screen and lets the user add it to the cart. onCreate
 * reads the voucher from the launching intent and hands it to a presenter, whose init calls back
 * into setDeals, initialize and dismissLoadingProgress. The buy button opens a confirm dialog that
 * asks the presenter to add one unit to the cart. Network progress comes back through the View
 * methods as a loading dialog plus an inline progress bar, and a success dialog offers to go to
 * the cart. Each dialog is looked up by its own fragment tag before it is created, so a repeated
 * trigger reuses the one already showing.
 */
package com.beltara.ramayanapoinapp.flashsale.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.data.Preferences;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionConfirmDialog;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.dialog.loading.RamaLoadingDialog;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.mycart.RamaMyCartActivity;
import com.beltara.ramayanapoinapp.ui.DebounceClick;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaFlashSaleDetailsActivity extends RamaBaseActivity implements RamaFlashSaleDetailsContract.View {

    /**
     * Extras key under which the launching intent must put the voucher wrapped with Parcels;
     * onCreate reads it back with this key.
     */
    public final static String TAG_DEALS = "deals";

    /**
     * Fragment tags, one per dialog, that let the fragment manager find a dialog already shown and
     * so keep each to a single copy.
     */
    private final String TAG_DIALOG_LOADING = "loading";
    private final String TAG_DIALOG_ADDCART = "add cart voucher";
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH = "point not enough";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";

    @BindView(R.id.vp_flash_sale_detail)
    ViewPager mPager;
    @BindView(R.id.tl_flash_sale_detail)
    TabLayout mTabLayout;

    @BindView(R.id.iv_flas_sale_detail)
    ImageView mIv;
    @BindView(R.id.iv_sold_out)
    ImageView ivSoldOut;
    @BindView(R.id.tv_title_flas_sale_detail)
    TextView mTvTitle;
    @BindView(R.id.tv_point_price_flas_sale_detail)
    TextView mTvPointPrice;
    @BindView(R.id.tv_left_hours)
    TextView mTvHoursLeft;
    @BindView(R.id.btn_beli)
    Button btnBuy;
    @BindView(R.id.tv_buy_count)
    TextView mTvBuyCount;

    @BindView(R.id.tb_loading)
    ProgressBar mLoading;

    private RamaFlashSaleDetailsPresenter mPresenter;
    private RamaLoadingDialog mLoadingDialog;
    /**
     * Voucher from the intent. The pager adapter, the dialogs and the cart and buy requests all
     * read their id, title and point from it.
     */
    private DetailMyVoucher mEVoucher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashsale_detail);
        // Binding must happen before the presenter is built, because init calls setDeals and
        // initialize, which write to the bound views.
        ButterKnife.bind(this);

        // Requires the intent to carry extras; without them getExtras() returns null and this line
        // throws.
        mEVoucher = Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_DEALS));

        // One loading dialog instance is reused for every show and dismiss pair.
        mLoadingDialog = new RamaLoadingDialog();
        mPresenter = new RamaFlashSaleDetailsPresenter(this);
        mPresenter.init(mEVoucher);

        // Each click that reaches onDebouncedClick opens the add-to-cart confirmation rather than
        // buying outright.
        btnBuy.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                showDialogConfirmCart(mEVoucher);
            }
        });
    }

    @Override
    public void initialize() {
        mTabLayout.setupWithViewPager(mPager);
        // The adapter gets mEVoucher itself and reads its texts when pages are built; page 0, the
        // description, is selected first.
        mPager.setAdapter(new RamaFlashSaleDetailsAdapter(getSupportFragmentManager(), this, mEVoucher));
        mPager.setCurrentItem(0);
    }

    @Override
    public void setDeals(DetailMyVoucher detail) {
        mTvTitle.setText(detail.getTitle());
        // Picks one of four price labels: both zero, only points zero (price shown), only price
        // zero (points shown), or both set. For example point 0 and price 25000 takes the second
        // branch and formats just the price.
        if (detail.getPoint() == 0 && detail.getPrice() == 0) {
            mTvPointPrice.setText(R.string.format_zero_point_zero_prize);
        } else if (detail.getPoint() == 0) {
            mTvPointPrice.setText(getResources().getString(R.string.format_points_with_price,
                    NumberUtils.INSTANCE.formatPrice(detail.getPrice())));
        } else if (detail.getPrice() == 0) {
            mTvPointPrice.setText(getResources().getString(R.string.format_points_zero_price,
                    NumberUtils.INSTANCE.formatNumber(detail.getPoint())));
        } else {
            mTvPointPrice.setText(getResources().getString(R.string.format_points_and_price,
                    NumberUtils.INSTANCE.formatNumber(detail.getPoint()),
                    NumberUtils.INSTANCE.formatPrice(detail.getPrice())));
        }
        // Remaining quantity fills the item_left format string; remaining time is shown as given.
        mTvBuyCount.setText(getString(R.string.item_left, detail.getRemainingQty()));
        mTvHoursLeft.setText(detail.getRemainingTime());
        ImageLoader.load(detail.getImgUrl(), mIv);

        // Zero or negative stock, e.g. remainingQty -1, shows the sold-out image and removes the
        // buy button, so no cart request can start from this screen.
        if (detail.getRemainingQty() <= 0) {
            ivSoldOut.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.GONE);
        } else {
            ivSoldOut.setVisibility(View.GONE);
            btnBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show(getSupportFragmentManager(), TAG_DIALOG_LOADING);
    }

    @Override
    public void dismissLoading() {
        // dismissAllowingStateLoss lets the dismiss go through even after the activity state has
        // been saved, as when a network callback arrives while the screen is in the background.
        mLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showDialogError() {

    }

    @Override
    public void showDialogNoEnoughPoint() {
        // Does nothing unless isForeground() is true, so no dialog is committed in that case; the
        // other dialog methods use the same guard.
        if (!isForeground())
            return;

        RamaActionDialog pointNotEnoughDialog = (RamaActionDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);
        // A dialog is created and shown only when none with this tag is attached; a second call
        // while it is up is ignored. Its close listener adds nothing beyond the dialog's own
        // handling.
        if (pointNotEnoughDialog == null) {
            pointNotEnoughDialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.not_enough_point),
                    getResources().getString(R.string.not_enough_point_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    });
            pointNotEnoughDialog.show(getSupportFragmentManager(), TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    /**
     * Confirms adding detailVoucher to the cart. Its title fills the message, but the request
     * itself uses the id of mEVoucher.
     */
    public void showDialogConfirmCart(DetailMyVoucher detailVoucher) {
        if (!isForeground())
            return;

        RamaActionConfirmDialog addCartDialog = (RamaActionConfirmDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_ADDCART);
        if (addCartDialog == null) {
            addCartDialog = RamaActionConfirmDialog.createInstance(
                    getResources().getString(R.string.dialog_add_cart_title),
                    getResources().getString(R.string.dialog_add_cart_desc, detailVoucher.getTitle()),
                    getResources().getString(R.string.dialog_add_cart_ok),
                    getResources().getString(R.string.dialog_add_cart_no),
                    new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            // Always adds quantity 1; on success the stored cart count counts
                            // this voucher.
                            mPresenter.requestAddToCart(mEVoucher.getId(), 1);
                        }
                    }, new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    });
            addCartDialog.show(getSupportFragmentManager(), TAG_DIALOG_ADDCART);
        }
    }

    @Override
    public void showDialogBuy() {
        if (!isForeground())
            return;

        RamaActionDialog pointBuyDialog = (RamaActionDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_BUY);
        if (pointBuyDialog == null) {
            // Built from mEVoucher's title and point; confirming sends a buy request for its id,
            // whose outcome comes back through showSuccessBuyVoucher or showError.
            pointBuyDialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.buy_voucher),
                    getResources().getString(R.string.buy_voucher_msg, mEVoucher.getTitle(),
                            mEVoucher.getPoint()),
                    getResources().getString(R.string.buy),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            mPresenter.requestBuy(mEVoucher.getId());
                        }
                    });
            pointBuyDialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY);
        }
    }

    @Override
    public void showSuccessBuyVoucher() {
        if (!isForeground())
            return;

        RamaActionConfirmDialog pointSuccessDialog = (RamaActionConfirmDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);
        if (pointSuccessDialog == null) {
            // The first listener does nothing and leaves the user here. The second opens
            // RamaMyCartActivity and finishes this activity, so going back from the cart skips
            // this screen.
            pointSuccessDialog = RamaActionConfirmDialog.createInstance(
                    getResources().getString(R.string.dialog_add_cart_continue_title),
                    getResources().getString(R.string.dialog_add_cart_continue_desc),
                    getResources().getString(R.string.dialog_add_cart_continue_ok),
                    getResources().getString(R.string.dialog_add_cart_continue_no),
                    new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }, new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(RamaFlashSaleDetailsActivity.this, RamaMyCartActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
            pointSuccessDialog.disableDismissOnNoAction();
            pointSuccessDialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back key; the result of super is still
                // returned for every item.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        // Hides the bar 2000 ms later rather than at once. new Handler() binds to the calling
        // thread's Looper and throws on a thread without one. Because init calls this during
        // setup, a bar visible at start disappears about two seconds after the screen opens.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void incrementCartItemCount(int voucherId) {
        // Skips the update when the application has no preferences object; otherwise the count for
        // voucherId is stored through Preferences.
        Preferences preferences = RamaApplication.Companion.getPreferences();
        if (preferences != null)
            preferences.incrementCartItemCount(voucherId);
    }

}
