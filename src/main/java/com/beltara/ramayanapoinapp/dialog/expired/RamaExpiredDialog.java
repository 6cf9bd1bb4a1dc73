package com.beltara.ramayanapoinapp.dialog.expired;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity;

public class RamaExpiredDialog extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, because the window must be
        // configured before content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window dialogWindow = dialog.getWindow();
        if(dialogWindow != null){
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // This dialog cannot be cancelled with back or an outside touch, so the action button is
        // the only way out.
        setCancelable(false);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_expired, null, false);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        return dialog;
    }

    @OnClick(R.id.btn_action)
    void onActionClick(){
        // This clears the ended session as logout does, then leaves for the greeting screen and
        // finishes the host activity. getActivity() is dereferenced, so the click must arrive
        // while the dialog is attached.
        RamaApplication.Companion.getPreferences().removeLoginPreference();
        Intent intent = new Intent(getActivity(), RamaGreetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }
}
