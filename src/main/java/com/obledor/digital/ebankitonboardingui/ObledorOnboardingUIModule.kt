/*
 * Registers the onboarding flow's view models with Koin, so screens can get them already wired to
 * their services. The appModule builder produces the exported AppModule, and each definition is
 * added to the module returned by getViewModelsModule(). Every definition's dependencies are
 * resolved with get<T>() only when a screen requests that view model, not when the module loads.
 * Every view model here receives NavigationUiInformation, CoreConfigurations and
 * CoreModuleDataStore, and some also receive one or more remote or security services.
 */
package com.obledor.digital.ebankitonboardingui

import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.OrchestratorOnBoardingViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.allSet.OnBoardingAllSetViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.almostThere.OnBoardingAlmostThereViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.alreadyRegistered.OnBoardingAlreadyRegisteredViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingConsentsViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.contracting.OnBoardingContractingViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.featureTour.OnBoardingFeatureTourViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.credentials.OnBoardingLoginDetailsCredentialsViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.name.OnBoardingLoginDetailsNameViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.contacts.OnBoardingPersonalInformationContactsViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.documents.OnBoardingPersonalInformationDocumentsViewModel
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.smsToken.OnBoardingPersonalInformationSmsTokenViewModel
import com.obledor.digital.ebankitproductsubscription.features.remote.api.productSubscription.ProductSubscriptionService
import com.obledor.digital.ebankitproductsubscription.features.remote.api.user.UserService
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Every type requested through get<T>() below is declared in another Koin module. Those modules
 * must be loaded in the same Koin application, or Koin fails with a missing-definition error when
 * that view model is first requested.
 */
val obledorOnboardingUIModule: AppModule = appModule {
    // viewModel is the Koin Android DSL extension on a Module, so getViewModelsModule() must
    // return a Koin Module for these calls to compile.
    getViewModelsModule().viewModel {
        // The entry view model takes its arguments in a different order from the other screens:
        // the data store comes second and the navigation and configuration objects come last. Keep
        // this positional order in step with its constructor.
        OrchestratorOnBoardingViewModel(
            get<OrchestratorService>(),
            get<CoreModuleDataStore>(),
            get<MucService>(),
            get<NavigationUiInformation>(),
            get<CoreConfigurations>(),
        )
    }

    // Each screen that only needs navigation, configuration and stored data takes those three in
    // the same order: navigation, configurations, data store.
    getViewModelsModule().viewModel { OnBoardingFeatureTourViewModel(get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
    getViewModelsModule().viewModel { OnBoardingConsentsViewModel(get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
    getViewModelsModule().viewModel { OnBoardingLoginDetailsNameViewModel(get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
    // The credentials screen also gets MucService, SecurityService and EncryptionService, listed
    // ahead of the three shared dependencies.
    getViewModelsModule().viewModel {
        OnBoardingLoginDetailsCredentialsViewModel(
            get<MucService>(),
            get<SecurityService>(),
            get<EncryptionService>(),
            get<NavigationUiInformation>(),
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>()
        )
    }
    getViewModelsModule().viewModel {
        OnBoardingPersonalInformationDocumentsViewModel(
            get<NavigationUiInformation>(),
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>(),
        )
    }
    // The contacts screen adds SettingsService as its first argument.
    getViewModelsModule().viewModel {
        OnBoardingPersonalInformationContactsViewModel(
            get<SettingsService>(),
            get<NavigationUiInformation>(),
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>(),
        )
    }
    // The SMS token screen takes UserService and EncryptionService first. UserService comes from
    // the product subscription package, not the base API package.
    getViewModelsModule().viewModel { OnBoardingPersonalInformationSmsTokenViewModel(get<UserService>(), get<EncryptionService>(), get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
    // The contracting screen's first argument is ProductSubscriptionService, which also comes from
    // the product subscription package.
    getViewModelsModule().viewModel { OnBoardingContractingViewModel(get<ProductSubscriptionService>(), get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
    // The all-set and almost-there screens both take AuthManagerService first, followed by the
    // shared three.
    getViewModelsModule().viewModel { OnBoardingAllSetViewModel(get<AuthManagerService>(), get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
    getViewModelsModule().viewModel { OnBoardingAlmostThereViewModel(get<AuthManagerService>(), get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
    // The already-registered screen needs only the three shared dependencies.
    getViewModelsModule().viewModel { OnBoardingAlreadyRegisteredViewModel(get<NavigationUiInformation>(), get<CoreConfigurations>(), get<CoreModuleDataStore>()) }
}
