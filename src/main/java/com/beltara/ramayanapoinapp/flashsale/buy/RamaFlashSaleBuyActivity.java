/*
 * Shows the payment screen for one voucher and lets the user pay either with points or with money.
 * onCreate unwraps the voucher passed under TAG_DETAIL_VOUCHER and hands it to the presenter,
 * which calls back setMyVoucher and may hide either payment option. mState records the selected
 * option: setMyVoucher sets it, and so do the two option rows. The buy button passes mState to the
 * presenter's checkBuy, which answers by opening one of the confirmation dialogs here. Confirming
 * calls requestBuy or requestBuyDana, whose results come back as showSuccessBuyVoucher or
 * showWebview.
 */
package com.beltara.ramayanapoinapp.flashsale.buy;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.ui.DebounceClick;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;
import com.beltara.ramayanapoinapp.utils.RamaUtils;
import com.beltara.ramayanapoinapp.webview.RamaDanaWebviewActivity;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

/**
 * Acts as the contract's View. Each dialog is first looked up by its tag, so a repeated call, or
 * one made while the fragment manager still holds an earlier copy, does not stack a second dialog.
 */
public class RamaFlashSaleBuyActivity extends RamaBaseActivity implements RamaFlashSaleBuyContract.View {

    /**
     * Extras key for the voucher, which the caller wraps with Parcels; callers must supply extras,
     * since onCreate reads them without a null check.
     */
    public static final String TAG_DETAIL_VOUCHER = "detail voucher";

    /**
     * Fragment tags for the dialogs; the points and money confirmations share TAG_DIALOG_BUY, so
     * only one of them can be open at a time.
     */
    private final String TAG_DIALOG_LOADING = "loading";
    private final String TAG_DIALOG_BUY = "action buy dialog";
    private final String TAG_DIALOG_POINT_NOT_ENOUGH= "point not enough";
    private final String TAG_DIALOG_UNDER_DEVELOPMENT = "under development";
    private final String TAG_DIALOG_BUY_SUCCESS = "action buy success";

    private RamaFlashSaleBuyPresenter mPresenter;
    private DetailMyVoucher mMyVoucher;
    /**
     * Stays null when the voucher costs neither points nor money, because setMyVoucher then
     * selects no option.
     */
    private RamaFlashSaleBuyContract.State mState;

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_point_and_prize) TextView mTvPointAndPrice;
    @BindView(R.id.tv_point) TextView mTvPoint;
    @BindView(R.id.tv_point_left) TextView mTvPointLeft;
    @BindView(R.id.tv_total_payment) TextView mTvTotalPayment;
    @BindView(R.id.tv_total_payment_fund) TextView mTvTotalPaymentFund;
    @BindView(R.id.iv_arrow_point) ImageView mIvPoint;
    @BindView(R.id.iv_arrow_fund) ImageView mIvFund;
    @BindView(R.id.iv) ImageView mIv;
    @BindView(R.id.layout_fund) View mViewFund;
    @BindView(R.id.layout_point_left) View mViewPointLeft;
    @BindView(R.id.layout_fund_click) View mViewFundDana;
    @BindView(R.id.layout_point_click) View mViewPoint;
    @BindView(R.id.btn_buy) View mBtnBuy;

    /**
     * Written by getUserPointLeft only when the stored user has a point value.
     */
    private Integer mPointLeft = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_sale_buy);
        // Views must be bound before the presenter runs, because init calls setMyVoucher, which
        // writes into these views.
        ButterKnife.bind(this);

        mPresenter = new RamaFlashSaleBuyPresenter(this);
        // Parcels.unwrap turns the parcelable wrapper back into a DetailMyVoucher; init also
        // accepts null, and then hides both payment options.
        mPresenter.init(Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_DETAIL_VOUCHER)));

        mBtnBuy.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                // Passes the selected option and the voucher's points price; the presenter chooses
                // which dialog opens, so this click never starts a purchase by itself.
                mPresenter.checkBuy(mState, mMyVoucher.getPoint());
            }
        });

    }

    @OnClick(R.id.layout_fund_click)
    void onFundclick(){
        // Selecting money shows the money total and hides the remaining-points row; the two radio
        // images follow mState.
        mState = RamaFlashSaleBuyContract.State.FUND;

        mViewFund.setVisibility(View.VISIBLE);
        mViewPointLeft.setVisibility(View.GONE);
        mIvFund.setImageResource(R.drawable.bg_radio_button_selected);
        mIvPoint.setImageResource(R.drawable.bg_radio_button_non_selected);
    }

    @OnClick(R.id.layout_point_click)
    void onPointclick(){
        // Mirror of onFundclick: shows the points-left row and marks the points radio as selected.
        mState = RamaFlashSaleBuyContract.State.POINT;

        mViewFund.setVisibility(View.GONE);
        if(mViewPointLeft!=null){
            mViewPointLeft.setVisibility(View.VISIBLE);
        }
        mIvFund.setImageResource(R.drawable.bg_radio_button_non_selected);
        mIvPoint.setImageResource(R.drawable.bg_radio_button_selected);
    }

    @Override
    public void showDialogError() {

    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void dismissLoadingProgress() {

    }

    @Override
    public void showDialogNoEnoughPoint() {
        // Notice only; its listener is empty, so choosing close starts no further step.
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_POINT_NOT_ENOUGH);
        if(dialog == null){
            dialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.not_enough_point),
                    getResources().getString(R.string.not_enough_point_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }
            );
            dialog.show(getSupportFragmentManager(),TAG_DIALOG_POINT_NOT_ENOUGH);
        }
    }

    @Override
    public void showDialogBuy() {
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_BUY);
        if(dialog==null) {

            // Points confirmation whose message is filled with the voucher title and points price;
            // confirming sends the voucher id to requestBuy.
            dialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.buy_voucher),
                    getResources().getString(R.string.buy_voucher_msg,mMyVoucher.getTitle(), mMyVoucher.getPoint()),
                    getResources().getString(R.string.buy),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            mPresenter.requestBuy(mMyVoucher.getId());
                        }
                    }
            );
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY);

        }
    }

    /**
     * Reads the device's Settings.Secure ANDROID_ID for the money order; any exception thrown
     * while reading it yields an empty string instead.
     */
    private String getAndroidID() {
        String android_id = "" ;
        try{
             android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        }catch (Exception e){
            android_id ="";
        }
        return android_id;

    }

    @Override
    public void showDialogBuyDana() {
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_BUY);
        if(dialog==null) {

            // Money confirmation showing the price formatted by NumberUtils; confirming orders
            // through requestBuyDana with the device id. Because it uses TAG_DIALOG_BUY, an open
            // points dialog also blocks this one.
            dialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.buy_voucher),
                    getResources().getString(R.string.buy_voucher_price_msg, mMyVoucher.getTitle(), NumberUtils.INSTANCE.formatPrice(mMyVoucher.getPrice())),
                    getResources().getString(R.string.buy),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            mPresenter.requestBuyDana(mMyVoucher.getId(),getAndroidID());
                        }
                    }
            );
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY);

        }
    }

    @Override
    public void showSuccessBuyVoucher() {
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager()
                .findFragmentByTag(TAG_DIALOG_BUY_SUCCESS);
        if(dialog==null) {
            // Shown after a points purchase succeeds; its action goes to the main activity through
            // RamaUtils.
            dialog = RamaActionDialog.createInstance(
                    false,
                    getResources().getString(R.string.success_purchase_voucher),
                    getResources().getString(R.string.thank_you_for_purchase),
                    getResources().getString(R.string.see_my_voucher),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            RamaUtils.Companion.goToMainActivity(RamaFlashSaleBuyActivity.this, 2);
                        }
                    }
            );
            // Set before show, so the setting is already in effect when the dialog first appears.
            dialog.disableDismissOnAction();
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_BUY_SUCCESS);

        }
    }

    @Override
    public void showWebview(String url) {
        // Opens the payment page URL returned by the money order; the extra key strings must match
        // those the web view activity reads.
        Intent intent = new Intent(this, RamaDanaWebviewActivity.class);
        intent.putExtra("title",getString(R.string.payment));
        intent.putExtra("web url",url);
        intent.putExtra("is_dana_payment",true);
        startActivity(intent);
    }

    /**
     * Returns the stored user's points for display. A null value shows as 0 and leaves mPointLeft
     * unchanged; any other value is also cached in mPointLeft.
     */
    private Integer getUserPointLeft(){
        Integer points = RamaApplication.Companion.getPreferences().getUser().getRamayanaPoints();
        if(points==null) return 0;
        mPointLeft = points;
        return points;
    }

    @Override
    public void setMyVoucher(DetailMyVoucher myVoucher) {
        // Called by the presenter's init; the stored voucher is later read by the buy button and
        // by the dialogs.
        this.mMyVoucher = myVoucher;
        ImageLoader.load(myVoucher.getImgUrl(),mIv);
        mTvTitle.setText(myVoucher.getTitle());
        // Chooses one of four summary formats. For example, 500 points with a price of 0 uses
        // format_points_zero_price, and 0 points with a price of 25000 uses
        // format_points_with_price.
        if(myVoucher.getPoint()==0 && myVoucher.getPrice() == 0){
            mTvPointAndPrice.setText(R.string.format_zero_point_zero_prize);
        }else if(myVoucher.getPoint()==0){
            mTvPointAndPrice.setText(getString(R.string.format_points_with_price,NumberUtils.INSTANCE.formatPrice(myVoucher.getPrice())));
        }else if(myVoucher.getPrice() == 0){
            mTvPointAndPrice.setText(getString(R.string.format_points_zero_price,NumberUtils.INSTANCE.formatNumber(myVoucher.getPoint())));
        }else{
            mTvPointAndPrice.setText(getString(R.string.format_points_and_price,NumberUtils.INSTANCE.formatNumber(myVoucher.getPoint()),NumberUtils.INSTANCE.formatPrice(myVoucher.getPrice())));
        }
        // Both totals are always filled, even for an option the presenter hides afterwards.
        mTvPoint.setText(getString(R.string.point_format,NumberUtils.INSTANCE.formatNumber(myVoucher.getPoint())));
        mTvPointLeft.setText(getString(R.string.point_format,NumberUtils.INSTANCE.formatNumber(getUserPointLeft())));
        mTvTotalPayment.setText(getString(R.string.point_format,NumberUtils.INSTANCE.formatNumber(myVoucher.getPoint())));
        mTvTotalPaymentFund.setText(NumberUtils.INSTANCE.formatPrice(myVoucher.getPrice()));
        // Default selection: a voucher with a points price starts on points even when it also has
        // a money price. A voucher with no points price starts on money only if its price is
        // non-zero; otherwise mState stays unset.
        if(myVoucher.getPoint()==0){
            if (myVoucher.getPrice()!=0.0) {
                mState = RamaFlashSaleBuyContract.State.FUND;

                mViewFund.setVisibility(View.VISIBLE);
                mViewPointLeft.setVisibility(View.GONE);
                mIvFund.setImageResource(R.drawable.bg_radio_button_selected);
                mIvPoint.setImageResource(R.drawable.bg_radio_button_non_selected);
            }
        }else{
            mState = RamaFlashSaleBuyContract.State.POINT;

            mViewFund.setVisibility(View.GONE);
            mViewPointLeft.setVisibility(View.VISIBLE);
            mIvFund.setImageResource(R.drawable.bg_radio_button_non_selected);
            mIvPoint.setImageResource(R.drawable.bg_radio_button_selected);
        }
    }

    @Override
    public void hidePaymentDana() {
        // Hides the clickable money row so the user cannot switch to it; mState and the radio
        // images are left untouched.
        mViewFundDana.setVisibility(View.GONE);
    }

    @Override
    public void hidePaymentPoint() {
        // Same for the points row: it hides the clickable row without changing the selection.
        mViewPoint.setVisibility(View.GONE);
    }

    void showDialogUnderDevelopment(){
        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_UNDER_DEVELOPMENT);
        if(dialog == null){
            dialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.feature),
                    getResources().getString(R.string.under_development_msg),
                    getResources().getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }
            );
            dialog.show(getSupportFragmentManager(),TAG_DIALOG_UNDER_DEVELOPMENT);
        }
    }
}
