/*
 * Screen where the user types a voucher code and redeems it. Views are bound in onCreate, then a
 * presenter is made with this activity as its view. A redeem click passes the field's text to the
 * presenter, and the result comes back through showDialogManualRedeemSuccess or
 * showDialogManualRedeemError, each of which shows one action dialog.
 */
package com.beltara.ramayanapoinapp.manualredeem;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.utils.RamaUtils;

import org.jetbrains.annotations.Nullable;

public class RamaManualRedeemActivity extends RamaBaseActivity implements RamaManualRedeemContract.View {

    @BindView(R.id.et_voucher_code)
    EditText mEtVoucherCode;
    @BindView(R.id.btn_redeem)
    Button mBtnRedeem;

    /**
     * Fragment tags that let each dialog method tell whether its dialog is already showing.
     */
    private final String TAG_REDEEM_SUCCESS = "success use dialog";
    private final String TAG_REDEEM_ERROR = "error use dialog";

    private RamaManualRedeemPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_redeem);
        // Views are bound before the presenter is created, so the bound fields are set by the time
        // init runs or a click arrives.
        ButterKnife.bind(this);
        mPresenter = new RamaManualRedeemPresenter(this, RamaManualRedeemActivity.this);
        mPresenter.init();
    }

    @OnClick(R.id.btn_redeem)
    void onRedeemClick() {
        // The text is sent as typed, with no check here, so an empty field goes on as an empty
        // string.
        mPresenter.requestManualRedeem(mEtVoucherCode.getText().toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts like Back, but the item is still passed to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialogManualRedeemSuccess(Object o) {
        // Nothing is shown while isForeground() is false, and the tag lookup stops a second copy
        // being added over one already showing.
        if (!isForeground()) return;
        if (getSupportFragmentManager().findFragmentByTag(TAG_REDEEM_SUCCESS) == null) {
            RamaActionDialog dialog = RamaActionDialog.createInstance(
                    getResources().getString(R.string.success_manual_redeem_header),
                    getResources().getString(R.string.success_manual_redeem_voucher),
                    getResources().getString(R.string.manual_redeem_goto_myvoucher),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            RamaUtils.Companion.goToMainActivity(RamaManualRedeemActivity.this, 2);
                        }
                    });
            dialog.disableDismissOnAction();
            dialog.show(getSupportFragmentManager(), TAG_REDEEM_SUCCESS);
        }
    }

    @Override
    public void showDialogManualRedeemError(String reason) {
        if (!isForeground()) return;

        if (getSupportFragmentManager().findFragmentByTag(TAG_REDEEM_ERROR) == null) {
            RamaActionDialog dialog = RamaActionDialog.createInstance(getResources().getString(R.string.manual_redeem),
                    getResources().getString(R.string.error_reason_use_voucher, reason),
                    getResources().getString(R.string.use_voucher_ok), new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    });
            dialog.show(getSupportFragmentManager(), TAG_REDEEM_ERROR);
        }
    }
}
