/*
 * A BaseAdapter that fills an AdapterView with island labels and colors one active label red while
 * all others get yellow backgrounds with black text. Each getView call either inflates the item
 * layout or reuses convertView. It then sets the text and a click listener for the current
 * position and applies the colors. setActivePosition stores the index and redraws every item.
 */
package com.beltara.ramayanapoinapp.main.location

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener

class RamaMainLocationIslandGridAdapter(private val mContext: Context, private val mDataSet: Array<String>, private val mListener: RecyclerViewClickListener) : BaseAdapter() {

    private var mActivePosition: Int? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        lateinit var itemView: View
        lateinit var title: TextView
        if (convertView == null) {
            itemView = layoutInflater.inflate(R.layout.adapter_location_island, null)
            title = itemView.findViewById(R.id.tv_label)
            title.text = mDataSet[position]
            // The listener is attached again on every call in both branches, so a reused view
            // reports its current position instead of the one it was first created for.
            title.setOnClickListener { view -> mListener.onClick(view, position) }
        } else {
            itemView = convertView
            title = convertView.findViewById(R.id.tv_label)
            title.text = mDataSet[position]
            title.setOnClickListener { view -> mListener.onClick(view, position) }
        }

        val context = title.context

        // Padding is saved here and reapplied after setBackgroundResource, which can reset padding
        // to the drawable's padding.
        val paddingTop = title.paddingTop
        val paddingLeft = title.paddingLeft
        val paddingRight = title.paddingRight
        val paddingBottom = title.paddingBottom

        // Both branches set a background and a text color, so a recycled view never keeps the look
        // of its previous position. For example, with active 2, positions 0, 1 and 3 get yellow
        // and position 2 gets red.
        if (mActivePosition == null || position != mActivePosition) {
            title.setBackgroundResource(R.drawable.bg_rounded_corner_yellow)
            title.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            title.setBackgroundResource(R.drawable.bg_rounded_corner_red)
            title.setTextColor(ContextCompat.getColor(context, R.color.theme_red_x))
        }

        title.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        return itemView
    }

    override fun getItem(position: Int): Any {
        return mDataSet[position]
    }

    override fun getItemId(position: Int): Long {
        // The position itself serves as the id, so ids are not stable if the array order changes.
        return position.toLong()
    }

    override fun getCount(): Int {
        return mDataSet.size
    }

    fun setActivePosition(position: Int) {
        mActivePosition = position
        notifyDataSetChanged()
    }

}
