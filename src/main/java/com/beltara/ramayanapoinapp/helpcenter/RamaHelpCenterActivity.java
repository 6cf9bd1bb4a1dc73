/*
 * Shows the help-center layout with the shared base-activity behaviour and binds its views with
 * ButterKnife; it has no logic of its own.
 */
package com.beltara.ramayanapoinapp.helpcenter;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;

import org.jetbrains.annotations.Nullable;

public class RamaHelpCenterActivity extends RamaBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpcenter);
        ButterKnife.bind(this);
    }
}
