/*
 * Holds the body of the payees list page response: the payee entries plus the entity selector.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.managePayees.orchestrator.payeeList.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplacebaseui.utils.Entity
import com.google.gson.annotations.SerializedName

/**
 * Unlike the additional info, this implements BaseBody as an interface instead of extending a
 * class.
 */
data class PayeesListPageBody(
    @SerializedName("payees") var payees: List<Payees>,
    @SerializedName("entitySelector") var entitySelector: Entity
) : BaseBody
