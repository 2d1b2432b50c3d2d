/*
 * Supplies the view model for the debit card details screen on top of the shared
 * ProductDetailsViewModel, and defines the data object that the screen shows. The navigation,
 * configuration and data store dependencies are passed up to the base, and the AccountingService
 * is kept in this class.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.details

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class DebitCardDetailsViewModel(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductDetailsViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Every field is a ready-made display string except cardStatus, which also holds the label and
     * colour used by the status row. It is Serializable so that it can go into a fragment
     * arguments bundle. Only cardStatus and associatedAccount may be null.
     */
    open class DebitCardDetailsData(
        val cardName: String,
        val cardNumber: String,
        val cardNumberAccessibility: String,
        val holderName: String,
        val cardStatus: EbkProductItemView.ProductItemStatus?,
        val expiryDate: String,
        val availableBalance: String,
        val associatedAccount: String?
    ) : Serializable
}
