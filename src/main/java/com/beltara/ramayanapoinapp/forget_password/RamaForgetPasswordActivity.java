/*
 * Activity that only inflates the forget-password layout on creation, adding no presenter, view
 * binding or menu handling beyond its base class.
 */
package com.beltara.ramayanapoinapp.forget_password;

import android.os.Bundle;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;

import org.jetbrains.annotations.Nullable;

public class RamaForgetPasswordActivity extends RamaBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate runs first, as Android requires, before the content view is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
    }



}
