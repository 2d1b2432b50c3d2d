/*
 * Gson model of a payee category; the JSON "active" flag is stored in the countryCode field.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Category(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("active")
    var countryCode: Boolean?
) : Serializable {
}
