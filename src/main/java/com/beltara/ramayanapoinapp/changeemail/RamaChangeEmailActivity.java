/*
 * Collects a new email address and reports the result of changing it. A tap on the update button
 * passes the field text to the presenter. The presenter either calls emailValidationError for bad
 * input or sends the request through its connection, whose callbacks end in showResponseDialog.
 * Both result dialogs share one fragment tag, so a dialog is not opened over another one with that
 * tag that is still attached.
 */
package com.beltara.ramayanapoinapp.changeemail;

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

public class RamaChangeEmailActivity extends RamaBaseActivity implements
        RamaChangeEmailContract.View {

    /**
     * Fragment tag shared by the success and failure dialogs. The lookup before each show depends
     * on it to avoid opening a second dialog.
     */
    private static final String TAG_CHANGE_EMAIL_DIALOG = "change email dialog";

    @BindView(R.id.btn_update_email)
    Button mUpdateEmail;
    @BindView(R.id.et_email)
    EditText mEtEmail;

    private RamaChangeEmailPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ButterKnife.bind(this);

        // The activity serves both as the contract view and as the Context. init sets the action
        // bar title, so it runs after the layout is set.
        mPresenter = new RamaChangeEmailPresenter(this, this);
        mPresenter.init();
    }

    @OnClick(R.id.btn_update_email)
    void onUpdateEmailClick() {
        // The text is passed unchanged, with no trimming. The presenter decides whether it is
        // valid.
        String email = mEtEmail.getText().toString();
        mPresenter.updateEmail(email);
    }

    @Override
    public void showResponseDialog(String error, Boolean success) {
        // Returns without opening a dialog when the base class's isForeground() reports false, so
        // that result is dropped.
        if (!isForeground()){
            return;
        }
        // In both branches the error argument is the dialog message. On success the connection
        // passes the server's response text here.
        if(success){
            RamaActionDialog updatedEmailDialog = (RamaActionDialog)
                    getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_EMAIL_DIALOG);
            if(updatedEmailDialog == null){
                RamaActionDialog dialog = RamaActionDialog.createInstance(getResources().getString(R.string.change_email_title),
                        error,
                        getResources().getString(R.string.profile_save_dialog_ok),
                        new RamaActionDialog.OnDialogListener() {
                            @Override
                            public void onAction() {
                                // When the user confirms, the activity and the value 4 are handed
                                // to RamaUtils.Companion.goToMainActivity.
                                RamaUtils.Companion.goToMainActivity(RamaChangeEmailActivity.this, 4);
                            }
                        });
                // Only the success dialog gets disableDismissOnAction, and it is set before show.
                dialog.disableDismissOnAction();
                dialog.show(getSupportFragmentManager(), TAG_CHANGE_EMAIL_DIALOG);
            }
        } else {
            RamaActionDialog updatedEmailDialog = (RamaActionDialog)
                    getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_EMAIL_DIALOG);
            if(updatedEmailDialog == null){
                // The failure dialog's action is empty, so nothing navigates away and the user can
                // correct the email.
                RamaActionDialog.createInstance(getResources().getString(R.string.change_email_title),
                        error,
                        getResources().getString(R.string.profile_save_dialog_ok),
                        new RamaActionDialog.OnDialogListener() {
                            @Override
                            public void onAction() {

                            }
                        }).show(getSupportFragmentManager(), TAG_CHANGE_EMAIL_DIALOG);
            }
        }
    }

    @Override
    public void emailValidationError(int stringId) {
        // Puts the message on the field and moves focus there. No request is sent for this input.
        mEtEmail.setError(getResources().getString(stringId));
        mEtEmail.requestFocus();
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
