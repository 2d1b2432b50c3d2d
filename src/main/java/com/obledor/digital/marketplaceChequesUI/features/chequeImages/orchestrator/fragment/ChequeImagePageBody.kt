package com.obledor.digital.marketplaceChequesUI.features.chequeImages.orchestrator.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplaceChequesCore.remote.objects.AvailableRules
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.LabelGroup
import com.google.gson.annotations.SerializedName

/**
 * Body content of the cheque image page.
 *
 * @param confirmationNumber a [String] containing the confirmation number
 * @param groups a [List] of [LabelGroup] containing the groups of transaction fields labels to be displayed
 * @param availableRules [AvailableRules] containing rules to be validated.
 * @param frontImageId a [String] attribute containing the FRONT image id
 * @param frontImageSize a [String] attribute containing the size of the FRONT image
 * @param backImageId a [String] attribute containing the BACK image id
 * @param backImageSize a [String] attribute containing the size of the BACK image
 * @param accountTransactionId a [String] attribute containing the account transaction id
 */
data class ChequeImagePageBody(
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,

    @SerializedName("labels")
    var groups: List<LabelGroup>?,

    @SerializedName("availableRules")
    var availableRules: AvailableRules?,

    @SerializedName("frontImageId")
    var frontImageId: String?,

    @SerializedName("frontImageSize")
    var frontImageSize: String?,

    @SerializedName("backImageId")
    var backImageId: String?,

    @SerializedName("backImageSize")
    var backImageSize: String?,

    @SerializedName("accountTransactionId")
    var accountTransactionId: String?,
) : BaseBody
