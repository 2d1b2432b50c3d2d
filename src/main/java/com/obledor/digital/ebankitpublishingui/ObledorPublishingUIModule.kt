/*
 * Registers the dependency module that builds ReleaseNotesViewModel from container-resolved
 * services plus Dispatchers.IO, so each view model request gets its publishing API, auth manager,
 * navigation info, core configurations and data store.
 */
package com.obledor.digital.ebankitpublishingui

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishingui.features.releasenotes.ReleaseNotesViewModel
import kotlinx.coroutines.Dispatchers

val obledorPublishingUIModule: AppModule = appModule {
    viewModel {
        // Arguments are positional, so their order must match the ReleaseNotesViewModel
        // constructor; Dispatchers.IO is passed in directly instead of being resolved.
        ReleaseNotesViewModel(
            get<PublishingApiService>(),
            Dispatchers.IO,
            get<AuthManagerService>(),
            get<NavigationUiInformation>(),
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>()
        )
    }
}
