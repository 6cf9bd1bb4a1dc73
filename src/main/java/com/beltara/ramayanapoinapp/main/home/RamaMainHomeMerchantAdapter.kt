/*
 * Shows merchant privileges in a RecyclerView, one title and image per row, and supports paging.
 * When attached to a RecyclerView with a LinearLayoutManager, it listens to scrolls. It calls the
 * OnLoadMoreListener once the last visible row is within visibleThreshold of the end. The loading
 * flag then blocks further calls until setLoaded is called. Taps reach the optional
 * RecyclerViewClickListener together with the row's adapter position.
 */
package com.beltara.ramayanapoinapp.main.home

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.Privilege
import com.beltara.ramayanapoinapp.listeners.OnLoadMoreListener
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.utils.ImageLoader
import com.beltara.ramayanapoinapp.utils.NumberUtils

class RamaMainHomeMerchantAdapter(private var context: Context, var mDataSet: List<Privilege>, listener: RecyclerViewClickListener?) : RecyclerView.Adapter<RamaMainHomeMerchantAdapter.ViewHolder>() {
    private var lastVisibleItem: Int? = null
    private var totalItemCount: Int? = null
    /**
     * True from a load-more request until setLoaded; this keeps one burst of scroll events from
     * requesting more many times.
     */
    private var loading: Boolean = false
    /**
     * Rows left before the end that trigger loading: with 20 items and last visible position 15,
     * the check 20 <= 15 + 5 holds, so a load starts.
     */
    private val visibleThreshold = 5
    private var mOnLoadMoreListener: OnLoadMoreListener? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null

    private var mRecyclerView: RecyclerView? = null
    /**
     * With any other layout manager no scroll listener is added, so load-more never fires.
     * Attaching to another RecyclerView adds a further listener and re-points the stored
     * references.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView?) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        if (mRecyclerView?.layoutManager is LinearLayoutManager){
            mLinearLayoutManager = mRecyclerView?.layoutManager as LinearLayoutManager
            mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Without a listener the scroll is ignored, so removeLoadMoreListener stops
                    // paging while the scroll listener stays attached.
                    if (mOnLoadMoreListener != null){
                        totalItemCount = mLinearLayoutManager!!.itemCount
                        lastVisibleItem = mLinearLayoutManager!!.findLastVisibleItemPosition()
                        // Request the next page when nearing the end of the list
                        if (!loading && totalItemCount!! <= lastVisibleItem!! + visibleThreshold ){
                            mOnLoadMoreListener!!.onLoadMore()
                            loading = true
                        }
                    }
                }
            })
        }
    }

    companion object {

        const val LL_UNSOLD_WIDTH = 80

    }

    private var llUnsoldWidthInPixel = NumberUtils.formatDpToPx(context, LL_UNSOLD_WIDTH.toFloat())


    /**
     * Nullable, so a row tap with no listener does nothing.
     */
    private var mListener: RecyclerViewClickListener? = listener
    class ViewHolder(itemView: View, listener: RecyclerViewClickListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(p0: View?) {
           if (p0 != null){
               mListener?.onClick(p0, adapterPosition)
           }
        }

        var mListener: RecyclerViewClickListener? = listener

        val ivMerchant: ImageView = itemView.findViewById(R.id.iv_home_merchant)
        val tvMerchant: TextView = itemView.findViewById<CustomTextView>(R.id.tv_home_merchant)

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_home_merchant, parent, false)
        return ViewHolder(view, mListener)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val currentImage = mDataSet[position]
        holder?.run {
            tvMerchant.text = currentImage.title

            ImageLoader.load(currentImage.privilegeImage,ivMerchant)
        }
    }

    /**
     * The given list replaces mDataSet outright, so a new page must come together with the rows
     * already shown; every row is rebound.
     */
    fun setItems(list: List<Privilege>) {
        mDataSet = list
        this.notifyDataSetChanged()
    }
    fun setLoadMoreListener(onLoadMoreListener: OnLoadMoreListener){
        mOnLoadMoreListener = onLoadMoreListener
    }

    fun setLoaded(){
        loading = false
    }

    fun removeLoadMoreListener(){
        mOnLoadMoreListener = null
    }
}
