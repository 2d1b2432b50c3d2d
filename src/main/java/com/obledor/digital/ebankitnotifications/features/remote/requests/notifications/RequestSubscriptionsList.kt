/*
 * Request body that wraps a list of subscription updates under the JSON key subscriptions.
 */
package com.obledor.digital.ebankitnotifications.features.remote.requests.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestSubscriptionsList(
    @SerializedName("subscriptions")
    val subscriptions: List<RequestUpdateSubscription>,
) : Serializable
