/*
 * Screen that shows customer-service contact details and sends a typed message. It is given to a
 * RamaContactUsPresenter as that presenter's View. onCreate binds the views, then creates and
 * initialises the presenter. The send button passes the field text on. The View methods fill in
 * the contacts, flag the message field, show the result in a dialog and toggle the loading state.
 */
package com.beltara.ramayanapoinapp.contactus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;

import org.jetbrains.annotations.Nullable;

/**
 * Settings' contact row: shows the customer-service contacts and sends a typed message to them.
 */
public class RamaContactUsActivity extends RamaBaseActivity implements RamaContactUsContract.View {

    /**
     * The result dialog is added under this tag, so showMessageSent can tell whether one is
     * already showing.
     */
    private static final String TAG_CONTACT_US_DIALOG = "contact us dialog";

    @BindView(R.id.tv_contact_us_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_contact_us_whatsapp)
    TextView mTvWhatsapp;
    @BindView(R.id.tv_contact_us_email)
    TextView mTvEmail;
    @BindView(R.id.et_contact_us_message)
    EditText mEtMessage;
    @BindView(R.id.btn_contact_us_send)
    Button mBtnSend;
    @BindView(R.id.loading)
    ProgressBar mLoading;

    private RamaContactUsPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Binding happens before the presenter is created, because the View methods write to the
        // fields it fills.
        ButterKnife.bind(this);

        mPresenter = new RamaContactUsPresenter(this);
        mPresenter.init();
    }

    @OnClick(R.id.btn_contact_us_send)
    void onSendClick() {
        // The raw text goes on unchanged; this screen does no checking of its own.
        mPresenter.sendMessage(mEtMessage.getText().toString());
    }

    @Override
    public void setContacts(String phone, String whatsapp, String email) {
        mTvPhone.setText(phone);
        mTvWhatsapp.setText(whatsapp);
        mTvEmail.setText(email);
    }

    @Override
    public void messageValidationError(int messageEmpty) {
        // messageEmpty is a string resource id, resolved to text before it is set as the field's
        // error.
        mEtMessage.setError(getResources().getString(messageEmpty));
        mEtMessage.requestFocus();
    }

    @Override
    public void showMessageSent(String response) {
        // The message is sent, so the field is emptied for the next one.
        mEtMessage.setText(null);
        // A second dialog is skipped when one with the same tag is already attached, for example
        // after two quick successes.
        if (getSupportFragmentManager().findFragmentByTag(TAG_CONTACT_US_DIALOG) == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.contact_us_title), response,
                    getResources().getString(R.string.contact_us_dialog_ok), new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    }).show(getSupportFragmentManager(), TAG_CONTACT_US_DIALOG);
        }
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        // Send stays disabled while loading, so the same message cannot be sent twice;
        // dismissLoading enables it again.
        mBtnSend.setEnabled(false);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
        mBtnSend.setEnabled(true);
    }
}
