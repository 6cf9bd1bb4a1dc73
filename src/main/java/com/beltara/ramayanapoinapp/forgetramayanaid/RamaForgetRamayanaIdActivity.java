/*
 * Screen where a user enters an email to recover their Ramayana id. onCreate binds the views,
 * builds the presenter and calls init, and each button click hands the email text to the
 * presenter, which either calls back emailValidationError or starts the request through its
 * connection. The connection answers through showResponseDialog, which shows one tagged dialog; on
 * success its OK action removes the stored login preference and opens the existing-member register
 * screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.beltara.ramayanapoinapp.forgetramayanaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.register.existmember.RamaExistRegisterActivity;

import org.jetbrains.annotations.Nullable;

public class RamaForgetRamayanaIdActivity extends RamaBaseActivity implements RamaForgetRamayanaIdContract.View {

    /**
     * Tag shared by the success and failure dialogs, so findFragmentByTag can tell whether either
     * is already attached.
     */
    private static final String TAG_CHANGE_FORGET_RAMA_ID_DIALOG = "change forget rama id dialog";

    @BindView(R.id.btn_forget_rama_id)
    Button mForgetRamaId;

    @BindView(R.id.et_email)
    EditText mEtEmail;

    private RamaForgetRamayanaIdPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_ramayana_id);
        // Binding runs before the presenter is built and initialised, since click handling and
        // setError use the bound fields.
        ButterKnife.bind(this);
        // The activity serves as both the contract view and the Context; the presenter builds its
        // connection from the same pair.
        mPresenter = new RamaForgetRamayanaIdPresenter(this, this);
        mPresenter.init();
    }

    @OnClick(R.id.btn_forget_rama_id)
    void onForgetRamaIdClick(){
        // Text is passed untrimmed, so an input of "  " is not empty for the presenter's check and
        // is sent as is.
        String email = mEtEmail.getText().toString();

        mPresenter.requestByEmail(email);
    }

    @Override
    public void showResponseDialog(String message, Boolean isSuccess) {
        // isSuccess is a boxed Boolean unboxed here, so it must be non-null; the connection passes
        // only true or false.
        if (isSuccess){
            RamaActionDialog mDialog = (RamaActionDialog) this.getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_FORGET_RAMA_ID_DIALOG);
            // When a dialog with this tag is already attached, the new message is not shown at
            // all.
            if (mDialog == null) {
                RamaActionDialog.createInstance(getResources().getString(R.string.lupa_ramayana_id_title),message,getResources().getString(R.string.profile_save_dialog_ok), new RamaActionDialog.OnDialogListener() {
                    @Override
                    public void onAction() {
                        // Preferences may be null, so the login preference is removed only when
                        // they exist.
                        if (null != RamaApplication.Companion.getPreferences()) {
                            RamaApplication.Companion.getPreferences().removeLoginPreference();
                        }
                        Intent intent = new Intent(RamaForgetRamayanaIdActivity.this, RamaExistRegisterActivity.class);
                        // With CLEAR_TOP, activities above an existing register screen in the task
                        // are finished; if none exists, a new one is started on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        RamaForgetRamayanaIdActivity.this.startActivity(intent);
                    }
                }).show(getSupportFragmentManager(), TAG_CHANGE_FORGET_RAMA_ID_DIALOG);
            }
        }else {
            RamaActionDialog mDialog = (RamaActionDialog) this.getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_FORGET_RAMA_ID_DIALOG);
            if (mDialog == null) {
                // Same title and button as the success dialog, but its action is empty, so
                // pressing OK leaves this screen and the stored login as they are.
                RamaActionDialog.createInstance(getResources().getString(R.string.lupa_ramayana_id_title),message,getResources().getString(R.string.profile_save_dialog_ok), new RamaActionDialog.OnDialogListener() {
                    @Override
                    public void onAction() {

                    }
                }).show(getSupportFragmentManager(), TAG_CHANGE_FORGET_RAMA_ID_DIALOG);
            }
        }
    }

    @Override
    public void emailValidationError(int emailEmpty) {
        mEtEmail.setError(getResources().getString(emailEmpty));
        mEtEmail.requestFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button acts as back, and the result of super is still returned afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
