/*
 * Displays the cart entries as RecyclerView rows and lets the user edit them in place.
 * onBindViewHolder fills each row from a CartMap and its DetailMyVoucher. The click handlers
 * change qty and isSelected directly on the CartMap objects in mDataSet, so getData returns the
 * edited cart. After a quantity change, the adapter casts context to RamaMyCartActivity and calls
 * it to recalculate the subtotal or to show the remove dialog.
 */
package com.beltara.ramayanapoinapp.mycart

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.CartMap
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.utils.ImageLoader
import com.beltara.ramayanapoinapp.utils.NumberUtils

class RamaMyCartAdapter(private var context: Context, var mDataSet: List<CartMap>) :
        RecyclerView.Adapter<RamaMyCartAdapter.ViewHolder>() {
    /**
     * Upper bound on one item's quantity, checked together with the voucher's remaining stock when
     * adding.
     */
    val QTY_LIMIT = 20

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_cart_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val map = mDataSet[position]
        // Every CartMap must hold a DetailMyVoucher; any other voucher type fails this cast.
        val voucher = map.voucher as DetailMyVoucher
        holder?.run {
            ImageLoader.load(voucher.imgUrl, iv)
            // remainingQty must be set here, because the !! throws on null.
            val remaining = NumberUtils.formatNumber(voucher.remainingQty!!)

            tvTitle.text = voucher.title
            tvPrice.text = voucher.getFormattedPrice(context.resources)
            tvRemaining.text = context.resources.getString(R.string.my_cart_remaining, remaining)
            tvQty.text = map.qty.toString()
            cbSelect.isChecked = map.isSelected

            // Listeners are attached once per holder, so they look up the current item by position
            if (!tvAdd.hasOnClickListeners()) tvAdd.setOnClickListener {
                val map = mDataSet[layoutPosition]
                val qty = map.qty
                val remainingQty = (map.voucher as DetailMyVoucher).remainingQty!!
                // Example: with 30 remaining, qty stops at 20, and with 3 remaining, it stops at
                // 3. At the cap nothing changes and the subtotal is not recalculated.
                if (qty < remainingQty && qty < QTY_LIMIT) {
                    map.qty += 1
                    (context as RamaMyCartActivity).calculateSubtotal()
                }
                tvQty.text = map.qty.toString()
            }

            if (!tvRemove.hasOnClickListeners()) tvRemove.setOnClickListener {
                val map = mDataSet[layoutPosition]
                val qty = map.qty
                val activity = (context as RamaMyCartActivity)
                // At qty 1 the count never drops to 0; removal is left to the activity's dialog,
                // keyed by this row's position.
                if (qty > 1) {
                    map.qty -= 1
                    tvQty.text = map.qty.toString()
                    activity.calculateSubtotal()
                } else {
                    activity.showRemoveDialog(layoutPosition)
                }
            }

            if (!iv.hasOnClickListeners()) iv.setOnClickListener {
                val item = mDataSet[layoutPosition].voucher as DetailMyVoucher
                context.startActivity(item.getDetailIntent(context))
            }

            if (!tvTitle.hasOnClickListeners()) {
                tvTitle.setOnClickListener {
                    val item = mDataSet[layoutPosition].voucher as DetailMyVoucher
                    context.startActivity(item.getDetailIntent(context))
                }

                // This is attached inside the title guard, so the checkbox also gets its listener
                // only once per holder.
                cbSelect.setOnCheckedChangeListener { _, b ->
                    mDataSet[layoutPosition].isSelected = b
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row; the click handlers then edit the new list's
     * CartMap objects.
     */
    fun setItems(list: List<CartMap>) {
        mDataSet = list
        notifyDataSetChanged()
    }

    fun getData() = mDataSet

    /**
     * Looks up each row view once, when the holder is created, so binding only sets values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_cart_item_product)
        val tvTitle: TextView = itemView.findViewById<CustomTextView>(R.id.tv_cart_item_title)
        val tvRemaining: TextView = itemView.findViewById<CustomTextView>(R.id.tv_cart_item_remaining)
        val tvPrice: TextView = itemView.findViewById<CustomTextView>(R.id.tv_cart_item_price)
        val tvQty: TextView = itemView.findViewById<CustomTextView>(R.id.tv_cart_item_qty)
        val cbSelect: CheckBox = itemView.findViewById(R.id.cb_cart_item_select)
        val tvAdd: TextView = itemView.findViewById<CustomTextView>(R.id.tv_cart_item_add)
        val tvRemove: TextView = itemView.findViewById<CustomTextView>(R.id.tv_cart_item_remove)
    }
}
