/*
 * Connects the change-email activity's button and email field to views in its layout, sends button
 * taps to onUpdateEmailClick, and releases these links in unbind, which may run once.
 */
package com.beltara.ramayanapoinapp.changeemail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaChangeEmailActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
    private RamaChangeEmailActivity target;

    /**
     * Keeps the update button so unbind can remove its click listener after the target's fields
     * are cleared.
     */
    private View view2131296332;

    @UiThread
    public RamaChangeEmailActivity_ViewBinding(RamaChangeEmailActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RamaChangeEmailActivity_ViewBinding(final RamaChangeEmailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One found view serves as both the mUpdateEmail field and the click source.
        view = Utils.findRequiredView(source, R.id.btn_update_email, "field 'mUpdateEmail' and method 'onUpdateEmailClick'");
        target.mUpdateEmail = Utils.castView(view, R.id.btn_update_email, "field 'mUpdateEmail'", Button.class);
        view2131296332 = view;
        // The debouncing listener keeps rapid repeated taps from each calling onUpdateEmailClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateEmailClick();
            }
        });
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    }

    @Override
    public void unbind() {
        RamaChangeEmailActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpdateEmail = null;
        target.mEtEmail = null;

        view2131296332.setOnClickListener(null);
        view2131296332 = null;

        // The base binding is released last, after this class's own fields and listener.
        super.unbind();
    }
}
