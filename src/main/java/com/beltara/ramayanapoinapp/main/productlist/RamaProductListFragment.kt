/*
 * Shows a paged product list with two category tabs and a checkout bar. A ProductRequest is built
 * from the current page, search string and category and passed to the presenter. The result comes
 * back through setBuyItems or showBuyItemsError along with that request, so replies for a tab that
 * is no longer selected are dropped. The scroll listener, resetProductRequest and those callbacks
 * share mPage, mIsLoading and mIsEmpty to page forward and to stop after an empty page.
 */
package com.beltara.ramayanapoinapp.main.productlist

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseFragment
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.Product
import com.beltara.ramayanapoinapp.entity.ProductMainCategories
import com.beltara.ramayanapoinapp.entity.ProductRequest
import com.beltara.ramayanapoinapp.main.RamaMainActivity
import com.beltara.ramayanapoinapp.productcheckout.RamaProductCheckoutActivity
import com.beltara.ramayanapoinapp.utils.NumberUtils

import java.io.Serializable

class RamaProductListFragment : RamaBaseFragment(), RamaProductListContract.View {

    /**
     * Assigned in onViewCreated; requestProducts must not run before that.
     */
    private lateinit var mPresenter: RamaProductListContract.Presenter
    /**
     * The adapter holds this same list instance, so it is only cleared or appended in place, never
     * replaced.
     */
    private var mRvProductList: MutableList<Product> = mutableListOf()
    private var mRvProductListAdapter: RamaProductListAdapter? = null
    /**
     * Pages are counted from 1, and resetProductRequest returns here. A failed page steps it back
     * by one, so the next scroll asks for that page again.
     */
    private var mPage: Int = 1
    /**
     * While true, the scroll listener requests nothing; set by a scroll-triggered request or a
     * reset and cleared by either callback for the current category.
     */
    private var mIsLoading: Boolean = false
    /**
     * Set when a page comes back empty; only resetProductRequest clears it, so paging stops until
     * the tab changes.
     */
    private var mIsEmpty: Boolean = false
    private lateinit var mScrollListener: RecyclerView.OnScrollListener
    private var mSearchString: String? = null
    /**
     * Defaults to SUPERMARKET, matching tab position 0.
     */
    private var mSelectedCategory: String? = ProductMainCategories.SUPERMARKET.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_list, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's connection is built around this fragment, so replies arrive at
        // setBuyItems and showBuyItemsError here.
        mPresenter = RamaProductListPresenter(this)
        mPresenter.init()
        // Requests page 1 with no search string and the default category.
        requestProducts()
        // The listener must exist before setupProductListRecyclerView adds it and before
        // resetProductRequest removes and re-adds it.
        mScrollListener = getRecyclerViewScrollListener()
        setupProductListRecyclerView()
        getView()!!.findViewById<LinearLayout>(R.id.ll_product_list_checkout).setOnClickListener {
            goToCheckout()
        }
        getView()!!.findViewById<TabLayout>(R.id.tl_product_list).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Position 0 selects supermarket and 1 fashion; any other position keeps the old
            // category but still resets the list.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    when (it.position) {
                        0 -> mSelectedCategory = ProductMainCategories.SUPERMARKET.value
                        1 -> mSelectedCategory = ProductMainCategories.FASHION.value
                    }

                    if (activity != null) {
                        (activity as RamaMainActivity).clearProductListFilter()
                        setSearchString("")
                    }

                    resetProductRequest()
                }
            }

        })
    }

    private fun getRecyclerViewScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = view!!.findViewById<RecyclerView>(R.id.rv_product_list).layoutManager as LinearLayoutManager

                // Load the next page once the last item is fully visible
                if (!mIsLoading && !mIsEmpty) {
                    // For example, with 20 items loaded the next page is requested once position
                    // 19 is fully visible.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == mRvProductList.size - 1) {
                        // The page is advanced before requestProducts reads it. mIsLoading then
                        // blocks further scroll events from requesting again until setBuyItems or
                        // showBuyItemsError clears it.
                        mPage++
                        requestProducts()
                        mIsLoading = true
                    }
                }

            }
        }
    }

    /**
     * Only stores the value; it is sent with the next requestProducts, for example from
     * resetProductRequest.
     */
    fun setSearchString(string: String) {
        mSearchString = string
    }

    /**
     * Starts over at page 1. The listener is detached while the list is cleared, and mIsLoading is
     * set before it is re-added. This way no scroll event can ask for page 2 before page 1
     * answers.
     */
    fun resetProductRequest() {
        view!!.findViewById<RecyclerView>(R.id.rv_product_list).let {
            it.removeOnScrollListener(mScrollListener)
            mRvProductList.clear()
            mRvProductListAdapter?.notifyDataSetChanged()
            mPage = 1
            mIsLoading = true
            mIsEmpty = false
            requestProducts()
            it.addOnScrollListener(mScrollListener)
        }
    }

    /**
     * Reads mPage, mSearchString and mSelectedCategory at call time, so callers change them first;
     * the request object comes back with the result.
     */
    fun requestProducts() {
        val productRequest = ProductRequest()
        productRequest.page = mPage
        productRequest.search = mSearchString
        productRequest.mainCategory = mSelectedCategory
        mPresenter.loadBuyItems(productRequest)
    }

    /**
     * The adapter receives this fragment and the shared mRvProductList.
     */
    private fun setupProductListRecyclerView() {
        val rvProductListLayoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rv_product_list).layoutManager = rvProductListLayoutManager
        mRvProductListAdapter = RamaProductListAdapter(this, mRvProductList)
        view!!.findViewById<RecyclerView>(R.id.rv_product_list).adapter = mRvProductListAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_product_list).addOnScrollListener(mScrollListener)
    }

    override fun setBuyItems(list: MutableList<Product>, productRequest: ProductRequest) {
        // Ignore results for a category that is no longer selected
        if (productRequest.mainCategory != mSelectedCategory) {
            return
        }

        // Cleared only for replies to the current category; a stale reply leaves the flag as it
        // was.
        mIsLoading = false

        // An empty page stops further paging. Only on page 1 does the empty placeholder replace
        // the list; on page 3, say, the items already loaded stay visible.
        if (list.isEmpty()) {
            mIsEmpty = true
            if (mPage == 1) {
                if (view!!.findViewById<LinearLayout>(R.id.ll_product_list_empty) != null) {
                    view!!.findViewById<LinearLayout>(R.id.ll_product_list_empty).visibility = View.VISIBLE
                }
                if (view!!.findViewById<RecyclerView>(R.id.rv_product_list) != null) {
                    view!!.findViewById<RecyclerView>(R.id.rv_product_list).visibility = View.GONE
                }
            }
        } else {
            if (view!!.findViewById<LinearLayout>(R.id.ll_product_list_empty) != null) {
                view!!.findViewById<LinearLayout>(R.id.ll_product_list_empty).visibility = View.GONE
            }
            if (view!!.findViewById<RecyclerView>(R.id.rv_product_list) != null) {
                view!!.findViewById<RecyclerView>(R.id.rv_product_list).visibility = View.VISIBLE
            }
            // New items are appended, so earlier pages stay above them.
            mRvProductList.addAll(list)
            mRvProductListAdapter?.notifyDataSetChanged()
        }
    }

    override fun showBuyItemsError(msg: String, productRequest: ProductRequest) {
        // A failure for a category that is no longer selected is ignored, as its results would be.
        if (productRequest.mainCategory != mSelectedCategory) {
            return
        }

        showError(msg)
        mIsLoading = false
        mPage--
    }

    /**
     * Formats the number with NumberUtils and then inserts it into the count string resource.
     */
    private fun getFormattedProductCount(productCount: Int): String {
        val formattedCount = NumberUtils.formatNumber(productCount)
        return resources.getString(R.string.product_list_count, formattedCount)
    }

    private fun getFormattedTotalPrice(totalPrice: Int): String {
        val formattedPrice = NumberUtils.formatNumber(totalPrice)
        return resources.getString(R.string.product_list_total_price, formattedPrice)
    }

    /**
     * The cart is passed only when the adapter exists. The count and price texts are copied from
     * the checkout bar, so they show whatever showCheckoutAction last set.
     */
    override fun goToCheckout() {
        val intent = Intent(activity, RamaProductCheckoutActivity::class.java)
        mRvProductListAdapter?.let {
            intent.putExtra("PRODUCTS", it.cart as Serializable)
        }
        intent.putExtra("PRODUCT_COUNT_STR", view!!.findViewById<CustomTextView>(R.id.tv_product_list_count).text)
        intent.putExtra("TOTAL_PRICE_STR", view!!.findViewById<CustomTextView>(R.id.tv_product_list_total_price).text)
        startActivity(intent)
    }

    override fun showCheckoutAction(productCount: Int, totalPrice: Int) {
        val marginParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Keeps the list laid out below the progress bar while the bottom margin is in effect;
        // setMargins takes pixels.
        marginParams.addRule(RelativeLayout.BELOW, view!!.findViewById<ProgressBar>(R.id.pb_product_list).id)
        // Leave room below the list for the checkout bar
        marginParams.setMargins(0, 0, 0, 215)
        view!!.findViewById<RecyclerView>(R.id.rv_product_list).run {
            layoutParams = marginParams
        }
        view!!.findViewById<LinearLayout>(R.id.ll_product_list_checkout).visibility = View.VISIBLE
        view!!.findViewById<CustomTextView>(R.id.tv_product_list_count).text = getFormattedProductCount(productCount)
        view!!.findViewById<CustomTextView>(R.id.tv_product_list_total_price).text = getFormattedTotalPrice(totalPrice)
    }

    override fun hideCheckoutAction() {
        // These params carry no BELOW rule, unlike those set in showCheckoutAction.
        val marginParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        marginParams.setMargins(0, 0, 0, 0)
        view!!.findViewById<RecyclerView>(R.id.rv_product_list).run {
            layoutParams = marginParams
        }
        view!!.findViewById<LinearLayout>(R.id.ll_product_list_checkout).visibility = View.GONE
    }

    override fun showLoading() {
        // view!! needs the fragment's view to exist; the null check only covers a layout without
        // this ProgressBar.
        if (view!!.findViewById<ProgressBar>(R.id.pb_product_list) != null) {
            view!!.findViewById<ProgressBar>(R.id.pb_product_list).visibility = View.VISIBLE
        }
    }

    override fun dismissLoading() {
        if (view!!.findViewById<ProgressBar>(R.id.pb_product_list) != null) {
            view!!.findViewById<ProgressBar>(R.id.pb_product_list).visibility = View.GONE
        }
    }
}
