/*
 * Provides the view model for the prepaid card details step and the serializable value type that
 * carries the card data. The model adds no behaviour of its own. It forwards navigation,
 * configuration and data store dependencies to ProductDetailsViewModel. The card data reaches the
 * screen through fragment arguments, not through a service call.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.details

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class PrepaidCardDetailsViewModel(
    @Suppress("UnusedPrivateMember")
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductDetailsViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Card values are held as ready-to-show strings, including the balance and expiry date. Only
     * cardStatus and associatedAccount can be null. Because the class is Serializable, newInstance
     * can place it in a Bundle.
     */
    open class PrepaidCardDetailsData(
        val cardName: String,
        val cardNumber: String,
        val cardNumberAccessibility: String,
        val holderName: String,
        val cardStatus: EbkProductItemView.ProductItemStatus?,
        val expiryDate: String,
        val availableBalance: String,
        val associatedAccount: String?
    ): Serializable
}
