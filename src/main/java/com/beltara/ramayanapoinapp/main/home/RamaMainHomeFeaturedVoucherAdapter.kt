/*
 * Lists featured vouchers, drawing position 0 with the slider layout and every later position with
 * the featured voucher layout. Both layouts are wrapped in VoucherViewHolder, so each must contain
 * iv_home_featured_voucher, and position 0 is bound to the first voucher like any other item. Row
 * taps go to the given listener with the adapter position; setItems replaces the list and redraws
 * all rows.
 */
package com.beltara.ramayanapoinapp.main.home

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.ui.RamaImageView
import com.beltara.ramayanapoinapp.utils.ImageLoader
import com.beltara.ramayanapoinapp.utils.NumberUtils

class RamaMainHomeFeaturedVoucherAdapter(private var context: Context, var mDataSet: List<DetailMyVoucher>, private var mListener: RecyclerViewClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private var TYPE_SLIDER = 0
	private val TYPE_MERCHANT = 1
	private val TYPE_CATEGORY = 2
	private val TYPE_VOUCHER = 3

	/**
	 * Only TYPE_SLIDER and TYPE_VOUCHER have layouts here; any other view type throws.
	 */
	override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			TYPE_SLIDER -> {
				val slide = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_home_slider, parent, false)
				VoucherViewHolder(slide, mListener)
			}
			TYPE_VOUCHER -> {
				val qty = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_home_featured_voucher, parent, false)
				VoucherViewHolder(qty, mListener)
			}
			else -> throw RuntimeException("there is no type that matches the type $viewType" + " + make sure your using types correctly")
		}
	}

	override fun getItemCount(): Int {
		return mDataSet.size
	}

	// The first position is shown as the slider, all others as vouchers
	override fun getItemViewType(position: Int): Int {
		// The position is compared with TYPE_SLIDER's value, so this picks only the first row
		// while that constant stays 0.
		return if (position == TYPE_SLIDER) {
			TYPE_SLIDER
		} else {
			TYPE_VOUCHER
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
		// A null holder or a holder of another type is left unbound.
		holder?.let {
			when(holder) {
				is VoucherViewHolder -> {
					val item = mDataSet[position]
					ImageLoader.load(item.imgFeaturedUrl, holder.iv)

					// purchaseQty and remainingQty must be non-null here, since the !! assertions
					// throw otherwise.
					NumberUtils.formatNumber(item.purchaseQty!!.toInt())
					NumberUtils.formatNumber(item.remainingQty!!.toInt())

				}
				else -> {}
			}
		}
	}

	class VoucherViewHolder(itemView: View, var mListener: RecyclerViewClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		val iv: ImageView = itemView.findViewById<RamaImageView>(R.id.iv_home_featured_voucher)

		init {
			ButterKnife.bind(this, itemView)
			itemView.setOnClickListener(this)
		}

		override fun onClick(p0: View?) {
			p0?.let {
				mListener.onClick(it, adapterPosition)
			}
		}

	}

	fun setItems(list: List<DetailMyVoucher>) {
		this.mDataSet = list
		notifyDataSetChanged()
	}

}
