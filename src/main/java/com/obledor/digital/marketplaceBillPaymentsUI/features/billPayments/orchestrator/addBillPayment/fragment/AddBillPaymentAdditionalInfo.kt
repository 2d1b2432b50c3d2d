/*
 * Holds the extra data that comes with the add-bill-payment step, mapped from JSON by Gson:
 * payment sources, validation settings, favourite markers, known payees and the choices offered
 * for scheduling.
 */
package com.obledor.digital.marketplaceBillPaymentsUI.features.billPayments.orchestrator.addBillPayment.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.marketplacebaseui.utils.ConfigurationValidator
import com.obledor.digital.marketplacebaseui.utils.IdDescription
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with no default, so any key missing from the payload stays null. The
 * JSON keys mix naming styles, so a rename must keep each annotation string exactly.
 */
data class AddBillPaymentAdditionalInfo(
    @SerializedName("Checking_Accounts")
    var checkingAccounts: List<ProductDTO>?,
    @SerializedName("ConfigurationValidator")
    var configurationValidator: ConfigurationValidator?,
    @SerializedName("Available_Favourites")
    var availableFavourites: List<Int>?,
    @SerializedName("CustomerPayees")
    var customerPayees: List<CustomerPayee>?,
    @SerializedName("SchedulingFrequencies")
    var schedulingFrequencies: List<IdDescription>?,
    @SerializedName("SchedulingTypes")
    var schedulingTypes: List<IdDescription>?
) : BaseAdditionalInfo()
