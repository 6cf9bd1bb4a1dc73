/*
 * A two-button confirmation dialog fragment. The static factories store the title, message, button
 * labels, a text color resource and a cancel flag in fields and in the arguments bundle.
 * onCreateDialog then reads these back from the arguments, inflates the confirm layout and binds
 * its views. Each button click hides both buttons, shows the progress bar, calls that button's
 * listener if one is set, and dismisses the dialog unless dismissal for that button has been
 * turned off. show falls back to a state-loss commit when a normal show throws.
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

public class RamaActionConfirmDialog extends AppCompatDialogFragment {

    protected String mMsg;
    protected String mTitle;
    protected String mBtn;
    protected String mBtnNo;
    /**
     * This holds a color resource id, not a color value. onCreateDialog resolves it through
     * getResources before applying it to the message.
     */
    protected int mColor;
    /**
     * Runs for the action button. It may be null, and then the click only hides the buttons and
     * dismisses the dialog.
     */
    protected RamaActionConfirmDialog.OnDialogListener mOnDialogListener;
    /**
     * Runs for the no button, with the same null handling as the action listener.
     */
    protected RamaActionConfirmDialog.OnDialogListener mOnNoDialogListener;
    /**
     * Both dismiss flags start true, so each button closes the dialog unless its matching disable
     * method is called first.
     */
    protected boolean mDismissOnAction = true;
    protected boolean mDismissOnNoAction = true;
    protected boolean mIsCancelable;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    @BindView(R.id.btn_action)
    Button mBtnAction;

    @BindView(R.id.btn_action_no)
    Button mBtnActionNo;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;

    public static RamaActionConfirmDialog createInstance(String title, String msg, String btn, String btnNo,
                                                         RamaActionConfirmDialog.OnDialogListener onDialogListener, RamaActionConfirmDialog.OnDialogListener onNoDialogListener) {
        // Both factories pass gray as the message color. This one always makes the dialog
        // cancelable.
        RamaActionConfirmDialog inst = instance(true, title, msg, btn, btnNo, R.color.gray, onDialogListener, onNoDialogListener);
        return inst;
    }

    public static RamaActionConfirmDialog createInstance(boolean isCancelable, String title, String msg, String btn, String btnNo,
                                                         RamaActionConfirmDialog.OnDialogListener onDialogListener, RamaActionConfirmDialog.OnDialogListener onNoDialogListener) {
        return instance(isCancelable, title, msg, btn, btnNo, R.color.gray, onDialogListener, onNoDialogListener);
    }

    private static RamaActionConfirmDialog instance(boolean isCancelable, String title, String msg, String btn, String btnNo, int color,
                                                    RamaActionConfirmDialog.OnDialogListener onDialogListener, RamaActionConfirmDialog.OnDialogListener onNoDialogListener) {
        RamaActionConfirmDialog actionDialog = new RamaActionConfirmDialog();
        actionDialog.mIsCancelable = isCancelable;
        actionDialog.mTitle = title;
        actionDialog.mMsg = msg;
        actionDialog.mBtn = btn;
        actionDialog.mBtnNo = btnNo;
        actionDialog.mColor = color;
        actionDialog.mOnDialogListener = onDialogListener;
        actionDialog.mOnNoDialogListener = onNoDialogListener;
        // The arguments keep the texts, color and cancel flag when the system recreates the dialog.
        Bundle args = new Bundle();
        args.putBoolean("cancelable", isCancelable);
        args.putString("title", title);
        args.putString("msg", msg);
        args.putString("btn", btn);
        // The key contains a space and must match the one read in onCreateDialog exactly.
        args.putString("btn no", btnNo);
        args.putInt("color", color);
        actionDialog.setArguments(args);
        return actionDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated dialog gets its values back from the arguments. Its listeners can't be kept
        // there, so its buttons then only close it.
        mIsCancelable = getArguments().getBoolean("cancelable");
        mTitle = getArguments().getString("title");
        mMsg = getArguments().getString("msg");
        mBtn = getArguments().getString("btn");
        mBtnNo = getArguments().getString("btn no");
        mColor = getArguments().getInt("color");
        // A window feature has to be requested before content is set, so requestFeature runs ahead
        // of setContentView.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View subView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_action_confirm, null, false);
        dialog.setContentView(subView);
        // The views are bound from the inflated subview, so the bound fields exist only from this
        // point on.
        ButterKnife.bind(this, subView);
        mBtnActionNo.setText(mBtnNo);
        mBtnAction.setText(mBtn);
        mTvMsg.setText(mMsg);
        mTvTitle.setText(mTitle);
        mTvMsg.setTextColor(getResources().getColor(mColor));
        // The flag is set on the fragment, which passes it to the dialog when the dialog is shown.
        // This decides whether a back press can cancel it.
        setCancelable(mIsCancelable);
        return dialog;
    }

    @OnClick(R.id.btn_action)
    void onActionClick() {
        // The buttons are hidden before the listener runs. If dismissal is turned off, the dialog
        // stays open showing only the progress bar, and nothing here brings the buttons back.
        mPbLoading.setVisibility(View.VISIBLE);
        mBtnAction.setVisibility(View.GONE);
        mBtnActionNo.setVisibility(View.GONE);
        if (mOnDialogListener != null) {
            mOnDialogListener.onAction();
        }
        if (mDismissOnAction) {
            // This lets the dismissal go through even after the host has saved its state.
            dismissAllowingStateLoss();
        }
    }

    @OnClick(R.id.btn_action_no)
    void onActionNoClick() {
        // This mirrors onActionClick, but uses the no listener and the no-dismiss flag.
        mPbLoading.setVisibility(View.VISIBLE);
        mBtnAction.setVisibility(View.GONE);
        mBtnActionNo.setVisibility(View.GONE);
        if (mOnNoDialogListener != null) {
            mOnNoDialogListener.onAction();
        }
        if (mDismissOnNoAction) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * The flag is read at click time, so it must be set before the user taps the button.
     */
    public void disableDismissOnAction() {
        mDismissOnAction = false;
    }

    public void enableDismissOnAction() {
        mDismissOnAction = true;
    }

    public void disableDismissOnNoAction() {
        mDismissOnNoAction = false;
    }

    public void enableDismissOnNoAction() {
        mDismissOnNoAction = true;
    }

    /**
     * This sets the fragment flag and also updates an existing dialog directly, because the
     * fragment flag reaches the dialog only when it is shown. Outside touches are turned off too.
     */
    public void unCloseable(){
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * This reverses unCloseable. It allows the back press and outside touches to cancel the dialog
     * again.
     */
    public void closeable(){
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            // The normal show throws IllegalStateException once the host has saved its state. The
            // fallback adds the fragment with commitAllowingStateLoss, so the dialog still appears
            // but may not come back if that state is later restored.
            super.show(fm, tag);
        } catch (IllegalStateException e) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * A callback with no arguments, used for both the action button and the no button.
     */
    public interface OnDialogListener {
        void onAction();
    }
}
