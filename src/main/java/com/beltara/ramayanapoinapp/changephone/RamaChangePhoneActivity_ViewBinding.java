/*
 * Connects the change-phone activity's button, number field and progress bar to views in its
 * layout, sends button taps to onUpdatePhoneClick, and releases all of them in unbind.
 */
package com.beltara.ramayanapoinapp.changephone;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity_ViewBinding;

public class RamaChangePhoneActivity_ViewBinding extends RamaBaseActivity_ViewBinding {
    private RamaChangePhoneActivity target;

    /**
     * Holds the update button so unbind can detach its click listener.
     */
    private View view2131296333;

    @UiThread
    public RamaChangePhoneActivity_ViewBinding(RamaChangePhoneActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RamaChangePhoneActivity_ViewBinding(final RamaChangePhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_update_phone, "field 'mUpdatePhone' and method 'onUpdatePhoneClick'");
        target.mUpdatePhone = Utils.castView(view, R.id.btn_update_phone, "field 'mUpdatePhone'", Button.class);
        view2131296333 = view;
        // The debouncing listener keeps rapid repeated taps from each starting onUpdatePhoneClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdatePhoneClick();
            }
        });
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        // The progress bar is bound along with the others because showLoading and dismissLoading
        // use the field directly.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        RamaChangePhoneActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpdatePhone = null;
        target.mEtPhoneNumber = null;
        target.mLoading = null;

        // The listener is removed after the fields are cleared and before the base binding is
        // released.
        view2131296333.setOnClickListener(null);
        view2131296333 = null;

        super.unbind();
    }
}
