/*
 * Gives product-details screens a shared view model type on top of EbkBaseViewModel, adding no
 * members, so ProductDetailsFragment can bound its type parameter to it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.details

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

abstract class ProductDetailsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore)
