package com.beltara.ramayanapoinapp.main.productlist

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.Product
import com.beltara.ramayanapoinapp.utils.ImageLoader

/**
 * One row per product with +/- quantity buttons. The chosen products are kept in cart by product
 * id, with Product.qty set to the chosen quantity, so the cart survives a reload of the list (new
 * category or search). The fragment's checkout bar follows every change.
 */
class RamaProductListAdapter(private val mFragment: RamaProductListFragment,
                             private val mDataSet: MutableList<Product>) :
        RecyclerView.Adapter<RamaProductListAdapter.ViewHolder>() {

    val cart: HashMap<Int, Product> = HashMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_product_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = mDataSet[position]
        ImageLoader.load(product.imgUrl, holder.iv)
        holder.tvTitle.text = product.title
        holder.tvPrice.text = product.getFormattedPrice(holder.itemView.resources)
        holder.tvQty.text = getQty(product).toString()

        // Listeners are attached once per holder, so they look up the current item by position.
        if (!holder.tvAdd.hasOnClickListeners()) holder.tvAdd.setOnClickListener {
            val item = mDataSet[holder.adapterPosition]
            // maxBuyQty is the most one order may hold of a product; without it there is no cap.
            val limit = item.maxBuyQty ?: Int.MAX_VALUE
            if (getQty(item) < limit) {
                setQty(item, getQty(item) + 1)
            }
            holder.tvQty.text = getQty(item).toString()
        }

        if (!holder.tvRemove.hasOnClickListeners()) holder.tvRemove.setOnClickListener {
            val item = mDataSet[holder.adapterPosition]
            if (getQty(item) > 0) {
                setQty(item, getQty(item) - 1)
            }
            holder.tvQty.text = getQty(item).toString()
        }
    }

    private fun getQty(product: Product): Int {
        return cart[product.id]?.qty ?: 0
    }

    /**
     * A quantity of 0 takes the product out of the cart.
     */
    private fun setQty(product: Product, qty: Int) {
        val item = cart[product.id] ?: product
        item.qty = qty
        if (qty > 0) {
            cart[item.id] = item
        } else {
            cart.remove(item.id)
        }
        updateCheckoutAction()
    }

    private fun updateCheckoutAction() {
        if (cart.isEmpty()) {
            mFragment.hideCheckoutAction()
        } else {
            // The total adds up the line totals the checkout screen shows, each truncated to Int.
            mFragment.showCheckoutAction(cart.values.sumOf { it.qty }, cart.values.sumOf { (it.price * it.qty).toInt() })
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: ImageView = itemView.findViewById(R.id.iv_product_list_item)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_product_list_item_title)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_product_list_item_price)
        val tvQty: TextView = itemView.findViewById(R.id.tv_product_list_item_qty)
        val tvAdd: TextView = itemView.findViewById(R.id.tv_product_list_item_add)
        val tvRemove: TextView = itemView.findViewById(R.id.tv_product_list_item_remove)
    }
}
