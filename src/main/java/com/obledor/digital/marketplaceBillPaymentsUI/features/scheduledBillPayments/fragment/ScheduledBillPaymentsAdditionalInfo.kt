/*
 * Holds extra data for scheduled bill payments, mapped from JSON by Gson: the checking accounts, a
 * configuration validator, the customer's payees, and flags for whether accounts and payees exist,
 * on top of BaseAdditionalInfo.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.scheduledBillPayments.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AccountDescription
import com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment.CustomerPayee
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.google.gson.annotations.SerializedName

/**
 * Only sourceAccountList defaults to null, so Kotlin callers must pass the other four arguments,
 * though any of them may be null.
 */
data class ScheduledBillPaymentsAdditionalInfo(
    @SerializedName("Checking_Accounts")
    var sourceAccountList: List<AccountDescription>? = null,
    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?,
    @SerializedName("CustomerPayees")
    var customerPayees: List<CustomerPayee>?,
    @SerializedName("HasAccounts")
    var hasAccounts: Boolean?,
    @SerializedName("HasPayees")
    var hasPayees: Boolean?
): BaseAdditionalInfo()
