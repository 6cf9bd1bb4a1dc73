/*
 * Builds a home screen list whose first row is a paging banner slider, second row a horizontal
 * merchant list, and later rows featured voucher images. Callers pass in data and click listeners
 * through the set methods before the list binds. The banner and merchant adapters are built lazily
 * on the first bind that finds data and are then reused, so later set calls do not reach them. The
 * slider row starts a Timer whose task posts page changes to the UI thread through the context
 * cast to RamaMainActivity, so the adapter needs that activity as its context.
 */
package com.beltara.ramayanapoinapp.main.home

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.entity.MerchantCategories
import com.beltara.ramayanapoinapp.entity.Privilege
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.main.RamaMainActivity
import com.beltara.ramayanapoinapp.ui.RamaImageView
import com.beltara.ramayanapoinapp.utils.ImageLoader

import java.util.Timer
import java.util.TimerTask

class RamaMainHomeAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; a code with
     * no matching branch there makes it throw.
     */
    private val TYPE_SLIDER = 1
    private val TYPE_MERCHANT = 2
    private val TYPE_CATEGORY = 3
    private val TYPE_VOUCHER = -1

    private var context: Context = context
    /**
     * Each data set stays null until its set method runs, and a null set leaves its row unbound.
     */
    private var mSliderDataSet: List<Ads>? = null
    private var mSliderAdapter: RamaMainHomeBannerAdapter? = null
    private var mMerchantDataSet: List<Privilege>? = null
    private var mVoucherDataSet: List<DetailMyVoucher>? = null
    private var mMerchantAdapter: RamaMainHomeMerchantAdapter? = null
    private var mCategoryDataSet: List<MerchantCategories>? = null
    private var mCategoryListener: RecyclerViewClickListener? = null
    private var mMerchantListener: RecyclerViewClickListener? = null
    private var mVoucherListener: RecyclerViewClickListener? = null
    /**
     * Holds the running banner Timer so setBannerAutoPlay can cancel it before starting another.
     */
    private var mBannerTimer: Timer? = null

    /**
     * Inflates a layout by view type with the parent's context; a voucher holder keeps the voucher
     * listener current at its creation, so a listener set later is not seen by holders that
     * already exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_SLIDER) {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_home_slider, parent, false)
            return SliderViewHolder(view)
        } else if (viewType == TYPE_MERCHANT) {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_home_recyclerview, parent, false)
            return NestedRecyclerViewHolder(view)
        } else if (viewType == TYPE_VOUCHER) {
            val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_home_featured_voucher, parent, false)
            return VoucherViewHolder(view, mVoucherListener)
        }
        throw RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly")
    }

    /**
     * Always one slider row and one merchant row, one more for a non-null category list, plus one
     * row per voucher. For example, 3 vouchers gives 5.
     */
    override fun getItemCount(): Int {
        var count = 2
        if (mCategoryDataSet != null) count += 1
        if (mVoucherDataSet != null) count += mVoucherDataSet?.size!!
        return count
    }

    /**
     * Position 0 is the slider, 1 the merchant row, and every later position a voucher row; for
     * example, position 4 gives TYPE_VOUCHER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                TYPE_SLIDER
            }
            1 -> {
                TYPE_MERCHANT
            }
            else -> TYPE_VOUCHER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Slider and merchant holders opt out of recycling, and each bind attaches the single
        // shared adapter built the first time data was present.
        if (holder is SliderViewHolder) {
            if (mSliderDataSet != null) {
                if (mSliderAdapter == null) {
                    mSliderAdapter = RamaMainHomeBannerAdapter(context, mSliderDataSet!!.toMutableList())
                }
                holder.vp.adapter = mSliderAdapter
                // With autoRefresh true, the indicator tabs follow changes in the pager adapter's
                // page count.
                holder.tl.setupWithViewPager(holder.vp, true)
                // Every bind replaces the previous Timer. The first page change comes after 4000 ms,
                // then one every 6000 ms.
                setBannerAutoPlay(holder.vp, 4000, 6000)
            }
        } else if (holder is NestedRecyclerViewHolder) {
            if (mMerchantDataSet != null) {
                if (mMerchantAdapter == null) {
                    mMerchantAdapter = RamaMainHomeMerchantAdapter(context, mMerchantDataSet!!, mMerchantListener)
                }
                // A fresh horizontal LinearLayoutManager is set on each bind before the shared
                // merchant adapter is attached.
                holder.rv.layoutManager = LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false)
                holder.rv.adapter = mMerchantAdapter
            }
        } else if (holder is VoucherViewHolder) {
            // vouchers follow the slider and merchant rows
            if (mVoucherDataSet!= null) ImageLoader.load(mVoucherDataSet!![position - 2].imgFeaturedUrl, holder.iv)
        }
    }

    /**
     * Only stores the list and listener and does not notify, so the caller has to refresh the
     * adapter afterwards.
     */
    fun setVoucherData(list: List<DetailMyVoucher>, listener: RecyclerViewClickListener?) {
        mVoucherDataSet = list
        mVoucherListener = listener
    }

    /**
     * Has effect only before the merchant row first binds with data, since mMerchantAdapter is
     * built once from the list current at that moment.
     */
    fun setMerchantData(list: List<Privilege>, listener: RecyclerViewClickListener?) {
        mMerchantDataSet = list
        mMerchantListener = listener
    }

    /**
     * The banner adapter copies this list on first bind, but SliderTimer keeps reading its size
     * from this field for wrapping.
     */
    fun setSliderData(list: List<Ads>) {
        mSliderDataSet = list
    }

    /**
     * Not recyclable, so the pager and its indicator stay tied to one view instance.
     */
    class SliderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setIsRecyclable(false)
        }
        val vp = itemView.findViewById<ViewPager>(R.id.vp_home_banner_slider)
        val tl = itemView.findViewById<TabLayout>(R.id.tl_home_banner_indicator)
    }

    class NestedRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            setIsRecyclable(false)
        }
        var rv = itemView.findViewById<RecyclerView>(R.id.rv_home_nested)
    }

    /**
     * Runs on the Timer's background thread and moves to the UI thread before touching the
     * ViewPager. It advances one page and wraps after the last page: with 3 ads the pages go 0, 1,
     * 2, 0.
     */
    internal inner class SliderTimer(vp: ViewPager) : TimerTask() {
        var mVp:ViewPager = vp
        override fun run() {
            (context as RamaMainActivity).runOnUiThread {
                if (mVp.currentItem < mSliderDataSet!!.size - 1) {
                    mVp.currentItem = mVp.currentItem + 1
                } else {
                    mVp.currentItem = 0
                }
            }
        }
    }

    /**
     * Cancelling first leaves one timer driving the banner; delay and time are milliseconds, and
     * scheduleAtFixedRate keeps runs on a fixed schedule from the first start.
     */
    private fun setBannerAutoPlay(vpBanner: ViewPager, delay: Long, time: Long) {
        mBannerTimer?.cancel()
        val timer = Timer()
        mBannerTimer = timer
        timer.scheduleAtFixedRate(SliderTimer(vpBanner), delay, time)
    }

    /**
     * Clicks report adapterPosition, which counts the slider and merchant rows, so the first
     * voucher arrives as position 2.
     */
    class VoucherViewHolder(itemView: View, listener: RecyclerViewClickListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var mListener = listener
        val iv: ImageView = itemView.findViewById<RamaImageView>(R.id.iv_home_featured_voucher) as RamaImageView
        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        override fun onClick(p0: View?) {
            if (p0 != null) {
                mListener?.onClick(p0, adapterPosition)
            }
        }
    }
}
