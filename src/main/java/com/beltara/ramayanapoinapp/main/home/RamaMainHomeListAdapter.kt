/*
 * Backs a list widget of featured vouchers, where each row shows only the voucher's featured
 * image. getView reuses recycled rows through a VoucherViewHolder kept in the row's tag. It also
 * stores the last loaded URL in the image view's tag, so it can skip reloading the same image.
 */
package com.beltara.ramayanapoinapp.main.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.DetailMyVoucher
import com.beltara.ramayanapoinapp.ui.RamaImageView
import com.beltara.ramayanapoinapp.utils.ImageLoader

class RamaMainHomeListAdapter(private var mContext: Context,private var mList: List<DetailMyVoucher>) : BaseAdapter() {
    /**
     * A recycled row arrives as view with its holder already in the tag; only a null view is
     * inflated and given a new holder.
     */
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val holder: VoucherViewHolder
        var rowView = view
        if (rowView == null){
            rowView = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_featured_voucher,null,false)!!
            holder = VoucherViewHolder(rowView)
            rowView.tag = holder
        }else{
            holder = rowView.tag as VoucherViewHolder
        }

        val currentVoucher = mList[i]
        // Only reload the image when the row shows a different voucher
        if (holder.iv.tag == null ||
                holder.iv.tag != currentVoucher.imgFeaturedUrl){
            ImageLoader.load(currentVoucher.imgFeaturedUrl,holder.iv)
            holder.iv.tag = currentVoucher.imgFeaturedUrl
        }


        return rowView
    }

    override fun getItem(p0: Int): Any {
        return mList[p0]
    }

    override fun getCount(): Int {
        return mList.size
    }

    /**
     * Ids are just positions, so they do not stay stable when the list changes.
     */
    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    class  VoucherViewHolder(itemView: View){
        val iv: ImageView = itemView.findViewById<RamaImageView>(R.id.iv_home_featured_voucher)
    }
}
