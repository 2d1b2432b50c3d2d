/*
 * Gathers the account-opening conclusion data: the address, product offer and personal
 * information, plus approval and contract flags. It implements BaseBody so it can be passed
 * wherever a BaseBody is expected.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class OpenAccountConclusionBody (
    @field:SerializedName(alternate = ["address"], value = "Address")
    var address: OpenAccountConclusionAddressResponse,
    @field:SerializedName(alternate = ["productOffer"], value = "ProductOffer")
    var productOffer: OpenAccountConclusionAccountDetailsResponse,
    @field:SerializedName(alternate = ["personalInformation"], value = "PersonalInformation")
    var personalInformation: OpenAccountConclusionPersonalInformationResponse,
    @field:SerializedName(alternate = ["automaticApproval"], value = "AutomaticApproval")
    var automaticApproval: Boolean,
    @field:SerializedName(alternate = ["automaticIncludeAccountContract"], value = "AutomaticIncludeAccountContract")
    var automaticIncludeAccountContract: Boolean,
    @field:SerializedName(alternate = ["contractWasUpdated"], value = "ContractWasUpdated")
    var contractWasUpdated: Boolean,
    @field:SerializedName(alternate = ["contractUpdatedWasRequired"], value = "ContractUpdatedWasRequired")
    var contractUpdatedWasRequired: Boolean,
    @field:SerializedName(alternate = ["newContractId"], value = "NewContractId")
    var newContractId: Int? = null
) : BaseBody
