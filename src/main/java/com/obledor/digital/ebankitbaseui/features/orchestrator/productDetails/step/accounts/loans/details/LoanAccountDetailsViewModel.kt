package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.details

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable

/**
 * Implementation of [ProductDetailsViewModel] for [LoanAccountDetailsViewModel.LoanAccountDetailsData].
 *
 * @property accountingService Accounting service.
 */
open class LoanAccountDetailsViewModel(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductDetailsViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Implementation of [Serializable] that holds the details information to be displayed in
     * [LoanAccountDetailsFragment].
     *
     * @param startingBalance Starting balance.
     * @param currentBalance Current balance of the account.
     * @param interestRate Interest rate.
     * @param startDate Start date.
     * @param endDate End date.
     * @param nextPaymentDate Next payment date.
     * @param nextPaymentValue Next payment value.
     */
    open class LoanAccountDetailsData(
        val startingBalance: String,
        val currentBalance: String,
        val interestRate: String,
        val startDate: String,
        val endDate: String,
        val nextPaymentDate: String,
        val nextPaymentValue: String
    ) : Serializable
}
