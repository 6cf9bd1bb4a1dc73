/*
 * Signs up someone who already holds a member number, gathering member number, phone and a birth
 * date picked from a dialog. Tapping register clears the birth-date error and asks the presenter
 * to validate; on success the presenter calls back showValidateSuccess, which rereads the fields
 * and starts the request. A successful request opens an OTP dialog for the phone number, a valid
 * OTP opens a success dialog, and its action opens the main screen and closes this one. While
 * loading, a progress bar replaces the register button.
 */
package com.beltara.ramayanapoinapp.register.existmember;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.dialog.otp.RamaOtpDialog;
import com.beltara.ramayanapoinapp.entity.RegisterUser;
import com.beltara.ramayanapoinapp.forgetramayanaid.RamaForgetRamayanaIdActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.ui.DebounceClick;
import com.beltara.ramayanapoinapp.webview.RamaWebviewActivity;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RamaExistRegisterActivity extends RamaBaseActivity implements RamaExistRegisterContract.View {
    @BindView(R.id.et_member_ramayana)
    EditText mEtMemberRamayana;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_lupa_ramayana_id)
    TextView mEtLupaRamayanaId;
    @BindView(R.id.et_birthdate)
    EditText mEtBirthdate;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    /**
     * These tags let the dialog methods find a dialog that is already shown instead of adding a
     * second one.
     */
    private static final String TAG_OTP_DIALOG = "otp dialog";
    private static final String TAG_OTP_SUCCES_DIALOG = "otp success dialog";
    /**
     * Built once in onCreate and reused; the focus handler shows it only when it is not already
     * visible.
     */
    private DatePickerDialog mDatePickerDialog;
    private RamaExistRegisterPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_register);

        // The picker opens on the date ten years before today rather than on today.
        final Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -10);

        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker month is zero-based, hence the +1; no zero padding is added, so year
                // Y, month index 0, day 5 becomes "Y-1-5".
                mEtBirthdate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        // Binding must happen before the presenter's init and the click listener below, which
        // touch bound views; the picker listener only reads mEtBirthdate later, when a date is
        // chosen.
        ButterKnife.bind(this);

        mPresenter = new RamaExistRegisterPresenter(this, this);
        mPresenter.init();

        mBtnRegister.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View view) {
                // A previous birth-date error is cleared so only this validation's result is
                // shown.
                mEtBirthdate.setError(null);
                mPresenter.validate();
            }
        });
    }

    /**
     * Gaining focus opens the picker, so the field is filled by picking; the isShowing check
     * avoids a second show when focus returns while it is open.
     */
    @OnFocusChange(R.id.et_birthdate)
    void onBirthDateFocus(boolean hasFocus) {
        if (hasFocus && !mDatePickerDialog.isShowing()) {
            mDatePickerDialog.show();
        }
    }


    @OnClick(R.id.tv_lupa_ramayana_id)
    void onLupaRamayanaIdClick() {
        Intent intent = new Intent(this, RamaForgetRamayanaIdActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_term)
    void onTermClick(){
        Intent intent = new Intent(this, RamaWebviewActivity.class);
        // The privacy text from stored settings is passed only when non-empty; the web view screen
        // opens either way, titled with the term string.
        intent.putExtra("title", getString(R.string.term));
        if (!TextUtils.isEmpty(RamaApplication.Companion.getPreferences().getGetSettings().getPrivacy()))
            intent.putExtra("description", RamaApplication.Companion.getPreferences().getGetSettings().getPrivacy());
        startActivity(intent);
    }

    @OnClick(R.id.tv_condition)
    void onConditionClick(){
        Intent intent = new Intent(this, RamaWebviewActivity.class);
        intent.putExtra("title", getString(R.string.condition));
        // Unlike the term link, the web view screen opens only when terms-and-conditions text
        // exists, and it is flagged with tnc set to true.
        if (!TextUtils.isEmpty(RamaApplication.Companion.getPreferences().getGetSettings().getTermCondition())) {
            intent.putExtra("description", RamaApplication.Companion.getPreferences().getGetSettings().getTermCondition());
            intent.putExtra("tnc", true);
            startActivity(intent);
        }
    }

    @Override
    public RegisterUser registerUser() {
        RegisterUser registerUser = new RegisterUser();
        registerUser.setPhoneNumber(mEtPhoneNumber.getText().toString());
        registerUser.setRamayanaMember(mEtMemberRamayana.getText().toString());
        registerUser.setBirthDate(mEtBirthdate.getText().toString());

        return registerUser;
    }

    @Override
    public void showError(@NotNull String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTncError(int idError) {
    }

    @Override
    public void showPhoneError(int id) {
        mEtPhoneNumber.setError(getResources().getString(id));
    }

    @Override
    public void showMemberError(int id) {
        mEtMemberRamayana.setError(getResources().getString(id));
    }

    @Override
    public void showBirthdateError(int id) {
        mEtBirthdate.setError(getResources().getString(id));
        // Requesting focus also fires onBirthDateFocus, which opens the date picker so the user
        // can fill the field.
        mEtBirthdate.requestFocus();
    }

    @Override
    public void showValidateSuccess() {
        // Fields are read again here rather than taken from the validated RegisterUser, so the
        // request uses what the fields hold at this moment.
        String phone = mEtPhoneNumber.getText().toString();
        String nomorMember = mEtMemberRamayana.getText().toString();
        String birthdate = mEtBirthdate.getText().toString();
        mPresenter.existingMember(phone, nomorMember, birthdate);
    }

    @Override
    public void showExistRegSuccess() {
        // Skips the dialog when the activity is not in the foreground, so no fragment transaction
        // runs while the screen is hidden.
        if (!isForeground())
            return;

        RamaOtpDialog otpDialog = (RamaOtpDialog) getSupportFragmentManager().findFragmentByTag(TAG_OTP_DIALOG);
        // Only one OTP dialog exists at a time; one already found by tag is left as it is.
        if (otpDialog == null) {
            otpDialog = RamaOtpDialog.createInstance(true, mEtPhoneNumber.getText().toString(), new RamaOtpDialog.OnOtpListener() {
                @Override
                public void onOtpValid() {
                    showOtpSuccess();
                }
            });
            // Not cancelable, so the screen stays on the OTP step until a valid code leads to
            // showOtpSuccess.
            otpDialog.setCancelable(false);
            otpDialog.show(getSupportFragmentManager(), TAG_OTP_DIALOG);
        }
    }

    @Override
    public void showOtpSuccess() {
        if (!isForeground())
            return;

        RamaActionDialog successDialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_OTP_SUCCES_DIALOG);
        if (successDialog == null) {
            successDialog = RamaActionDialog.createInstance(true, getResources().getString(R.string.verification_success),
                    getResources().getString(R.string.check_your_ramayana_point),
                    getResources().getString(R.string.login_button), new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            // Going to the main screen also finishes this one, so back does not
                            // return to registration.
                            startActivity(new Intent(RamaExistRegisterActivity.this, RamaMainActivity.class));
                            finish();
                        }
                    });
            successDialog.show(getSupportFragmentManager(), TAG_OTP_SUCCES_DIALOG);
        }
    }

    @Override
    public void showLoading() {
        // Hiding the button while loading keeps a second request from starting before the current
        // one ends.
        mLoading.setVisibility(View.VISIBLE);
        mBtnRegister.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
        mBtnRegister.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button acts as back; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
