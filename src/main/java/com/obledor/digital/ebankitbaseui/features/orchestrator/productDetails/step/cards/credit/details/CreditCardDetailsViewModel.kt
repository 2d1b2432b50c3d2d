/*
 * Holds an AccountingService privately and passes the navigation, configuration and data store
 * objects on to ProductDetailsViewModel. It also defines CreditCardDetailsData, the ready-to-show
 * text values that the details fragment turns into rows.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.details

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details.ProductDetailsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

open class CreditCardDetailsViewModel(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductDetailsViewModel(
    navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * All display values are already strings, and only cardStatus and associatedAccount may be
     * null. The class is Serializable so it can be put in fragment arguments. Java serialization
     * also needs the runtime type of cardStatus to be serializable, or writing fails with
     * NotSerializableException.
     */
    open class CreditCardDetailsData(
        val cardName: String,
        val cardNumber: String,
        val cardNumberAccessibility: String,
        val holderName: String,
        val cardType: String,
        val cardStatus: EbkProductItemView.ProductItemStatus?,
        val expiryDate: String,
        val availableBalance: String,
        val usedBalance: String,
        val associatedAccount: String?
    ) :
        Serializable
}
