/*
 * Supplies a list widget with one row per location, showing its title and, when a distance is
 * known, its formatted distance. Each new row gets a ViewHolder kept in the view's tag, so
 * recycled rows skip the lookups.
 */
package com.beltara.ramayanapoinapp.main.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.Locations

class RamaMainLocationAdapter(
    private var mContext: Context,
    private var mLocations: List<Locations>
) : BaseAdapter() {

    override fun getCount(): Int = mLocations.size

    override fun getItem(i: Int): Any = mLocations[i]

    /**
     * The position doubles as the item id, so ids stay stable only while the list is unchanged.
     */
    override fun getItemId(i: Int): Long = i.toLong()

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder
        // A null convertView means no row is available to recycle, so it is inflated and given a
        // holder here.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_location, null, false)
            holder = ViewHolder(view!!)
            view.tag = holder
        } else {
            holder = view.tag as ViewHolder
        }

        val locations = mLocations[i]
        holder.tvAddress.text = locations.title
        // A missing distance hides the field and blanks its text, so a recycled row never shows an
        // earlier location's distance.
        if (locations.distance != null) {
            holder.tvDistance.visibility = View.VISIBLE
            holder.tvDistance.text = locations.getFormattedDistance()
        } else {
            holder.tvDistance.visibility = View.GONE
            holder.tvDistance.text = ""
        }

        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Looks up both text views once per inflated row.
     */
    class ViewHolder(view: View) {
        val tvAddress: TextView = view.findViewById(R.id.tv_address)
        val tvDistance: TextView = view.findViewById(R.id.tv_distance)
    }
}
