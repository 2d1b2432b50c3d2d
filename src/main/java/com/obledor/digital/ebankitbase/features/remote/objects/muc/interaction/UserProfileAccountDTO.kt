/*
 * Gson-mapped, Serializable record for one account within a user profile's account filters,
 * holding its identifiers, owning customer, inclusion flag and its own security filters.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.interaction

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only isIncluded is a non-null Boolean; every other field is nullable.
 */
data class UserProfileAccountDTO (
    @SerializedName("internalId")
    var internalId: String?,
    @SerializedName("accountNumber")
    var accountNumber:String?,
    @SerializedName("typeId")
    var typeId: String?,
    @SerializedName("isIncluded")
    var isIncluded: Boolean,
    @SerializedName("customerId")
    var customerId: String?,
    @SerializedName("customerName")
    var customerName:String?,
    @SerializedName("securityFilters")
    var securityFilters:List<UserProfileSecurityAccountFilterDTO>?
):Serializable
