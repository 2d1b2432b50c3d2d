/*
 * The view model for the import-contacts list screen adds no state or behavior of its own. It
 * passes its three dependencies straight to EbkBaseViewModel.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactsList

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class ImportContactsListViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
)
