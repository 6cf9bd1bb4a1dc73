/*
 * Holds one notification read from JSON. The read status is kept as text, and isRead() derives a
 * Boolean from that text.
 */
package com.beltara.ramayanapoinapp.entity

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class Notifications {
    var id: Int? = 0
    @SerializedName("user_id")
    var userId: Int? = 0
    var title: String? = null
    var description: String? = null
    @SerializedName("is_read")
    var read: String? = null

    private var isRead: Boolean = false

    companion object {
        var statusRead: String = "YES"
            private set
    }

    fun setRead(isRead: Boolean) {
        this.isRead = isRead
    }

    // Counts as read unless the status is empty or "no"
    fun isRead(): Boolean {
        // This is recomputed from the text on every call, so a value passed to setRead lasts only
        // until the next isRead().
        this.isRead = !read.isNullOrEmpty() && !read.equals("no", true)
        return isRead
    }
}
