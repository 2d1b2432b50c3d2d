/*
 * Declares the dependency bindings for the base UI layer through the core appModule builder:
 * shared singletons and qualified pager-adapter factories in generalModule, the settings-loading
 * use cases, and one view model definition per screen or widget. The lambdas only describe
 * construction, and each get() inside them is resolved by the expected parameter type when the
 * lambda runs, so every type asked for must be bound by some loaded module at that moment. The
 * BaseUIInformationStore singleton is the state these screens share. The seven pager factories
 * share one bound type and are told apart only by their qualifiers.
 */
package com.obledor.digital.ebankitbaseui.modulesDefinitions

import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.OrchestratorPendingOperationsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.PendingOperationsFiltersViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters.ScheduleOperationsListFiltersViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.confirmation.OrchestratorPendingConfirmationViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OrchestratorPendingInputFormViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.editProduct.EditSingleProductViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step.CustomiseProductsListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.step.CustomiseFavouritesViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.step.CustomiseDashboardWidgetsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.decline.DeclinePendingViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduledOperationsListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.PrepaidCardDetailsTabsPagerAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.DebitCardDetailsTabsPagerAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.CreditCardDetailsTabsPagerAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.transactions.DebitCardTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.transactions.CreditCardTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.PrepaidCardDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.DebitCardDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.CreditCardDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.favouritesList.FavouritesListViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.favourites.FavouritesWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end.details.PendingEndViewDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters.OperationsHistoryFiltersViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step.OperationsHistoryViewModel
import android.content.Context
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.services.ReadDashboardConfigurationJsonService
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.services.ReadDashboardConfigurationJsonServiceImpl
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.useCases.LoadDashboardConfigurationUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.services.ReadMyProductsWidgetSettingsJsonService
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.services.ReadMyProductsWidgetSettingsJsonServiceImpl
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.useCases.LoadMyProductsWidgetSettingsUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.services.ReadProductCardsWidgetSettingsJsonService
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.services.ReadProductCardsWidgetSettingsJsonServiceImpl
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.useCases.LoadProductCardsWidgetSettingsUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.services.ReadProductShortcutsJsonService
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.services.ReadProductShortcutsJsonServiceImpl
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadCorporateProductListShortcutsListUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadCorporateProductOverviewShortcutsListUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadProductListShortcutsListUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.useCases.LoadProductOverviewShortcutsListUseCase
import com.obledor.digital.ebankitbaseui.features.biometricAuthentication.BiometricAuthenticationViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.alert.AlertWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation.LastOperationsWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.pendingOperations.PendingOperationsOverviewWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.creditCards.CreditCardsWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.myProducts.MyProductsWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.ProductsOverviewWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.chart.ProductsOverviewChartViewModel
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.scheduledOperations.ScheduledOperationsWidgetViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.OrchestratorChangePasswordViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.changeLimits.ContractChangeLimitsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseDashboardWidgets.OrchestratorCustomiseDashboardWidgetsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.OrchestratorFavouritesListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseFavourites.editFavourite.EditSingleFavouriteViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.OrchestratorCustomiseProductsListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.TransactionCredentialsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.sendEmail.SendDocumentViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.OrchestratorManageConsentsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.step.ManageConsentsMainPageViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.OrchestratorManageDevicesViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.OrchestratorManageUserAccessViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step.ManageDevicesViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.updateConsent.UpdateConsentViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.ManageUserAccessMainTabPageAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.step.main.tabs.ManageUserAccessTabsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.resetPassword.ManageUserAccessResetPasswordViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageUserAccess.unlockCredentials.ManageUserAccessUnlockCredentialsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.OrchestratorContractManagementViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.contractSettings.ContractSettingsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.manageLimits.ContractManageLimitsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.contractManagement.step.end.ContractManagementEndPageViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.OrchestratorOperationDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationDetails.step.OperationDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.OrchestratorOperationsHistoryViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.otp.OrchestratorOneTimePasswordViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.end.OrchestratorPendingEndViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.OrchestratorPinSettingsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.OrchestratorProductDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.CurrentAccountDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.CurrentAccountDetailsTabsPagerAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.details.CurrentAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.transactions.CurrentAccountTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.LoanAccountDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.LoanAccountDetailsTabsPagerAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.details.LoanAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.transactions.LoanAccountTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.SavingAccountDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.SavingAccountDetailsTabsPagerAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.details.SavingAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.transactions.SavingAccountTransactionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.transactionDetails.ProductTransactionDetailViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.details.CreditCardDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.details.DebitCardDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.details.PrepaidCardDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productList.OrchestratorProductListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productList.step.ProductListViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.OrchestratorScheduledOperationsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails.OrchestratorSharedFavouritesDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails.step.SharedFavouritesDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.OrchestratorWizardViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.consents.WizardConsentsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.notifications.WizardNotificationsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.personalization.WizardPersonalizationViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.createFavourite.CreateFavouriteViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.confirmation.TransactionConfirmationViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.generic.TransactionGenericEndViewModel
import com.obledor.digital.ebankitbaseui.features.personalData.PersonalDataViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.PreLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.biometric.BiometricLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.PinAndBiometricsViewModel
import com.obledor.digital.ebankitbaseui.features.preferences.PreferencesViewModel
import com.obledor.digital.ebankitbaseui.features.security.SecurityViewModel
import com.obledor.digital.ebankitbaseui.features.splash.SplashViewModel
import com.obledor.digital.ebankitbaseui.features.theme.ThemeViewModel
import com.obledor.digital.ebankitbaseui.features.myProfile.MyProfileViewModel
import com.obledor.digital.ebankitbaseui.features.myProfile.switchProfile.SwitchProfileViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.changePassword.step.inputForm.ChangePasswordInputFormViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.changeOtp.TransactionOneTimePasswordViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.otp.step.OneTimePasswordViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.step.PinSettingsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.biometrics.WizardBiometricsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.campaigns.WizardCampaignsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.result.WizardResultViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.ScheduleOptionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.steps.storeAndForward.TransactionStoreAndForwardViewModel
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformationStore
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named

/**
 * The base UI module: the settings the splash loads (dashboard widgets, product widgets and shortcuts, read from
 * the baseUI*.json assets) and every view model of the package. Each get() is resolved by the parameter's type.
 */
val obledorBaseModuleUI: AppModule = appModule {
    moduleName { "ebankitbaseui" }

    // Holds the bindings that are neither use cases nor view models: one shared store, four JSON
    // readers and seven qualified pager-adapter factories.
    generalModule {
        // One instance for the whole container, bound to the interface, so callers must ask for
        // BaseUIInformation rather than the store class. The view models below whose
        // baseUIInformation argument has that type (the product widgets and chart, the product
        // list, dashboard customisation and splash) all receive this same object, so a value one
        // screen stores is what the others read.
        single<BaseUIInformation> { BaseUIInformationStore() }
        // Built with the Context registered with Koin at start-up; androidContext() throws if none
        // was registered, so none of these readers can be created before Koin is started with a
        // Context.
        single<ReadDashboardConfigurationJsonService> { ReadDashboardConfigurationJsonServiceImpl(androidContext()) }
        // A single, so the reader is created at most once and the same instance is handed to every
        // later request for ReadMyProductsWidgetSettingsJsonService.
        single<ReadMyProductsWidgetSettingsJsonService> { ReadMyProductsWidgetSettingsJsonServiceImpl(androidContext()) }
        // Only the interface type is bound, so a request for
        // ReadProductCardsWidgetSettingsJsonServiceImpl itself would not find this definition.
        single<ReadProductCardsWidgetSettingsJsonService> { ReadProductCardsWidgetSettingsJsonServiceImpl(androidContext()) }
        // SplashViewModel takes this reader directly as readProductShortcutsJsonService; being a
        // single, every injection of ReadProductShortcutsJsonService shares that one instance.
        single<ReadProductShortcutsJsonService> { ReadProductShortcutsJsonServiceImpl(androidContext()) }
        // A new adapter on each request. p holds the values the caller passes when resolving, and
        // p[0] to p[4] hand them to the constructor by position, each cast to that parameter's
        // type; a caller must pass all five in constructor order, or creation fails with a
        // missing-parameter or cast error. The lookup needs FragmentStateAdapter plus this exact
        // qualifier, because all seven factories bind that same type.
        factory<FragmentStateAdapter>(named("CurrentAccountDetailsTabsPager")) { p -> CurrentAccountDetailsTabsPagerAdapter(p[0], p[1], p[2], p[3], p[4]) }
        // Same five-argument contract as the current-account pager; only the string
        // LoanAccountDetailsTabsPager selects this adapter, so the caller's named(...) must match
        // it character for character.
        factory<FragmentStateAdapter>(named("LoanAccountDetailsTabsPager")) { p -> LoanAccountDetailsTabsPagerAdapter(p[0], p[1], p[2], p[3], p[4]) }
        // The product pagers use string literals as qualifiers while the user-access pager uses a
        // constant; renaming a literal here changes which lookups still find the adapter.
        factory<FragmentStateAdapter>(named("SavingAccountDetailsTabsPager")) { p -> SavingAccountDetailsTabsPagerAdapter(p[0], p[1], p[2], p[3], p[4]) }
        // Credit card pager: values are read only at indexes 0 to 4, so an extra value passed by
        // the caller is never read, while a missing one makes creation fail.
        factory<FragmentStateAdapter>(named("CreditCardDetailsTabsPager")) { p -> CreditCardDetailsTabsPagerAdapter(p[0], p[1], p[2], p[3], p[4]) }
        // Debit card pager with the same contract; as a factory it yields a fresh adapter per
        // request, so state held inside one adapter does not carry over to the next screen.
        factory<FragmentStateAdapter>(named("DebitCardDetailsTabsPager")) { p -> DebitCardDetailsTabsPagerAdapter(p[0], p[1], p[2], p[3], p[4]) }
        // Prepaid card pager; credit, debit and prepaid each have their own qualifier even though
        // all three resolve to FragmentStateAdapter.
        factory<FragmentStateAdapter>(named("PrepaidCardDetailsTabsPager")) { p -> PrepaidCardDetailsTabsPagerAdapter(p[0], p[1], p[2], p[3], p[4]) }
        // Takes four parameters, not five like the product pagers, so a caller copying the
        // product-pager call shape would pass a fifth value that is never read. The qualifier is
        // the ObledorBaseUIModuleNames constant, so lookups that use the same constant stay in
        // step with it.
        factory<FragmentStateAdapter>(named(ObledorBaseUIModuleNames.ManageUserAccess.MANAGE_USER_ACCESS_PAGER_ADAPTER)) { p -> ManageUserAccessMainTabPageAdapter(p[0], p[1], p[2], p[3]) }
    }

    // Positional get() calls: each resolves by the type of the constructor parameter in that slot,
    // so adding, removing or reordering constructor parameters requires this line to change as
    // well. ProductsOverviewWidgetViewModel and SplashViewModel both receive this use case by
    // name.
    useCase { LoadDashboardConfigurationUseCase(get(), get()) }
    // MyProductsWidgetViewModel receives this as loadMyProductsWidgetSettingsUseCase; both
    // positional arguments must be resolvable, or creating the use case, and with it the widget
    // view model, fails.
    useCase { LoadMyProductsWidgetSettingsUseCase(get(), get()) }
    // CreditCardsWidgetViewModel receives this as loadProductCardsWidgetSettingsUseCase.
    useCase { LoadProductCardsWidgetSettingsUseCase(get(), get()) }
    // The four shortcut loaders share the same two-argument shape, and no view model in this file
    // takes any of them as a named argument.
    useCase { LoadProductListShortcutsListUseCase(get(), get()) }
    useCase { LoadProductOverviewShortcutsListUseCase(get(), get()) }
    // Corporate variants of the list and overview loaders above, each registered separately so it
    // resolves under its own type.
    useCase { LoadCorporateProductListShortcutsListUseCase(get(), get()) }
    useCase { LoadCorporateProductOverviewShortcutsListUseCase(get(), get()) }

    // From here on, arguments are named: each get() is typed by the constructor parameter it
    // fills, so the order written does not matter, but every name must match the constructor
    // exactly. Every view model definition in this file passes navigationUiInformation,
    // coreConfigurations and coreModuleDataStore; this one adds authManagerService.
    viewModel {
        BiometricAuthenticationViewModel(
            authManagerService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Only the three dependencies every definition here receives, with no service or use case of
    // its own.
    viewModel {
        AlertWidgetViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // listOperationHistoryUseCase has no binding in this module, so creation succeeds only if some
    // loaded module binds its type.
    viewModel {
        LastOperationsWidgetViewModel(
            listOperationHistoryUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Takes mucService beyond the usual three; whichever definition binds that type also supplies
    // the many other view models here that ask for mucService.
    viewModel {
        PendingOperationsOverviewWidgetViewModel(
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Combines the shared BaseUIInformation store, the card-settings use case registered above and
    // accountingService.
    viewModel {
        CreditCardsWidgetViewModel(
            baseUIInformation = get(),
            loadProductCardsWidgetSettingsUseCase = get(),
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The argument is spelled baseUiInformation here; resolution is by type, so it still receives
    // the same BaseUIInformationStore as the definitions that spell it baseUIInformation.
    viewModel {
        MyProductsWidgetViewModel(
            baseUiInformation = get(),
            loadMyProductsWidgetSettingsUseCase = get(),
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The dashboard-configuration use case injected here is the same binding SplashViewModel
    // receives.
    viewModel {
        ProductsOverviewWidgetViewModel(
            accountingService = get(),
            loadDashboardConfigurationUseCase = get(),
            baseUIInformation = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Same set as the overview widget without the dashboard-configuration use case.
    viewModel {
        ProductsOverviewChartViewModel(
            accountingService = get(),
            baseUIInformation = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // listScheduledOperationsUseCase, like the other list use cases these widgets take, is not
    // bound in this module.
    viewModel {
        ScheduledOperationsWidgetViewModel(
            listScheduledOperationsUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator view models take orchestratorService and mucService along with the usual three;
    // here coreModuleDataStore is written second, which is harmless because the arguments are
    // named.
    viewModel {
        OrchestratorChangePasswordViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Only the usual three; any service added to this constructor needs a matching named get()
    // here, or the definition stops compiling.
    viewModel {
        ContractChangeLimitsViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Same five-dependency orchestrator shape; CustomiseDashboardWidgetsViewModel is a separate
    // definition further down with its own dependencies.
    viewModel {
        OrchestratorCustomiseDashboardWidgetsViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Orchestrator shape for favourites; the favourite edit, copy and list use cases go to other
    // view models, not this one.
    viewModel {
        OrchestratorFavouritesListViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Both favourite use cases are resolved independently by their own types; neither is bound in
    // this module.
    viewModel {
        EditSingleFavouriteViewModel(
            deleteFavouriteUseCase = get(),
            editFavouriteUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator for product customisation; the personalisation use cases are injected into
    // CustomiseProductsListViewModel and EditSingleProductViewModel instead.
    viewModel {
        OrchestratorCustomiseProductsListViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Receives userService and encryptionService; ChangePasswordInputFormViewModel also takes
    // encryptionService, and both get whatever the binding for that type supplies.
    viewModel {
        TransactionCredentialsViewModel(
            userService = get(),
            encryptionService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // mucService is its only dependency beyond the usual three.
    viewModel {
        SendDocumentViewModel(
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for consents, with the same five dependencies as the other orchestrators.
    viewModel {
        OrchestratorManageConsentsViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // The usual three only; updateUserConsentUseCase is injected into UpdateConsentViewModel, not
    // here.
    viewModel {
        ManageConsentsMainPageViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for devices; requestDeviceLogoutUseCase goes to ManageDevicesViewModel
    // two definitions later.
    viewModel {
        OrchestratorManageDevicesViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // The user-access pager adapter is a separate qualified factory in generalModule, and this
    // view model does not receive it.
    viewModel {
        OrchestratorManageUserAccessViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // requestDeviceLogoutUseCase is the only dependency beyond the usual three.
    viewModel {
        ManageDevicesViewModel(
            requestDeviceLogoutUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // updateUserConsentUseCase plus the usual three.
    viewModel {
        UpdateConsentViewModel(
            updateUserConsentUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        ManageUserAccessMainViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // updateUserRelationStatusUseCase plus the usual three.
    viewModel {
        ManageUserAccessTabsViewModel(
            updateUserRelationStatusUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // resetDelegateAccessCodeUseCase is matched to the constructor by name, not by its position in
    // the list.
    viewModel {
        ManageUserAccessResetPasswordViewModel(
            resetDelegateAccessCodeUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The argument is named unlockUseCase; renaming that constructor parameter means renaming it
    // here too.
    viewModel {
        ManageUserAccessUnlockCredentialsViewModel(
            unlockUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for contract management, with the same five dependencies.
    viewModel {
        OrchestratorContractManagementViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // The usual three only.
    viewModel {
        ContractSettingsViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only, like the change-limits screen above.
    viewModel {
        ContractManageLimitsViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // updateProfileUseCase plus the usual three.
    viewModel {
        ContractManagementEndPageViewModel(
            updateProfileUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for operation details.
    viewModel {
        OrchestratorOperationDetailsViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // mucService plus the usual three.
    viewModel {
        OperationDetailsViewModel(
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for operation history.
    viewModel {
        OrchestratorOperationsHistoryViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Orchestrator shape for the one-time password flow.
    viewModel {
        OrchestratorOneTimePasswordViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // The usual three only, unlike OrchestratorPendingOperationsViewModel near the end, which also
    // takes mucService and orchestratorService.
    viewModel {
        OrchestratorPendingEndViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for PIN settings.
    viewModel {
        OrchestratorPinSettingsViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Orchestrator shape for product details.
    viewModel {
        OrchestratorProductDetailsViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Each account kind follows the same pattern: a main view model with the usual three, and
    // details and transactions view models that add accountingService.
    viewModel {
        CurrentAccountDetailsMainViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // accountingService plus the usual three.
    viewModel {
        CurrentAccountDetailsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // accountingService plus the usual three, the same as the details view model above.
    viewModel {
        CurrentAccountTransactionsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Loan main view model: the usual three only.
    viewModel {
        LoanAccountDetailsMainViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Loan details: accountingService added.
    viewModel {
        LoanAccountDetailsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Loan transactions: accountingService added.
    viewModel {
        LoanAccountTransactionsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Saving main view model: the usual three only.
    viewModel {
        SavingAccountDetailsMainViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Saving details: accountingService added.
    viewModel {
        SavingAccountDetailsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Saving transactions: accountingService added.
    viewModel {
        SavingAccountTransactionsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only; it receives no accountingService, unlike the details and transactions
    // view models around it.
    viewModel {
        ProductTransactionDetailViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Credit card details: accountingService plus the usual three.
    viewModel {
        CreditCardDetailsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Debit card details: accountingService plus the usual three.
    viewModel {
        DebitCardDetailsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Prepaid card details: accountingService plus the usual three.
    viewModel {
        PrepaidCardDetailsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for the product list.
    viewModel {
        OrchestratorProductListViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Receives the shared BaseUIInformation store, so it sees the same instance the product
    // widgets and splash receive.
    viewModel {
        ProductListViewModel(
            baseUIInformation = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for scheduled operations.
    viewModel {
        OrchestratorScheduledOperationsViewModel(
            orchestratorService = get(),
            coreModuleDataStore = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // Lists coreModuleDataStore last; the named arguments make that order irrelevant.
    viewModel {
        OrchestratorSharedFavouritesDetailsViewModel(
            orchestratorService = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // copyFavouriteUseCase, which CustomiseFavouritesViewModel also receives.
    viewModel {
        SharedFavouritesDetailsViewModel(
            copyFavouriteUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Orchestrator shape for the start wizard, with the arguments in yet another order.
    viewModel {
        OrchestratorWizardViewModel(
            orchestratorService = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Wizard step: the usual three only.
    viewModel {
        WizardConsentsViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Wizard step: the usual three only.
    viewModel {
        WizardNotificationsViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Wizard step: the usual three only.
    viewModel {
        WizardPersonalizationViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // personalizationService, which MyProfile, SwitchProfile and CustomiseFavourites view models
    // also receive.
    viewModel {
        CreateFavouriteViewModel(
            personalizationService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        TransactionConfirmationViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        TransactionGenericEndViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        PersonalDataViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Twelve dependencies, the same set BiometricLoginViewModel and PinAndBiometricsViewModel
    // receive, so a parameter added to one of these login constructors often means checking the
    // other two as well.
    viewModel {
        PreLoginViewModel(
            coreUiInformation = get(),
            authManagerService = get(),
            userInfoServerService = get(),
            mucService = get(),
            readJsonService = get(),
            accountingService = get(),
            orchestratorService = get(),
            coreStatusSettingsService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get(),
            getApplicationPagesInfoUseCase = get()
        )
    }

    // Same twelve as PreLogin, with coreStatusSettingsService and getApplicationPagesInfoUseCase
    // written earlier.
    viewModel {
        BiometricLoginViewModel(
            coreUiInformation = get(),
            authManagerService = get(),
            userInfoServerService = get(),
            coreStatusSettingsService = get(),
            mucService = get(),
            readJsonService = get(),
            accountingService = get(),
            orchestratorService = get(),
            getApplicationPagesInfoUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Same twelve, written in PreLogin's order.
    viewModel {
        PinAndBiometricsViewModel(
            coreUiInformation = get(),
            authManagerService = get(),
            userInfoServerService = get(),
            mucService = get(),
            readJsonService = get(),
            accountingService = get(),
            orchestratorService = get(),
            coreStatusSettingsService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get(),
            getApplicationPagesInfoUseCase = get()
        )
    }

    // The usual three only.
    viewModel {
        PreferencesViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        SecurityViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Fifteen dependencies, the most of any definition here. Of them, only baseUIInformation,
    // readProductShortcutsJsonService and loadDashboardConfigurationUseCase are bound in this
    // file; the rest, including the product and transaction settings readers and the regex, menu
    // and pages use cases, must be bound by other loaded modules, or the splash view model cannot
    // be created.
    viewModel {
        SplashViewModel(
            globalizationService = get(),
            readJsonService = get(),
            baseUIInformation = get(),
            coreUiInformation = get(),
            readProductShortcutsJsonService = get(),
            publishingApiService = get(),
            productsSettingsReadJsonService = get(),
            transactionsSettingsReadJsonService = get(),
            loadDashboardConfigurationUseCase = get(),
            loadRegexValidationSettingsUseCase = get(),
            getApplicationMenuUseCase = get(),
            getApplicationPagesInfoUseCase = get(),
            coreModuleDataStore = get(),
            coreConfigurations = get(),
            navigationUiInformation = get()
        )
    }

    // The usual three only.
    viewModel {
        ThemeViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // mucService plus the usual three.
    viewModel {
        OperationsHistoryViewModel(
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        OperationsHistoryFiltersViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        PendingEndViewDetailsViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // authManagerService, which the biometric authentication, login and PIN view models also
    // receive.
    viewModel {
        WizardBiometricsViewModel(
            authManagerService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Wizard step: the usual three only.
    viewModel {
        WizardCampaignsViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Wizard step: the usual three only.
    viewModel {
        WizardResultViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Twelve dependencies, including base64ImageConverter and publishingApiService;
    // publishingApiService is also injected into SplashViewModel.
    viewModel {
        MyProfileViewModel(
            personalizationService = get(),
            base64ImageConverter = get(),
            coreUiInformation = get(),
            mucService = get(),
            readJsonService = get(),
            accountingService = get(),
            publishingApiService = get(),
            authManagerService = get(),
            getApplicationPagesInfoUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // mucService and personalizationService plus the usual three.
    viewModel {
        SwitchProfileViewModel(
            mucService = get(),
            personalizationService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // encryptionService and decryptionService are resolved by their own types, so each one
    // receives the binding for its own type.
    viewModel {
        ChangePasswordInputFormViewModel(
            encryptionService = get(),
            decryptionService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Seven dependencies, including appKeyStore, which no other definition here takes.
    viewModel {
        PinSettingsViewModel(
            appKeyStore = get(),
            authManagerService = get(),
            coreUiInformation = get(),
            mucService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // userService, the same binding TransactionCredentialsViewModel receives.
    viewModel {
        OneTimePasswordViewModel(
            userService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only, with coreModuleDataStore written first.
    viewModel {
        TransactionOneTimePasswordViewModel(
            coreModuleDataStore = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // settingsService, which ScheduleOperationsListFiltersViewModel also receives.
    viewModel {
        ScheduleOptionsViewModel(
            settingsService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        TransactionStoreAndForwardViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // listFavouritesUseCase, shared with FavouritesListViewModel below.
    viewModel {
        FavouritesWidgetViewModel(
            listFavouritesUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Same listFavouritesUseCase binding as the favourites widget.
    viewModel {
        FavouritesListViewModel(
            listFavouritesUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Credit card main view model: the usual three only.
    viewModel {
        CreditCardDetailsMainViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Debit card main view model: the usual three only.
    viewModel {
        DebitCardDetailsMainViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Prepaid card main view model: the usual three only.
    viewModel {
        PrepaidCardDetailsMainViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Credit card transactions: accountingService added.
    viewModel {
        CreditCardTransactionsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Debit card transactions: accountingService added.
    viewModel {
        DebitCardTransactionsViewModel(
            accountingService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Receives both the cancel and the skip-next-recurrence use cases for scheduled operations.
    viewModel {
        ScheduledOperationsListViewModel(
            cancelScheduleOperationUseCase = get(),
            skipNextRecurrenceScheduledOperationUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Receives both the bulk and the single decline use cases.
    viewModel {
        DeclinePendingViewModel(
            declineBulkPendingUseCase = get(),
            declinePendingUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Receives the shared BaseUIInformation store alongside the usual three.
    viewModel {
        CustomiseDashboardWidgetsViewModel(
            baseUIInformation = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // personalizationService together with copyFavouriteUseCase.
    viewModel {
        CustomiseFavouritesViewModel(
            personalizationService = get(),
            copyFavouriteUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // updatePersonalizationProductsUseCase plus the usual three.
    viewModel {
        CustomiseProductsListViewModel(
            updatePersonalizationProductsUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // updatePersonalizationSingleProductUseCase plus the usual three.
    viewModel {
        EditSingleProductViewModel(
            updatePersonalizationSingleProductUseCase = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only, with coreModuleDataStore written first.
    viewModel {
        OrchestratorPendingInputFormViewModel(
            coreModuleDataStore = get(),
            navigationUiInformation = get(),
            coreConfigurations = get()
        )
    }

    // The usual three only.
    viewModel {
        OrchestratorPendingConfirmationViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // Pending operations orchestrator: mucService and orchestratorService plus the usual three.
    viewModel {
        OrchestratorPendingOperationsViewModel(
            mucService = get(),
            orchestratorService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // The usual three only.
    viewModel {
        PendingOperationsFiltersViewModel(
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

    // settingsService, the same binding ScheduleOptionsViewModel receives.
    viewModel {
        ScheduleOperationsListFiltersViewModel(
            settingsService = get(),
            navigationUiInformation = get(),
            coreConfigurations = get(),
            coreModuleDataStore = get()
        )
    }

}
