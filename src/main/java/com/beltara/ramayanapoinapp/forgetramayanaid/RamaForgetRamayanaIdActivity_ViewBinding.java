/*
 * Connects the forget-id activity's fields and click handler to its layout views. The one-argument
 * constructor binds against the window's decor view; the two-argument one lets the base binding
 * run first, then looks up the button and email field, throwing if either is missing, and routes
 * button clicks to onForgetRamaIdClick through a debouncing listener. unbind clears the same
 * fields and the listener, then releases the base bindings.
 */
package com.beltara.ramayanapoinapp.forgetramayanaid;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaForgetRamayanaIdActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
    private RamaForgetRamayanaIdActivity target;

    private View forgetRamaIdView;

    @UiThread
    public RamaForgetRamayanaIdActivity_ViewBinding(RamaForgetRamayanaIdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RamaForgetRamayanaIdActivity_ViewBinding(final RamaForgetRamayanaIdActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_forget_rama_id, "field 'mForgetRamaId' and method 'onForgetRamaIdClick'");
        target.mForgetRamaId = Utils.castView(view, R.id.btn_forget_rama_id, "field 'mForgetRamaId'", Button.class);
        // The button is kept so unbind can detach its listener later.
        forgetRamaIdView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not
        // normally start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onForgetRamaIdClick();
            }
        });
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    }

    @Override
    public void unbind() {
        RamaForgetRamayanaIdActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mForgetRamaId = null;
        target.mEtEmail = null;

        forgetRamaIdView.setOnClickListener(null);
        forgetRamaIdView = null;

        // Base bindings are released last, after this class has cleared its own fields.
        super.unbind();
    }
}
