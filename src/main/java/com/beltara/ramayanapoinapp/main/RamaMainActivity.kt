/*
 * The main screen: a bottom navigation bar whose tabs each swap a new fragment into frame_main,
 * plus a toolbar, a promo banner and a slide-down product filter panel. onCreate creates
 * RamaMainPresenter, builds the bar (which picks the first tab from the launching intent) and asks
 * the presenter for promo ads, which come back through setAdsBanner. mSelectedMenu and
 * mCurrentFragment record the open tab, and several methods check mSelectedMenu before casting
 * mCurrentFragment to a concrete fragment type. The filter panel's full height is measured once
 * after layout in onResume, and the show and hide animations read that stored height.
 */
package com.beltara.ramayanapoinapp.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import butterknife.ButterKnife

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.base.RamaBaseFragment
import com.beltara.ramayanapoinapp.custom_overwrite.TypeFactory
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.main.home.RamaMainHomeFragment
import com.beltara.ramayanapoinapp.main.location.RamaMainLocationFragment
import com.beltara.ramayanapoinapp.main.notification.RamaMainNotificationFragment
import com.beltara.ramayanapoinapp.main.productlist.RamaProductListFragment
import com.beltara.ramayanapoinapp.main.setting.RamaMainSettingFragment
import com.beltara.ramayanapoinapp.mycart.RamaMyCartActivity
import com.beltara.ramayanapoinapp.myprofile.RamaMyProfileActivity
import com.beltara.ramayanapoinapp.utils.ImageLoader
import kotlinx.android.synthetic.main.activity_main.*

class RamaMainActivity : RamaBaseActivity(), RamaMainContract.View {
    // TAG_MENU is the intent extra read in setupBottomNavigationBar, and the MENU_ values are tab
    // positions passed to setCurrentItem, setNotification and setFragmentContent.
    companion object {
        const val TAG_MENU        = "menu"

        const val MENU_HOME         = 0
        const val MENU_LOCATION     = 1
        const val MENU_VOUCHER      = 2
        const val MENU_NOTIFICATION = 3
        const val MENU_SETTING      = 4
    }
    private lateinit var mPresenter: RamaMainPresenter

    // Tab position last loaded by setFragmentContent or chosen from the intent; later checks use
    // it to decide which fragment type mCurrentFragment holds.
    private var mSelectedMenu: Int = 0
    // True only while animateFilter's animator runs, so onProductListFilterClicked ignores taps
    // during a slide.
    private var mIsFilterLoading: Boolean = false
    // True while the filter overlay is visible; onProductListFilterClicked uses it to choose
    // between showing and hiding.
    private var mIsFilterShown: Boolean = false
    // Full height of the filter panel, null until prepareProductListFilterHeight's layout callback
    // stores it; both filter animations use it as an end point.
    private var mProductFilterElHeight: Int? = null
    private lateinit var mRegularTypeface: Typeface
    private lateinit var mSemiboldTypeface: Typeface
    // Set only by setAdsBanner, and only for ads that have a banner image.
    private var mAdsBanner: Ads? = null
    // The fragment most recently handed to loadFragment, cast to RamaMainHomeFragment or
    // RamaProductListFragment depending on mSelectedMenu.
    private var mCurrentFragment: RamaBaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        ButterKnife.bind(this)
        // Starts with the progress view hidden and pull-to-refresh turned off; enableSwipeRefresh
        // is the contract method that turns refresh back on.
        dismissLoadingProgress()
        disableSwipeRefresh()

        mPresenter = RamaMainPresenter(this)
        mPresenter.init()

        // Runs before the listeners below and selects the initial tab from the intent.
        setupBottomNavigationBar()

        checkTourGuide()

        // A pull reloads the current tab with a fresh fragment instance and clears the spinner at
        // once, without waiting for the new fragment to load anything.
        srl_main.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                setFragmentContent(mSelectedMenu)
                srl_main.isRefreshing = false
            }
        })
        srl_main.setColorSchemeColors(ContextCompat.getColor(this, R.color.theme_red))

        val typeFactory = TypeFactory(this)
        mRegularTypeface = typeFactory.getRegular()
        mSemiboldTypeface = typeFactory.getSemibold()

        iv_main_banner_close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                closePromoBanner()
            }
        })
        // Any touch on the banner's background closes it, and returning true consumes the touch so
        // it does not reach views underneath.
        rl_main_banner_promo.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                closePromoBanner()
                return true
            }
        })

        // Ads are fetched only while the saved promo flag is false; showAdsBanner sets that flag,
        // so after one banner has been shown later launches skip the request.
        if (!RamaApplication.preferences!!.getPromoImageStatus()){
            mPresenter.getPromoAds()
        }
    }

    // Falls back to false when preferences are unavailable, which keeps the listeners unbound and
    // the banner hidden.
    private fun isTourGuideViewed(): Boolean{
        if (RamaApplication.preferences != null) {
            return RamaApplication.preferences!!.getTutorialGuide()
        }
        return false
    }

    // The profile, cart and filter listeners are bound only once the tour guide has been viewed;
    // until then this class gives those views no click handling.
    private fun checkTourGuide() {
        if (isTourGuideViewed()) {
            bindViewListeners()
        }
    }

    fun bindViewListeners() {
        ll_main_my_profile.setOnClickListener {
            val myProfileIntent = Intent(this, RamaMyProfileActivity::class.java)
            startActivity(myProfileIntent)
        }

        rl_main_cart.setOnClickListener {
            val myCartIntent = Intent(this, RamaMyCartActivity::class.java)
            startActivity(myCartIntent)
        }

        rl_main_product_list_filter.setOnClickListener {
            onProductListFilterClicked()
        }

        rl_main_filter_overlay.setOnClickListener {
            hideFilter()
        }

        btn_product_list_filter.setOnClickListener {
            doProductListFilter()
        }

        btn_product_list_filter_reset.setOnClickListener {
            // Clearing the fields first means the filter that follows runs with an empty search
            // string, which resets the product list.
            clearProductListFilter()
            doProductListFilter()
            hideKeyboard()
        }
    }

    private fun hidePromoBanner(){
        rl_main_banner_promo.visibility = View.GONE
    }

    override fun getRegularTypeface(): Typeface {
        return mRegularTypeface
    }

    override fun getSemiboldTypeface(): Typeface {
        return mSemiboldTypeface
    }

    // Shows the cart count stored on the saved user; if no user is stored, the badge text stays as
    // it was.
    override fun updateCartItemCountFromPref(){
        val user = RamaApplication.preferences?.getUser()
        if (user != null) {
            tv_main_cart_count.text = user.cartCount.toString()
        }
    }

    private fun showPromoBanner(){
        rl_main_banner_promo.visibility = View.VISIBLE
        rl_main_banner_promo.bringToFront()

        // Below Lollipop the bottom bar is hidden while the banner is up, and closePromoBanner
        // shows it again.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP){
            hideBottomNavigation()
        }
    }

    private fun closePromoBanner(){
        hidePromoBanner()
        showBottomNavigation()
    }

    // Shows the banner only when setAdsBanner has stored an ad with an image, and saves the flag
    // that stops onCreate from requesting ads again.
    override fun showAdsBanner(){
        if (mAdsBanner != null) {
            if (mAdsBanner!!.bannerImage != null) {
                showPromoBanner()
                RamaApplication.preferences!!.savePromoImageStatus(true)
            }
        }
    }

    // Ads without a banner image are ignored completely: nothing is stored, loaded or shown.
    override fun setAdsBanner(ads: Ads){
        if (ads.bannerImage != null){
            mAdsBanner = ads

            ImageLoader.load(ads.bannerImage, iv_main_banner_promo)
            iv_main_banner_promo.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                    // A tap acts once, when the finger lifts.
                    if (p1?.action != MotionEvent.ACTION_UP) return true
                    // A "my-vouchers" redirect switches to tab 2 (MENU_VOUCHER) and closes the
                    // banner, without starting another activity.
                    if (ads.redirectType != null && ads.redirectType == "my-vouchers") {
                        mSelectedMenu = MENU_VOUCHER
                        setSelectedMenu(mSelectedMenu)
                        closePromoBanner()
                    } else {
                        // For other redirects the ad builds the intent, and a null intent launches
                        // nothing; the bottom bar is shown again, but this branch does not hide
                        // the banner itself.
                        val intentRedirect = ads.getIntentRedirect(this@RamaMainActivity)
                        if (intentRedirect != null) {
                            startActivity(intentRedirect)
                        }
                        showBottomNavigation()
                    }
                    return true
                }
            })

            // Before the tour guide has been viewed, the image is loaded but the banner stays
            // hidden.
            if (isTourGuideViewed()){
                showAdsBanner()
            }
        }
    }

    private fun hideBottomNavigation(){
        bottom_navigation.visibility = View.GONE
    }

    private fun showBottomNavigation(){
        bottom_navigation.visibility = View.VISIBLE
    }

    override fun enableSwipeRefresh() {
        srl_main.isEnabled = true
    }

    override fun disableSwipeRefresh() {
        srl_main.isEnabled = false
    }

    override fun setupBottomNavigationBar() {
        bottom_navigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)

        bottom_navigation.setDefaultBackgroundColor(ResourcesCompat.getColor(resources, R.color.bottom_menu_bar, null))
        bottom_navigation.setAccentColor(ResourcesCompat.getColor(resources, R.color.bottom_menu_active, null))
        bottom_navigation.setInactiveColor(ResourcesCompat.getColor(resources, R.color.bottom_menu_inactive, null))
        bottom_navigation.setNotificationBackgroundColorResource(R.color.bottom_menu_badge)

        val bottomNavigationAdapter = AHBottomNavigationAdapter(this, R.menu.main_bottom_menu)
        bottomNavigationAdapter.setupWithBottomNavigation(bottom_navigation)

        // The notification badge starts from the count stored on the saved user, or 0 when there
        // is none.
        setNotificationUnreadCount(getNotificationUnreadCount())

        // Every selection, including tapping the tab that is already open, builds a new fragment,
        // because wasSelected is ignored.
        bottom_navigation.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener{
            override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
                setFragmentContent(position)
                return true
            }
        })

        // The first tab comes from the TAG_MENU extra and defaults to MENU_HOME; setSelectedMenu
        // moves the bar to that position.
        mSelectedMenu = intent.getIntExtra(TAG_MENU, MENU_HOME)
        setSelectedMenu(mSelectedMenu)
    }

    private fun getNotificationUnreadCount(): Int{
        val user = RamaApplication.preferences?.getUser()
        if (user != null){
            return user.notificationCount
        }
        return 0
    }

    // A count above zero becomes the badge text (for example 3 becomes "3"); zero or less sets an
    // empty string, which clears the badge on the notification tab.
    fun setNotificationUnreadCount(unreadCount: Int){
        if (unreadCount > 0) {
            bottom_navigation.setNotification(unreadCount.toString(), MENU_NOTIFICATION)
        } else {
            bottom_navigation.setNotification("", MENU_NOTIFICATION)
        }
    }

    override fun setSelectedMenu(menu: Int) {
        bottom_navigation.setCurrentItem(menu)
    }

    // The cart count is refreshed on every resume, but the notification badge only when the
    // notification tab is open.
    override fun onResume() {
        updateCartItemCountFromPref()

        if (mSelectedMenu == MENU_NOTIFICATION) {
            setNotificationUnreadCount(getNotificationUnreadCount())
        }

        super.onResume()

        // The filter height is measured only once, on the first resume where the filter panel
        // exists in the layout.
        if (mProductFilterElHeight == null && ll_partial_product_list_filter != null) {
            prepareProductListFilterHeight()
        }
    }

    // Waits for a layout pass so the panel has its natural height (for example 240 px), stores it,
    // collapses the panel to height 0 and removes the listener so this runs just once. The remove
    // call is chosen by API level because removeOnGlobalLayoutListener only exists from Jelly
    // Bean.
    private fun prepareProductListFilterHeight() {
        if (ll_partial_product_list_filter != null) {
            ll_partial_product_list_filter.viewTreeObserver.addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    mProductFilterElHeight = ll_partial_product_list_filter.height
                    ll_partial_product_list_filter.layoutParams.height = 0
                    ll_partial_product_list_filter.requestLayout()
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        ll_partial_product_list_filter.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        ll_partial_product_list_filter.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                }
            })
        }
    }

    // A position outside MENU_HOME..MENU_SETTING loads no fragment, but the toolbar is still set
    // and mSelectedMenu still changes.
    private fun setFragmentContent(menu: Int) {
        beforeFragmentChanged()

        mSelectedMenu = menu
        when (menu) {
            MENU_HOME -> {
                loadFragment(RamaMainHomeFragment())
            }

            MENU_LOCATION -> {
                loadFragment(RamaMainLocationFragment())
            }

            MENU_VOUCHER -> {
                loadFragment(RamaProductListFragment())
            }

            MENU_NOTIFICATION -> {
                loadFragment(RamaMainNotificationFragment())
            }

            MENU_SETTING -> {
                loadFragment(RamaMainSettingFragment())
            }

        }
        setToolbar(menu)

        afterFragmentChanged()
    }

    // The voucher tab shows the filter icon, hides the cart and uses the product_checkout title;
    // every other tab does the reverse and uses main_title.
    override fun setToolbar(menu: Int) {
        if (menu != MENU_VOUCHER) {
            hideProductToolbarIcon()
            showHomeToolbarIcon()
            tv_menu_toolbar.setText(resources.getString(R.string.main_title))
        } else {
            showProductToolbarIcon()
            hideHomeToolbarIcon()
            tv_menu_toolbar.setText(resources.getString(R.string.product_checkout))
        }
    }

    private fun hideProductToolbarIcon() {
        rl_main_product_list_filter.visibility = View.GONE
    }


    private fun showProductToolbarIcon() {
        rl_main_product_list_filter.visibility = View.VISIBLE
    }

    private fun hideHomeToolbarIcon() {
        rl_main_cart.visibility = View.GONE
    }


    private fun showHomeToolbarIcon() {
        rl_main_cart.visibility = View.VISIBLE
    }

    // commitAllowingStateLoss lets the replace go through even after the state has been saved, for
    // example after a refresh or tab tap late in the lifecycle; a change made then is not restored
    // if the activity is recreated.
    private fun loadFragment(frag: RamaBaseFragment) {
        mCurrentFragment = frag

        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.frame_main, frag)
        ft.commitAllowingStateLoss()
    }

    override fun showLoadingProgress(){
        loading_progress.visibility = View.VISIBLE
    }
    override fun dismissLoadingProgress(){
        loading_progress.visibility = View.GONE
    }

    // Casts only when the home tab is selected, relying on loadFragment having stored a
    // RamaMainHomeFragment for that tab.
    override fun updateMiniGameBtnOnHomeFragment() {
        if (mSelectedMenu == MENU_HOME) {
            (mCurrentFragment as RamaMainHomeFragment).updateMiniGameBtn()
        }
    }

    private fun showFilterOverlay() {
        rl_main_filter_overlay.visibility = View.VISIBLE
        rl_main_filter_overlay.bringToFront()
        mIsFilterShown = true
    }

    private fun hideFilterOverlay() {
        rl_main_filter_overlay.visibility = View.GONE
        mIsFilterShown = false
    }

    // mIsFilterLoading is set here and cleared when the animation ends, so taps are ignored
    // while it runs.
    private fun animateFilter(filterWrapper: View?, from: Int, to: Int, duration: Int) {
        // With a null view nothing runs, and mIsFilterLoading stays false.
        if (filterWrapper != null) {
            mIsFilterLoading = true
            ll_main_filter_wrapper.bringToFront()
            // Each frame writes the animated integer into the view's layout height and requests
            // layout. For example, showing goes from 10 to the measured height over 150 ms.
            val anim = ValueAnimator.ofInt(from, to)
            anim.duration = duration.toLong()
            anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
                    val value = valueAnimator!!.animatedValue
                    val params = filterWrapper.layoutParams
                    params.height = value as Int
                    filterWrapper.requestLayout()
                }
            })
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    mIsFilterLoading = false
                }
            })
            anim.start()
        }
    }

    // Removes the overlay and keyboard first, then slides the panel from its measured height down
    // to 0 over 150 ms.
    private fun hideFilter() {
        hideFilterOverlay()
        hideKeyboard()
        if (ll_partial_product_list_filter != null) {
            animateFilter(ll_partial_product_list_filter, mProductFilterElHeight!!, 0, 150)
        }
    }

    // Taps during an animation are dropped; otherwise the tap toggles the panel, opening it from
    // 10 px instead of from 0.
    private fun onProductListFilterClicked() {
        if (!mIsFilterLoading) {
            if (mIsFilterShown) {
                hideFilter()
            } else {
                showFilterOverlay()
                animateFilter(ll_partial_product_list_filter, 10, mProductFilterElHeight!!, 150)
            }
        }
    }

    private fun hideKeyboard(){
        val inputManager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, the token comes from a new View that is not attached to any
        // window.
        inputManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    }

    // Sends the search field's text to the product list fragment and resets its request; the cast
    // happens only while the voucher tab is selected.
    private fun doProductListFilter() {
        hideKeyboard()
        hideFilter()
        if (mSelectedMenu == MENU_VOUCHER) {
            (mCurrentFragment as RamaProductListFragment).apply {
                setSearchString(this@RamaMainActivity.et_product_list_filter_search.text.toString())
                resetProductRequest()
            }
        }
    }

    fun clearProductListFilter() {
        clearForm(ll_partial_product_list_filter)
    }

    private fun beforeFragmentChanged() {

    }

    // Each time the voucher tab is loaded, the filter fields are emptied so an earlier search is
    // not shown.
    private fun afterFragmentChanged() {
        if (mSelectedMenu == MENU_VOUCHER) {
            if (ll_partial_product_list_filter != null){
                clearProductListFilter()
            }
        }
    }

    // Walks the tree depth first and empties every EditText at any depth; other views are left
    // unchanged, and child groups with no children are skipped.
    private fun clearForm(viewGroup: ViewGroup) {
        val totalChild = viewGroup.childCount
        for (i in 0 until totalChild) {
            val childView = viewGroup.getChildAt(i)

            if (childView is EditText) {
                childView.setText("")
            }

            if (childView is ViewGroup) {
                if (childView.childCount > 0) {
                    clearForm(childView)
                }
            }
        }
    }
}
