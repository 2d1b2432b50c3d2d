/*
 * Declares the obledorCoreUI module with the appModule DSL. It registers the two UI information
 * stores, a named Gson, JSON reading services, base view models and use cases. Each get() inside a
 * definition is resolved from the same graph by the type expected at that position.
 */
package com.obledor.digital.ebankitcoreui

import com.obledor.digital.ebankitcoreui.components.regexValidation.services.ReadRegexValidationSettingsJsonService
import com.obledor.digital.ebankitcoreui.components.regexValidation.services.ReadRegexValidationSettingsJsonServiceImpl
import com.obledor.digital.ebankitcoreui.components.regexValidation.useCases.LoadRegexValidationSettingsUseCase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.baseActivity.BaseActivityViewModel
import com.obledor.digital.ebankitcoreui.components.campaign.CampaignWidgetViewModel
import com.obledor.digital.ebankitcoreui.components.transactionLimits.TransactionLimitsViewModel
import com.obledor.digital.ebankitcoreui.deepLinks.service.CoreUIReadJsonService
import com.obledor.digital.ebankitcoreui.deepLinks.service.CoreUIReadJsonServiceImpl
import com.obledor.digital.ebankitcoreui.deepLinks.usecase.ReadDeepLinkInformationUseCase
import com.obledor.digital.ebankitcoreui.orchestratorBase.error.BaseErrorStepViewModel
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformationStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformationStore
import org.koin.core.qualifier.named

val obledorCoreModuleUI: AppModule = appModule {
    moduleName { "obledorCoreUI" }
    generalModule {
        // single gives one CoreUiInformationStore to every consumer that asks for
        // CoreUiInformation.
        single<CoreUiInformation> { CoreUiInformationStore() }
    }

    generalModule {
        // Callers must depend on the NavigationUiInformation interface; the store class itself is
        // not registered under its own type.
        single<NavigationUiInformation> { NavigationUiInformationStore() }
    }

    // This Gson is only reached with named("OBLEDOR_ORCHESTRATOR_GSON"), so a plain Gson request
    // does not return it.
    generalModule {
        // The Gson orchestrator steps write their page body with (OrchestratorStepBaseViewModel.parseBodyToJson):
        // null fields are kept, so the engine receives the whole body it handed out.
        single<Gson>(named("OBLEDOR_ORCHESTRATOR_GSON")) { GsonBuilder().serializeNulls().create() }
    }

    // Each constructor argument here is filled by get() from types that must be registered in this
    // or another loaded module.
    viewModel { EbkBaseViewModel(get(), get(), get()) }
    viewModel { BaseErrorStepViewModel(get(), get(), get()) }
    viewModel { CampaignWidgetViewModel(get(), get(), get(), get()) }
    viewModel { TransactionLimitsViewModel(get(), get(), get(), get()) }
    viewModel { BaseActivityViewModel(get(), get(), get(), get(), get()) }

    generalModule {
        // The deep-link use case below reads its information through this service.
        single<CoreUIReadJsonService> { CoreUIReadJsonServiceImpl(get()) }
    }

    useCase { ReadDeepLinkInformationUseCase(get(), get()) }

    generalModule {
        // The splash loads the regex validation settings through these (LoadRegexValidationSettingsUseCase).
        single<ReadRegexValidationSettingsJsonService> { ReadRegexValidationSettingsJsonServiceImpl(get()) }
    }
    // Both dependencies of this use case come from the graph, one of them the settings service
    // registered above.
    useCase { LoadRegexValidationSettingsUseCase(get(), get()) }
}
