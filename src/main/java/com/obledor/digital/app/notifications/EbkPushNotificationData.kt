/*
 * Reads push data by turning the string map into JSON and letting Gson fill the four fields by
 * matching key names. Keys without a matching field are ignored.
 */
package com.obledor.digital.app.notifications

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type

class EbkPushNotificationData(dataMap: Map<String, String>?) {
    var title: String? = null
    var body: String? = null
    var campaignChannelId: String? = null
    var contentKey: String? = null

    init {
        // A null map gives a null string, Gson returns null, and all four fields stay null.
        val jsonString = dataMap?.let { JSONObject(dataMap).toString() }
        val listType: Type = object : TypeToken<EbkPushNotificationData?>() {}.type
        val pushNotification: EbkPushNotificationData? =
            Gson().fromJson<EbkPushNotificationData>(jsonString, listType)
        title = pushNotification?.title
        body = pushNotification?.body
        campaignChannelId = pushNotification?.campaignChannelId
        contentKey = pushNotification?.contentKey
    }
}
