package com.obledor.digital.marketplaceBillPaymentsCore.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One payee of a category as the payees-by-category endpoint returns it. Every field is nullable,
 * so Gson leaves any key missing from the JSON as null.
 */
data class PayeesDTO(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("category")
    var category: Category?,
    @SerializedName("defaultAccountNumber")
    var defaultAccountNumber: String?,
    @SerializedName("active")
    var active: Boolean?
) : Serializable
