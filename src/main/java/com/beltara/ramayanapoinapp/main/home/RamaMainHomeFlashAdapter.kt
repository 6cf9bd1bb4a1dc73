/*
 * Shows flash-sale vouchers in a RecyclerView. Each row gets price, sold-count and discount text,
 * a featured image and a sold bar sized against a fixed track width. Rows are inflated in
 * onCreateViewHolder and filled in onBindViewHolder from mDataSet. A tap goes from the row through
 * its ViewHolder to the shared RecyclerViewClickListener, along with the row's adapter position.
 * setItems swaps the whole list.
 */
package com.beltara.ramayanapoinapp.main.home

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.utils.ImageLoader
import com.beltara.ramayanapoinapp.utils.NumberUtils

class RamaMainHomeFlashAdapter(private var context: Context, var mDataSet: List<DetailMyVoucher>, listener: RecyclerViewClickListener) :
    RecyclerView.Adapter<RamaMainHomeFlashAdapter.ViewHolder>() {

    companion object {

        const val LL_UNSOLD_WIDTH = 80

    }

    /**
     * Track width in pixels, computed once from LL_UNSOLD_WIDTH dp using the constructor context;
     * it is the full length the sold bar scales against.
     */
    private var llUnsoldWidthInPixel = NumberUtils.formatDpToPx(context, LL_UNSOLD_WIDTH.toFloat())


    private var mListener: RecyclerViewClickListener = listener
    class ViewHolder(itemView: View, listener: RecyclerViewClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(p0: View?) {
           // Reports the position at tap time rather than bind time, so it follows moves made
           // since binding; RecyclerView gives NO_POSITION while an update is pending.
           if (p0 != null){
               mListener.onClick(p0, adapterPosition)
           }
        }

        var mListener: RecyclerViewClickListener = listener

        val ivVoucher: ImageView = itemView.findViewById(R.id.iv_home_flash_sale)
        val tvPrice: TextView = itemView.findViewById<CustomTextView>(R.id.tv_home_flash_sale_price)
        val llSold: LinearLayout = itemView.findViewById(R.id.ll_home_flash_sold)
        val tvSold: TextView = itemView.findViewById<CustomTextView>(R.id.tv_home_flash_sold)
        val tvDiscount: TextView = itemView.findViewById<CustomTextView>(R.id.tv_home_flash_discount)

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is still passed
     * so the layout params from the XML apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_home_flash_sale, parent, false)
        return ViewHolder(view, mListener)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    /**
     * The sold bar width is purchaseQty / totalVoucher times the track width, divided as floats so
     * a partial share is not truncated to zero. With 30 of 120 sold and a 160-pixel track, the bar
     * is 0.25 * 160 = 40 pixels. Both counts must be non-null, or the !! throws.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val currentImage = mDataSet[position]
        holder?.run {
            tvPrice.text = currentImage.getFormattedPrice(context.resources)
            tvSold.text = currentImage.getFormattedPurchaseQty(context.resources)
            tvDiscount.text = currentImage.getFormattedDiscount(context.resources)

            ImageLoader.load(currentImage.imgFeaturedUrl,ivVoucher)

            // Sold bar width is the sold share of all vouchers
            llSold.layoutParams.width = ((currentImage.purchaseQty!!.toFloat() / currentImage.totalVoucher!!) * llUnsoldWidthInPixel).toInt()
        }
    }

    /**
     * Replaces the list reference and rebinds every row, with no diffing.
     */
    fun setItems(list: List<DetailMyVoucher>) {
        mDataSet = list
        this.notifyDataSetChanged()
    }
}
