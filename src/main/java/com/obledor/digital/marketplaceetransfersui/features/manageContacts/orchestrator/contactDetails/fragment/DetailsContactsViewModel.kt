package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.contactDetails.fragment

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.marketplacebaseui.genericTransactionDetails.GenericDetailsViewModel

/**
 * ViewModel for contact details screen.
 * Extends GenericDetailsViewModel to provide base detail management functionality.
 *
 * @param navigationUiInformation Navigation and UI configuration
 * @param coreConfigurations Core module settings
 * @param coreModuleDataStore Local data persistence handler
 */
open class DetailsContactsViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : GenericDetailsViewModel (
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
)
