/*
 * Login screen for a phone number. A tap on the login button reads the number and passes it to the
 * presenter, which either reports an input error back through showPhoneError or starts the login
 * request. The request reports back through showLoading, showError, dismissLoading and
 * successLogin. On success the same number is forwarded to the OTP screen.
 */
package com.beltara.ramayanapoinapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.login.otp.RamaOtpActivity;

import org.jetbrains.annotations.NotNull;

public class RamaLoginActivity extends RamaBaseActivity implements RamaLoginContract.View {
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.btn_do_login)
    Button mBtnLogin;
    @BindView(R.id.pb_login)
    ProgressBar mPbLogin;

    private RamaLoginPresenter mPresenter;
    private String mPhoneNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this);
        mPresenter = new RamaLoginPresenter(this,this);


    }

    @OnClick(R.id.btn_do_login)
    void onLoginClick(){
        // Kept in a field so that successLogin, which runs after the request finishes, can forward
        // the number that was submitted.
        mPhoneNumber = mEtPhoneNumber.getText().toString();
        mPresenter.validate(mPhoneNumber);
    }

    @Override
    public void showPhoneError(int resId) {
        mEtPhoneNumber.setError(getResources().getString(resId));
    }

    @Override
    public void successLogin() {
        Intent myintent = new Intent(this, RamaOtpActivity.class);
        // The number sent with the login request is passed on. The OTP screen reads it under
        // TAG_PHONE.
        myintent.putExtra(RamaOtpActivity.TAG_PHONE,mPhoneNumber);
        startActivity(myintent);
        // Closing this screen drops it from the back stack, so Back from the OTP screen does not
        // return here.
        finish();
    }

    @Override
    public void showError(@NotNull String errorMessage) {
        Toast.makeText(this,errorMessage,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The button is hidden while the request runs, so it cannot be tapped again until
        // dismissLoading shows it.
        mPbLogin.setVisibility(View.VISIBLE);
        mBtnLogin.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        mPbLogin.setVisibility(View.GONE);
        mBtnLogin.setVisibility(View.VISIBLE);
    }
}
