/*
 * Shows each ProductOrder as a row with its order number, price, quantity and creation time. The
 * list is the one the activity passed in, not a copy, so rows appear once the activity appends to
 * it and calls notifyDataSetChanged. Price and quantity text are built with the shared utility
 * helpers and string resources.
 */
package com.beltara.ramayanapoinapp.producthistory

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.ProductOrder
import com.beltara.ramayanapoinapp.utils.NumberUtils
import com.beltara.ramayanapoinapp.utils.RamaUtils

import java.text.SimpleDateFormat
import java.util.Date

class RamaProductHistoryAdapter(private val context: Context, private val mDataSet: List<ProductOrder>) : RecyclerView.Adapter<RamaProductHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_product_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    /**
     * The row's data is read at the holder's adapterPosition. A null holder is skipped.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.let {
            val data = mDataSet[it.adapterPosition]
            it.tvId.text = data.orderNumber
            it.tvPrice.text = RamaUtils.getFormattedPrice(data.totalPrice, context.resources)
            it.tvQty.text = getFormattedProductQty(data.totalQty, context.resources)
            // createdAt (epoch milliseconds) is shown formatted. When it is null, tvTime is
            // cleared.
            it.tvTime.text = data.createdAt?.let { time ->
                getFormattedTime(time)
            } ?: ""
        }

    }

    /**
     * Reads s as epoch milliseconds and formats it in the default locale and time zone. If s isn't
     * a whole number, toLong throws and the raw string is returned instead, so "abc" shows as
     * "abc".
     */
    private fun getFormattedTime(s: String): String {
        var time = s
        try {
            val dateFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss")
            time = dateFormat.format(Date(s.toLong()))
        } catch (e: Exception) {
        }
        return time
    }

    /**
     * The number is formatted by NumberUtils first and then put into the product_list_count
     * string.
     */
    private fun getFormattedProductQty(qty: Int, res: Resources): String {
        return res.getString(R.string.product_list_count, NumberUtils.formatNumber(qty))
    }

    /**
     * Each row's four text views are found once, when the holder is created, and then reused on
     * every bind.
     */
    class ViewHolder (itemView:View): RecyclerView.ViewHolder(itemView) {
        val tvPrice: TextView = itemView.findViewById<CustomTextView>(R.id.tv_product_history_price)
        val tvId: TextView = itemView.findViewById<CustomTextView>(R.id.tv_product_history_id)
        val tvQty: TextView = itemView.findViewById<CustomTextView>(R.id.tv_product_history_qty)
        val tvTime: TextView = itemView.findViewById<CustomTextView>(R.id.tv_product_history_time)
    }
}
