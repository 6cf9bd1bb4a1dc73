/*
 * Shows a title-less, non-cancelable dialog that only displays the dialog_loading layout. It has
 * no buttons or callbacks, so the code that shows it must also dismiss it.
 */
package com.beltara.ramayanapoinapp.dialog.loading;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.beltara.ramayanapoinapp.R;

public class RamaLoadingDialog extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window dialogWindow = dialog.getWindow();
        if(dialogWindow != null){
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        }
        // With cancelable off, back presses and outside touches don't close it.
        setCancelable(false);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null, false);
        dialog.setContentView(view);
        return dialog;
    }
}
