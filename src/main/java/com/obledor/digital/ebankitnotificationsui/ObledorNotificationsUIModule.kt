/*
 * Registers the notifications UI view models with Koin so that screens can obtain them by type
 * instead of building them by hand. Every definition is a `viewModel` factory added to
 * `viewModelsModule` inside one module built through `appModule`, and each constructor argument is
 * filled by Koin's `get()`. The finished module is held in a private top-level value and handed
 * out only through `getObledorNotificationsUIModule`, which must be loaded into Koin before any of
 * these view models is requested.
 */
package com.obledor.digital.ebankitnotificationsui

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitnotificationsui.features.notifications.NotificationsViewModel
import com.obledor.digital.ebankitnotificationsui.features.notificationsSettings.NotificationsSettingsViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.OrchestratorNotificationsDetailsViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsDetails.steps.NotificationDetailsConsultViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.OrchestratorNotificationsHistoryViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.NotificationsHistoryListViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsHistory.steps.list.filters.NotificationsHistoryFiltersViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.OrchestratorNotificationsAccountViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.limits.NotificationsAccountLimitsViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.account.step.NotificationsAccountViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.OrchestratorNotificationsGlobalViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.limits.NotificationsGlobalLimitsViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.global.step.NotificationsGlobalViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.OrchestratorNotificationsChannelsLanguageViewModel
import com.obledor.digital.ebankitnotificationsui.features.orchestrator.notificationsSettings.settings.steps.NotificationsChannelsLanguageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Built once when this file's top-level state is first initialised, so every call to the getter
 * below returns this same module object.
 */
private val obledorNotificationsUIModule = appModule {
    // Each `get()` is resolved from the type of the constructor parameter in that position. If no
    // loaded module declares that type, Koin fails when the view model is first created, not when
    // this module is loaded.
    viewModelsModule.viewModel {
        NotificationsViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationsSettingsViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationsAccountLimitsViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationsGlobalLimitsViewModel(
            get(),
            get(),
            get()
        )
    }
    // Each orchestrator view model here takes five injected arguments. Adding or removing a
    // constructor parameter means adding or removing a matching `get()`, or the call will not
    // compile.
    viewModelsModule.viewModel {
        OrchestratorNotificationsGlobalViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        OrchestratorNotificationsAccountViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationsAccountViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationsGlobalViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Only the definitions are declared here. Koin builds an instance when a screen asks for this
    // class and keeps it in that owner's ViewModelStore, so the same owner gets the same instance
    // back.
    viewModelsModule.viewModel {
        OrchestratorNotificationsChannelsLanguageViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationsChannelsLanguageViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Each view model class is registered only once in this module. A second definition for the
    // same class would clash with the first under Koin's override rules.
    viewModelsModule.viewModel {
        OrchestratorNotificationsHistoryViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationsHistoryListViewModel(
            get(),
            get(),
            get()
        )
    }
    // The details orchestrator and its consult step are registered as separate definitions, so
    // each one resolves its own dependencies independently of the other.
    viewModelsModule.viewModel {
        OrchestratorNotificationsDetailsViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModelsModule.viewModel {
        NotificationDetailsConsultViewModel(
            get(),
            get(),
            get()
        )
    }
    // This is the last registration. Any new notifications view model must be declared in this
    // block to be injectable through this module.
    viewModelsModule.viewModel {
        NotificationsHistoryFiltersViewModel(
            get(),
            get(),
            get()
        )
    }
}

/**
 * Exposes the private module as `AppModule`, so callers can load it but cannot change its
 * definitions.
 */
fun getObledorNotificationsUIModule(): AppModule = obledorNotificationsUIModule
