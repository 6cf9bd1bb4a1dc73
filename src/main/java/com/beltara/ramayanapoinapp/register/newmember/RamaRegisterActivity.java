/*
 * Collects a new member's registration form, hands it to the presenter for checking and sending,
 * and shows the results that come back through the View methods. onCreate binds the views, sets up
 * the birth date picker, creates the presenter and fills the store spinner from saved locations.
 * The register button clears old field errors before each validate call, so only the errors from
 * the current attempt are shown. A successful request opens an OTP dialog, and then a success
 * dialog that starts the main screen on a fresh task.
 */
package com.beltara.ramayanapoinapp.register.newmember;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.data.Preferences;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.dialog.otp.RamaOtpDialog;
import com.beltara.ramayanapoinapp.entity.Locations;
import com.beltara.ramayanapoinapp.entity.RegisterUser;
import com.beltara.ramayanapoinapp.login.RamaLoginActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.ui.DebounceClick;
import com.beltara.ramayanapoinapp.webview.RamaWebviewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RamaRegisterActivity extends RamaBaseActivity implements RamaRegisterContract.View {

    /**
     * These fragment tags let each dialog method find a dialog that is already attached and skip
     * opening a second copy.
     */
    private static final String TAG_OTP_DIALOG = "otp dialog";
    private static final String TAG_OTP_SUCCES_DIALOG = "otp success dialog";
    private static final String TAG_ERROR_DIALOG = "dialog error";

    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.et_birthdate)
    EditText mEtBirthdate;
    @BindView(R.id.et_full_name)
    EditText mEtFullName;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.et_referal_code)
    EditText mEtReferalCode;
    @BindView(R.id.sp_register_store)
    Spinner spStoreSelection;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    /**
     * Built once in onCreate and reused by both the click handler and the focus handler on the
     * birth date field.
     */
    private DatePickerDialog mDatePickerDialog;
    /**
     * After onCreate, index 0 holds the placeholder row, so spinner positions map directly onto
     * this list.
     */
    private List<Locations> mLocations = new ArrayList<>();
    /**
     * Stays null until a location with a non-zero id is picked; registerUser passes it on
     * unchanged, so a request can carry a null store code.
     */
    private String mSelectedStoreCode = null;

    private RamaRegisterPresenter mPresenter;
    String[] test = new String[]{"test", "test2", "test3", "t4", "t5", "t6"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // The picker opens ten years back: if today falls in year Y, it starts on the same day and
        // month of year Y minus 10.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -10);

        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                // DatePicker months are zero-based, hence the plus one; picking the fifth of March
                // in year Y writes "Y-3-5", with no zero padding.
                mEtBirthdate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // The presenter builds its own connection with this activity as the view, so registration
        // results reach the View methods below directly.
        mPresenter = new RamaRegisterPresenter(this, this);

        // init sets the action bar through setActionbar with the sign-up title.
        mPresenter.init();

        // Sets the starting colours here because the checked-change handlers only run on later
        // changes: white for a checked button, red for an unchecked one.
        mRbMan.setTextColor(mRbMan.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
        mRbWoman.setTextColor(mRbWoman.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));


        mBtnRegister.setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                // Clears the errors left by the last attempt; validate then sets at most one new
                // error.
                mEtEmail.setError(null);
                mEtBirthdate.setError(null);
                mEtFullName.setError(null);
                mEtIdCard.setError(null);
                mEtPhoneNumber.setError(null);

                mPresenter.validate();
            }
        });

        //snippet for the location
        Preferences pref = RamaApplication.Companion.getPreferences();
        // Without preferences the list stays the empty list from the field declaration, so the
        // spinner shows only the placeholder.
        if (pref != null)
            mLocations = pref.getLocations();

        // Prepends a placeholder row, which moves each saved location up one position in the list
        // and in the spinner.
        Locations def = new Locations();
        def.setTitle("Pilih Toko");
        mLocations.add(0, def);

        prepareStoreSelection();
    }


    private void prepareStoreSelection() {
        // The adapter shares mLocations, so the position passed to the selection listener indexes
        // this same list.
        RamaRegisterStoreAdapter adapter = new RamaRegisterStoreAdapter(getApplicationContext(), mLocations);
        spStoreSelection.setAdapter(adapter);

        // Preselects the first real location only when it has a distance; otherwise the spinner
        // stays on the placeholder at position 0.
        if (mLocations.size() > 1 && mLocations.get(1).getDistance() != null) {
            spStoreSelection.setSelection(1);
        }

        spStoreSelection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An entry whose id is 0 clears the store code; any other entry stores its own
                // store code.
                Locations selected = mLocations.get(position);
                if (selected.getId() == 0) {
                    mSelectedStoreCode = null;
                } else {
                    mSelectedStoreCode = selected.getStoreCode();
                }
            }

            // The last chosen store code is kept when the selection is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opening on focus as well as on click also covers focus that arrives from requestFocus in
     * showBirthdateError; the isShowing check stops a second show when a tap triggers both
     * handlers.
     */
    @OnFocusChange(R.id.et_birthdate)
    void onBirthDateFocus(boolean hasFocus) {
        if (hasFocus) {
            if (!mDatePickerDialog.isShowing())
                mDatePickerDialog.show();
        }

    }

    /**
     * Runs through the bound checked-change listener for both checking and unchecking, so the
     * colour tracks each change.
     */
    @OnCheckedChanged(R.id.rb_man)
    void onManChecked(boolean isChecked) {
        mRbMan.setTextColor(isChecked ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
    }

    @OnCheckedChanged(R.id.rb_woman)
    void onWomanChecked(boolean isChecked) {
        mRbWoman.setTextColor(isChecked ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
    }

    @OnClick(R.id.et_birthdate)
    void onBirthDateclick() {
        if (!mDatePickerDialog.isShowing())
            mDatePickerDialog.show();
    }

    /**
     * Opens the web view with the privacy text from saved settings as its description; when that
     * text is empty, no description extra is added.
     */
    @OnClick(R.id.tv_term)
    void onTermClick() {

        RamaApplication.Companion.getPreferences().getGetSettings();

        Intent intent = new Intent(this, RamaWebviewActivity.class);
        intent.putExtra("title", getString(R.string.term));
        if (!TextUtils.isEmpty(RamaApplication.Companion.getPreferences().getGetSettings().getPrivacy()))
            intent.putExtra("description", RamaApplication.Companion.getPreferences().getGetSettings().getPrivacy());
        startActivity(intent);
    }

    /**
     * Works like the term screen but uses the terms-and-conditions text and adds a tnc flag for
     * the web view.
     */
    @OnClick(R.id.tv_condition)
    void onConditionClick() {

        Intent intent = new Intent(this, RamaWebviewActivity.class);
        intent.putExtra("title", getString(R.string.condition));
        if (!TextUtils.isEmpty(RamaApplication.Companion.getPreferences().getGetSettings().getTermCondition()))
            intent.putExtra("description", RamaApplication.Companion.getPreferences().getGetSettings().getTermCondition());

        intent.putExtra("tnc", true);

        startActivity(intent);
    }

    /**
     * Starts login on top of this screen; nothing here finishes the activity, so it stays in the
     * back stack.
     */
    @OnClick(R.id.tv_login)
    void onLoginClick() {
        startActivity(new Intent(this, RamaLoginActivity.class));

    }

    /**
     * Builds a new RegisterUser from the form on each call. Gender is the man button's label when
     * that button is checked, and otherwise the woman button's label, even when neither button is
     * checked.
     */
    @Override
    public RegisterUser registerUser() {
        RegisterUser user = new RegisterUser();
        user.setBirthDate(mEtBirthdate.getText().toString());
        user.setPhoneNumber(mEtPhoneNumber.getText().toString());
        user.setEmail(mEtEmail.getText().toString());
        user.setIdNo(mEtIdCard.getText().toString());
        user.setName(mEtFullName.getText().toString());
        user.setGender(mRbMan.isChecked() ? mRbMan.getText().toString() : mRbWoman.getText().toString());
        user.setReferalCode(mEtReferalCode.getText().toString());
        user.setStoreCode(mSelectedStoreCode);
        return user;
    }

    /**
     * Each show*Error method puts the message on its own field and moves focus there.
     */
    @Override
    public void showEmailError(int stringId) {
        mEtEmail.setError(getResources().getString(stringId));
        mEtEmail.requestFocus();
    }

    @Override
    public void showPhoneError(int stringId) {
        mEtPhoneNumber.setError(getResources().getString(stringId));
        mEtPhoneNumber.requestFocus();

    }

    @Override
    public void showBirthdateError(int stringId) {
        mEtBirthdate.setError(getResources().getString(stringId));
        mEtBirthdate.requestFocus();

    }

    @Override
    public void showIdError(int stringId) {
        mEtIdCard.setError(getResources().getString(stringId));
        mEtIdCard.requestFocus();
    }

    @Override
    public void showNameError(int stringId) {
        mEtFullName.setError(getResources().getString(stringId));
        mEtFullName.requestFocus();

    }

    /**
     * Opens the OTP dialog for the phone number now in the form, unless a dialog with the same tag
     * is already attached; a valid code leads on to showOtpSuccess.
     */
    @Override
    public void showRegisterSuccess() {
        RamaOtpDialog otpDialog = (RamaOtpDialog) getSupportFragmentManager().findFragmentByTag(TAG_OTP_DIALOG);
        if (otpDialog == null)
            RamaOtpDialog.createInstance(true, mEtPhoneNumber.getText().toString(), new RamaOtpDialog.OnOtpListener() {
                @Override
                public void onOtpValid() {
                    showOtpSuccess();

                }
            }).show(getSupportFragmentManager(), TAG_OTP_DIALOG);


    }

    /**
     * The dialog action starts the main activity with flags that clear the current task, so Back
     * cannot return to registration.
     */
    @Override
    public void showOtpSuccess() {

        RamaActionDialog actionDialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_OTP_SUCCES_DIALOG);

        if (actionDialog == null)
            RamaActionDialog.createInstance(true, getResources().getString(R.string.verification_success), getResources().getString(R.string.check_your_ramayana_point), getResources().getString(R.string.login_button), new RamaActionDialog.OnDialogListener() {
                @Override
                public void onAction() {
                    Intent intent = new Intent(RamaRegisterActivity.this, RamaMainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_left, R.anim.slide_right);

                }
            }).show(getSupportFragmentManager(), TAG_OTP_SUCCES_DIALOG);


    }

    /**
     * If an error dialog with this tag is still attached, this message is not shown; the dialog's
     * action callback does nothing.
     */
    @Override
    public void showError(@NotNull String error) {
        RamaActionDialog errorDialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_ERROR_DIALOG);

        if (errorDialog == null)
            RamaActionDialog.createInstance(true, getResources().getString(R.string.error), error, getResources().getString(R.string.login_button), new RamaActionDialog.OnDialogListener() {
                @Override
                public void onAction() {

                }
            }).show(getSupportFragmentManager(), TAG_ERROR_DIALOG);
    }

    /**
     * Hiding the button while the progress bar shows keeps the form from being sent again while a
     * request is running.
     */
    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        mBtnRegister.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
        mBtnRegister.setVisibility(View.VISIBLE);

    }

    /**
     * The home arrow behaves like the back key, and the call still continues to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
