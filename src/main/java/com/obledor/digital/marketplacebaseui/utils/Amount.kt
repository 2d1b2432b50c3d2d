/*
 * Gson-serializable pair of a currency and a value, both nullable when absent from the JSON.
 */
package com.obledor.digital.marketplacebaseui.utils

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Amount(
    @SerializedName("currency")
    var currency: String?,
    @SerializedName("value")
    var value: Double?
) : Serializable
