package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.addPayee.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplacebaseui.utils.Entity
import com.google.gson.annotations.SerializedName

data class AddPayeePageBody(
    /**
     * The category id
     */
    @SerializedName("categoryId")
    var categoryId: Int?,

    /**
     * The category description
     */
    @SerializedName("categoryDescription")
    var categoryDescription: String?,

    /**
     * The payee id
     */
    @SerializedName("payeeId")
    var payeeId: String?,

    /**
     * The payee description
     */
    @SerializedName("payeeDescription")
    var payeeDescription: String?,

    /**
     * The account number
     */
    @SerializedName("accountNumber")
    var accountNumber: String?,

    /**
     * The nickname
     */
    @SerializedName("nickname")
    var nickname: String?,

    /**
     * The confirmation number
     */
    @SerializedName("confirmationNumber")
    var confirmationNumber: String?,

    /**
     * The entity id
     */
    @SerializedName("entityId")
    var entityId: String?,

    /**
     * The entity name
     */
    @SerializedName("entityName")
    var entityName: String?,

    /**
     * The entity selector
     */
    @SerializedName("entitySelector")
    var entitySelector: Entity?

): BaseBody
