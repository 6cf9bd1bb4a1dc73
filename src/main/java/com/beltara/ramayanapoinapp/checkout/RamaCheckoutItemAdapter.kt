/*
 * Shows each cart entry as one row of a RecyclerView. onCreateViewHolder inflates the row layout,
 * and ViewHolder looks up its four views once per row. onBindViewHolder then fills those views
 * from the entry's voucher and quantity. mDataSet is read on every bind and count call, so after
 * replacing it the adapter must be notified before the list redraws.
 */
package com.beltara.ramayanapoinapp.checkout

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.CartMap
import com.beltara.ramayanapoinapp.ui.RamaImageView
import com.beltara.ramayanapoinapp.utils.ImageLoader

class RamaCheckoutItemAdapter(private var context: Context,
                       var mDataSet: List<CartMap>) : RecyclerView.Adapter<RamaCheckoutItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_checkout_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val map = mDataSet[position]

        holder?.apply {
            // The non-null assertion throws a NullPointerException for any entry whose voucher is
            // null, so every CartMap in mDataSet must carry a voucher.
            map.voucher!!.apply {
                ImageLoader.load(imgUrl, iv)
                tvTitle.text = title
                // The quantity is turned into a string and placed into the checkout_item_qty
                // format resource; for example, a qty of 3 passes "3".
                tvQty.text = context.resources.getString(R.string.checkout_item_qty, map.qty.toString())
                tvPrice.text = getFormattedPrice(context.resources)
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup uses the custom view class and asserts a non-null result, so the row layout
         * must contain all four ids.
         */
        val iv: ImageView = itemView.findViewById<RamaImageView>(R.id.iv)!!
        val tvTitle: TextView = itemView.findViewById<CustomTextView>(R.id.tv_title)!!
        val tvPrice: TextView = itemView.findViewById<CustomTextView>(R.id.tv_point_and_price)!!
        val tvQty: TextView = itemView.findViewById<CustomTextView>(R.id.tv_checkout_item_qty)!!
    }

}
