/*
 * Request body holding the customer's culture string, which Gson serializes under the key culture.
 */
package com.obledor.digital.ebankitnotifications.features.remote.requests.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestCustomerLanguage(
    @SerializedName("culture")
    val culture: String,
    ) : Serializable
