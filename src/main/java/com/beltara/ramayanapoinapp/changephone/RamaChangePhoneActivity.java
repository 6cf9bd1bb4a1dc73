/*
 * Runs the change-phone screen. The entered number goes to the presenter for validation, then to
 * the connection, whose success opens an OTP dialog for that number. When the OTP dialog reports a
 * valid code, a confirmation dialog appears, and its action finishes the activity. Errors come
 * back through showResponseDialog and input problems through phoneValidationError. All action
 * dialogs share one tag and the OTP dialog uses another, so each opens only when no fragment with
 * its tag is attached.
 */
package com.beltara.ramayanapoinapp.changephone;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.dialog.otpphone.RamaOtpPhoneDialog;

import org.jetbrains.annotations.Nullable;

public class RamaChangePhoneActivity extends RamaBaseActivity implements
        RamaChangePhoneContract.View {

    /**
     * Shared by the failure, success and post-OTP confirmation dialogs, so any one still attached
     * keeps the others from opening.
     */
    private static final String TAG_CHANGE_PHONE_DIALOG = "change PHONE dialog";
    private static final String TAG_OTP_PHONE_DIALOG = "change OTP phone dialog";

    @BindView(R.id.btn_update_phone)
    Button mUpdatePhone;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    /**
     * Progress bar that the connection shows and hides around the request.
     */
    @BindView(R.id.loading)
    ProgressBar mLoading;

    private RamaChangePhonePresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);

        mPresenter = new RamaChangePhonePresenter(this, this);
        mPresenter.init();
    }

    @OnClick(R.id.btn_update_phone)
    void onUpdatePhoneClick() {
        // Sent as typed. showOtpDialog reads this field again later.
        String phone = mEtPhoneNumber.getText().toString();
        mPresenter.updatePhone(phone);
    }

    @Override
    public void showResponseDialog(String error, Boolean success) {
        // The connection shown here calls this only with false. The true branch would open the OTP
        // dialog once the user confirms.
        if (success) {
            RamaActionDialog updatedEmailDialog = (RamaActionDialog)
                    getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_PHONE_DIALOG);
            if (updatedEmailDialog == null) {
                RamaActionDialog.createInstance(getResources().getString(R.string.change_phone_title),
                        error,
                        getResources().getString(R.string.profile_save_dialog_ok),
                        new RamaActionDialog.OnDialogListener() {
                            @Override
                            public void onAction() {
                                showOtpDialog();
                            }
                        }).show(getSupportFragmentManager(), TAG_CHANGE_PHONE_DIALOG);
            }
        } else {
            RamaActionDialog updatedEmailDialog = (RamaActionDialog)
                    getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_PHONE_DIALOG);
            if (updatedEmailDialog == null) {
                // The failure dialog's action is empty, so the user stays on the form to correct
                // the number.
                RamaActionDialog.createInstance(getResources().getString(R.string.change_phone_title),
                        error,
                        getResources().getString(R.string.profile_save_dialog_ok),
                        new RamaActionDialog.OnDialogListener() {
                            @Override
                            public void onAction() {

                            }
                        }).show(getSupportFragmentManager(), TAG_CHANGE_PHONE_DIALOG);
            }
        }
    }

    @Override
    public void phoneValidationError(int stringId) {
        mEtPhoneNumber.setError(getResources().getString(stringId));
        mEtPhoneNumber.requestFocus();
    }


    @Override
    public void showOtpDialog() {
        // No new OTP dialog is created while one with this tag is attached, so repeated successes
        // do not stack dialogs.
        RamaOtpPhoneDialog updatedOtpPhoneDialog = (RamaOtpPhoneDialog)
                getSupportFragmentManager().findFragmentByTag(TAG_OTP_PHONE_DIALOG);
        if (updatedOtpPhoneDialog == null) {
            // The number is read from the field when the dialog opens, so it is whatever the field
            // holds then, which may differ from the value that was sent.
            RamaOtpPhoneDialog.createInstance(true, mEtPhoneNumber.getText().toString(),
                    new RamaOtpPhoneDialog.OnOtpListener() {
                        @Override
                        public void onOtpValid() {
                            RamaActionDialog updatedEmailDialog = (RamaActionDialog)
                                    getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_PHONE_DIALOG);
                            // Uses the same tag lookup as showResponseDialog. If a response dialog
                            // is still attached, this confirmation is skipped and the activity
                            // stays open.
                            if(updatedEmailDialog == null){
                                RamaActionDialog.createInstance(getResources().getString(R.string.change_phone_title),
                                        getResources().getString(R.string.success_response_phone_ubah),
                                        getResources().getString(R.string.profile_save_dialog_ok),
                                        new RamaActionDialog.OnDialogListener() {
                                            @Override
                                            public void onAction() {
                                                // Confirming the success message closes the
                                                // change-phone screen.
                                                finish();
                                            }
                                        }).show(getSupportFragmentManager(), TAG_CHANGE_PHONE_DIALOG);
                            }
                        }
                    }).show(getSupportFragmentManager(), TAG_OTP_PHONE_DIALOG);
        }
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        // GONE also frees the bar's layout space. Calling it when the bar is already hidden
        // changes nothing.
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home case falls through to the end of the switch. The super result is returned
            // for every item.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
