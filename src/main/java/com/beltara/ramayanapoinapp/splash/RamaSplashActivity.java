/*
 * Runs the launch screen: it tries to get the device's last location, then starts three server
 * requests through RamaSplashPresenter and moves to the next screen once all three have reported
 * back. Every location outcome calls initPresenter, passing coordinates or nulls, so the requests
 * start only after a location attempt ends or a permission result arrives. The connection calls
 * back into showUnderMaintenance, showForceUpdate, showGeneralError or none. The first three show
 * a dialog whose button closes the activity, and none picks the main or the greeting screen by
 * whether a token is stored.
 */
package com.beltara.ramayanapoinapp.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltara.ramayanapoinapp.R;
import com.beltara.ramayanapoinapp.RamaApplication;
import com.beltara.ramayanapoinapp.base.RamaBaseActivity;
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog;
import com.beltara.ramayanapoinapp.greeting.RamaGreetingActivity;
import com.beltara.ramayanapoinapp.main.RamaMainActivity;
import com.beltara.ramayanapoinapp.utils.LocationUtils;

import org.jetbrains.annotations.NotNull;

public class RamaSplashActivity extends RamaBaseActivity implements RamaSplashContract.View {

    private final String TAG_DIALOG_UNDER_MAINTENANCE = "maintenance";
    private final String TAG_DIALOG_FORCE_UPDATE = "maintenance";
    private final String TAG_DIALOG_GENERAL_ERROR = "general_error";

    private String VersionName = "version " + "2.3.07";
    private RamaSplashPresenter mPresenter;
    TextView mappVersion;
    private LocationUtils locationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            changeStatusBarColor();
        }
        setContentView(R.layout.activity_splash);

        // The 3 is how many requests (version, settings, locations) must report back before none()
        // is called; adding or removing a request means changing this number.
        mPresenter = new RamaSplashPresenter(this, this, 3);
        // This has to run before getLocation, which does nothing while locationUtils is null.
        prepareLocation();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later the lookup starts here only if READ_PHONE_STATE is already
            // granted; otherwise nothing starts until onRequestPermissionsResult.
            if (checkReadPhoneStatePermission()) {
                getLocation();
            }
        } else
            getLocation();

        mappVersion = (TextView) findViewById(R.id.mapp_version);
        mappVersion.setText(VersionName);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void changeStatusBarColor() {
        Window window = this.getWindow();

        // Both flag changes are needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorSplashStatusBar));
    }

    /**
     * Scales the image so its intrinsic width fills the screen width on both axes, e.g. a
     * 720-pixel-wide drawable on a 1080-pixel screen gets 1.5; postScale compounds with the view's
     * current matrix.
     */
    private void setTopCropForBgImage() {
        ImageView splashBg = (ImageView) findViewById(R.id.iv_splash_bg);
        Matrix matrix = splashBg.getImageMatrix();
        float imageWidth = splashBg.getDrawable().getIntrinsicWidth();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float scaleRatio = screenWidth / imageWidth;
        matrix.postScale(scaleRatio, scaleRatio);
        splashBg.setImageMatrix(matrix);
    }

    private boolean checkReadPhoneStatePermission() {
        boolean isAllow = false;

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            isAllow = true;
        }

        return isAllow;
    }

    private void prepareLocation() {
        // A missing fix and disabled GPS both still start the requests, only without coordinates.
        locationUtils = new LocationUtils(this, new LocationUtils.LocationUtilResponse() {
            @Override
            public void onSuccess(double latitude, double longitude) {
                initPresenter(latitude, longitude);
            }

            @Override
            public void onGPSNotAvailable() {
                initPresenter(null, null);
            }


            @Override
            public void onLocationNotAvailable() {
                initPresenter(null, null);
            }

        });
    }

    private void getLocation() {
        if (locationUtils != null) {
            locationUtils.getLastLocation();
        }
    }

    /**
     * init sends the version and settings requests, and getLocations sends the third request that
     * the counter waits for.
     */
    private void initPresenter(Double latitude, Double longitude) {
        mPresenter.init();
        mPresenter.getLocations(latitude, longitude);
    }

    @Override
    public void showUnderMaintenance() {
        // Callbacks that arrive while the activity is not in the foreground are dropped, and the
        // tag lookup keeps a second copy of the dialog from being added.
        if (!isForeground())
            return;

        RamaActionDialog exist = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_UNDER_MAINTENANCE);
        if (exist == null) {
            RamaActionDialog.createInstance(false,
                    getString(R.string.title_maintenance),
                    getString(R.string.msg_maintenance),
                    getString(R.string.close),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            finish();
                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_UNDER_MAINTENANCE);
        }
    }

    @Override
    public void showGeneralError(String message) {
        // Same guard as the maintenance dialog; the server's message is shown as is, and the
        // button ends the splash.
        if (!isForeground())
            return;

        RamaActionDialog exist = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_GENERAL_ERROR);
        if (exist == null) {

            RamaActionDialog.createInstance(false,
                    getString(R.string.title_general_error),
                    message,
                    getString(R.string.ok),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            finish();
                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_GENERAL_ERROR);
        }
    }

    @Override
    public void showForceUpdate() {
        if (!isForeground())
            return;

        RamaActionDialog exist = (RamaActionDialog) getSupportFragmentManager().findFragmentByTag(TAG_DIALOG_FORCE_UPDATE);
        if (exist == null) {
            RamaActionDialog.createInstance(false,
                    getString(R.string.title_force),
                    getString(R.string.msg_force),
                    getString(R.string.go_playstore),
                    new RamaActionDialog.OnDialogListener() {
                        @Override
                        public void onAction() {
                            final String appPackageName = getPackageName();

                            try {
                                // The market: URI opens the store app; when no activity can handle
                                // it, the ActivityNotFoundException path opens the web page for
                                // the same package instead. finish runs either way.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                            finish();
                        }
                    }).show(getSupportFragmentManager(), TAG_DIALOG_FORCE_UPDATE);
        }
    }

    @Override
    public void none() {
        // A non-empty stored token goes straight to the main screen, otherwise to the greeting
        // screen; finish takes the splash off the back stack in both cases.
        if (!TextUtils.isEmpty(RamaApplication.Companion.getPreferences().getGetToken())) {
            startActivity(new Intent(getApplication(), RamaMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(getApplication(), RamaGreetingActivity.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // For request code 45, the lookup runs only when the results hold a second entry that is
        // granted; in every other case the requests start without coordinates.
        if (requestCode == 45) {
            if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                initPresenter(null, null);
            }
        } else {
            // For any other request code only the first result starts a lookup, and the flag makes
            // later results do nothing.
            if (!hasRequestLocationAccess) {
                getLocation();
                hasRequestLocationAccess = true;
            }

        }
    }

    private boolean hasRequestLocationAccess = false;
}
