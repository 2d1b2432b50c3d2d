package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.GeneralStatus
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Data class that represents Etransfers Additional Info parsing
 */
data class EtransfersHistoryAdditionalInfo(
    @SerializedName(value = "BeneficiaryAccounts")
    var beneficiaryAccountsList: List<SetItem>? = null,

    @SerializedName(value = "ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?,

    @SerializedName(value = "Status")
    var status: List<GeneralStatus>?,

    @SerializedName(value = "TransferMethods")
    var transferMethods: List<SetItem>?,

    ) : BaseAdditionalInfo()
