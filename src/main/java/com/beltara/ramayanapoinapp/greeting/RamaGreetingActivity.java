package com.beltara.ramayanapoinapp.greeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.login.RamaLoginActivity;
import com.beltara.ramayanapoinapp.register.existmember.RamaExistRegisterActivity;
import com.beltara.ramayanapoinapp.register.newmember.RamaRegisterActivity;
import com.beltara.ramayanapoinapp.ui.DebounceClick;

import org.jetbrains.annotations.Nullable;

/**
 * Landing screen for a signed-out user, opened by the splash when no token is stored, after log
 * out and from the expired-session dialog. It leads to login and to both registrations.
 */
public class RamaGreetingActivity extends RamaBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting);
        ButterKnife.bind(this);

        // The binder wires only the existing-member link, so the login and new-member buttons are
        // wired here.
        findViewById(R.id.btn_greeting_login).setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(RamaGreetingActivity.this, RamaLoginActivity.class));
            }
        });
        findViewById(R.id.btn_greeting_register).setOnClickListener(new DebounceClick() {
            @Override
            public void onDebouncedClick(View v) {
                startActivity(new Intent(RamaGreetingActivity.this, RamaRegisterActivity.class));
            }
        });
    }

    @OnClick(R.id.tv_register_exist)
    void onRegisterExistClick() {
        startActivity(new Intent(this, RamaExistRegisterActivity.class));
    }
}
