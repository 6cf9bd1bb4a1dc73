/*
 * Captures List<Notifications> as a runtime Type for Gson deserialization.
 */
package com.beltara.ramayanapoinapp.apimanager

import com.google.gson.reflect.TypeToken
import com.beltara.ramayanapoinapp.entity.Notifications

class NotificationsTypeToken : TypeToken<List<Notifications>>() {
}
