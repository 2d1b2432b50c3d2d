/*
 * Declares the view-model factories for the account-opening screens and the ongoing-applications
 * screens, using Koin's viewModel DSL inside the block passed to appModule. Each factory builds
 * its view model from dependencies it looks up with get<T>() at the moment the view model is first
 * requested, not when the module is defined. Every one of the fourteen factories receives the same
 * three shared collaborators, NavigationUiInformation, CoreConfigurations and CoreModuleDataStore,
 * plus the service or use cases its screen needs. The finished module is kept private and exposed
 * only through getObledorAccountOpeningUIModule.
 */
package com.obledor.digital.ebankitaccountopeningui

import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.OrchestratorOpenAccountViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.accountDetails.OpenAccountAccountDetailsViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.beforeStart.OpenAccountBeforeStartViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.conclusion.OpenAccountConclusionViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.consents.OpenAccountConsentsViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.noProducts.OpenAccountNoProductsViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationAddress.OpenAccountPersonalInformationAddressViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationName.OpenAccountPersonalInformationViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.products.OpenAccountProductsViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.saveForLater.OpenAccountSaveForLaterViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.termsAndConditions.OpenAccountTermsAndConditionsViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity.OpenAccountValidateIdentityViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.OrchestratorOngoingApplicationsViewModel
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.ongoingApplications.steps.OngoingApplicationsListViewModel
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.useCases.muc.contract.UpdateProfileUseCase
import com.obledor.digital.ebankitbase.features.useCases.settings.configuration.GetCountriesListUseCase
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.useCases.productSubscription.GetDocumentUseCase
import com.obledor.digital.ebankitpublishing.features.remote.api.publishing.PublishingApiService
import com.obledor.digital.ebankitpublishing.features.useCases.GetContentByContentIdUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Each get<T>() below only works if a definition for T is registered in some module loaded into
 * the same container; otherwise Koin throws when that view model is created, not when this module
 * is built.
 */
private val obledorAccountOpeningUIModule = appModule {

    // The orchestrator for opening an account takes both OrchestratorService and MucService, the
    // same pair the ongoing-applications orchestrator takes further down.
    viewModel {
        OrchestratorOpenAccountViewModel(
            orchestratorService = get<OrchestratorService>(),
            coreModuleDataStore = get<CoreModuleDataStore>(),
            mucService = get<MucService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>()
        )
    }

    // Consents, no-products, before-start, account-details and save-for-later screens need only
    // the three shared collaborators, so their factories are identical apart from the class built.
    viewModel {
        OpenAccountConsentsViewModel(
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    viewModel {
        OpenAccountNoProductsViewModel(
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    // Unlike the other step screens, products takes PublishingApiService as a raw service rather
    // than a use case.
    viewModel {
        OpenAccountProductsViewModel(
            publishingApiService = get<PublishingApiService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    viewModel {
        OpenAccountBeforeStartViewModel(
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    viewModel {
        OpenAccountAccountDetailsViewModel(
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    // The countries use case is passed by position, so it must remain the constructor's first
    // parameter; reordering that constructor would bind the wrong argument or fail to compile.
    viewModel {
        OpenAccountPersonalInformationViewModel(
            get<GetCountriesListUseCase>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    viewModel {
        // The address screen takes SettingsService directly, while the name screen above reaches
        // country data through GetCountriesListUseCase.
        OpenAccountPersonalInformationAddressViewModel(
            settingsService = get<SettingsService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    // The trailing comma after coreConfigurations is allowed by Kotlin and has no effect on the
    // call.
    viewModel {
        OrchestratorOngoingApplicationsViewModel(
            orchestratorService = get<OrchestratorService>(),
            coreModuleDataStore = get<CoreModuleDataStore>(),
            mucService = get<MucService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
        )
    }

    // GetDocumentUseCase comes from the product-subscription library; the conclusion factory below
    // resolves the same type, so both screens depend on that one definition.
    viewModel {
        OpenAccountTermsAndConditionsViewModel(
            getDocumentUseCase = get<GetDocumentUseCase>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }


    viewModel {
        OpenAccountSaveForLaterViewModel(
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    // Identity validation and the ongoing-applications list both take ProductSubscriptionService
    // directly rather than through a use case.
    viewModel {
        OpenAccountValidateIdentityViewModel(
            productSubscriptionService = get<ProductSubscriptionService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }
    // This factory resolves four use cases, the most of any screen here, so it fails at creation
    // if any one of them is not registered.
    viewModel {
        OpenAccountConclusionViewModel(
            getContentByContentIdUseCase = get<GetContentByContentIdUseCase>(),
            getCountriesListUseCase = get<GetCountriesListUseCase>(),
            getDocumentUseCase = get<GetDocumentUseCase>(),
            updateProfileUseCase = get<UpdateProfileUseCase>(),
            Dispatchers.IO,
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }

    // The list of ongoing applications is built separately from its orchestrator above and takes
    // ProductSubscriptionService rather than OrchestratorService.
    viewModel {
        OngoingApplicationsListViewModel(
            productSubscriptionService = get<ProductSubscriptionService>(),
            navigationUiInformation = get<NavigationUiInformation>(),
            coreConfigurations = get<CoreConfigurations>(),
            coreModuleDataStore = get<CoreModuleDataStore>()
        )
    }
}

/**
 * Returns the same module instance on every call, so loading it twice registers the same
 * definitions twice rather than a fresh copy.
 */
fun getObledorAccountOpeningUIModule(): AppModule = obledorAccountOpeningUIModule
