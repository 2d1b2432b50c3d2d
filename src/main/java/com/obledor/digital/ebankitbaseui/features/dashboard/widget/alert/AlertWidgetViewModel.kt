/*
 * View model for the alert widget fragment. It adds no members and only passes the navigation
 * info, core configurations and data store on to EbkBaseViewModel. It is open, so subclasses may
 * extend it.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.alert

import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class AlertWidgetViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
): EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
)
