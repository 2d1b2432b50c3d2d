/*
 * Carries one global notification subscription as Gson-mapped JSON, adding an optional account
 * number to the account-subscription fields.
 */
package com.obledor.digital.ebankitnotifications.features.remote.objects.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, it gets value-based equals, hashCode and copy over all six properties.
 */
data class GlobalNotificationSubscriptionDTO(
    @SerializedName("notificationId")
    var notificationId: Int,
    @SerializedName("operatorId")
    var operatorId: Int?,
    @SerializedName("accountNumber")
    var accountNumber: String?,
    @SerializedName("frequencyId")
    var frequencyId: Int?,
    @SerializedName("value")
    var value: Double?,
    @SerializedName("channels")
    var channels: List<Int>?,
) : Serializable
