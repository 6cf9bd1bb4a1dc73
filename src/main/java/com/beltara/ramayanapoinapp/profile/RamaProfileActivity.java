/*
 * Shows the signed-in user's profile for editing and hands edits to a presenter. onCreate fills
 * the fields from the Profile held in the application preferences, seeds a birthdate picker,
 * builds the presenter and calls init, then sets the gender buttons and the activation views. The
 * edit button clears field errors and calls the presenter's validate; the View methods here return
 * the entered Profile and show field errors, a spinner and result dialogs. Tapping the photo area
 * leads to camera or gallery through a runtime permission step, and onActivityResult stores the
 * chosen path and previews it. The camera's MediaStore Uri survives recreation through saved
 * state.
 */
package com.beltara.ramayanapoinapp.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.entity.Profile;
import com.beltara.ramayanapoinapp.utils.ImageFilePath;
import com.beltara.ramayanapoinapp.utils.ImageLoader;
import com.beltara.ramayanapoinapp.utils.PermissionUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RamaProfileActivity extends RamaBaseActivity implements RamaProfileContract.View {

    /*ui*/
    @BindView(R.id.rb_man_profile) RadioButton mRbPrMan;
    /**
     * The checked button's label text becomes the gender in editUser, and each button's text turns
     * white when checked and red when unchecked.
     */
    @BindView(R.id.rb_woman_profile) RadioButton mRbPrWoman;
    /**
     * Holds the birthdate as yyyy-MM-dd after onCreate but as unpadded year-month-day after the
     * picker, so a date in March shows month 03 at first and month 3 once picked.
     */
    @BindView(R.id.et_birthdate) EditText mEtBirthdate;
    @BindView(R.id.et_full_name) EditText mEtFullName;

    @BindView(R.id.et_id_card) EditText mEtIdCard;
    @BindView(R.id.btn_edit_profile) Button mBtnEditProfile;
    @BindView(R.id.loading) ProgressBar mLoading;
    @BindView(R.id.profile_image) ImageView mIv;
    @BindView(R.id.tv_phone_number) TextView mTvPhoneNumber;
    @BindView(R.id.tv_unverified) TextView mTvUnverified;
    @BindView(R.id.tv_resend_activation) TextView mTvResendActivation;

    @BindView(R.id.tv_email) TextView mTvEmail;
    @BindView(R.id.line_view_email) View mLineView;

    @BindView(R.id.resend_activation_container) LinearLayout mLlResendActivationContainer;

    /*dialog*/
    private DatePickerDialog mDatePickerDialog;

    /*presenter*/
    private RamaProfilePresenter mPresenter;

    /*tag*/
    private static final String TAG_EDIT_PROFILE_SUCCESS = "success edit profile dialog";
    /**
     * The resend-activation error dialog reuses this tag and the resend success dialog reuses the
     * success tag, so while a dialog with one tag is still attached, another dialog with the same
     * tag is not shown.
     */
    private static final String TAG_EDIT_PROFILE_ERROR = "error edit profile dialog";

    /*photo*/

    protected static final int REQ_CODE_CAMERA = 1000;
    /**
     * Activity result codes for the capture and pick intents; the camera permission request uses
     * the separate code 123.
     */
    protected static final int REQ_CODE_GALLERY = 2000;
    /**
     * MediaStore row the camera writes into; it is saved in onSaveInstanceState and restored in
     * onCreate so onActivityResult can still read it if the activity is recreated while the camera
     * is in front.
     */
    protected Uri mCameraTempUri;
    /**
     * Records whether camera or gallery was last asked for, so onRequestPermissionsResult can
     * resume that source after a grant.
     */
    protected RamaProfileContract.State mPhotoState;
    /**
     * File path of the photo picked in this session; it stays null until a camera or gallery
     * result arrives, and editUser sends it as the profile image.
     */
    private String mPhotoPath;
    private String picUrl;
    private static final String KEY_CAMERA_TEMP_URI = "camera_temp_uri";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            mCameraTempUri = savedInstanceState.getParcelable(KEY_CAMERA_TEMP_URI);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        // May be null; then the text fields keep their layout values, the calendar stays at the
        // current date and the woman button gets checked.
        Profile profile = RamaApplication.Companion.getPreferences().getUser();


        if(profile !=null){

            if(profile.getBirthdate() != null) {
                // The stored birthdate is parsed as epoch milliseconds; a non-numeric string makes
                // Long.parseLong throw NumberFormatException out of onCreate.
                c.setTimeInMillis(Long.parseLong(profile.getBirthdate()));
            }

            picUrl = profile.getProfileImageURL();
            ImageLoader.load(picUrl, mIv);
            mTvPhoneNumber.setText(profile.getPhone());
            mEtFullName.setText(profile.getName());
            mTvEmail.setText(profile.getEmail());
            mEtIdCard.setText(profile.getIdentityNo());

        }

        c.getTime();
        // The picker opens on the stored birthdate, or on today when none is stored, and its
        // listener only rewrites the text field.
        mDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                // The month arrives zero-based, hence the +1: picking March gives i1 = 2 and
                // writes 3.
                mEtBirthdate.setText(i + "-" + (i1 + 1) + "-" + i2);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // Created after ButterKnife.bind and after the fields are filled from the stored profile.
        mPresenter = new RamaProfilePresenter(this, this);
        mPresenter.init();

        // Only the exact string "Pria" checks the man button; any other gender, a null gender or
        // no profile checks the woman button. setChecked also fires the bound checked-change
        // listener, which sets the same color, and the other button keeps its layout color.
        if (profile != null && profile.getGender() != null && profile.getGender().equals("Pria")) {
            mRbPrMan.setChecked(true);
            mRbPrMan.setTextColor(mRbPrMan.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
        } else {
            mRbPrWoman.setChecked(true);
            mRbPrWoman.setTextColor(mRbPrWoman.isChecked() ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
        }

        // Always overwrites the field, so a profile without a birthdate shows the current date
        // rather than an empty field.
        mEtBirthdate.setText(sdf.format(c.getTime()));

        // Only the exact value "NO" shows the unverified label and the resend link; null, any
        // other value or no profile hides them and shows the divider line instead.
        if (null != profile && null != profile.isActivated() && profile.isActivated().equals("NO")) {
            mTvUnverified.setVisibility(View.VISIBLE);
            mLlResendActivationContainer.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.GONE);
        } else {
            mTvUnverified.setVisibility(View.GONE);
            mLlResendActivationContainer.setVisibility(View.GONE);
            mLineView.setVisibility(View.VISIBLE);
        }

        mTvResendActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is hidden after one tap and shown again if the request fails.
                mTvResendActivation.setVisibility(View.GONE);
                mPresenter.resendActivation();
            }
        });
    }

    @OnFocusChange(R.id.et_birthdate)
    void onBirthDateFocus(boolean focus) {
        if (focus) {
            // The picker opens only when the field gains focus, and the isShowing check stops a
            // repeated focus event from showing it twice; tapping a field that already has focus
            // does not reopen it.
            if (!mDatePickerDialog.isShowing()) {
                mDatePickerDialog.show();
            }
        }
    }

    @OnCheckedChanged(R.id.rb_man_profile)
    void onManProfChecked(boolean checked) {
        // Runs on every check change, including the setChecked calls in onCreate, because the
        // listener is attached during ButterKnife.bind.
        mRbPrMan.setTextColor(checked ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
    }

    @OnCheckedChanged(R.id.rb_woman_profile)
    void onWomanProfChecked(boolean checked) {
        mRbPrWoman.setTextColor(checked ? getResources().getColor(R.color.white) : getResources().getColor(R.color.red));
    }

    @OnClick(R.id.btn_edit_profile)
    void onEditProfileClick() {

        // Old errors are cleared first, so after validate only errors set during this validation
        // remain visible.
        mEtBirthdate.setError(null);
        mEtFullName.setError(null);
        mEtIdCard.setError(null);

        mPresenter.validate();
    }

    @OnClick(R.id.layout_image_click)
    void onImageClick(){

        // Index 0 of the R.array.camera items starts the camera and index 1 the gallery; any other
        // index does nothing.
        final String[] items = getResources().getStringArray(R.array.camera);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int selectedItem) {
                //pick the selected value
                if (selectedItem == 0) {

                    //selected camera
                    showCamera();

                } else if (selectedItem == 1) {
                    //selected gallery
                    showGallery();
                }
            }
        });
        builder.show();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes back, and the item still falls through to the superclass handler,
                // whose return value is passed on.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Profile editUser() {
        // Builds a new Profile from the widgets on each call. The birthdate goes out as the
        // displayed text, not as the epoch milliseconds read in onCreate, and phone and email come
        // from the TextViews filled in onCreate.
        Profile profile = new Profile();
        profile.setBirthdate(mEtBirthdate.getText().toString());
        profile.setIdentityNo(mEtIdCard.getText().toString());
        profile.setName(mEtFullName.getText().toString());
        profile.setPhone(mTvPhoneNumber.getText().toString());
        profile.setEmail(mTvEmail.getText().toString());
        // Gender is the label of whichever button is checked; if the man button is unchecked the
        // woman label is used.
        profile.setGender((mRbPrMan.isChecked() ? mRbPrMan : mRbPrWoman).getText().toString());
        profile.setProfileImage(mPhotoPath);

        return profile;
    }

    @Override
    public void showBirthdateError(int text) {
        // Takes a string resource id. requestFocus on this field also opens the date picker
        // through onBirthDateFocus when the field did not already have focus.
        mEtBirthdate.setError(getResources().getString(text));
        mEtBirthdate.requestFocus();
    }

    @Override
    public void showIdError(int text) {
        mEtIdCard.setError(getResources().getString(text));
        mEtIdCard.requestFocus();
    }

    @Override
    public void showNameError(int text) {
        mEtFullName.setError(getResources().getString(text));
        mEtFullName.requestFocus();
    }

    @Override
    public void showEditProfileSuccessDialog(String message) {
        // Does nothing while the activity is not in the foreground, so the message is dropped, not
        // deferred; the tag lookup keeps a second copy of the dialog from stacking on an open one.
        if (!isForeground()) return;

        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_EDIT_PROFILE_SUCCESS);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.profile_save_dialog_title),
                    message,
                    getResources().getString(R.string.profile_save_dialog_ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }).show(getSupportFragmentManager(), TAG_EDIT_PROFILE_SUCCESS);
        }
    }

    @Override
    public void showResendActivationErrorDialog(String message) {
        // The link comes back before the foreground check, so the user can retry even when the
        // dialog itself is skipped.
        mTvResendActivation.setVisibility(View.VISIBLE);
        if (!isForeground()) return;

        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_EDIT_PROFILE_ERROR);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.resend_activation_dialog_title),
                    message,
                    getResources().getString(R.string.resend_activation_dialog_ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }).show(getSupportFragmentManager(), TAG_EDIT_PROFILE_ERROR);
        }
    }

    @Override
    public void showResendActivationSuccessDialog(String message) {
        if (!isForeground()) return;

        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_EDIT_PROFILE_SUCCESS);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.resend_activation_dialog_title),
                    message,
                    getResources().getString(R.string.resend_activation_dialog_ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                        }
                    }).show(getSupportFragmentManager(), TAG_EDIT_PROFILE_SUCCESS);
        }
    }

    @Override
    public void showEditProfileErrorDialog(String message) {
        if (!isForeground()) return;

        RamaActionDialog dialog = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_EDIT_PROFILE_ERROR);
        if (dialog == null) {
            RamaActionDialog.createInstance(getResources().getString(R.string.profile_save_dialog_title),
                    message,
                    getResources().getString(R.string.profile_save_dialog_ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {

                        }
                    }).show(getSupportFragmentManager(), TAG_EDIT_PROFILE_ERROR);
        }
    }

    @Override
    public void showLoading() {
        // The button is hidden while the spinner shows, so another save cannot be started until
        // dismissLoading brings it back.
        mLoading.setVisibility(View.VISIBLE);
        mBtnEditProfile.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
        mBtnEditProfile.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, keeping any earlier photo path and preview.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case REQ_CODE_CAMERA:
                    //Camera
                    mPhotoPath = getRealPathFromURI(mCameraTempUri);

                    File resultFile = new File(mPhotoPath);
                    if(resultFile.exists()) Log.e("Exist","Exist");
                    ImageLoader.load(Uri.fromFile(resultFile).toString(),mIv);
                    break;

                case REQ_CODE_GALLERY:
                    //Gallery
                    mPhotoPath = ImageFilePath.getPath(this, data.getData());
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                        mIv.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CAMERA_TEMP_URI, mCameraTempUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the code showCamera requests with; only the first grant result is checked, which
        // is the single CAMERA entry that showCamera asks for.
        if (requestCode == 123) {
            //permission granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the source recorded in mPhotoState; a denial starts nothing and leaves
                // the user on this screen.
                switch (mPhotoState) {
                    case CAMERA:
                        showCamera();
                        break;
                    case GALLERY:
                        showGallery();
                        break;
                }
            }
        }
    }

    protected void showCamera() {
        int cameraPermCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        // Recorded before the permission check, so a later grant can resume the camera. When
        // permission is denied, this only requests it, with the code onRequestPermissionsResult
        // handles.
        mPhotoState = RamaProfileContract.State.CAMERA;
        if (cameraPermCheck == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
        } else {
            // Continues only when PermissionUtils.checkPermission returns true; otherwise nothing
            // is launched here.
            if (PermissionUtils.checkPermission(this)) {
                ContentValues values = new ContentValues(1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                // Inserts an empty JPEG row into external MediaStore images and keeps its Uri; the
                // camera app writes the photo there and onActivityResult reads the row's path.
                mCameraTempUri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraTempUri);
                startActivityForResult(intent, REQ_CODE_CAMERA);
            }
        }
    }

    protected void showGallery() {
        mPhotoState = RamaProfileContract.State.GALLERY;
        if (PermissionUtils.checkPermission(this)) {
            // Asks for any image type with ACTION_GET_CONTENT, wrapped in a chooser titled from
            // R.string.select_file.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            Intent chooseIntent = Intent.createChooser(intent, getString(R.string.select_file));

            startActivityForResult(chooseIntent, REQ_CODE_GALLERY);
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Reads the DATA column, the file path, from the first row of a managedQuery cursor; that
        // cursor follows the activity's lifecycle and is not closed here.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

}
