/*
 * Models the add-bill-payment page body that Gson maps to and from the camel-case keys in each
 * annotation, typed as a BaseBody for the orchestrator.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.obledor.digital.marketplacebaseui.utils.Entity
import com.google.gson.annotations.SerializedName

/**
 * Payments is a MutableList, so it can be edited in place. Currency is the only property with a
 * default. Totals are kept as given, not computed from the payments.
 */
data class AddBillPaymentPageBody(
    @SerializedName("payments")
    var payments: MutableList<Payment>?,
    @SerializedName("maxPaymentNumber")
    var maxPaymentNumber: Int?,
    @SerializedName("sourceAccount")
    var sourceAccount: String?,
    @SerializedName("entityId")
    var entityId: String?,
    @SerializedName("entityName")
    var entityName: String?,
    @SerializedName("totalAmount")
    var totalAmount: Double?,
    @SerializedName("totalPayments")
    var totalPayments: Int?,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("entitySelector")
    var entitySelector: Entity?,
    @SerializedName("configurationValidator")
    var configurationValidator: ConfigurationValidator?
) : BaseBody
