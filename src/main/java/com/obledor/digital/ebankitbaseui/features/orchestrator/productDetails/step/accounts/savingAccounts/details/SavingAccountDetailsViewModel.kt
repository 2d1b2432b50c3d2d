/*
 * Provides the view model for the saving-account details screen and the serializable data holder
 * that this screen displays. Its three shared dependencies are passed straight to
 * ProductDetailsViewModel, and it also keeps an accounting service.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.details

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class SavingAccountDetailsViewModel(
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
     * Holds six already-formatted strings. It is Serializable so the details fragment's
     * newInstance can pass it through a Bundle.
     */
    class SavingAccountDetailsData(
        val currentBalance: String,
        val startDate: String,
        val endDate: String,
        val interestRate: String,
        val interestType: String,
        val capitalizeInterest: String
    ) : Serializable
}
