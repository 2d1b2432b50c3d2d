/*
 * Registers the four secure-messages screen view models with Koin through the core appModule
 * builder, so screens can obtain them with their dependencies filled in. Each constructor argument
 * comes from get(), which Koin resolves by parameter type from definitions in other loaded
 * modules.
 */
package com.obledor.digital.ebankitsecuremessagesui

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.OrchestratorSecureMessagesViewModel
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.details.MessageDetailsViewModel
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.send.SendNewSecureMessageViewModel
import com.obledor.digital.ebankitsecuremessagesui.features.orchestrator.secureMessages.steps.SecureMessageListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Kept private; other modules reach it only through getObledorSecureMessagesUIModule.
 */
private val obledorSecureMessagesUIModule = appModule {

    // viewModel ties each instance to its ViewModelStore owner instead of making a singleton;
    // every get() must match a registered type, or resolution fails when the view model is
    // requested.
    getViewModelsModule().viewModel {
        OrchestratorSecureMessagesViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    getViewModelsModule().viewModel {
        SecureMessageListViewModel(get(), get(), get(), get(), get())
    }

    getViewModelsModule().viewModel {
        MessageDetailsViewModel(get(), get(), get(), get(), get(), get())
    }

    getViewModelsModule().viewModel {
        SendNewSecureMessageViewModel(get(), get(), get(), get())
    }

}

/**
 * Returns the same module object on every call.
 */
fun getObledorSecureMessagesUIModule(): AppModule = obledorSecureMessagesUIModule
