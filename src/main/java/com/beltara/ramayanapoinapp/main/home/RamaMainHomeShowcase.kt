/*
 * Runs a five-step onboarding tour over the main screen with TourGuide, highlighting the profile,
 * cart, points, exchange and balance views in turn. One TourGuide is built in the first step and
 * reused. Each later step cleans it up, sets a new overlay click handler and tooltip, then plays
 * it on the next view. Each step rebinds its highlighted view's click listener to start the next
 * one, so the steps run in a fixed chain that begins at init. The end step clears the tutorial
 * flag, removes the guide listeners, rebinds the normal listeners and shows the ads banner.
 */
package com.beltara.ramayanapoinapp.main.home

import android.support.v4.content.res.ResourcesCompat
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.main.RamaMainActivity

import tourguide.tourguide.TourGuide

class RamaMainHomeShowcase(view: RamaMainHomeFragment) {

    val mView = view
    /**
     * Read and cast once at construction, so the fragment must already be attached to a
     * RamaMainActivity.
     */
    val mActivity = mView.activity as RamaMainActivity
    /**
     * Assigned only in showFirstGuide; every later step uses it, so init must run before any of
     * them.
     */
    private lateinit var mTourGuide: TourGuide

    fun init() {
        showFirstGuide()
    }

    // Each step's target (or the overlay) moves the tour on to the next step when clicked.
    private fun showFirstGuide() {
        val enterAnimation = AlphaAnimation(0f, 1f)
        enterAnimation.duration = 100
        enterAnimation.fillAfter = true

        val exitAnimation = AlphaAnimation(1f, 0f)
        exitAnimation.duration = 100
        exitAnimation.fillAfter = true

        // The overlay fades in and out over 100 ms. A click on it is forwarded to the profile
        // view, whose listener set below starts the cart step.
        mTourGuide = TourGuide.create(mActivity) {
            overlay {
                this.enterAnimation = enterAnimation
                this.exitAnimation = exitAnimation
                onClickListener = View.OnClickListener { mActivity.findViewById<LinearLayout>(R.id.ll_main_my_profile).performClick() }
            }

        }

        val textProfile = mView.resources.getString(R.string.tourguide_profile)
        setTooltip(textProfile, Gravity.END)
        // setPointer is called only in this first step.
        setPointer()

        // Replaces the profile view's normal listener until unbindGuideListeners clears it at the
        // end of the tour.
        mActivity.findViewById<LinearLayout>(R.id.ll_main_my_profile).setOnClickListener { _ -> cartGuide() }
        mTourGuide.playOn(mActivity.findViewById<LinearLayout>(R.id.ll_main_my_profile))
    }

    private fun cartGuide() {
        // Removes the current highlight before the same guide is set up for the next view.
        mTourGuide.cleanUp()
        mTourGuide.overlay {
            onClickListener = View.OnClickListener { mActivity.findViewById<RelativeLayout>(R.id.rl_main_cart).performClick() }
        }

        val textCart = mView.resources.getString(R.string.tourguide_cart)
        setTooltip(textCart, Gravity.START)

        mActivity.findViewById<RelativeLayout>(R.id.rl_main_cart).setOnClickListener { _ -> pointGuide() }
        mTourGuide.playOn(mActivity.findViewById<RelativeLayout>(R.id.rl_main_cart))
    }

    private fun pointGuide() {
        mTourGuide.cleanUp()
        mTourGuide.overlay {
            // The points, exchange and balance views are looked up in the fragment's layout rather
            // than the activity's, so the fragment's view must exist; the !! throws if it is null.
            onClickListener = View.OnClickListener { mView.view!!.findViewById<LinearLayout>(R.id.ll_home_poin).performClick() }
        }

        val textPoint = mView.resources.getString(R.string.tourguide_point)
        setTooltip(textPoint, Gravity.END)

        mView.view!!.findViewById<LinearLayout>(R.id.ll_home_poin).setOnClickListener { _ -> exchangeGuide() }
        mTourGuide.playOn(mView.view!!.findViewById<LinearLayout>(R.id.ll_home_poin))
    }

    private fun exchangeGuide() {
        mTourGuide.cleanUp()
        mTourGuide.overlay {
            onClickListener = View.OnClickListener { mView.view!!.findViewById<LinearLayout>(R.id.ll_home_exchange).performClick() }
        }

        val textExchange = mView.resources.getString(R.string.tourguide_exchange)
        setTooltip(textExchange, Gravity.BOTTOM)

        mView.view!!.findViewById<LinearLayout>(R.id.ll_home_exchange).setOnClickListener { _ -> balanceGuide() }
        mTourGuide.playOn(mView.view!!.findViewById<LinearLayout>(R.id.ll_home_exchange))
    }

    private fun balanceGuide() {
        mTourGuide.cleanUp()
        mTourGuide.overlay {
            onClickListener = View.OnClickListener { mView.view!!.findViewById<LinearLayout>(R.id.ll_home_balance).performClick() }
        }

        val textBalance = mView.resources.getString(R.string.tourguide_balance)
        setTooltip(textBalance, Gravity.START)

        mView.view!!.findViewById<LinearLayout>(R.id.ll_home_balance).setOnClickListener { _ -> afterGuideEnd() }
        mTourGuide.playOn(mView.view!!.findViewById<LinearLayout>(R.id.ll_home_balance))
    }

    private fun afterGuideEnd() {
        mTourGuide.cleanUp()
        // Clears the stored tutorial flag; this is skipped without error when preferences is null.
        RamaApplication.preferences?.removeTutorialGuide()

        // Guide listeners are cleared before the normal ones are bound, so the later rebinding is
        // not overwritten.
        unbindGuideListeners()
        mActivity.bindViewListeners()
        mView.bindViewListeners()

        mActivity.showAdsBanner()
    }

    private fun unbindGuideListeners() {
        mActivity.findViewById<LinearLayout>(R.id.ll_main_my_profile).setOnClickListener(null)
        mActivity.findViewById<RelativeLayout>(R.id.rl_main_cart).setOnClickListener(null)
        mView.view!!.findViewById<LinearLayout>(R.id.ll_home_poin).setOnClickListener(null)
        mView.view!!.findViewById<LinearLayout>(R.id.ll_home_exchange).setOnClickListener(null)
        mView.view!!.findViewById<LinearLayout>(R.id.ll_home_balance).setOnClickListener(null)
    }

    private fun setTooltip(desc: String, gravity: Int) {
        val enterAnimation = AlphaAnimation(0f, 1f)
        // A zero duration makes each step's tooltip appear at once.
        enterAnimation.duration = 0

        mTourGuide.toolTip {
            description { desc }
            gravity { gravity }
            this.enterAnimation = enterAnimation
            backgroundColor { ResourcesCompat.getColor(mView.resources, R.color.theme_yellow, null) }
            textColor { ResourcesCompat.getColor(mView.resources, R.color.theme_yellow_x, null) }
        }
    }

    private fun setPointer() {
        mTourGuide.pointer {
            color { ResourcesCompat.getColor(mView.resources, R.color.theme_red, null) }
            gravity { Gravity.END }
        }
    }
}
