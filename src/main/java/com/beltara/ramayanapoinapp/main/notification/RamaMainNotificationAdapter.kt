/*
 * A BaseAdapter that lists notifications, showing each title and an icon. Read items get the
 * regular typeface and an open-mail icon, and unread items get the semibold typeface and a message
 * icon. Inflated rows keep a ViewHolder in their tag, so a reused convertView skips the view
 * lookups. The typefaces come from the hosting activity.
 */
package com.beltara.ramayanapoinapp.main.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.beltara.ramayanapoinapp.R
import com.beltara.ramayanapoinapp.custom_overwrite.CustomTextView
import com.beltara.ramayanapoinapp.entity.Notifications
import com.beltara.ramayanapoinapp.main.RamaMainActivity

class RamaMainNotificationAdapter(private val mContext: Context, private val mNotificationsList: List<Notifications>) : BaseAdapter() {
    class ViewHolder(view: View) {
        /**
         * Both lookups cast directly, so the layout must contain a CustomTextView with id tv_msg
         * and an ImageView with id iv.
         */
        var tvTitle: TextView = view.findViewById<View>(R.id.tv_msg) as CustomTextView
        var iv: ImageView = view.findViewById<View>(R.id.iv) as ImageView

    }

    override fun getCount(): Int {
        return mNotificationsList.size
    }

    override fun getItem(i: Int): Any {
        return mNotificationsList[i] as Any
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        var viewRow = view
        val notifications = mNotificationsList[i]
        val holder: ViewHolder
        if (viewRow == null) {
            // The row is inflated without a parent, so layout params from the row's root are not
            // applied against the list.
            viewRow = LayoutInflater.from(mContext).inflate(R.layout.adapter_notifications, null, false)

            holder = ViewHolder(viewRow!!)
            viewRow.tag = holder
        } else {
            holder = viewRow.tag as ViewHolder
        }
        holder.tvTitle.text = notifications.title
        // This cast requires the adapter's context to be a RamaMainActivity. Any other context
        // throws ClassCastException on the first getView call.
        val activity = mContext as RamaMainActivity
        // Both branches set the typeface and the icon, so a recycled row does not keep the read
        // state of the item it showed before.
        if (notifications.isRead()) {
            holder.tvTitle.typeface =  activity.getRegularTypeface()
            holder.iv.setImageResource(R.drawable.ic_mail_open)
        } else {
            holder.tvTitle.typeface = activity.getSemiboldTypeface()
            holder.iv.setImageResource(R.drawable.message)
        }

        return viewRow
    }
}
