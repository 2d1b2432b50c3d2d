/*
 * Request body for updating global notification subscriptions: an optional account number, a
 * source id, and the list of per-notification updates, each under its JSON key.
 */
package com.obledor.digital.ebankitnotifications.features.remote.requests.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestUpdateGlobalNotificationSubscription(
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("sourceId")
    val sourceId: Int,
    @SerializedName("subscriptionNotifications")
    var subscriptionNotifications: List<RequestUpdateSubscription>,
) : Serializable
