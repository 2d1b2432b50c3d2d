/*
 * Holds the extra data for the accept/decline step, which Gson fills from the keys named in each
 * annotation. It extends BaseAdditionalInfo.
 */
package com.obledor.digital.marketplaceetransfersui.features.receive.orchestrator.acceptDecline.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplaceetransfersui.utils.dataClasses.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * The false default applies only when Kotlin code builds this without passing allowSchedule.
 */
data class AcceptDeclineMoneyAdditionalInfo(

        @SerializedName("Allow_Schedule")
        var allowSchedule: Boolean = false,

        @SerializedName("Checking_Accounts")
        var checking_Accounts: List<ProductDTO>,

        @SerializedName("ConfigurationValidator")
        var configurationValidator: ConfigurationValidator?,

) : BaseAdditionalInfo()
