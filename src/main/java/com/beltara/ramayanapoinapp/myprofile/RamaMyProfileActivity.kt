/*
 * Shows the member's profile: name, member id, points, balance, photo, card image, and a QR code
 * and barcode generated from the id. onCreate inflates the layout and hands itself to
 * RamaMyProfilePresenter, whose init pushes data back through the View methods; the click
 * listeners only open other screens. setBaseProfile leads to setMemberId, which starts two
 * AsyncTasks that render the codes in the background and then, on the main thread, hide each
 * placeholder text and set its bitmap.
 */
package com.beltara.ramayanapoinapp.myprofile

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.entity.Profile
import com.beltara.ramayanapoinapp.mycart.RamaMyCartActivity
import com.beltara.ramayanapoinapp.orderhistory.RamaOrderHistoryActivity
import com.beltara.ramayanapoinapp.redeemcatalog.RamaRedeemCatalogActivity
import com.beltara.ramayanapoinapp.referalcode.RamaReferralCodeActivity
import com.beltara.ramayanapoinapp.utils.ImageLoader
import com.beltara.ramayanapoinapp.utils.RamaUtils

import kotlinx.android.synthetic.main.activity_my_profile.*

import java.lang.ref.WeakReference

class RamaMyProfileActivity : RamaBaseActivity(), RamaMyProfileContract.View {

    private lateinit var mPresenter: RamaMyProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_profile)
        ButterKnife.bind(this)
        // The presenter's init calls back into this view right away, so it must come after
        // setContentView, or the synthetic view lookups would find nothing.
        mPresenter = RamaMyProfilePresenter(this)
        mPresenter.init()

        tv_my_profile_exchange.setOnClickListener {
            val intent = Intent(this, RamaRedeemCatalogActivity::class.java)
            startActivity(intent)
        }

        ll_my_profile_order_history.setOnClickListener {
            val intent = Intent(this, RamaOrderHistoryActivity::class.java)
            startActivity(intent)
        }

        ll_my_profile_referral.setOnClickListener {
            val intent = Intent(this, RamaReferralCodeActivity::class.java)
            startActivity(intent)
        }

        ll_my_profile_belanjaan.setOnClickListener {
            val intent = Intent(this, RamaMyCartActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The connection passes null when the membercard request fails, so an error string is shown
     * instead of a formatted number.
     */
    override fun setUserPoint(point: Int?) {
        if (point == null) {
            tv_my_profile_poin.text = resources.getString(R.string.main_home_points_error)
        } else {
            tv_my_profile_poin.text = RamaUtils.getFormattedPoint(point, resources)
        }
    }

    override fun setProfileImage(url: String) {
        //Load image
        ImageLoader.load(url, iv_my_profile_photo)
    }

    override fun setMemberCardImage(url: String) {
        ImageLoader.load(url, iv_my_profile_card)
    }

    override fun setBaseProfile(user: Profile) {
        tv_my_profile_name.text = user.name
        tv_my_profile_card.text = user.name

        setMemberId(user.ramayanaId.toString())
    }

    override fun setDanaBalance(user: Profile) {
        tv_my_profile_balance.text = user.getDanaFormattedBalance(resources)
    }



    override fun showLoadingProgress() {
        this.loading_progress.visibility = View.VISIBLE
    }

    /**
     * Hides the spinner two seconds after the call, not at once; each call posts its own delayed
     * runnable.
     */
    override fun dismissLoadingProgress() {
        Handler().postDelayed({
            this.loading_progress.visibility = View.GONE
        }, 2000)
    }

    /**
     * The same id string feeds the label and both code generators, which run concurrently, finish
     * in either order and each hide only their own placeholder.
     */
    private fun setMemberId(ramayanaId: String) {
        tv_my_profile_memberid.text = ramayanaId

        //Generate QRCode
        QRCodeAsyncRunner(this).execute(ramayanaId)

        //Generate Barcode
        BarcodeAsyncRunner(this).execute(ramayanaId)
    }

    fun setQRCode(bitmap: Bitmap) {
        this.iv_my_profile_qrcode.setImageBitmap(bitmap)
    }

    fun setBarcode(bitmap: Bitmap) {
        this.iv_my_profile_barcode.setImageBitmap(bitmap)
    }

    override fun dismissLoadingBarcode() {
        this.tv_my_profile_barcode.visibility = View.GONE
    }

    override fun dismissLoadingQRCode() {
        this.tv_my_profile_qrcode.visibility = View.GONE
    }

    private class QRCodeAsyncRunner(activity: RamaMyProfileActivity) : AsyncTask<String, String, Bitmap>() {

        private val mActivity: WeakReference<RamaMyProfileActivity> = WeakReference(activity)

        /**
         * Runs off the main thread; params holds exactly the one non-null id that setMemberId
         * passes, rendered as a 512 by 512 QR bitmap.
         */
        override fun doInBackground(vararg params: String?): Bitmap {
            return RamaUtils.generateQrCode(params.get(0)!!, 512, 512)
        }

        /**
         * Runs on the main thread; the weak reference and the isFinishing check skip the update
         * when the activity has been collected or is closing.
         */
        override fun onPostExecute(result: Bitmap) {
            val activity = mActivity.get()
            if (activity != null && !activity.isFinishing) {
                activity.dismissLoadingQRCode()
                activity.setQRCode(result)
            }
        }
    }

    private class BarcodeAsyncRunner(activity: RamaMyProfileActivity) : AsyncTask<String, String, Bitmap>() {

        private val mActivity: WeakReference<RamaMyProfileActivity> = WeakReference(activity)

        override fun doInBackground(vararg params: String?): Bitmap {
            // Rendered as a 700 by 300 strip, unlike the square QR code.
            return RamaUtils.createBarcodeBitmap(params.get(0)!!, 700, 300)
        }

        override fun onPostExecute(result: Bitmap) {
            val activity = mActivity.get()
            if (activity != null && !activity.isFinishing) {
                activity.dismissLoadingBarcode()
                activity.setBarcode(result)
            }
        }
    }


}
