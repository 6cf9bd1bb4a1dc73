/*
 * Shows merchant categories as rows, each with a name label and an image loaded through
 * ImageLoader. One active row is highlighted in yellow and all other rows are red. Every
 * ViewHolder forwards clicks to the shared RecyclerViewClickListener with its adapter position, so
 * the caller can react by calling setActivePosition. clearData empties the list and redraws
 * everything.
 */
package com.beltara.ramayanapoinapp.privilege

import android.support.v4.content.ContextCompat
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

class RamaPrivilegeCategoryAdapter(private var mDataSet: List<MerchantCategories>, private var mListener: RecyclerViewClickListener)
    : RecyclerView.Adapter<RamaPrivilegeCategoryAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row, or null when none has been chosen yet; onBindViewHolder
     * compares each bound position against it.
     */
    var activePosition: Int? = null

    /**
     * Asks for the previously active row to be rebound so that it goes back to red. The rebind
     * runs on a later layout pass, when activePosition already holds the new index, so the old row
     * is drawn as inactive. For example, moving from 2 to 5 rebinds row 2 while activePosition is
     * already 5.
     */
    fun setActivePosition(position: Int){
        if (activePosition != null) {
            activePosition?.let { notifyItemChanged(it) }
        }
        activePosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RamaPrivilegeCategoryAdapter.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.adapter_privilege_category, parent, false)
        return ViewHolder(view, mListener)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: RamaPrivilegeCategoryAdapter.ViewHolder, position: Int) {
        val data = mDataSet[position]
        holder.tvLabel.text = data.name
        ImageLoader.load(data.image, holder.ivCategory)

        val context = holder.tvLabel.context
        // A null activePosition never equals a position, so every row stays red until one is set.
        if (position == activePosition) {
            holder.tvLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_yellow))
            holder.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.theme_yellow_x))
        } else {
            holder.tvLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_red))
            holder.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.theme_red_x))
        }

        val paddingTop = holder.tvLabel.paddingTop
        holder.tvLabel.setPadding(holder.tvLabel.paddingLeft,
                paddingTop, holder.tvLabel.paddingRight,
                holder.tvLabel.paddingBottom)
    }

    fun clearData() {
        mDataSet = emptyList()
        notifyChange()
    }

    fun notifyChange() {
        notifyDataSetChanged()
    }

    /**
     * Holds the label and image views of one row and reports clicks on the whole row view.
     */
    class ViewHolder(itemView: View, listener: RecyclerViewClickListener):
            RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var tvLabel: TextView
        var ivCategory: ImageView
        lateinit var mListener: RecyclerViewClickListener

        init {
            ButterKnife.bind(this, itemView)
            tvLabel = itemView.findViewById<CustomTextView>(R.id.tv_privilege_category)
            ivCategory = itemView.findViewById(R.id.iv_privilege_category)
            this.mListener = listener
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed or
            // the data has just changed, and in that case listeners receive -1.
            v?.let { mListener.onClick(it, adapterPosition) }
        }
    }
}
