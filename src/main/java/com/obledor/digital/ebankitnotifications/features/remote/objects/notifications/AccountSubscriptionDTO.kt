/*
 * Carries one account notification subscription, mapped field by field to JSON keys through Gson.
 */
package com.obledor.digital.ebankitnotifications.features.remote.objects.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only notificationId is non-nullable, and every other property may be null, so readers must
 * handle missing values.
 */
data class AccountSubscriptionDTO(
    @SerializedName("notificationId")
    var notificationId: Int,
    @SerializedName("operatorId")
    var operatorId: Int?,
    @SerializedName("frequencyId")
    var frequencyId: Int?,
    @SerializedName("value")
    var value: Double?,
    @SerializedName("channels")
    var channels: List<Int>?,
) : Serializable
