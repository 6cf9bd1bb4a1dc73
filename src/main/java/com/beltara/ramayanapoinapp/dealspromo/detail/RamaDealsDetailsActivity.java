/*
 * Shows one voucher's details and lets the user add it to the cart. onCreate reads a
 * DetailMyVoucher from the launching intent and hands it to RamaDealsDetailsPresenter, which fills
 * the header through setDeals and builds the two-tab pager through initialize. Tapping the buy
 * button opens a confirm dialog whose positive action asks the presenter to add one unit to the
 * cart. The connection's callbacks then drive the spinner, the success dialog and the local cart
 * counter. Each dialog is looked up by its fragment tag before one is created, so a dialog that is
 * already showing is not stacked a second time.
 */
package com.beltara.ramayanapoinapp.dealspromo.detail;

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

public class RamaDealsDetailsActivity extends RamaBaseActivity implements RamaDealsDetailsContract.View {

    /**
     * Extras key under which the launching screen must put a Parcels-wrapped DetailMyVoucher; it
     * is public so that screen can use the same key.
     */
    public static final String TAG_DEALS = "deals";
    /**
     * Fragment tags for the dialogs; each show method searches for its tag to find an instance
     * already in the fragment manager.
     */
    private final String TAG_DIALOG_LOADING = "loading";
    private final String TAG_DIALOG_ADDCART = "add cart voucher";
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH = "point not enough";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";

    @BindView(R.id.viewpager_deals)
    ViewPager mPager;

    @BindView(R.id.tab_deals)
    TabLayout mTabLayout;

    @BindView(R.id.iv_deals)
    ImageView mIv;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_point)
    TextView mTvPoints;

    @BindView(R.id.tv_buy_count)
    TextView mTvBuyCount;

    @BindView(R.id.loading)
    ProgressBar mLoading;

    @BindView(R.id.loading_buy)
    ProgressBar mLoadingBuy;

    @BindView(R.id.btn_buy)
    View mBtnBuy;

    private RamaLoadingDialog mLoadingDialog;
    private RamaDealsDetailsPresenter mPresenter;
    /**
     * The voucher unwrapped in onCreate. The dialogs, the cart request and the pager adapter all
     * read the id, title and point from this field.
     */
    private DetailMyVoucher mEVoucher;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_detail);
        // Binding must happen before mLoading is touched and before the presenter runs, because
        // setDeals and initialize write to the bound views.
        ButterKnife.bind(this);
        mLoading.setVisibility(View.GONE);
        // Precondition: the intent must carry extras. getExtras() returns null when it has none,
        // and the chained call then throws.
        mEVoucher = Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_DEALS));
        mLoadingDialog = new RamaLoadingDialog();
        mPresenter = new RamaDealsDetailsPresenter(this);
        // init runs synchronously, so the header and tabs are filled before the buy listener is
        // attached.
        mPresenter.init(mEVoucher);
        mBtnBuy.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                // The buy button does not purchase directly; it only asks for confirmation to add
                // the voucher to the cart.
                showDialogConfirmCart(mEVoucher);

            }
        });
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showDialogError() {

    }


    /**
     * Shows the add-to-cart confirmation. When the activity is not in the foreground it returns
     * and nothing is shown, so that tap has no effect.
     */
    public void showDialogConfirmCart(DetailMyVoucher data) {
        if (!isForeground())
            return;
        RamaActionConfirmDialog dialog = (RamaActionConfirmDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_ADDCART);
        // If a dialog with this tag is already present, nothing is created or shown, and the
        // existing dialog keeps its own listeners.
        if (dialog == null) {
            dialog = RamaActionConfirmDialog.createInstance(getResources().getString(R.string.dialog_add_cart_title)
                    , getResources().getString(R.string.dialog_add_cart_desc, data.getTitle())
                    , getResources().getString(R.string.dialog_add_cart_ok)
                    , getResources().getString(R.string.dialog_add_cart_no)
                    , new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            // Always adds quantity 1; on success the local cart counter counts
                            // this voucher.
                            mPresenter.requestAddToCart(mEVoucher.getId(), 1);
                        }
                    }, new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    });
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_ADDCART);
        }
    }

    @Override
    public void showDialogNoEnoughPoint() {
        // Only informs the user; its single listener does nothing, so the purchase stops here.
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);
        if (dialog == null) {
            dialog = RamaActionDialog.createInstance(getResources().getString(R.string.not_enough_point)
                    , getResources().getString(R.string.not_enough_point_msg)
                    , getResources().getString(R.string.close)
                    , new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    });
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    @Override
    public void showDialogBuy() {
        // The message is formatted with the voucher's title and point cost. The action sends the
        // id through requestBuy to the connection's buyVoucher.
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY);
        if (dialog == null) {
            dialog = RamaActionDialog.createInstance(getResources().getString(R.string.buy_voucher)
                    , getResources().getString(R.string.buy_voucher_msg, mEVoucher.getTitle(), mEVoucher.getPoint())
                    , getResources().getString(R.string.buy)
                    , new RamaActionDialog.OnDialogListener() {
                @Override
                public void onAction() {
                    mPresenter.requestBuy(mEVoucher.getId());
                }
            });
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY);
        }
    }

    /**
     * The connection calls this after a successful buy and after a successful add to cart, so both
     * flows end at the same dialog.
     */
    @Override
    public void showSuccessBuyVoucher() {
        if (!isForeground())
            return;
        RamaActionConfirmDialog dialog = (RamaActionConfirmDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);
        if (dialog == null) {
            dialog = RamaActionConfirmDialog.createInstance(getResources().getString(R.string.dialog_add_cart_continue_title)
                    , getResources().getString(R.string.dialog_add_cart_continue_desc)
                    , getResources().getString(R.string.dialog_add_cart_continue_ok)
                    , getResources().getString(R.string.dialog_add_cart_continue_no)
                    , new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    }, new RamaActionConfirmDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            // Opening the cart and then calling finish() removes this screen from
                            // the back stack, so pressing back in the cart does not return here.
                            Intent i = new Intent(RamaDealsDetailsActivity.this, RamaMyCartActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
            dialog.disableDismissOnNoAction();
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);
        }
    }

    @Override
    public void showLoadingBuy() {
        // Swaps the button and the buy spinner so that exactly one of them is visible at a time.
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
        // The tab titles come from the adapter's getPageTitle, "description" for page 0 and "how
        // to use" for page 1.
        mTabLayout.setupWithViewPager(mPager);
        RamaDealsDetailsAdapter adapter = new RamaDealsDetailsAdapter(getSupportFragmentManager(), this, mEVoucher);
        mPager.setAdapter(adapter);
        // Starts on the description tab.
        mPager.setCurrentItem(0);
    }

    @Override
    public void setDeals(DetailMyVoucher deals) {
        mTvTitle.setText(deals.getTitle());
        // The remaining-quantity text is set regardless of price, and it can show 0.
        mTvBuyCount.setText(getResources().getString(R.string.item_left, deals.getRemainingQty()));

        // The label depends on which amounts are zero. Point 0 with price 0 shows the fixed zero
        // text. Point 0 with price 50000 shows only the formatted price. Point 200 with price 0
        // shows only the formatted points. Point 200 with price 50000 passes both values.
        if (deals.getPoint() == 0 && deals.getPrice() == 0) {
            mTvPoints.setText(R.string.format_zero_point_zero_prize);
        } else if (deals.getPoint() == 0) {
            mTvPoints.setText(getResources().getString(R.string.format_points_with_price , NumberUtils.INSTANCE.formatPrice(deals.getPrice())));
        } else if (deals.getPrice() == 0) {
            mTvPoints.setText(getResources().getString(R.string.format_points_zero_price , NumberUtils.INSTANCE.formatNumber(deals.getPoint())));
        } else {
            mTvPoints.setText(getResources().getString(R.string.format_points_and_price, NumberUtils.INSTANCE.formatNumber(deals.getPoint()), NumberUtils.INSTANCE.formatPrice(deals.getPrice())));
        }
        ImageLoader.load(deals.getImgUrl(), mIv);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow acts like back. There is no break, but this is the last case, and the
            // method still returns super's result.
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void incrementCartItemCount(int voucherId) {
        Preferences pref = RamaApplication.Companion.getPreferences();
        if (pref != null)
            pref.incrementCartItemCount(voucherId);
    }
}
