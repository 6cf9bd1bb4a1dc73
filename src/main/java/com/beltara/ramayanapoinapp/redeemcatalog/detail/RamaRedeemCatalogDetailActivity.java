/*
 * Shows one redeemable voucher. onCreate unwraps the voucher from the launch intent and hands it
 * to the presenter, which fills the header, builds the two-tab pager and asks the server for the
 * user's current points. Results come back through the View callbacks here, which show or hide one
 * shared loading dialog and open action dialogs. Each dialog is first looked up by its own tag, so
 * a repeat call while it is still showing does not stack a second copy. The buy button leaves this
 * screen for the flash-sale buy activity and passes the same voucher along.
 */
package com.beltara.ramayanapoinapp.redeemcatalog.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.dialog.loading.RamaLoadingDialog;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.entity.Profile;
import com.beltara.ramayanapoinapp.flashsale.buy.RamaFlashSaleBuyActivity;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;
import com.beltara.ramayanapoinapp.utils.RamaUtils;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaRedeemCatalogDetailActivity extends RamaBaseActivity implements
        RamaRedeemCatalogDetailContract.View {
    /**
     * Extras key under which callers must put the Parcels-wrapped voucher; onCreate reads it
     * through getExtras, so the launching intent has to carry an extras bundle.
     */
    public static final String TAG_REDEEM_CATALOG = "redeem catalog";
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_catalog)
    ImageView mIv;
    @BindView(R.id.tv_catalog)
    TextView mTvTitle;
    @BindView(R.id.tv_point)
    TextView mTvPoints;
    @BindView(R.id.tv_my_point)
    TextView mTvMyPoint;

    /**
     * Fragment-manager tags, one per dialog kind, used both to show a dialog and to check whether
     * it is already showing.
     */
    private final String TAG_DIALOG_LOADING = "loading";
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH = "point not enough";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";

    /**
     * Unwrapped once in onCreate and then shared by the header, the pager pages, the buy
     * confirmation text and the buy intent.
     */
    private DetailMyVoucher mEVoucher;
    private RamaRedeemCatalogDetailPresenter mPresenter;
    /**
     * A single instance is reused for every request, so each showLoading is expected to be matched
     * by a dismissLoading.
     */
    private RamaLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_catalog_detail);
        // Binding must happen before the presenter starts, because init calls setCatalog and
        // initialize, which write to the bound views.
        ButterKnife.bind(this);
        mEVoucher = Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_REDEEM_CATALOG));
        mLoadingDialog = new RamaLoadingDialog();
        mPresenter = new RamaRedeemCatalogDetailPresenter(this);
        mPresenter.init(mEVoucher);
    }

    @OnClick(R.id.btn_my_voucher)
    void onMyVoucherClick() {
        RamaUtils.Companion.goToMainActivity(this, 2);
    }

    @OnClick(R.id.btn_buy)
    void onBuyClick() {
        Intent buyIntent = new Intent(this, RamaFlashSaleBuyActivity.class);
        Bundle bundle = new Bundle();
        // The buy screen receives the voucher under the key "detail voucher", not under
        // TAG_REDEEM_CATALOG.
        bundle.putParcelable("detail voucher", Parcels.wrap(mEVoucher));
        buyIntent.putExtras(bundle);
        startActivity(buyIntent);
    }

    @Override
    public void initialize() {
        // The tabs take their titles from the adapter's getPageTitle once it is attached on the
        // next line; item 0 is the description page.
        mTabLayout.setupWithViewPager(mPager);
        RamaRedeemCatalogDetailAdapter adapter = new RamaRedeemCatalogDetailAdapter(getSupportFragmentManager(), this, mEVoucher);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
    }

    @Override
    public void setCatalog(DetailMyVoucher eVoucher) {
        ImageLoader.load(eVoucher.getImgUrl(), mIv);
        // A zero price shows the bare title; otherwise the formatted price is appended after a
        // space, for example a title followed by the formatted value of 50000.
        if (eVoucher.getPrice() != 0) {
            mTvTitle.setText(eVoucher.getTitle() + " " + NumberUtils.INSTANCE.formatPrice(eVoucher.getPrice()));
        } else {
            mTvTitle.setText(eVoucher.getTitle());
        }
        mTvPoints.setText(getResources().getString(R.string.point_format, NumberUtils.INSTANCE.formatNumber(eVoucher.getPoint())));
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show(getSupportFragmentManager(), TAG_DIALOG_LOADING);
    }

    @Override
    public void dismissLoading() {
        // The state-loss variant does not throw when a network callback arrives after the activity
        // has saved its state.
        mLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showDialogError() {

    }

    @Override
    public void showDialogNoEnoughPoint() {
        // A non-null result means this dialog is already showing, so nothing new is created.
        RamaActionDialog dialogNoEnough = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);
        if (dialogNoEnough == null) {
            RamaActionDialog.createInstance(
                    getResources().getString(R.string.not_enough_point),
                    getResources().getString(R.string.not_enough_point_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    }
            ).show(getSupportFragmentManager(), TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    @Override
    public void showDialogBuy() {
        RamaActionDialog dialogBuy = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY);
        if (dialogBuy == null) {
            RamaActionDialog.createInstance(
                    getResources().getString(R.string.buy_voucher),
                    getResources().getString(R.string.buy_voucher_msg, mEVoucher.getTitle(), mEVoucher.getPoint()),
                    getResources().getString(R.string.buy),

                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            // Confirming starts the purchase through the presenter and connection,
                            // which ends in showSuccessBuyVoucher on success or showError on an
                            // API error.
                            mPresenter.requestBuy(mEVoucher.getId());
                        }
                    }
            ).show(getSupportFragmentManager(), TAG_DIALOG_BUY);
        }
    }

    @Override
    public void showSuccessBuyVoucher() {
        RamaActionDialog dialogSuccessBuy = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);
        if (dialogSuccessBuy == null) {
            RamaActionDialog dialog = RamaActionDialog.createInstance(
                    false,
                    getResources().getString(R.string.success_purchase_voucher),
                    getResources().getString(R.string.thank_you_for_purchase),
                    getResources().getString(R.string.see_my_voucher),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            RamaUtils.Companion.goToMainActivity(RamaRedeemCatalogDetailActivity.this, 2);
                        }
                    });

            // Called before show, so the setting is in place before the dialog appears.
            dialog.disableDismissOnAction();
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);
        }
    }

    @Override
    public void setUserPoint(Integer point) {
        // A null point is how the connection reports a failed profile request, so an error text is
        // shown instead of a number.
        if (point == null) {
            mTvMyPoint.setText(getResources().getString(R.string.main_home_points_error));
        } else {
            Profile profile = RamaApplication.Companion.getPreferences().getUser();
            // Without a stored profile the fetched points are only displayed and are not saved.
            if (profile != null) {
                profile.setRamayanaPoints(point);
                RamaApplication.Companion.getPreferences().saveUser(profile);
            }
            mTvMyPoint.setText(RamaUtils.Companion.getFormattedPoint(point, getResources()));
        }
    }
}
