package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A contact's postal address, with the same keys as the sender and recipient addresses. Every
 * field is nullable, so Gson leaves any key missing from the JSON as null.
 */
data class Address(
    @SerializedName("addressLine1") var addressLine1: String?,
    @SerializedName("addressLine2") var addressLine2: String?,
    @SerializedName("country") var country: String?,
    @SerializedName("province") var province: String?,
    @SerializedName("city") var city: String?,
    @SerializedName("postalCode") var postalCode: String?
) : Serializable
