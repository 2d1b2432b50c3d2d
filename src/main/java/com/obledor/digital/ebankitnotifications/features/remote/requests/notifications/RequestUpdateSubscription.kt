/*
 * Describes one subscription change: the notification, whether it is active, and optional
 * operator, frequency and value settings.
 */
package com.obledor.digital.ebankitnotifications.features.remote.requests.notifications

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * When the constructor call omits value, it defaults to 0.0, but an explicit null is still
 * accepted and kept.
 */
data class RequestUpdateSubscription(
    @SerializedName("notificationId")
    val notificationId: Int,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("operatorId")
    val operatorId: Int?,
    @SerializedName("frequencyId")
    val frequencyId: Int?,
    @SerializedName("value")
    val value: Double? = 0.0,
    ) : Serializable
