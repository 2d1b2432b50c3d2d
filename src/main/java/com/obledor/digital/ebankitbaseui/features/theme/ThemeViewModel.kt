/*
 * Saves the user's chosen theme into the shared core data store and raises the recreatedApp flag
 * on the same user information object.
 */
package com.obledor.digital.ebankitbaseui.features.theme

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.Themes

open class ThemeViewModel (
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore)  {

    /**
     * Changes the shared userInformation object in place. This method only sets the two fields and
     * does not itself restart or refresh anything.
     */
    open fun updateTheme(theme: Themes) {
        coreModuleDataStore.userInformation.apply {
            this.selectedTheme = theme.delegateValue
            this.recreatedApp = true
        }
    }

}
