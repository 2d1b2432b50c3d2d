/*
 * Holds the extra step data that Gson reads from JSON, where the ConfigurationValidator key gives
 * the field rules. The value may be null.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

data class EditPayeePageAdditionalInfo(

    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?


) : BaseAdditionalInfo()
