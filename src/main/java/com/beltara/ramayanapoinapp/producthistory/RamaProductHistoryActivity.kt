package com.beltara.ramayanapoinapp.producthistory

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.base.RamaBaseActivity
import com.beltara.ramayanapoinapp.entity.ProductOrder

import kotlinx.android.synthetic.main.activity_product_history.*

class RamaProductHistoryActivity : RamaBaseActivity(), RamaProductHistoryContract.View {
    private var mRvProductHistoryAdapter: RamaProductHistoryAdapter? = null
    private var mRvProductHistoryList: MutableList<ProductOrder> = mutableListOf()
    private lateinit var mPresenter: RamaProductHistoryContract.Presenter
    // Page numbers start at 1. The first request in onCreate uses page 1, and each later page is
    // incremented just before it is requested. A failed request steps it back, so the next scroll
    // asks for the same page again.
    private var mPage = 1
    // True while a page request is in flight. Blocks duplicate requests from repeated scroll
    // events, and setHistories or showError clears it.
    private var mIsLoading: Boolean = false
    // Set once any page comes back empty. After that, no further pages are requested.
    private var mIsEmpty: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_history)
        ButterKnife.bind(this)
        hideLoadingProgress()
        mPresenter = RamaProductHistoryPresenter(this)
        mPresenter.init()
        setupRecyclerView()
        // Runs after setupRecyclerView, so results passed to setHistories land in the list the
        // adapter already wraps.
        requestHistories(mPage)
    }

    private fun setupRecyclerView() {
        val mLayoutManager = LinearLayoutManager(this)
        rv_product_history.layoutManager = mLayoutManager
        mRvProductHistoryAdapter = RamaProductHistoryAdapter(this, mRvProductHistoryList)
        rv_product_history.adapter = mRvProductHistoryAdapter
        rv_product_history.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val llm = rv_product_history.layoutManager as LinearLayoutManager
                // Load the next page once the last item is fully visible
                if (!mIsLoading && !mIsEmpty) {
                    // Example: with 20 items loaded, the next page is requested when position 19
                    // is fully visible.
                    if (llm.findLastCompletelyVisibleItemPosition() == mRvProductHistoryList.size - 1) {
                        mPage += 1
                        requestHistories(mPage)
                        mIsLoading = true
                    }
                }
            }
        })
    }

    // An empty page stops paging. The empty view replaces the list only when page 1 is empty, so
    // items already loaded stay visible.
    override fun setHistories(orders: List<ProductOrder>) {
        mIsLoading = false
        if (orders.isEmpty()) {
            mIsEmpty = true
            if (mPage == 1) {
                ll_product_history_empty.visibility = View.VISIBLE
                rv_product_history.visibility = View.GONE
            }
        } else {
            ll_product_history_empty.visibility = View.GONE
            rv_product_history.visibility = View.VISIBLE
            // Appends rather than replaces. The adapter holds this same list instance, so
            // notifyDataSetChanged is enough to show the new rows.
            mRvProductHistoryList.addAll(orders)
            mRvProductHistoryAdapter?.notifyDataSetChanged()
        }
    }

    // A failed page request shows its message and steps the page back, so the next scroll asks for
    // it again.
    override fun showError(msg: String) {
        super.showError(msg)
        mIsLoading = false
        mPage -= 1
    }

    override fun hideLoadingProgress() {
        loading_progress.visibility = View.GONE
    }

    override fun showLoadingProgress() {
        loading_progress.visibility = View.VISIBLE
    }

    fun requestHistories(page: Int) {
        mPresenter.loadHistories(page)
    }
}
