/*
 * Carries a payee's fields as Gson maps them from JSON keys of the same names. Every field is
 * nullable and mutable, so absent keys stay null. The fields are the same nine that the fragment's
 * screen data holds.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.editPayee.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class EditPayeePageBody(

    @SerializedName("customerPayeeId")
    var customerPayeeId: String?,

    @SerializedName("categoryId")
    var categoryId: Int?,

    @SerializedName("categoryDescription")
    var categoryDescription: String?,

    @SerializedName("payeeId")
    var payeeId: String?,

    @SerializedName("payeeDescription")
    var payeeDescription: String?,

    @SerializedName("accountId")
    var accountId: String?,

    @SerializedName("nickname")
    var nickname: String?,

    @SerializedName("entityId")
    var entityId: String?,

    @SerializedName("entityName")
    var entityName: String?

) : BaseBody
