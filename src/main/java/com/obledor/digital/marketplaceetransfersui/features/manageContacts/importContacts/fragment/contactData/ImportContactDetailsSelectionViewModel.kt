/*
 * Extends the base view model by passing its three constructor dependencies through unchanged, and
 * adds one constant flag.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.importContacts.fragment.contactData

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

class ImportContactDetailsSelectionViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * A val fixed at true, so every instance reports the address details as hidden and nothing can
     * change it.
     */
    val isAddressDetailsHidden: Boolean = true
}
