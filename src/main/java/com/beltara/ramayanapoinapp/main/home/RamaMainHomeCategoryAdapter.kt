/*
 * Shows merchant categories in a RecyclerView, one row per item with the category name and an
 * image fetched through ImageLoader. Each ViewHolder registers itself as its row's click listener
 * and forwards taps, with the row's adapter position, to the listener given to the adapter.
 * setItems swaps in a new list and asks for every row to be redrawn.
 */
package com.beltara.ramayanapoinapp.main.home

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.MerchantCategories
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.utils.ImageLoader

class RamaMainHomeCategoryAdapter(private var context: Context, var mDataSet: List<MerchantCategories>, private var mListener: RecyclerViewClickListener) : RecyclerView.Adapter<RamaMainHomeCategoryAdapter.ViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
		// attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
		// the layout params.
		val view = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_home_category, parent, false)
		return ViewHolder(view, mListener)
	}

	override fun getItemCount(): Int {
		return mDataSet.size
	}

	override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
		val item = mDataSet[position]
		holder?.let {
			it.tv.text = item.name
			ImageLoader.load(item.image, it.iv)
		}
	}

	class ViewHolder(itemView: View, var mListener: RecyclerViewClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

		val iv: ImageView = itemView.findViewById<ImageView>(R.id.iv_home_category)
		/**
		 * The view is looked up as a CustomTextView but kept through the TextView type, which is
		 * all that binding needs.
		 */
		val tv: TextView = itemView.findViewById<CustomTextView>(R.id.tv_home_category)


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

	fun setItems(list: List<MerchantCategories>) {
		this.mDataSet = list
		notifyDataSetChanged()
	}

}
