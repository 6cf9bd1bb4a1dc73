/*
 * Shows one voucher's details: the image, the title, the remaining count, a points and price line,
 * and a two-tab pager with description and how-to-use text. The voucher arrives as a
 * Parcels-wrapped extra under TAG_DEALS, and onCreate hands it to RamaEvoucherDetailsPresenter,
 * whose init calls back setDeals and initialize. The buy button opens an add-to-cart confirmation,
 * and the request goes through the presenter to RamaEVoucherDetailsConnection, whose API callbacks
 * return here. Each dialog method first looks its dialog up by tag and creates one only when none
 * is registered under that tag.
 */
package com.beltara.ramayanapoinapp.evoucher.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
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

public class RamaEVoucherDetailsActivity extends RamaBaseActivity implements RamaEVoucherDetailsContract.View {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.details_iv)
    ImageView mIv;
    @BindView(R.id.details_title)
    TextView mTvTitle;
    @BindView(R.id.tv_point)
    TextView mTvPoints;
    @BindView(R.id.tv_buy_count)
    TextView mTvBuyCount;
    @BindView(R.id.details_loading)
    ProgressBar mLoading;
    @BindView(R.id.loading_buy)
    ProgressBar mLoadingBuy;
    /**
     * Bound as a plain View, so any widget type in the layout fits; showLoadingBuy and
     * dismissLoadingBuy swap it with mLoadingBuy.
     */
    @BindView(R.id.btn_buy)
    View mBtnBuy;

    /**
     * Intent extra key for the Parcels-wrapped DetailMyVoucher that opens this screen; it is
     * public so launching code uses the same key.
     */
    public static final String TAG_DEALS = "deals";
    private final String TAG_DIALOG_LOADING = "loading";
    /**
     * Tags let findFragmentByTag find a dialog that is already showing, including one the fragment
     * manager restored when the activity was recreated.
     */
    private final String TAG_DIALOG_ADDCART = "add cart voucher";
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH = "point not enough";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";

    private RamaLoadingDialog mLoadingDialog;
    private RamaEvoucherDetailsPresenter mPresenter;
    /**
     * Set once in onCreate and then read by the buy click, the dialogs and the pager adapter, all
     * of which dereference it.
     */
    private DetailMyVoucher mEVoucher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window
        // and fails if a required one is missing.
        setContentView(R.layout.activity_deals_detail);
        ButterKnife.bind(this);

        // The detail spinner starts hidden; the connection's onLoading callback shows it while a
        // request is running.
        mLoading.setVisibility(View.GONE);
        // The launching intent must carry extras that hold the wrapped voucher under TAG_DEALS.
        mEVoucher = Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_DEALS));
        mLoadingDialog = new RamaLoadingDialog();

        // The views are bound and mEVoucher is set before the presenter starts, because init calls
        // setDeals and initialize, and initialize builds the pager adapter from mEVoucher.
        mPresenter = new RamaEvoucherDetailsPresenter(this);
        mPresenter.init(mEVoucher);

        // Tapping buy only asks for confirmation; no request is sent until the confirmation's
        // first listener runs.
        mBtnBuy.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                showDialogConfirmCart(mEVoucher);
            }
        });
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialogError() {}

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showDialogNoEnoughPoint() {
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);

        if (dialog == null) {
            // The close button's listener is empty, so this dialog only informs the user.
            RamaActionDialog.createInstance(getResources().getString(R.string.not_enough_point),
                    getResources().getString(R.string.not_enough_point_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    @Override
    public void showDialogBuy() {
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY);

        if (dialog == null) {
            // The message is filled with the voucher's title and point cost; confirming calls
            // requestBuy, which leads to buyVoucher and its loading, success or error callbacks.
            RamaActionDialog.createInstance(getResources().getString(R.string.buy_voucher),
                    getResources().getString(R.string.buy_voucher_msg, mEVoucher.getTitle(), mEVoucher.getPoint()),
                    getResources().getString(R.string.buy), new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            mPresenter.requestBuy(mEVoucher.getId());
                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_BUY);
        }
    }

    @Override
    public void showSuccessBuyVoucher() {

        // When isForeground is false, no success dialog is shown and none is queued for later; the
        // caller's following steps, such as the cart count increment, still run.
        if (!isForeground()) return;
        RamaActionConfirmDialog dialog = (RamaActionConfirmDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);

        if (dialog == null) {

            // The first listener does nothing; the second opens RamaMyCartActivity and finishes
            // this screen, so going back does not return to this voucher.
            dialog = RamaActionConfirmDialog.createInstance(getResources().getString(R.string.dialog_add_cart_continue_title),
                    getResources().getString(R.string.dialog_add_cart_continue_desc),
                    getResources().getString(R.string.dialog_add_cart_continue_ok),
                    getResources().getString(R.string.dialog_add_cart_continue_no),
                    new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    },
                    new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            Intent intent = new Intent(RamaEVoucherDetailsActivity.this,
                                    RamaMyCartActivity.class);

                            RamaEVoucherDetailsActivity.this.startActivity(intent);
                            RamaEVoucherDetailsActivity.this.finish();
                        }
                    });

            dialog.disableDismissOnNoAction();
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);
        }
    }

    /**
     * Public but not in the contract; the buy button calls it. The title comes from dailyDeal,
     * while the cart request uses mEVoucher's id with a quantity of 1; the only shown caller
     * passes mEVoucher, so both refer to the same voucher.
     */
    public void showDialogConfirmCart(final DetailMyVoucher dailyDeal) {

        if (!isForeground()) return;
        RamaActionConfirmDialog dialog = (RamaActionConfirmDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_ADDCART);

        if (dialog == null) {

            RamaActionConfirmDialog.createInstance(getResources().getString(R.string.dialog_add_cart_title),
                    getResources().getString(R.string.dialog_add_cart_desc, dailyDeal.getTitle()),
                    getResources().getString(R.string.dialog_add_cart_ok),
                    getResources().getString(R.string.dialog_add_cart_no),
                    new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            mPresenter.requestAddToCart(mEVoucher.getId(), 1);
                        }
                    },
                    new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_ADDCART);
        }
    }

    @Override
    public void showLoadingBuy() {
        // Hides the button while its spinner shows, so the button cannot be tapped again during
        // the request.
        mBtnBuy.setVisibility(View.GONE);
        mLoadingBuy.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingBuy() {
        mBtnBuy.setVisibility(View.VISIBLE);
        mLoadingBuy.setVisibility(View.GONE);
    }

    @Override
    public void initialize() {
        // setupWithViewPager comes first; TabLayout follows the pager's adapter changes, so
        // setting the adapter next still fills the tabs with its page titles.
        mTabLayout.setupWithViewPager(mPager);
        mPager.setAdapter(new RamaEVoucherDetailsAdapter(getSupportFragmentManager(), this, mEVoucher));
        mPager.setCurrentItem(0);
    }

    @Override
    public void setDeals(DetailMyVoucher deals) {
        mTvTitle.setText(deals.getTitle());
        mTvBuyCount.setText(getResources().getString(R.string.item_left, deals.getRemainingQty()));
        // Four cases depending on which of point and price is zero. For example, point 500 with
        // price 0 takes the third branch and shows only the formatted 500, while point 500 with
        // price 20000 takes the last branch and shows both.
        if(deals.getPoint() == 0 && deals.getPrice() == 0){
            mTvPoints.setText(R.string.format_zero_point_zero_prize);
        }else if(deals.getPoint() == 0){
            mTvPoints.setText(getResources().getString(R.string.format_points_with_price,
                    NumberUtils.INSTANCE.formatPrice(deals.getPrice())));
        }else if(deals.getPrice() == 0){
            mTvPoints.setText(getResources().getString(R.string.format_points_zero_price,
                    NumberUtils.INSTANCE.formatNumber(deals.getPoint())));
        }else{
            mTvPoints.setText(getResources().getString(R.string.format_points_and_price,
                    NumberUtils.INSTANCE.formatNumber(deals.getPoint()),
                    NumberUtils.INSTANCE.formatPrice(deals.getPrice())));
        }
        ImageLoader.load(deals.getImgUrl(), mIv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar home button acts as back; the switch then breaks, so super's result
            // is returned for home just as for every other item.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void incrementCartItemCount(int voucherId) {
        // When no preferences object is available, the increment is skipped silently.
        Preferences preferences = RamaApplication.Companion.getPreferences();
        if (preferences != null) {
            preferences.incrementCartItemCount(voucherId);
        }
    }
}
