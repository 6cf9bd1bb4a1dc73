/*
 * A one-button dialog fragment. The static factories store the title, message, button label, a
 * text color resource and a cancel flag in fields and in the arguments bundle. onCreateDialog
 * reads these back from the arguments, inflates the action layout and binds its views. A click on
 * the button hides it, shows the progress bar, calls the listener if one is set, and dismisses the
 * dialog unless dismissal has been disabled.
 */
package com.beltara.ramayanapoinapp.dialog.action;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltara.ramayanapoinapp.R;

public class RamaActionDialog extends AppCompatDialogFragment {

    protected String mMsg;
    protected String mTitle;
    protected String mBtn;
    /**
     * This holds a color resource id. Black is only the field default, because both factories pass
     * gray and onCreateDialog overwrites the field from the arguments.
     */
    protected int mColor = R.color.black;
    protected OnDialogListener mOnDialogListener;
    /**
     * Starts true, so the button closes the dialog unless disableDismissOnAction is called before
     * the click.
     */
    protected boolean mDismissOnAction = true;
    protected boolean mIsCancelable;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    @BindView(R.id.btn_action)
    Button mBtnAction;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    public static RamaActionDialog createInstance(String title, String msg, String btn, OnDialogListener onDialogListener) {
        // This factory always makes the dialog cancelable.
        RamaActionDialog inst = instance(true, title, msg, btn, R.color.gray, onDialogListener);
        return inst;
    }

    public static RamaActionDialog createInstance(boolean isCancelable, String title, String msg, String btn, OnDialogListener onDialogListener) {
        return instance(isCancelable, title, msg, btn, R.color.gray, onDialogListener);
    }

    private static RamaActionDialog instance(boolean isCancelable, String title, String msg, String btn, int color, OnDialogListener onDialogListener) {
        RamaActionDialog actionDialog = new RamaActionDialog();
        actionDialog.mIsCancelable = isCancelable;
        actionDialog.mTitle = title;
        actionDialog.mMsg = msg;
        actionDialog.mBtn = btn;
        actionDialog.mColor = color;
        actionDialog.mOnDialogListener = onDialogListener;
        // The arguments keep the texts, color and cancel flag when the system recreates the dialog.
        Bundle args = new Bundle();
        args.putBoolean("cancelable", isCancelable);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("btn", btn);
        args.putInt("color", color);
        actionDialog.setArguments(args);
        return actionDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog gets its values back from the arguments. Its listener can't be kept
        // there, so its button then only closes it.
        mIsCancelable = getArguments().getBoolean("cancelable");
        mTitle = getArguments().getString("title");
        mMsg = getArguments().getString("msg");
        mBtn = getArguments().getString("btn");
        mColor = getArguments().getInt("color");
        // A window feature has to be requested before content is set, so requestFeature runs ahead
        // of setContentView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View subView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action, null, false);
        dialog.setContentView(subView);
        // The views are bound from the inflated subview, so the bound fields exist only from this
        // point on.
        ButterKnife.bind(this, subView);
        mBtnAction.setText(mBtn);
        mTvMsg.setText(mMsg);
        mTvTitle.setText(mTitle);
        mTvMsg.setTextColor(getResources().getColor(mColor));
        // Set on the fragment, which passes the flag to the dialog when it is shown.
        setCancelable(mIsCancelable);
        return dialog;
    }

    @OnClick(R.id.btn_action)
    void onActionClick() {
        mPbLoading.setVisibility(View.VISIBLE);
        // The button is hidden before the listener runs. With dismissal disabled, the dialog stays
        // open showing only the progress bar.
        mBtnAction.setVisibility(View.GONE);
        if (mOnDialogListener != null) {
            mOnDialogListener.onAction();
        }
        if (mDismissOnAction) {
            // Dismisses the dialog even after the host has saved its state.
            dismissAllowingStateLoss();
        }
    }

    public void disableDismissOnAction() {
        mDismissOnAction = false;
    }

    /**
     * This updates an existing dialog directly as well as the fragment flag, because the fragment
     * flag reaches the dialog only when it is shown. Outside touches are turned off too.
     */
    public void unCloseable(){
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // The normal show throws IllegalStateException after the host has saved its state. The
            // fallback adds the fragment with commitAllowingStateLoss, so the dialog still appears
            // but may be lost on restore.
            super.show(fm, tag);
        } catch (IllegalStateException e) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    public interface OnDialogListener {
        void onAction();
    }
}
