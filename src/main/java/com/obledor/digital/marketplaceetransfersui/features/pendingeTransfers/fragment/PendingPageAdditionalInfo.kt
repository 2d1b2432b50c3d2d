/*
 * Holds extra data for the pending-transfers page: a ConfigurationValidator and a list of
 * GeneralStatus entries, read from the capitalised JSON keys "ConfigurationValidator" and
 * "Status".
 */
package com.obledor.digital.marketplaceetransfersui.features.pendingeTransfers.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.GeneralStatus
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Extends BaseAdditionalInfo, so it can go wherever that base type is expected. Both properties
 * are nullable.
 */
data class PendingPageAdditionalInfo(
    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?,
    @SerializedName("Status")
    var pendingStatus: List<GeneralStatus>?
) : BaseAdditionalInfo()
