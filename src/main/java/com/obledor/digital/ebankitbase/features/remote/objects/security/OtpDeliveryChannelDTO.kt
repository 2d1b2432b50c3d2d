/*
 * Holds one OTP delivery channel as read by Gson: a numeric type id and priority level, an active
 * flag, and an optional code and description that default to null.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.security

import com.google.gson.annotations.SerializedName

data class OtpDeliveryChannelDTO(
    @SerializedName("deliveryTypeId")
    var deliveryTypeId: Int,

    @SerializedName("priorityLevel")
    var priorityLevel: Int,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("isActive")
    var isActive: Boolean,

    @SerializedName("description")
    var description: String? = null
)
