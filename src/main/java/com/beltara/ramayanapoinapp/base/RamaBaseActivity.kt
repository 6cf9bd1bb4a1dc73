/*
 * Shared base screen for activities. onCreate gets the Firebase Analytics instance, registers with
 * the default EventBus and runs the device permission check, and onDestroy unregisters. The
 * toolbar views are ButterKnife bindings that this class never binds itself, so a subclass must
 * call ButterKnife.bind before setActionbar to get a toolbar, title text and seasonal background.
 * Error and session-expired dialogs are each looked up by a fixed fragment tag first, so only one
 * of each is shown at a time.
 */
package com.beltara.ramayanapoinapp.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.dialog.action.RamaActionDialog
import com.beltara.ramayanapoinapp.dialog.expired.RamaExpiredDialog
import com.beltara.ramayanapoinapp.event.SessionExpired
import com.beltara.ramayanapoinapp.utils.ImageLoader
import com.beltara.ramayanapoinapp.utils.PermissionUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class RamaBaseActivity : AppCompatActivity(), RamaBaseContract.View {

    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * These fields stay null until a subclass binds them; every use below goes through safe calls
     * or null checks.
     */
    @BindView(R.id.toolbar_iv_overlay)
    @JvmField
    var mIvToolbar: ImageView? = null
    @BindView(R.id.toolbar)
    @JvmField
    var mToolbar: Toolbar? = null
    @BindView(R.id.tv_menu)
    @JvmField
    var mTvMenu: TextView? = null

    private val TAG_EXPIRED = "expired"
    private val TAG_ERROR = "error"
    /**
     * True from onResume until onPause, and false after onDestroy.
     */
    var isForeground: Boolean? = false


    /**
     * Registering here pairs with the unregister in onDestroy, so SessionExpired events reach this
     * screen only while it exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        EventBus.getDefault().register(this)
        PermissionUtils.checkPermissionDevice(this)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            444 -> {
                if (grantResults.isNotEmpty()) {
                    val grantResult = grantResults[0]
                }
            }
        }
    }

    /**
     * The action bar title is blanked so that only mTvMenu shows the screen name. The back arrow
     * and seasonal background are set only when setSupportActionBar produced an action bar.
     */
    override fun setActionbar(showBack: Boolean, stringResource: Int) {
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {

            supportActionBar?.title = ""
            mTvMenu?.setText(stringResource)
            supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
            if (showBack) {
                supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.back))
            }


            loadSeasonalAppbar()
        }
    }

    /**
     * Same steps as the resource-id overload, but the text is set directly.
     */
    override fun setActionbar(showBack: Boolean, string: String) {
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar?.title = ""
            mTvMenu?.text = string
            supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
            if (showBack) {
                supportActionBar?.setHomeAsUpIndicator(resources.getDrawable(R.drawable.back))
            }
            loadSeasonalAppbar()
        }
    }

    override fun showLoading() {

    }

    override fun showTimeout() {

    }

    /**
     * Uses the "error" tag so a second error while one dialog is open is dropped instead of
     * stacking. The dialog listener does nothing.
     */
    override fun showError(msg: String) {
        val fm: Fragment? = supportFragmentManager.findFragmentByTag(TAG_ERROR)
        if (fm == null) {
            val dialog = RamaActionDialog.createInstance(true, resources.getString(R.string.error), msg, resources.getString(R.string.close), RamaActionDialog.OnDialogListener {  }) as RamaActionDialog
            dialog.show(supportFragmentManager, TAG_ERROR)
        }
    }

    override fun onResume() {
        isForeground = true
        super.onResume()
    }

    override fun onPause() {
        isForeground = false
        super.onPause()
    }

    override fun onDestroy() {
        isForeground = false
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun dismissLoading() {

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Shows the session-expired dialog as non-cancelable, so it cannot be dismissed with back or
     * an outside tap, and only if none with the "expired" tag exists. If the lookup or cast
     * throws, the catch shows one anyway.
     */
    @Subscribe
    fun onEvent(sessionExpired: SessionExpired) {
        try {
            if (supportFragmentManager.findFragmentByTag(TAG_EXPIRED) as RamaExpiredDialog? == null) {
                val dialog = RamaExpiredDialog()
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, TAG_EXPIRED)
            }
        } catch (ex: Exception) {
            val dialog = RamaExpiredDialog()
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, TAG_EXPIRED)
        }
    }

    /**
     * The home/up arrow acts as back. The call still falls through and returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the background URL from the stored settings into the toolbar overlay image, but only
     * when preferences, the URL and the bound view are all present.
     */
    private fun loadSeasonalAppbar() {
        if (RamaApplication.preferences != null && RamaApplication.preferences?.getSettings?.appbarBg != null) {
            if (mIvToolbar != null) {
                ImageLoader.load(RamaApplication.preferences?.getSettings?.appbarBg, mIvToolbar)
            }
        }
    }
}
