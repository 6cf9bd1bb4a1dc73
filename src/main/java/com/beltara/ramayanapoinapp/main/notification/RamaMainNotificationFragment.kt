package com.beltara.ramayanapoinapp.main.notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.Notifications
import com.beltara.ramayanapoinapp.main.RamaMainActivity
import com.beltara.ramayanapoinapp.main.RamaMainBaseFragment
import com.beltara.ramayanapoinapp.notifications.detail.RamaNotificationsDetailActivity
import com.beltara.ramayanapoinapp.utils.ScrollListenerUtils
import org.parceler.Parcels

/**
 * Tab 3 of the main screen: the paged notification list. The unread count goes to the stored user
 * and the tab's badge; a row opens the notification's detail.
 */
class RamaMainNotificationFragment : RamaMainBaseFragment(), RamaMainNotificationContract.View {

    private var mPresenter: RamaMainNotificationPresenter? = null
    private var mAdapter: RamaMainNotificationAdapter? = null
    private val mNotificationsList: MutableList<Notifications> = mutableListOf()

    private var mLv: ListView? = null
    private var mEmptyView: View? = null

    /**
     * mPage is the next page to request. mIsEmpty stops paging, mIsLoading blocks a second
     * load-more while one is pending, and mIsSetListener attaches the scroll listener once.
     */
    private var mPage: Int = 1
    private var mIsLoading: Boolean = false
    private var mIsEmpty: Boolean = false
    private var mIsSetListener: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mLv = view.findViewById(R.id.lv_notification)
        mEmptyView = view.findViewById(R.id.ll_notification_empty)

        // The adapter takes its typefaces from the host, so it needs the main activity itself.
        activity?.let {
            mAdapter = RamaMainNotificationAdapter(it, mNotificationsList)
            mLv!!.adapter = mAdapter
        }
        mLv!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            openNotification(mNotificationsList[position])
        }

        mPresenter = RamaMainNotificationPresenter(this)
        mPresenter!!.init()
    }

    private fun openNotification(notifications: Notifications) {
        // The row turns read at once; the detail screen reports the read to the server.
        if (!notifications.isRead()) {
            notifications.read = Notifications.statusRead
            mAdapter?.notifyDataSetChanged()
            mPresenter?.decrementUnreadCount()
        }

        val intent = Intent(activity, RamaNotificationsDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(RamaNotificationsDetailActivity.TAG_NOTIFICATION, Parcels.wrap(notifications))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun setNotifications(notifications: List<Notifications>) {
        mEmptyView?.visibility = View.GONE
        mNotificationsList.addAll(notifications)
        mAdapter?.notifyDataSetChanged()

        mPage++
        mIsLoading = false

        if (!mIsSetListener) {
            mIsSetListener = true
            mLv!!.setOnScrollListener(object : ScrollListenerUtils() {
                override fun onScroll(absListView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    super.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount)
                    // Swipe refresh is allowed only while the list sits at its top.
                    if (isOnTop(mLv!!)) {
                        enableSwipeRefresh()
                    } else {
                        disableSwipeRefresh()
                    }
                }

                override fun onLoadMore(page: Int, totalItemsCount: Int): Boolean {
                    if (!mIsEmpty && !mIsLoading) {
                        mPresenter!!.requestNotification(mPage)
                        mIsLoading = true
                    }
                    return mIsEmpty
                }
            })
        }
    }

    override fun setUnreadCount(count: Int) {
        mPresenter?.saveUnreadCountToPref(count)
        (activity as? RamaMainActivity)?.setNotificationUnreadCount(count)
    }

    override fun showEmptyState() {
        mEmptyView?.visibility = View.VISIBLE
    }

    override fun clearList() {
        mNotificationsList.clear()
        mAdapter?.notifyDataSetChanged()
    }

    override fun setEmptyList() {
        mIsEmpty = true
        mIsLoading = false
    }

    override fun showError(msg: String) {
        super.showError(msg)
        mIsLoading = false
    }
}
