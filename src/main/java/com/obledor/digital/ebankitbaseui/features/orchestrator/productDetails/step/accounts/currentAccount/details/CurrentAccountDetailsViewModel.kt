/*
 * Declares the current-account details view model and the data class its fragment renders. The
 * view model passes the navigation, configuration and data-store dependencies to
 * ProductDetailsViewModel and keeps an AccountingService for itself.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.details

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class CurrentAccountDetailsViewModel(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : ProductDetailsViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * All seven fields are non-null Strings that the fragment shows as they are. The class
     * implements Serializable so newInstance can store it in the arguments bundle, which means any
     * subclass must also stay serializable.
     */
    open class CurrentAccountDetailsData(
        val accountName: String,
        val accountNumber: String,
        val accountNumberAccessibility: String,
        val iban: String,
        val swift: String,
        val accountingBalance: String,
        val availableBalance: String
    ) : Serializable
}
