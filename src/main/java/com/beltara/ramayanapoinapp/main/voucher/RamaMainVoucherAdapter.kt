/*
 * Feeds a two-page pager with voucher fragments and builds each tab title as an icon followed by
 * text. Page 0 is the voucher list, and every other position falls to the catalog, which matches
 * the fixed count of two. Each getPageTitle call first stores that page's icon and text in shared
 * fields, then builds a fresh title from them.
 */
package com.beltara.ramayanapoinapp.main.voucher

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.myvoucher.vouchercatalog.RamaVoucherCatalogFragment
import com.beltara.ramayanapoinapp.myvoucher.vouchervoucher.RamaVoucherVoucherFragment

class RamaMainVoucherAdapter(fm: FragmentManager, private val mContext: Context) : FragmentStatePagerAdapter(fm) {

    /**
     * Both fields are overwritten by every getPageTitle call, so they hold only the values for the
     * last page asked for.
     */
    lateinit var title: String
    lateinit var myDrawable: Drawable

    override fun getItem(position: Int): Fragment {
        when (position) {

            0 -> return RamaVoucherVoucherFragment()
            else -> return RamaVoucherCatalogFragment()

        }
    }

    override fun getPageTitle(position: Int): CharSequence {

        when (position) {
            0 -> {
                myDrawable = ContextCompat.getDrawable(mContext, R.drawable.deals_2x_gray)!!
                title = mContext.resources.getString(R.string.voucher_voucher)
            }
            else -> {
                myDrawable = ContextCompat.getDrawable(mContext, R.drawable.catalog_2x)!!
                title = mContext.resources.getString(R.string.voucher_catalog)
            }
        }

        // The five leading spaces give the icon a character to replace. The span covers index 0
        // only, which leaves four spaces between icon and text.
        val sb = SpannableStringBuilder("     $title")

        try {
            // Bounds are fixed at 65 by 65 pixels whatever the screen density. If any step here
            // throws, the title is just the padded text with no icon.
            myDrawable.setBounds(0, 0, 65, 65)
            val imageSpan = ImageSpan(myDrawable, ImageSpan.ALIGN_BOTTOM)
            sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
        }

        return sb
    }

    override fun getCount(): Int {
        // Must stay in step with the branches of getItem and getPageTitle.
        return 2

    }
}
