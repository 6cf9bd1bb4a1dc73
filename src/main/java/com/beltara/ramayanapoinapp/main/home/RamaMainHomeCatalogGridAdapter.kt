/*
 * Feeds an AdapterView with one image cell per Ads item, loading each banner image and opening the
 * item's redirect intent on tap. getView reuses a passed convertView and inflates a new cell only
 * when none is given. The click listener is replaced on every call. Nothing in the class replaces
 * the data set after construction, and item ids are just positions.
 */
package com.beltara.ramayanapoinapp.main.home

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.utils.ImageLoader

class RamaMainHomeCatalogGridAdapter(mContext: Context, mDataSet: List<Ads>) : BaseAdapter() {
    private var mContext = mContext
    private var mDataSet = mDataSet
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var itemView = convertView
        if(itemView == null) {
            // Inflated with a null parent, so layout params from the cell's root element are not
            // applied.
            itemView = inflater.inflate(R.layout.adapter_home_catalog, null)
        }
        val iv = itemView!!.findViewById<ImageView>(R.id.iv_home_catalog) as ImageView
        // The ad is bound on every call, so a recycled cell opens the ad it now shows.
        val item = mDataSet[position]
        ImageLoader.load(item?.bannerImage, iv)
        iv.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // mContext has to be an Activity; when the item yields no intent, the tap does
                // nothing.
                val intent = item?.getIntentRedirect(mContext as Activity)
                if (intent != null){
                    (mContext as Activity).startActivity(intent)
                }
            }
        })
        return itemView
    }

    override fun getItem(position: Int): Any {
        return mDataSet.get(position);
    }

    /**
     * Ids equal positions, so they do not follow an item if the data order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }

    override fun getCount(): Int {
        return mDataSet.size
    }

}
