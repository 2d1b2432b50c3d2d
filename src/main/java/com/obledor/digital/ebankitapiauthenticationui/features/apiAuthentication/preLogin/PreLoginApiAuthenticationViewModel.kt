/*
 * Turns the pre-login login action into a local result. It does not call any of the services it
 * takes. All of those services go straight to PreLoginViewModel, and the only override is login.
 * That override records the input and posts a Content output at once. The result carries the
 * stored customer name, a fixed true flag and the original input, for the pre-login fragment to
 * act on.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.preLogin

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.features.preLogin.PreLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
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
 * The constructor is internal, so only code in this module can build this view model directly.
 */
open class PreLoginApiAuthenticationViewModel internal constructor(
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
) : PreLoginViewModel(
    coreUiInformation = coreUiInformation,
    authManagerService = authManagerService,
    userInfoServerService = userInfoServerService,
    mucService = mucService,
    readJsonService = readJsonService,
    accountingService = accountingService,
    orchestratorService = orchestratorService,
    coreStatusSettingsService = coreStatusSettingsService,
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore,
    getApplicationPagesInfoUseCase = getApplicationPagesInfoUseCase
) {

    override fun login(loginInput: LoginInput) {
        // Stored in the inherited lastLogin field before the output is posted, so it is already
        // set when the result goes out.
        lastLogin = loginInput
        // Posts a result straight away without any network request. If coreModuleDataStore has no
        // customerName, an empty string takes its place. For example, a null name with input X
        // gives LoginData("", true, X).
        _loginOutput.postValue(
            ViewModelOutputUIModel.Content(
                BaseLoginViewModel.LoginData(
                    coreModuleDataStore.userInformation.customerName ?: "",
                    true,
                    loginInput
                )
            )
        )

    }
}
