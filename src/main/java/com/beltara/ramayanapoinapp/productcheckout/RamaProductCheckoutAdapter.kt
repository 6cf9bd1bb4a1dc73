/*
 * Binds each ordered product to a grid cell that shows its title, quantity and line total, with
 * the text formatted through string resources.
 */
package com.beltara.ramayanapoinapp.productcheckout

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.Product
import com.beltara.ramayanapoinapp.utils.NumberUtils

class RamaProductCheckoutAdapter(private val mContext: Context,
                                 private val mDataSet: List<Product>): BaseAdapter() {

    override fun getItem(position: Int): Any {
        return mDataSet[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mDataSet.size
    }

    /**
     * Reuses convertView when one is given, else inflates a new cell; the three text views are
     * looked up again on every call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView

        // A recycled cell is bound again for its new position.
        run {
            val gridView: View = view ?: inflater.inflate(R.layout.adapter_product_checkout_item, null)
            val mName = gridView.findViewById(R.id.tv_product_checkout_item_name) as TextView
            val mQty = gridView.findViewById(R.id.tv_product_checkout_item_qty) as TextView
            val mPrice = gridView.findViewById(R.id.tv_product_checkout_item_price) as TextView
            mName.text = mDataSet[position].title
            mQty.text = getFormattedQty(mContext.resources, mDataSet[position].qty)
            // The line total is price times quantity as a Double, truncated by toInt: price 15000
            // and qty 3 give 45000.0, shown as 45000.
            mPrice.text = getFormattedTotalPrice(mContext.resources, ((mDataSet[position].price) * mDataSet[position].qty.toDouble()).toInt())
            view = gridView
        }
        // view is assigned inside run, so it is non-null here.
        return view!!
    }

    /**
     * With null resources the plain number is returned instead of the formatted string.
     */
    private fun getFormattedQty(res: Resources?, qty: Int): String {
        return res?.let {
            res.getString(R.string.product_checkout_qty, qty)
        } ?: qty.toString()
    }

    /**
     * The total is formatted by NumberUtils and then inserted into the balance string resource;
     * with null resources the raw, unformatted integer is returned.
     */
    private fun getFormattedTotalPrice(res: Resources?, total: Int): String {
        val formattedNumber = NumberUtils.formatNumber(total)
        return res?.let {
            res.getString(R.string.my_profile_dana_balance, formattedNumber)
        } ?: total.toString()
    }

}
