/*
 * Supplies banner pages to a ViewPager, one page per Ads item, each showing that item's banner
 * image and starting the item's redirect intent when tapped. instantiateItem adds each page view
 * to the pager and returns that same view as the page key. destroyItem removes it again. The
 * context has to be an Activity, because the click handler casts it to start the intent.
 */
package com.beltara.ramayanapoinapp.main.home

import android.app.Activity
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.entity.Ads
import com.beltara.ramayanapoinapp.utils.ImageLoader

class RamaMainHomeBannerAdapter(context: Context, list: List<Ads>) : PagerAdapter() {

    private var context: Context = context;
    private var list: List<Ads> = list

    private var mOnClickListener: View.OnClickListener? = null

    /**
     * The key object is the page view itself, so identity comparison matches a page to its key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return list.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated with no parent and then added to the pager by hand below.
        val view = inflater.inflate(R.layout.slider_item, null)

        val iv = view.findViewById<View>(R.id.iv_slider_item) as ImageView

        val data = list[position]

        ImageLoader.load(data?.bannerImage, iv)

        view.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // The item is read again at click time from the current list, so after setItems a
                // tap opens whatever now sits at that position.
                val item = list[position]
                val intent = item?.getIntentRedirect(context as Activity)
                if (intent != null){
                    (context as Activity).startActivity(intent)
                }
            }
        })

        val vp = container as ViewPager
        vp.addView(view, 0)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val vp = container as ViewPager
        val view = `object` as View
        vp.removeView(view)
    }

    /**
     * Replaces the list and asks the pager to refresh its page count.
     */
    fun setItems(listData: List<Ads>){
        list = listData
        notifyDataSetChanged()
    }
}
