/*
 * A RecyclerView adapter that shows one text label per string and highlights at most one row as
 * active with a red rounded background and red text. Each view holder records the label's starting
 * background and text colors when it is created. Binding restores those defaults first and then
 * applies the highlight, so a recycled holder never keeps an earlier highlight. setActivePosition
 * rebinds only the old and new rows. Clicks go to the listener together with the holder's adapter
 * position.
 */
package com.beltara.ramayanapoinapp.main.location

import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.ButterKnife

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.listeners.RecyclerViewClickListener

class RamaMainLocationIslandAdapter(private var mDataSet: Array<String>, private val mListener: RecyclerViewClickListener) : RecyclerView.Adapter<RamaMainLocationIslandAdapter.ViewHolder>() {

    /**
     * Null means no row is highlighted. Assigning this property directly rebinds nothing, while
     * setActivePosition also notifies the affected rows.
     */
    var activePosition: Int? = null

    /**
     * Both the previously active row and the newly active row are rebound here.
     */
    fun setActivePosition(activePosition: Int) {
        // The value is copied to a local so the null check can smart-cast it, because a mutable
        // property cannot be smart-cast.
        val _activePosition = this.activePosition
        if (_activePosition != null) {
            notifyItemChanged(_activePosition)
        }
        this.activePosition = activePosition
        notifyItemChanged(activePosition)
    }

    private fun resetHighlight(holder: ViewHolder) {
        val tvLabel = holder.tvLabel
        // Padding is saved before the background changes and restored afterwards, because setting
        // a background drawable can replace the view's padding with the drawable's own.
        val paddingTop = tvLabel.paddingTop
        val paddingLeft = tvLabel.paddingLeft
        val paddingRight = tvLabel.paddingRight
        val paddingBottom = tvLabel.paddingBottom

        ViewCompat.setBackground(tvLabel, holder.defaultBackground)
        tvLabel.setTextColor(holder.defaultTextColors)

        tvLabel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent?.context).inflate(R.layout.adapter_location_island, parent, false)
        return ViewHolder(v, mListener)
    }

    override fun getItemCount(): Int {
        return mDataSet.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tvLabel = holder.tvLabel

        tvLabel.text = mDataSet[position]
        // Every bind starts from the default look, so a reused holder that was highlighted for
        // another position turns plain again unless this position is the active one.
        resetHighlight(holder)

        val _activePosition = activePosition
        if(_activePosition != null) {
            if(position == _activePosition){
                val context = tvLabel.context

                val paddingTop = tvLabel.paddingTop
                val paddingLeft = tvLabel.paddingLeft
                val paddingRight = tvLabel.paddingRight
                val paddingBottom = tvLabel.paddingBottom

                tvLabel.setBackgroundResource(R.drawable.bg_rounded_corner_red)
                tvLabel.setTextColor(ContextCompat.getColor(context, R.color.theme_red_x))

                tvLabel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }

        }
    }

    /**
     * After this, getItemCount returns 0. activePosition is left unchanged, so a later data set
     * would highlight that same index.
     */
    fun clearData() {
        mDataSet = arrayOf()
        notifyChange()
    }

    fun notifyChange( ) {
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, var mListener: RecyclerViewClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val tvLabel: TextView

        init {
            tvLabel = itemView.findViewById<CustomTextView>(R.id.tv_label)

            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(this)
        }

        /**
         * Property initializers and init blocks run in declaration order, so tvLabel is already
         * assigned when these defaults are read. They capture the look from inflation, before any
         * highlight is applied.
         */
        val defaultBackground = tvLabel.background
        val defaultTextColors = tvLabel.textColors


        /**
         * The holder's current adapterPosition is read at click time rather than the position it
         * was bound with.
         */
        override fun onClick(p0: View?) {
            if (p0 != null) {
                mListener.onClick(p0, adapterPosition)
            }
        }

    }
}
