/*
 * Supplies LocationMarker items to a list-style widget through the BaseAdapter contract. Count,
 * item and id come straight from the list given at construction, and getView fills the merchant
 * layout with each marker's image and merchant name. Tapping an image passes that row's position
 * to the listener.
 */
package com.beltara.ramayanapoinapp.location_maps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.LocationMarker
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener
import com.beltara.ramayanapoinapp.utils.ImageLoader

class RamaLocationMapGridAdapter(mContext: Context, mDataSet : MutableList<LocationMarker>, mListener: RecyclerViewClickListener) : BaseAdapter() {

    private var mContext = mContext
    private var mDataSet = mDataSet
    private var mListener = mListener
    private var mActivePosition: Int? = null

    override fun getCount(): Int {
        return mDataSet.size
    }

    override fun getItem(position: Int): Any {
        return mDataSet[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the position itself, so an item's id changes whenever it moves in the list.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater: LayoutInflater = mContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var viewResult: View?
        viewResult = convertView
        // A view is inflated only when none is recycled; every view is bound to its position
        if (viewResult == null) {
            // With a null parent the layout's root layout parameters are not applied at inflation
            // time.
            viewResult = inflater.inflate(R.layout.adapter_location_map_merchant, null)
        }
        val ivMerchant: ImageView = viewResult!!.findViewById(R.id.iv_adapter_location_map)
        val tvMerchantName: TextView = viewResult.findViewById(R.id.tv_adapter_location_map)

        val data = mDataSet[position]

        if (data.image != null) {
            ImageLoader.load(data.image, ivMerchant)
            // The lambda captures this call's position, so a recycled view reports the row it was
            // last bound to.
            ivMerchant.setOnClickListener { v ->
                mListener.onClick(v, position)
            }
        } else {
            // Without an image, the picture and click handler left from an earlier row are
            // cleared, so a recycled view shows no old image and sends no click.
            ivMerchant.setImageDrawable(null)
            ivMerchant.setOnClickListener(null)
        }
        // A null name clears the name a recycled view showed.
        tvMerchantName.text = data.merchantName

        return viewResult!!
    }
}
