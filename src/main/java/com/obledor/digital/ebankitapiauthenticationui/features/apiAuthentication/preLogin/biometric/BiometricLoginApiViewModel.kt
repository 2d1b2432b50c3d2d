/*
 * Overrides one step of the biometric login flow. Password logins are not authenticated here but
 * handed back to the fragment as a marked result, while every other login type keeps the parent's
 * behaviour. The result goes out through the parent's _loginOutput, which
 * BiometricLoginApiFragment reads in loginOutputHandle. There it is diverted to page "532" rather
 * than processed as a finished login.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.biometric

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.biometric.BiometricLoginViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * Every dependency is passed straight to BiometricLoginViewModel. The internal constructor
 * restricts direct creation to this module.
 */
class BiometricLoginApiViewModel internal constructor(
    coreUiInformation: CoreUiInformation,
    authManagerService: AuthManagerService,
    userInfoServerService: UserInfoServerService,
    coreStatusSettingsService: CoreStatusSettingsService,
    mucService: MucService,
    readJsonService: ReadJsonService,
    accountingService: AccountingService,
    orchestratorService: OrchestratorService,
    getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : BiometricLoginViewModel(
    coreUiInformation,
    authManagerService,
    userInfoServerService,
    coreStatusSettingsService,
    mucService,
    readJsonService,
    accountingService,
    orchestratorService,
    getApplicationPagesInfoUseCase,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Only LoginType.Password is intercepted. For example, a password input never reaches the
     * parent's authentication and produces a LoginData with isToCallApiLogin true. Any other type
     * is authenticated exactly as in the parent.
     */
    override fun authenticateUser(loginInput: LoginInput) {
        when (loginInput.loginType) {
            LoginType.Password -> {
                requestLogin(loginInput)
            }

            else -> {
                super.authenticateUser(loginInput)
            }
        }
    }


    /**
     * Performs no network call. It only packages the input so the fragment can start the API login
     * elsewhere.
     */
    protected fun requestLogin(loginInput: LoginInput) {
        // postValue may be called from any thread and delivers on the main thread later. Two posts
        // made before delivery collapse into the last one. A null customerName becomes an empty
        // string.
        _loginOutput.postValue(
            ViewModelOutputUIModel.Content(
                BaseLoginViewModel.LoginData(
                    coreModuleDataStore.userInformation.customerName ?: "",
                    isToCallApiLogin = true,
                    loginInput = loginInput
                )
            )
        )
    }

}
