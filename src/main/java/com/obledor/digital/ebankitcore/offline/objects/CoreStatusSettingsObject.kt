package com.obledor.digital.ebankitcore.offline.objects

import com.google.gson.annotations.SerializedName

/**
 * GET /v1/settings/core/status: which parts of the bank's core are offline. A missing flag reads
 * as online.
 */
internal class CoreStatusSettingsObject(
    @SerializedName("isOffline") private val isOffline: Boolean? = null,
    @SerializedName("isOfflineAccount") private val isOfflineAccount: Boolean? = null,
    @SerializedName("isOfflineProduct") private val isOfflineProduct: Boolean? = null,
    @SerializedName("isOfflineCustomer") private val isOfflineCustomer: Boolean? = null
) {
    fun offline(): Boolean = isOffline == true
    fun offlineAccount(): Boolean = isOfflineAccount == true
    fun offlineProduct(): Boolean = isOfflineProduct == true
    fun offlineCustomer(): Boolean = isOfflineCustomer == true
}
