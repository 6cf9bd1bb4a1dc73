/*
 * Shows one purchased voucher: its card, two barcodes, order number and transaction time, plus a
 * tabbed pager and a show/hide barcode panel. onCreate reads the voucher, its id and its type from
 * the launching intent, then hands the voucher and id to a presenter built with this activity. The
 * activity implements the view side of that contract through initialize, setDeals, the two dialog
 * methods and the loading methods. setDeals picks a vertical or horizontal card by voucher type,
 * draws both barcode images as CODE_128 bitmaps through createBarcodeBitmap and formats the date.
 * Three click handlers share the same toggle of the barcode panel and its two indicator images.
 */
package com.beltara.ramayanapoinapp.myvoucher.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;
import org.parceler.Parcels;

public class RamaMyVoucherDetailsActivity extends RamaBaseActivity implements RamaMyVoucherDetailsContract.View {

    /**
     * Intent extra keys. A caller must put the wrapped DetailMyVoucher under TAG_DEALS and may put
     * int id and type under the other two.
     */
    public static final String TAG_DEALS = "deals";
    public static final String TAG_VOUCHER_ID = "voucher id";
    public static final String TAG_VOUCHER_TYPE = "voucher type";

    @BindView(R.id.barcode_container)
    LinearLayout barcodeContainer;
    @BindView(R.id.tgl_scan_barcode)
    LinearLayout tglScanBarcode;
    @BindView(R.id.ll_vertical)
    LinearLayout mVrView;
    @BindView(R.id.ll_horizontal)
    LinearLayout mHrView;
    @BindView(R.id.hr_iv)
    ImageView mHrIv;
    @BindView(R.id.hr_tv_title)
    TextView mHrTvTitle;
    @BindView(R.id.hr_tv_point)
    TextView mHrTvPoints;
    @BindView(R.id.hr_tv_buy_count)
    TextView mHrTvBuyCount;
    @BindView(R.id.iv_tgl_hide)
    ImageView mIvTglHide;
    @BindView(R.id.iv_tgl_show)
    ImageView mIvTglShow;
    @BindView(R.id.iv_barcode)
    ImageView mIvBarcode;
    @BindView(R.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R.id.tv_barcode_value)
    TextView mTvBarcodeValue;
    @BindView(R.id.tv_barcode_group_coupon_value)
    TextView mTvBarcodeGroupCouponValue;
    @BindView(R.id.tv_coupon_group_coupon_value)
    TextView mTvCouponGroupCouponValue;
    @BindView(R.id.tv_barcode_group_voucher_value)
    TextView mTvBarcodeGroupVoucherValue;
    @BindView(R.id.tv_coupon_value)
    TextView mTvCouponValue;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_transaction_date)
    TextView mTvTransactionDate;
    @BindView(R.id.tv_point)
    TextView mTvPoints;
    @BindView(R.id.tv_buy_count)
    TextView mTvBuyCount;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_my_voucher_detail)
    ViewPager mPager;
    @BindView(R.id.progressbar)
    ProgressBar mLoading;

    private RamaMyVoucherDetailsPresenter mPresenter;
    private int mVoucherId;
    /**
     * A value of 0 selects the vertical card in setDeals. Any other value, including -1 when the
     * extra is missing, selects the horizontal one.
     */
    private int mVoucherType;
    /**
     * Holds the voucher last passed to setDeals, which need not be the one read from the intent.
     */
    private DetailMyVoucher mEVoucher;

    private final String TAG_DIALOG_USE = "action use dialog";
    private final String TAG_DIALOG_USE_SUCCESS = "success use dialog";
    private final String TAG_DIALOG_USE_ERROR = "error use dialog";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher_detail);
        ButterKnife.bind(this);
        // getExtras() returns null for an intent without extras, so this screen needs at least the
        // deals extra. The id and type fall back to -1.
        mEVoucher = Parcels.unwrap(getIntent().getExtras().getParcelable(TAG_DEALS));
        mVoucherId = getIntent().getIntExtra(TAG_VOUCHER_ID, -1);
        mVoucherType = getIntent().getIntExtra(TAG_VOUCHER_TYPE, -1);
        mPresenter = new RamaMyVoucherDetailsPresenter(this);
        // The intent values are read before the presenter is made, so any view call made during
        // init already sees mEVoucher and mVoucherType.
        mPresenter.init(mEVoucher, mVoucherId);

        tglScanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as hidden, so VISIBLE or INVISIBLE both lead to the else
                // branch, which hides the panel. Each indicator image is always set opposite to
                // the other.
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
    public void initialize() {
        // The pager adapter gets the voucher held at this moment, and a later setDeals does not
        // hand its voucher to the adapter.
        mTabLayout.setupWithViewPager(mPager);
        mPager.setAdapter(new RamaMyVoucherDetailsAdapter(getSupportFragmentManager(), this, mEVoucher));
        mPager.setCurrentItem(0);
    }

    @Override
    public void setDeals(DetailMyVoucher detailMyVoucher) {
        mEVoucher = detailMyVoucher;
        // Both branches fill the same data, one into the vertical card's views and one into the
        // horizontal card's, and each hides the other card.
        if (mVoucherType == 0) {
            mVrView.setVisibility(View.VISIBLE);
            mHrView.setVisibility(View.GONE);
            mTvTitle.setText(detailMyVoucher.getTitle());
            mTvBuyCount.setText(getResources().getString(R.string.has_bought, detailMyVoucher.getPurchaseQty()));
            // There are four cases, chosen by which of point and price are zero. Both zero uses
            // the fixed text, a zero point shows only the price, a zero price shows only the
            // points, and otherwise both are shown. For example, point 500 with price 0 takes the
            // third branch and formats only 500.
            if (detailMyVoucher.getPoint() == 0 && detailMyVoucher.getPrice() == 0.0) {
                mTvPoints.setText(R.string.format_zero_point_zero_prize);
            } else if (detailMyVoucher.getPoint() == 0) {
                mTvPoints.setText(getResources().getString(
                        R.string.format_points_with_price,
                        NumberUtils.INSTANCE.formatPrice(detailMyVoucher.getPrice())
                ));
            } else if (detailMyVoucher.getPrice() == 0) {
                mTvPoints.setText(getResources().getString(
                        R.string.format_points_zero_price,
                        NumberUtils.INSTANCE.formatNumber(detailMyVoucher.getPoint())
                ));
            } else {
                mTvPoints.setText(
                        getResources().getString(
                        R.string.format_points_and_price,
                        NumberUtils.INSTANCE.formatNumber(detailMyVoucher.getPoint()),
                        NumberUtils.INSTANCE.formatPrice(detailMyVoucher.getPrice())
                ));
            }
            ImageLoader.load(detailMyVoucher.getImgUrl(), mIv);
        } else {
            mVrView.setVisibility(View.GONE);
            mHrView.setVisibility(View.VISIBLE);
            mHrTvTitle.setText(detailMyVoucher.getTitle());
            mHrTvBuyCount.setText(getResources().getString(R.string.has_bought, detailMyVoucher.getPurchaseQty()));
            if (detailMyVoucher.getPoint() == 0 && detailMyVoucher.getPrice() == 0.0) {
                mHrTvPoints.setText(R.string.format_zero_point_zero_prize);
            } else if (detailMyVoucher.getPoint() == 0) {
                mHrTvPoints.setText(getResources().getString(
                        R.string.format_points_with_price,
                        NumberUtils.INSTANCE.formatPrice(detailMyVoucher.getPrice())
                ));
            } else if (detailMyVoucher.getPrice() == 0) {
                mHrTvPoints.setText(getResources().getString(
                        R.string.format_points_zero_price,
                        NumberUtils.INSTANCE.formatNumber(detailMyVoucher.getPoint())
                ));
            } else {
                mHrTvPoints.setText(getResources().getString(
                        R.string.format_points_and_price,
                        NumberUtils.INSTANCE.formatNumber(detailMyVoucher.getPoint()),
                        NumberUtils.INSTANCE.formatPrice(detailMyVoucher.getPrice())
                ));
            }

            ImageLoader.load(detailMyVoucher.getImgUrl(), mHrIv);
        }
        // The barcode and coupon strings feed both the text labels and the bitmaps below, so what
        // is printed and what is drawn come from the same value.
        String barcode = detailMyVoucher.getDisplayBarcode();
        String coupon = detailMyVoucher.getCouponBarcode();
        String couponGroup = detailMyVoucher.getCouponGroupTypeNumber();
        mTvBarcodeValue.setText(barcode);
        mTvBarcodeGroupVoucherValue.setText(detailMyVoucher.getVoucherGroupTypeNumber());
        mTvBarcodeGroupCouponValue.setText(couponGroup);
        mTvCouponGroupCouponValue.setText(couponGroup);
        // The coupon-group labels are only ever switched to visible here, never hidden, so they
        // keep their earlier visibility when the group number is empty. couponGroup must not be
        // null, since equals is called on it.
        if (!couponGroup.equals("")) {
            mTvBarcodeGroupCouponValue.setVisibility(View.VISIBLE);
            mTvCouponGroupCouponValue.setVisibility(View.VISIBLE);
        }
        mTvCouponValue.setText(detailMyVoucher.getCouponSku());
        // An encoding failure clears that image and the screen carries on. Each barcode is drawn
        // on its own, so one failing does not stop the other.
        try {
            Bitmap bitmapBarcode = createBarcodeBitmap(barcode, 600, 200);
            mIvBarcode.setImageBitmap(bitmapBarcode);
        } catch (Exception e) {
            mIvBarcode.setImageBitmap(null);
        }
        try {
            Bitmap bitmapCoupon = createBarcodeBitmap(coupon, 600, 200);
            mIvCoupon.setImageBitmap(bitmapCoupon);
        } catch (Exception e) {
            mIvCoupon.setImageBitmap(null);
        }
        // getInfoTransaction() must be non-null here, because both the order id and the date below
        // read from it.
        mTvOrderId.setText(
                detailMyVoucher.getInfoTransaction().getMerchantTransId()
        );
        // HH is the 24-hour field, so 13:05 prints as 13:05.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
        // createdAtMilli must be a string of epoch milliseconds, because parseLong throws
        // NumberFormatException on anything that is not a plain decimal long, and nothing here
        // catches it. The MMM month name and the time zone follow device defaults, so the same
        // instant can print differently on another device.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(detailMyVoucher.getInfoTransaction().getCreatedAtMilli()));
        cal.getTime();
        mTvTransactionDate.setText(sdf.format(cal.getTime()));
    }

    @Override
    public void showDialogUsedSuccess(Object o) {
        // Nothing is shown while isForeground() is false, and the tag lookup keeps a second
        // success dialog from stacking on one already shown. onAction does nothing here.
        if (!isForeground()) return;
        if (getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_USE_SUCCESS) == null) {
            RamaActionDialog dialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.success_use_voucher),
                    getResources().getString(R.string.thank_you_for_use),
                    getResources().getString(R.string.use_voucher_ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    });
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_USE_SUCCESS);
        }
    }

    @Override
    public void showDialogUsedError(String reason) {
        // This has the same guards as the success dialog, under its own tag. The reason is the
        // format argument of error_reason_use_voucher.
        if (!isForeground()) return;

        if (getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_USE_ERROR) == null) {
            RamaActionDialog dialog = RamaActionDialog.createInstance(getResources().getString(R.string.error_use_voucher),
                    getResources().getString(R.string.error_reason_use_voucher, reason),
                    getResources().getString(R.string.use_voucher_ok), new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    });
            dialog.show(getSupportFragmentManager(), TAG_DIALOG_USE_ERROR);
        }
    }

    /**
     * The Use buttons of both cards run the same toggle as the tglScanBarcode row, so any of the
     * three flips the one barcode panel.
     */
    @OnClick(R.id.btn_use)
    void onUseClick() {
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

    /**
     * This is the horizontal card's Use button, and it behaves the same as onUseClick.
     */
    @OnClick(R.id.btn_use_hr)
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
        // Up behaves as Back, but the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // Encodes a single-row CODE_128 matrix and stretches each column over the full bitmap height.
    private Bitmap createBarcodeBitmap(String barcodeValue, int width, int height) throws WriterException {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        // The value is encoded as it is, so a scan reads the code shown, spaces and slashes included.
        // One row is enough because every row of a 1D barcode is the same. The matrix can come out
        // wider than the width asked for when the code needs more modules.
        BitMatrix bitMatrix = multiFormatWriter.encode(barcodeValue, BarcodeFormat.CODE_128, width, 1);
        int bitMatrixWidth = bitMatrix.getWidth();

        // The bitmap takes the matrix width, not the requested one, so every module gets a column.
        // ARGB_8888 uses four bytes per pixel, so 600 by 200 needs 480,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < bitMatrixWidth; x++) {
            // Each column x is one colour from top to bottom, taken from row 0. For example, if
            // module 5 is set, column 5 is black over all 200 rows.
            int[] pixels = new int[height];
            for (int y = 0; y < height; y++) {
                pixels[y] = bitMatrix.get(x, 0) ? Color.BLACK : Color.WHITE;
            }
            // A stride of 1 and a width of 1 write the array as a single column at x, from y 0
            // down to height.
            bitmap.setPixels(pixels, 0, 1, x, 0, 1, height);
        }
        return bitmap;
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
