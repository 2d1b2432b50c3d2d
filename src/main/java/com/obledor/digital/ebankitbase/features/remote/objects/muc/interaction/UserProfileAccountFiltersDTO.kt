/*
 * Groups a profile's account filter settings for Gson and Java serialization: whether new accounts
 * are allowed, default security filters, and per-account UserProfileAccountDTO entries.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.interaction

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserProfileAccountFiltersDTO(
    @SerializedName("allowNewAccounts")
    var allowNewAccounts: Boolean,
    @SerializedName("defaultAccountFilters")
    var defaultAccountFilters: List<UserProfileSecurityAccountFilterDTO>?,
    @SerializedName("accounts")
    var accounts : List<UserProfileAccountDTO>?
):Serializable
