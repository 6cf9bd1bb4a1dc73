/*
 * Shows one purchased voucher from the order history. onCreate reads the voucher, its id, use
 * time, store name and layout type from the intent, then hands the voucher and id to the
 * presenter. setDeals fills either the vertical or the horizontal card, two Code 128 barcodes with
 * their text, the order id, the transaction and use times, the store name and the price. Three
 * controls toggle the barcode panel in the same way. The success and error dialogs are first
 * looked up by fragment tag, so each shows at most once at a time.
 */
package com.beltara.ramayanapoinapp.orderhistory.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher;
import com.beltara.ramayanapoinapp.ui.DebounceClick;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaOrderHistoryDetailsActivity extends RamaBaseActivity implements RamaOrderHistoryDetailsContract.View {

    /**
     * Intent extra keys that callers must use. TAG_DEALS holds a Parceler-wrapped DetailMyVoucher,
     * the use date is epoch milliseconds as text, and type 0 picks the vertical card.
     */
    public static final String TAG_DEALS = "deals";
    public static final String TAG_VOUCHER_ID = "voucher id";
    public static final String TAG_VOUCHER_USED_DATE = "voucher use date";
    public static final String TAG_VOUCHER_STORE_NAME = "voucher store name";
    public static final String TAG_VOUCHER_TYPE = "voucher type";
    /**
     * Fragment tags under which dialogs are looked up, so a second request does not stack another
     * copy.
     */
    private final String TAG_DIALOG_USE = "action use dialog";
    private final String TAG_DIALOG_USE_SUCCESS = "success use dialog";
    private final String TAG_DIALOG_USE_ERROR = "error use dialog";
    private RamaOrderHistoryDetailsPresenter mPresenter;
    /**
     * Set from the intent, then replaced by whatever setDeals receives.
     */
    private DetailMyVoucher mEVoucher;
    private int mVoucherId;
    /**
     * Epoch milliseconds as text; setDeals parses it with Long.parseLong, so it must be numeric.
     */
    private String usedDate;
    private String storeName;
    /**
     * 0 selects the vertical card in setDeals; any other value, including the -1 default for a
     * missing extra, selects the horizontal one.
     */
    private int mVoucherType;

    @BindView(R.id.tgl_scan_barcode)
    LinearLayout tglScanBarcode;
    @BindView(R.id.barcode_container)
    LinearLayout barcodeContainer;
    @BindView(R.id.iv_barcode)
    ImageView mIvBarcode;
    @BindView(R.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R.id.iv_tgl_show)
    ImageView mIvTglShow;
    @BindView(R.id.iv_tgl_hide)
    ImageView mIvTglHide;
    @BindView(R.id.tv_barcode_value)
    TextView mTvBarcodeValue;
    @BindView(R.id.tv_coupon_value)
    TextView mTvCouponValue;
    @BindView(R.id.tv_barcode_group_voucher_value)
    TextView mTvBarcodeGroupVoucherValue;
    @BindView(R.id.tv_barcode_group_coupon_value)
    TextView mTvBarcodeGroupCouponValue;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_transaction_date)
    TextView mTvTransactionDate;
    @BindView(R.id.tv_voucher_use_time)
    TextView tvVoucherUseTime;
    @BindView(R.id.tv_voucher_store_name)
    TextView tvVoucherStoreName;
    @BindView(R.id.tv_voucher_price)
    TextView tvVoucherPrice;
    @BindView(R.id.tv_voucher_name)
    TextView tvVoucherName;
    @BindView(R.id.ll_horizontal)
    LinearLayout mHrView;
    @BindView(R.id.ll_vertical)
    LinearLayout mVrView;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.hr_iv)
    ImageView mHrIv;
    @BindView(R.id.loading)
    ProgressBar mLoading;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_buy_count)
    TextView mTvBuyCount;
    @BindView(R.id.tv_point)
    TextView mTvPoints;
    @BindView(R.id.hr_tv_title)
    TextView mHrTvTitle;
    @BindView(R.id.hr_tv_buy_count)
    TextView mHrTvBuyCount;
    @BindView(R.id.hr_tv_point)
    TextView mHrTvPoints;
    @BindView(R.id.btn_use)
    View mBtnUse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_detail);
        ButterKnife.bind(this);

        mEVoucher = Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_DEALS));
        mVoucherId = getIntent().getIntExtra(TAG_VOUCHER_ID, -1);
        usedDate = getIntent().getStringExtra(TAG_VOUCHER_USED_DATE);
        storeName = getIntent().getStringExtra(TAG_VOUCHER_STORE_NAME);
        mVoucherType = getIntent().getIntExtra(TAG_VOUCHER_TYPE, -1);
        // All extras are read before the presenter starts, so setDeals, if it is called during
        // init, already sees the type, use date and store name.
        mPresenter = new RamaOrderHistoryDetailsPresenter(this);
        mPresenter.init(mEVoucher, mVoucherId);

        // A GONE panel becomes visible, with the show icon displayed and the hide icon gone. Any
        // other state, INVISIBLE included, hides the panel and swaps the icons back.
        tglScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (barcodeContainer.getVisibility() == View.GONE) {
                    barcodeContainer.setVisibility(View.VISIBLE);
                    mIvTglHide.setVisibility(View.GONE);
                    mIvTglShow.setVisibility(View.VISIBLE);
                } else {
                    barcodeContainer.setVisibility(View.GONE);
                    mIvTglHide.setVisibility(View.VISIBLE);
                    mIvTglShow.setVisibility(View.GONE);
                }
            }
        });


        // The use button runs the same panel toggle, routed through DebounceClick.
        mBtnUse.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                if (barcodeContainer.getVisibility() == View.GONE) {
                    barcodeContainer.setVisibility(View.VISIBLE);
                    mIvTglHide.setVisibility(View.GONE);
                    mIvTglShow.setVisibility(View.VISIBLE);
                } else {
                    barcodeContainer.setVisibility(View.GONE);
                    mIvTglHide.setVisibility(View.VISIBLE);
                    mIvTglShow.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setDeals(DetailMyVoucher deals) {
        mEVoucher = deals;

        if (mVoucherType == 0){
            mVrView.setVisibility(View.VISIBLE);
            mHrView.setVisibility(View.GONE);

            mTvTitle.setText(deals.getTitle());
            mTvBuyCount.setText(getResources().getString(R.string.has_bought, deals.getPurchaseQty()));
            // Dana payments show the price as money through formatPrice on the double value. Any
            // other method shows points through formatNumber on intValue, which drops the
            // fraction, so 1500.75 becomes 1500 before formatting.
            if (deals.getInfoTransaction().getPaymentMethod().equals("dana")){
                mTvPoints.setText(getResources().getString(R.string.price_format, NumberUtils.INSTANCE.formatPrice(deals.getInfoTransaction().getPrice().doubleValue())));
            }else {
                mTvPoints.setText(getResources().getString(R.string.point_format, NumberUtils.INSTANCE.formatNumber(deals.getInfoTransaction().getPrice().intValue())));
            }

            ImageLoader.load(deals.getImgUrl(), mIv);
        }else {
            mVrView.setVisibility(View.GONE);
            mHrView.setVisibility(View.VISIBLE);

            mHrTvTitle.setText(deals.getTitle());
            mHrTvBuyCount.setText(getResources().getString(R.string.has_bought, deals.getPurchaseQty()));
            // The horizontal card shows the voucher's own point value with format_points and does
            // not check the payment method.
            mHrTvPoints.setText(getResources().getString(R.string.format_points, deals.getPoint()));

            ImageLoader.load(deals.getImgUrl(), mHrIv);
        }

        // The display barcode feeds mTvBarcodeValue and mIvBarcode. The coupon barcode, held in
        // voucherGroupTypeNumber, feeds mTvCouponValue and mIvCoupon. The two group-type numbers
        // are shown as text only.
        String barcodeNumber = deals.getDisplayBarcode();
        String voucherGroupTypeNumber = deals.getCouponBarcode();
        mTvBarcodeValue.setText(barcodeNumber);
        mTvBarcodeGroupVoucherValue.setText(deals.getVoucherGroupTypeNumber());
        mTvBarcodeGroupCouponValue.setText(deals.getCouponGroupTypeNumber());
        mTvCouponValue.setText(voucherGroupTypeNumber);

        // An encoding failure clears that image. Each barcode is drawn on its own, so one failing
        // does not stop the other.
        try {
            mIvBarcode.setImageBitmap(createBarcodeBitmap(barcodeNumber, 600, 200));
        } catch (Exception e) {
            mIvBarcode.setImageBitmap(null);
        }
        try {
            mIvCoupon.setImageBitmap(createBarcodeBitmap(voucherGroupTypeNumber, 600, 200));
        } catch (Exception e) {
            mIvCoupon.setImageBitmap(null);
        }
        // The order id shown is the merchant transaction id.
        mTvOrderId.setText(deals.getInfoTransaction().getMerchantTransId());

        // HH is the hour on a 24-hour clock; month names follow the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
        Calendar myCal = Calendar.getInstance();
        // createdAtMilli is epoch milliseconds as text and is read in the device time zone. With a
        // UTC zone and an English locale, "0" formats as 01 Jan 1970, 00:00.
        myCal.setTimeInMillis(Long.parseLong(deals.getInfoTransaction().getCreatedAtMilli()));
        myCal.getTime();

        mTvTransactionDate.setText(formatter.format(myCal.getTime()));


        tvVoucherName.setText(deals.getTitle());

        Calendar myCal2 = Calendar.getInstance();
        // The use time comes from the intent extra, not from the voucher, and uses the same
        // formatter.
        myCal2.setTimeInMillis(Long.parseLong(usedDate));
        myCal2.getTime();
        tvVoucherUseTime.setText(formatter.format(myCal2.getTime()));

        tvVoucherStoreName.setText(storeName);

        // The price row repeats the vertical card's payment rule and is filled for both layout
        // types.
        if (deals.getInfoTransaction().getPaymentMethod().equals("dana")){
            tvVoucherPrice.setText(getResources().getString(R.string.price_format, NumberUtils.INSTANCE.formatPrice(deals.getInfoTransaction().getPrice().doubleValue())));
        }else {
            tvVoucherPrice.setText(getResources().getString(R.string.point_format, NumberUtils.INSTANCE.formatNumber(deals.getInfoTransaction().getPrice().intValue())));
        }
    }

    @Override
    public void showDialogUsedSuccess(Object use) {
        // A dialog already present under this tag blocks a new one; the listener does nothing on
        // its action.
        RamaActionDialog dialogSuccess = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_USE_SUCCESS);
        if (dialogSuccess == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.success_use_voucher),
                    getResources().getString(R.string.thank_you_for_use),
                    getResources().getString(R.string.use_voucher_ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_USE_SUCCESS);
        }
    }

    @Override
    public void showDialogUsedError(String reason) {
        // Guarded by its own tag. The reason is inserted into the error_reason_use_voucher string
        // to form the dialog message.
        RamaActionDialog dialogError = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_USE_ERROR);
        if (dialogError == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.error_use_voucher),
                    getResources().getString(R.string.error_reason_use_voucher, reason),
                    getResources().getString(R.string.use_voucher_ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_USE_ERROR);
        }
    }

    /**
     * A third trigger for the same panel toggle, wired by ButterKnife to a raw resource id.
     */
    @OnClick(2131296437)
    void onHrUseClick() {
        if (barcodeContainer.getVisibility() == View.GONE) {
            barcodeContainer.setVisibility(View.VISIBLE);
            mIvTglHide.setVisibility(View.GONE);
            mIvTglShow.setVisibility(View.VISIBLE);
        } else {
            barcodeContainer.setVisibility(View.GONE);
            mIvTglHide.setVisibility(View.VISIBLE);
            mIvTglShow.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back and still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Encodes data as Code 128 and draws it into a bitmap that is height pixels tall. Width is
     * passed to the writer as the requested width, but the bitmap takes the width of the encoded
     * matrix. WriterException goes to the caller, and setDeals clears the image on any exception.
     */
    private Bitmap createBarcodeBitmap(String data, int width, int height) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        // The data is encoded as it is, so a scan reads the code shown, spaces and slashes included.

        // Use 1 as the height of the matrix as this is a 1D Barcode.
        BitMatrix bm = writer.encode(data, BarcodeFormat.CODE_128, width, 1);
        // The matrix has one row, so each x is one bar or gap column across the whole width.
        int bmWidth = bm.getWidth();

        Bitmap imageBitmap = Bitmap.createBitmap(bmWidth, height, Bitmap.Config.ARGB_8888);

        // For a 600-wide matrix and a height of 200, the loop writes 600 columns of 200 pixels
        // each.
        for (int i = 0; i < bmWidth; i++) {
            // Paint columns of width 1
            int[] column = new int[height];
            Arrays.fill(column, bm.get(i, 0) ? Color.BLACK : Color.WHITE);
            // Stride 1 and width 1 write the array as a single column at x = i, from y = 0 down to
            // height.
            imageBitmap.setPixels(column, 0, 1, i, 0, 1, height);
        }

        return imageBitmap;
    }

    @Override
    public void showLoadingProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void initialize() {

    }

}
