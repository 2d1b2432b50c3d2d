/*
 * Registers the API-authentication screens' view models with Koin so each screen can obtain its
 * view model by type. Each viewModel block builds one view model, and every constructor argument
 * comes from get<T>(). That call resolves by type when the view model is requested, not when this
 * module is declared. The services, data stores and configurations are not created here, so other
 * loaded modules must register them. Koin's viewModel definition ties each instance to the
 * ViewModelStoreOwner that asks for it.
 */
package com.obledor.digital.ebankitapiauthenticationui

import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.useCases.api.ValidateUseCase
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.LoginApiAuthenticationOrchestratorViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.resetPassword.ResetPasswordViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.secondFactor.SecondFactorViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.username.UsernameStepViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.usernameAndPassword.UsernameAndPasswordStepViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.PreLoginApiAuthenticationViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.biometric.BiometricLoginApiViewModel
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.pinAndBiometrics.PinAndBiometricsApiViewModel
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import org.koin.core.module.dsl.viewModel

/**
 * This is a top-level val of the project's AppModule type rather than a plain Koin Module, and
 * appModule builds it.
 */
val obledorApiAuthenticationModuleUI: AppModule = appModule {

    // The module name is given as a lambda that returns the string.
    moduleName { "obledorApiAuthenticationUI" }

    // Arguments are positional, so they must follow this constructor's parameter order. The
    // username-and-password step below takes the same three types in the same order.
    viewModel {
        UsernameStepViewModel(
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>(),
            get<NavigationUiInformation>()
        )
    }

    viewModel {
        UsernameAndPasswordStepViewModel(
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>(),
            get<NavigationUiInformation>()
        )
    }

    // The orchestrator needs sixteen dependencies, the most of any definition here. If any one of
    // these types is unregistered, Koin fails only when this view model is requested, not when the
    // module loads.
    viewModel {
        LoginApiAuthenticationOrchestratorViewModel(
            get<ApiAuthorizationService>(),
            get<AuthorizationDataStore>(),
            get<EncryptionService>(),
            get<NavigationUiInformation>(),
            get<ValidateUseCase>(),
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>(),
            get<MucService>(),
            get<AccountingService>(),
            get<CoreUiInformation>(),
            get<AuthManagerService>(),
            get<UserInfoServerService>(),
            get<ReadJsonService>(),
            get<CoreStatusSettingsService>(),
            get<OrchestratorService>(),
            get<GetApplicationPagesInfoUseCase>()
        )
    }

    // This takes the same twelve types as the PinAndBiometrics definition below, in identical
    // order, and needs neither ApiAuthorizationService nor AuthorizationDataStore.
    viewModel{ PreLoginApiAuthenticationViewModel(
        get<CoreUiInformation>(),
        get<AuthManagerService>(),
        get<UserInfoServerService>(),
        get<CoreModuleDataStore>(),
        get<MucService>(),
        get<ReadJsonService>(),
        get<AccountingService>(),
        get<OrchestratorService>(),
        get<CoreConfigurations>(),
        get<CoreStatusSettingsService>(),
        get<NavigationUiInformation>(),
        get<GetApplicationPagesInfoUseCase>()
    ) }

    viewModel{ PinAndBiometricsApiViewModel(
        get<CoreUiInformation>(),
        get<AuthManagerService>(),
        get<UserInfoServerService>(),
        get<CoreModuleDataStore>(),
        get<MucService>(),
        get<ReadJsonService>(),
        get<AccountingService>(),
        get<OrchestratorService>(),
        get<CoreConfigurations>(),
        get<CoreStatusSettingsService>(),
        get<NavigationUiInformation>(),
        get<GetApplicationPagesInfoUseCase>()
    ) }

    // This takes the same twelve types as the two pre-login view models above but in a different
    // order, which must match this constructor's own parameters.
    viewModel{ BiometricLoginApiViewModel(
        get<CoreUiInformation>(),
        get<AuthManagerService>(),
        get<UserInfoServerService>(),
        get<CoreStatusSettingsService>(),
        get<MucService>(),
        get<ReadJsonService>(),
        get<AccountingService>(),
        get<OrchestratorService>(),
        get<GetApplicationPagesInfoUseCase>(),
        get<NavigationUiInformation>(),
        get<CoreConfigurations>(),
        get<CoreModuleDataStore>()
    ) }

    // This combines the orchestrator's ApiAuthorizationService and AuthorizationDataStore with the
    // three dependencies the step view models share.
    viewModel {
        SecondFactorViewModel(
            get<ApiAuthorizationService>(),
            get<AuthorizationDataStore>(),
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>(),
            get<NavigationUiInformation>()
        )
    }

    // This uses SecurityService instead of ApiAuthorizationService and places
    // NavigationUiInformation ahead of the two configuration types, unlike the step view models.
    viewModel {
        ResetPasswordViewModel(
            get<SecurityService>(),
            get<AuthorizationDataStore>(),
            get<NavigationUiInformation>(),
            get<CoreConfigurations>(),
            get<CoreModuleDataStore>()
        )
    }

}
