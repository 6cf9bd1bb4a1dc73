/*
 * Builds the home screen as one ListView whose single header view holds a banner pager, a
 * horizontal merchant list, a promo category list and a catalog grid, with featured vouchers as
 * the list rows below. onViewCreated creates those views and adapters first, then creates the
 * presenter and calls init, and the presenter sends data back through the set* callbacks of the
 * contract View. Each callback writes into a backing list that its adapter shares, then refreshes
 * the adapter. Merchants and vouchers load page by page through load-more listeners that pass page
 * counters kept in this fragment to the presenter. A Timer moves the banner forward on the UI
 * thread until onDestroyView cancels it.
 */
package com.beltara.ramayanapoinapp.main.home

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.RamaApplication
import com.beltara.ramayanapoinapp.balance.RamaBalanceActivity
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.entity.MerchantCategories
import com.beltara.ramayanapoinapp.entity.Privilege
import com.beltara.ramayanapoinapp.listeners.OnLoadMoreListener
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.main.RamaMainBaseFragment
import com.beltara.ramayanapoinapp.minigame.RamaMiniGameActivity
import com.beltara.ramayanapoinapp.privilege.RamaPrivilegeActivity
import com.beltara.ramayanapoinapp.privilege.detail.RamaPrivilegeDetailActivity
import com.beltara.ramayanapoinapp.redeemcatalog.RamaRedeemCatalogActivity
import com.beltara.ramayanapoinapp.utils.RamaUtils
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils
import com.beltara.ramayanapoinapp.wifi.RamaWifiActivity
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.annotations.NotNull
import org.parceler.Parcels

class RamaMainHomeFragment : RamaMainBaseFragment(), RamaMainHomeContract.View {
    private val dataCount = 4
    private var loadedDataCount: Int = 0
    /**
     * Set to true once a featured-voucher page comes back empty. After that the scroll listener
     * issues no more requests and reports the end.
     */
    private var mVoucherNoData: Boolean = false
    /**
     * The next voucher page to request. It starts at 1 and goes up after every setFeaturedVoucher
     * call, including one with an empty list.
     */
    private var mVoucherPage: Int = 1
    /**
     * Set to true when a voucher request is issued and cleared when its result arrives, so one
     * scroll burst cannot request the same page twice.
     */
    private var mVoucherIsLoading: Boolean = false
    /**
     * Makes sure the voucher scroll listener is attached only once, when the first voucher result
     * arrives.
     */
    private var mVoucherScrollListenerSet: Boolean = false

    /**
     * Shared with the banner adapter and read by SliderTimer to decide when to wrap back to the
     * first slide.
     */
    var mBannerList: MutableList<Ads> = mutableListOf()
    private lateinit var mVpBanner: ViewPager
    private lateinit var mVpAdapter: RamaMainHomeBannerAdapter
    private lateinit var mPresenter: RamaMainHomePresenter
    private var mRvMerchantAdapter: RamaMainHomeMerchantAdapter? = null
    /**
     * Backing list for merchants. Each page is appended, and the whole list is passed to the
     * adapter again.
     */
    private var mRvMerchantList: MutableList<Privilege> = mutableListOf()
    private var mGvCatalogGridAdapter: RamaMainHomeCatalogGridAdapter? = null
    private var mCatalogList: MutableList<Ads> = mutableListOf()
    private var mGvCatalogGridView: GridView? = null
    private var mRvCategoryAdapter: RamaMainHomeCategoryAdapter? = null
    private var mRvCategoryList: MutableList<MerchantCategories> = mutableListOf()
    private var mRvHomeAdapter: RamaMainHomeListAdapter? = null
    /**
     * The next merchant page. It goes up on every setMerchants call, so the header-visibility
     * check in setMerchants passes only for the first result.
     */
    private var mMerchantPage: Int = 1
    /**
     * Kept so an earlier timer can be cancelled before a new one starts, and cancelled again when
     * the view is destroyed.
     */
    private var mBannerTimer: Timer? = null

    private var mRvFeaturedVoucherList: MutableList<DetailMyVoucher> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disableSwipeRefresh()
        // The adapters must exist before presenter.init, because the presenter callbacks push data
        // into them, and setPromoCategory dereferences its adapter with !!.
        setupCoreListView()
        mPresenter = RamaMainHomePresenter(this)
        mPresenter.init()
        // Runs last. With the tutorial flag set it binds the button listeners; otherwise it starts
        // the showcase instead.
        checkTourGuide()
    }

    override fun bindViewListeners() {
        // Called from checkTourGuide only when the tutorial has already been seen, so these
        // buttons stay unbound until then.
        view!!.findViewById<LinearLayout>(R.id.ll_home_exchange).setOnClickListener {
            val intent = Intent(requireActivity(), RamaRedeemCatalogActivity::class.java)
            startActivity(intent)
        }

        view!!.findViewById<LinearLayout>(R.id.ll_home_balance).setOnClickListener {
            val intent = Intent(requireActivity(), RamaBalanceActivity::class.java)
            startActivity(intent)
        }

        view!!.findViewById<ImageView>(R.id.iv_home_wifi).setOnClickListener {
            val intent = Intent(requireActivity(), RamaWifiActivity::class.java)
            startActivity(intent)
        }

        view!!.findViewById<RelativeLayout>(R.id.rl_home_wifi_close).setOnClickListener {
            onWifiCloseBtnClicked()
        }

        view!!.findViewById<RelativeLayout>(R.id.rl_home_game).setOnClickListener {
            val intent = Intent(requireActivity(), RamaMiniGameActivity::class.java)
            startActivity(intent)
        }
    }

    private fun updateWifiBtn() {
        // This only ever shows the button. Hiding happens through the close button, which also
        // clears the stored flag.
        if (RamaApplication.preferences!!.getWifiDisplay()) {
            showWifiBtn()
        }
    }

    override fun updateMiniGameBtn() {
        // A stored user with a game count above 0 shows the button with that count, and a count of
        // 0 or less hides it. With no stored user the visibility is left as it was.
        val user = RamaApplication.preferences!!.getUser()
        if (user != null) {
            val gameCount = user.gameCount
            if (gameCount > 0) {
                val tvGameCount = view!!.findViewById<CustomTextView>(R.id.tv_home_game_count)
                tvGameCount?.text = gameCount.toString()
                showMiniGameBtn()
            } else {
                hideMiniGameBtn()
            }
        }
    }

    private fun hideMiniGameBtn() {
        val btn = view!!.findViewById<RelativeLayout>(R.id.rl_home_game)
        btn?.visibility = View.GONE
    }

    private fun showMiniGameBtn() {
        val btn = view!!.findViewById<RelativeLayout>(R.id.rl_home_game)
        btn?.visibility = View.VISIBLE
    }

    private fun onWifiCloseBtnClicked() {
        // The preference is cleared first so that the next onResume, which calls updateWifiBtn,
        // does not show the button again.
        RamaApplication.preferences!!.removeWifiDisplay()
        hideWifiBtn()
    }

    private fun showWifiBtn() {
        view!!.findViewById<RelativeLayout>(R.id.rl_home_wifi).visibility = View.VISIBLE
    }

    private fun hideWifiBtn() {
        view!!.findViewById<RelativeLayout>(R.id.rl_home_wifi).visibility = View.GONE
    }


    private fun setupCoreListView() {
        // Inflated with no parent, so each header section looks up its views inside this header
        // and not in the fragment view.
        val header = View.inflate(requireActivity(), R.layout.adapter_home_header, null)

        setupBannerViewPager(header)
        setupMerchantRecyclerView(header)
        setupPromoCategoryRecyclerView(header)
        setupCatalogGridView(header)

        // The header is added before the adapter is set, so it takes list position 0 and voucher
        // rows start at position 1.
        view!!.findViewById<ListView>(R.id.lv_home).addHeaderView(header)
        activity?.let {
            mRvHomeAdapter = RamaMainHomeListAdapter(it, mRvFeaturedVoucherList)
            view!!.findViewById<ListView>(R.id.lv_home).adapter = mRvHomeAdapter
            view!!.findViewById<ListView>(R.id.lv_home).setOnItemClickListener { parent, view, position, id ->
                // position 0 is the header view
                if (position < 1) return@setOnItemClickListener
                // The header offset is subtracted here, so tapping position 3 opens the voucher at
                // index 2.
                val voucher = mRvFeaturedVoucherList[position - 1]
                startActivity(voucher.getDetailIntent(requireActivity()))
            }
        }
    }

    override fun setUserPoint(point: Int?) {
        // A null point shows the error text instead of a number, and nothing is written if the
        // view cannot be found.
        if (view!!.findViewById<CustomTextView>(R.id.tv_home_poin) != null) {
            if (point != null) {
                view!!.findViewById<CustomTextView>(R.id.tv_home_poin).text =
                    RamaUtils.getFormattedPoint(point, resources)
            } else {
                view!!.findViewById<CustomTextView>(R.id.tv_home_poin).text =
                    resources.getString(R.string.main_home_points_error)
            }
        }
    }

    override fun setUserBalance(balance: Int?) {
        if (view!!.findViewById<CustomTextView>(R.id.tv_home_balance) != null) {
            if (balance != null) {
                view!!.findViewById<CustomTextView>(R.id.tv_home_balance).text =
                    RamaUtils.getFormattedPrice(balance, resources)
            } else {
                view!!.findViewById<CustomTextView>(R.id.tv_home_balance).text =
                    resources.getString(R.string.main_home_balance_error)
            }
        }
    }

    private fun setupCatalogGridView(header: View) {
        mGvCatalogGridView = header.findViewById(R.id.gv_home_catalog)

        activity?.let {
            mGvCatalogGridAdapter =
                    RamaMainHomeCatalogGridAdapter(it, mCatalogList)
            mGvCatalogGridView!!.adapter = mGvCatalogGridAdapter
        }
    }

    override fun setBannerThumbnails(@NotNull list: List<Ads>) {
        // Fills the catalog grid. An empty list leaves the catalog heading hidden, and a non-empty
        // list is appended to earlier items rather than replacing them.
        if (!list.isEmpty()) {
            if (view!!.findViewById<CustomTextView>(R.id.tv_home_head_catalog) != null) {
                view!!.findViewById<CustomTextView>(R.id.tv_home_head_catalog).visibility = View.VISIBLE
                mCatalogList.addAll(list)
                mGvCatalogGridAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun setMerchants(@NotNull list: List<Privilege>) {
        if (mMerchantPage == 1 && !list.isEmpty()) {
            if (view!!.findViewById<CustomTextView>(R.id.tv_home_head_merchant) != null) {
                view!!.findViewById<CustomTextView>(R.id.tv_home_head_merchant).visibility = View.VISIBLE
            }
        }
        // The page counter goes up even when the page is empty.
        mMerchantPage++
        if (mRvMerchantAdapter != null) {
            // An empty page removes the load-more listener, so no further merchant pages are
            // requested. setLoaded is called in both cases.
            if (list.isEmpty()) {
                mRvMerchantAdapter!!.removeLoadMoreListener()
            } else {
                mRvMerchantList.addAll(list)
                mRvMerchantAdapter!!.setItems(mRvMerchantList)
            }
            mRvMerchantAdapter!!.setLoaded()

        }
    }

    private fun setupMerchantRecyclerView(header: View) {
        header.findViewById<RecyclerView>(R.id.rv_home_head_merchant).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        activity?.let {
            mRvMerchantAdapter =
                    RamaMainHomeMerchantAdapter(it, mRvMerchantList, object : RecyclerViewClickListener {
                        override fun onClick(view: View, position: Int) {
                            // The click is ignored while the list is empty. Otherwise the tapped
                            // privilege is wrapped with Parcels under the key "privilage" for the
                            // detail screen.
                            if (mRvMerchantList.size > 0) {
                                val privilege = mRvMerchantList[position]
                                val i = Intent(requireActivity(), RamaPrivilegeDetailActivity::class.java)
                                val b = Bundle()
                                b.putParcelable("privilage", Parcels.wrap(privilege))
                                i.putExtras(b)
                                startActivity(i)
                            }
                        }
                    })
            mRvMerchantAdapter!!.setLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // Requests whatever page the counter currently holds. After the first result
                    // arrives, that is page 2.
                    mPresenter.loadMerchants(mMerchantPage)
                }

            })
            header.findViewById<RecyclerView>(R.id.rv_home_head_merchant).adapter = mRvMerchantAdapter
        }
    }

    override fun setPromoCategory(@NotNull list: List<MerchantCategories>) {
        // A synthetic catch-all entry added at the end of the list. Its image comes from the
        // stored settings when those exist, and its id is left at its default.
        val allCat = MerchantCategories()
        RamaApplication.preferences?.getSettings?.let { settings ->
            allCat.image = settings.allMerchantImage
        }
        allCat.name = "Lihat Semua Promo"
        if (!list.isEmpty()) {
            if (view!!.findViewById<CustomTextView>(R.id.tv_home_head_category) != null) {
                view!!.findViewById<CustomTextView>(R.id.tv_home_head_category).visibility = View.VISIBLE
            }
        }
        val tempList = list.toMutableList()
        tempList.add(allCat)
        // The list is replaced rather than appended, so a repeated call does not duplicate
        // entries, and the click listener reads the new list.
        mRvCategoryList = tempList
        mRvCategoryAdapter!!.setItems(tempList)
    }

    private fun setupPromoCategoryRecyclerView(header: View) {
        header.findViewById<RecyclerView>(R.id.rv_home_head_category).let { rv ->
            rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            activity?.let {
                mRvCategoryAdapter = RamaMainHomeCategoryAdapter(it, mRvCategoryList, object: RecyclerViewClickListener{
                    override fun onClick(view: View, position: Int) {
                        val i = Intent(requireActivity(), RamaPrivilegeActivity::class.java)
                        val selectedCategory = mRvCategoryList[position]
                        val id = selectedCategory.id
                        // Only an id of exactly 0 leaves out the category extra. For example, id 5
                        // opens the privilege screen filtered to 5, while id 0 opens it with no
                        // filter.
                        if (id == null || id != 0) {
                            i.putExtra("selected_category", selectedCategory.id as Serializable?)
                        }
                        startActivity(i)
                    }
                })
                rv.adapter = mRvCategoryAdapter
            }
        }
    }

    override fun setFeaturedVoucher(@NotNull list: List<DetailMyVoucher>) {
        // Rows are appended to the shared list and the adapter is refreshed. Clearing the loading
        // flag lets the scroll listener ask for the next page.
        mRvFeaturedVoucherList.addAll(list)
        mRvHomeAdapter?.notifyDataSetChanged()
        mVoucherIsLoading = false
        mVoucherPage++
        if (list.isEmpty()) {
            mVoucherNoData = true
        }
        if (!mVoucherScrollListenerSet) {
            if (view!!.findViewById<ListView>(R.id.lv_home) != null) {
                mVoucherScrollListenerSet = true
                // onLoadMore issues a request only when more data may exist and no request is in
                // flight. It returns whether the end of the vouchers has been reached.
                view!!.findViewById<ListView>(R.id.lv_home).setOnScrollListener(object : ScrollListenerUtils() {
                    override fun onLoadMore(page: Int, totalItemsCount: Int): Boolean {
                        if (!mVoucherNoData && !mVoucherIsLoading) {
                            // Uses the counter already advanced by the last result, so after page
                            // 1 arrives this requests page 2.
                            mPresenter.loadFeaturedVouchers(mVoucherPage)
                            mVoucherIsLoading = true
                        }
                        return mVoucherNoData
                    }
                }
                )
            }
        }
    }

    override fun setBannerSlides(@NotNull list: List<Ads>) {
        // Slides are appended, and the full accumulated list is handed to the adapter.
        mBannerList.addAll(list)
        mVpAdapter.setItems(mBannerList)
    }

    private fun setupBannerViewPager(header: View) {
        //banner
        mVpBanner = header.findViewById(R.id.vp_home_head_banner_slider)
        val tabLayout = header.findViewById<TabLayout>(R.id.tl_home_head_banner_indicator)
        activity?.let {
            mVpAdapter = RamaMainHomeBannerAdapter(it, mBannerList)
            mVpBanner.adapter = mVpAdapter
            tabLayout.setupWithViewPager(mVpBanner, true)
            // The first slide change comes after 4000 ms, then one every 6000 ms.
            setBannerAutoPlay(4000, 6000)
        }
    }

    private fun setBannerAutoPlay(delay: Long, period: Long) {
        // Cancelling the earlier timer first stops two timers from advancing the pager at the same
        // time.
        mBannerTimer?.cancel()
        val timer = Timer()
        mBannerTimer = timer
        timer.scheduleAtFixedRate(SliderTimer(), delay, period)
    }

    override fun onDestroyView() {
        // Stops the timer task from touching the pager once its view has been torn down.
        mBannerTimer?.cancel()
        mBannerTimer = null
        super.onDestroyView()
    }

    /**
     * Runs on the Timer's background thread and posts the page change to the UI thread. If the
     * activity is gone, that tick is skipped.
     */
    inner class SliderTimer : TimerTask() {
        override fun run() {
            activity?.runOnUiThread {
                // Wraps around at the end. With 3 banners, index 2 goes back to 0. With no banners
                // the check 0 < -1 fails, so the item stays at 0.
                if (mVpBanner.currentItem < mBannerList.size - 1) {
                    mVpBanner.currentItem = mVpBanner.currentItem + 1
                } else {
                    mVpBanner.currentItem = 0
                }
            }
        }

    }

    private fun incrementLoadedDataCount() {
        loadedDataCount++
    }

    private fun checkTourGuide() {
        // With no preferences object, neither the tour guide nor the button listeners are set up.
        if (RamaApplication.preferences != null) {
            if (!RamaApplication.preferences!!.getTutorialGuide()) {
                initTourGuide()
            } else {
                bindViewListeners()
            }
        }
    }

    private fun initTourGuide() {
        RamaMainHomeShowcase(this).init()
    }

    override fun onResume() {
        // Refreshed on every resume, because the stored game count and wifi flag may have changed
        // while another screen was showing.
        updateMiniGameBtn()
        updateWifiBtn()
        super.onResume()
    }
}
