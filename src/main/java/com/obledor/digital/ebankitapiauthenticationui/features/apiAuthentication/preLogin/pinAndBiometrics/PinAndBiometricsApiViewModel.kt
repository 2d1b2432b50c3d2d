/*
 * Adapts the PIN and biometrics view model so password-type logins are handed back to the screen
 * instead of being authenticated. A password input is wrapped in a LoginData flagged
 * isToCallApiLogin and posted on the inherited _loginOutput. PinAndBiometricsApiFragment picks it
 * up from there and navigates away. PIN, biometric and any other types go through
 * PinAndBiometricsViewModel unchanged.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin.pinAndBiometrics

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics.PinAndBiometricsViewModel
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
 * The super call passes arguments positionally in PinAndBiometricsViewModel's order, which differs
 * from this constructor's own order. A change to either list must keep the two matched by type and
 * position.
 */
class PinAndBiometricsApiViewModel internal constructor(
    coreUiInformation: CoreUiInformation,
    authManagerService: AuthManagerService,
    userInfoServerService: UserInfoServerService,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    readJsonService: ReadJsonService,
    accountingService: AccountingService,
    orchestratorService: OrchestratorService,
    coreConfigurations: CoreConfigurations,
    coreStatusSettingsService: CoreStatusSettingsService,
    navigationUiInformation: NavigationUiInformation,
    getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase
) : PinAndBiometricsViewModel(
    coreUiInformation,
    authManagerService,
    userInfoServerService,
    mucService,
    readJsonService,
    accountingService,
    orchestratorService,
    coreStatusSettingsService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore,
    getApplicationPagesInfoUseCase
) {

    /**
     * Branches on the login type alone. Password goes to requestLogin and everything else to the
     * parent, so adding another intercepted type means adding a branch here.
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
     * The customer name is read from the shared data store at call time, not captured earlier. The
     * result carries the original input, so the page that performs the API login gets the same
     * data the user entered.
     */
    protected fun requestLogin(loginInput: LoginInput) {
        // Because postValue is asynchronous, the fragment sees this result on a later main-thread
        // pass. Only the newest value survives if several are posted in quick succession.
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
