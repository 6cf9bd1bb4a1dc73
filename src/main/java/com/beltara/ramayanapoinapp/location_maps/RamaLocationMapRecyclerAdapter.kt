/*
 * Binds LocationMarker items to a RecyclerView, showing each marker's name, category, image and
 * formatted distance in the merchant layout. The adapter holds its list by reference: setItems
 * swaps in a new list and redraws every row, and getData returns that same list. Each ViewHolder
 * looks up its views once and forwards a tap on the row to the listener with the holder's current
 * adapter position.
 */
package com.beltara.ramayanapoinapp.location_maps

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
import com.beltara.ramayanapoinapp.entity.LocationMarker
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.utils.ImageLoader

class RamaLocationMapRecyclerAdapter(context: Context, mDataSet : MutableList<LocationMarker>, mListener: RecyclerViewClickListener) : RecyclerView.Adapter<RamaLocationMapRecyclerAdapter.ViewHolder>() {

    private var mDataSet = mDataSet
    private var context = context
    private var mListener = mListener


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters,
        // while RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_location_map_merchant, parent, false)
        return ViewHolder(view, mListener)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val result = mDataSet[position]

        // If the holder is null, nothing is bound.
        holder?.apply {
            // A null name, category or image clears that view, so the holder does not keep what it
            // showed before.
            if (result.name != null) {
                tvName.text = result.name
            } else {
                tvName.text = null
            }
            if (result.merchantCategory != null) {
                tvCategory.text = result.merchantCategory
            } else {
                tvCategory.text = null
            }
            if (result.image != null) {
                ImageLoader.load(result.image, iv)
            } else {
                iv.setImageDrawable(null)
            }
            // Distance is set on every bind, like the fields above.
            tvDistance.text = result.getFormattedDistance()
        }
    }

    fun setItems(list: List<LocationMarker>) {
        // The cast keeps the caller's list object, so the caller and the adapter share it after
        // this call.
        mDataSet = list as MutableList<LocationMarker>
        notifyDataSetChanged()
    }

    /**
     * This is the live list, so changes made through it only show on screen after the adapter is
     * notified.
     */
    fun getData(): MutableList<LocationMarker> {
        return mDataSet
    }

    class ViewHolder(itemView: View, listener: RecyclerViewClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val mListener = listener

        /**
         * The views are looked up once when the holder is created and reused on every bind.
         */
        val iv: ImageView = itemView.findViewById(R.id.iv_adapter_location_map)

        val tvName: TextView = itemView.findViewById<CustomTextView>(R.id.tv_adapter_location_map)

        val tvDistance: TextView = itemView.findViewById<CustomTextView>(R.id.tv_adapter_location_map_distance)

        val tvCategory: TextView = itemView.findViewById<CustomTextView>(R.id.tv_adapter_location_map_category)

        init {
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (v != null) {
                // adapterPosition is read at tap time, so it follows inserts and removals; it is
                // RecyclerView.NO_POSITION (-1) if the row's item was removed before layout.
                mListener.onClick(v, adapterPosition)
            }
        }
    }


}
