package com.beltara.ramayanapoinapp.utils

import android.widget.AbsListView

/**
 * Endless paging for a ListView or GridView. onLoadMore is called when the last visible item comes
 * within VISIBLE_THRESHOLD items of the end. Returning true means there is nothing more to load:
 * no further call is made until the list grows or is reset.
 */
abstract class ScrollListenerUtils : AbsListView.OnScrollListener {

    private val VISIBLE_THRESHOLD = 5

    /**
     * The last page the list holds. The first page is already loaded when the listener is set.
     */
    private var mCurrentPage = 1
    private var mPreviousTotalItemCount = 0
    private var mIsFinished = false

    abstract fun onLoadMore(page: Int, totalItemsCount: Int): Boolean

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount < mPreviousTotalItemCount) {
            // The list was cleared or shortened, so paging starts over.
            mCurrentPage = 1
            mPreviousTotalItemCount = totalItemCount
            mIsFinished = false
        } else if (totalItemCount > mPreviousTotalItemCount) {
            // A new page has arrived.
            if (mPreviousTotalItemCount > 0) mCurrentPage++
            mPreviousTotalItemCount = totalItemCount
            mIsFinished = false
        }

        if (!mIsFinished && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            mIsFinished = onLoadMore(mCurrentPage + 1, totalItemCount)
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
    }
}
