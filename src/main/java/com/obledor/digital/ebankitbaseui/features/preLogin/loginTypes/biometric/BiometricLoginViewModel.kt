/*
 * Routes a login request by type: Biometric asks AuthManagerService to validate the user against
 * the fragment's activity, and Password runs an OAuth token request with the Private
 * authentication type. Other login types are ignored. Every constructor argument is forwarded
 * unchanged to BaseLoginTypeViewModel, which owns the services and the listener both branches use.
 * The biometric availability check reads a flag from the core data store.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.biometric

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.BaseLoginTypeViewModel
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.OAuthRequestResultListener
import com.obledor.digital.ebankitcore.oAuth.objects.authentication.PerformTokenRequestInput
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

/**
 * The constructor is internal, so instances come from inside this module; subclasses may override
 * the open members.
 */
open class BiometricLoginViewModel internal constructor(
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
) :
    BaseLoginTypeViewModel(
        coreUiInformation = coreUiInformation,
        authManagerService = authManagerService,
        userInfoServerService = userInfoServerService,
        coreStatusSettingsService = coreStatusSettingsService,
        mucService = mucService,
        readJsonService = readJsonService,
        accountingService = accountingService,
        orchestratorService = orchestratorService,
        getApplicationPagesInfoUseCase = getApplicationPagesInfoUseCase,
        navigationUiInformation = navigationUiInformation,
        coreConfigurations = coreConfigurations,
        coreModuleDataStore = coreModuleDataStore
    ) {

    /**
     * Both branches report their outcome through getAuthenticatedUserListener(). When no branch
     * matches, nothing is called and no output is produced.
     */
    override fun authenticateUser(loginInput: LoginInput) {
        when (loginInput.loginType) {
            LoginType.Biometric -> {
                // A null username is turned into an empty string here. If no activity has been
                // set, the ?: return leaves the method before validateAuthentication is called, so
                // no prompt appears and no output is emitted.
                authManagerService.validateAuthentication(
                    getUsernameToLogin(loginInput).orEmpty(),
                    getFragmentActivity() ?: return,
                    getAuthenticatedUserListener(),
                    true
                )
            }
            // Unlike the Biometric branch, the username is passed as it is, so it may be null
            // here.
            LoginType.Password -> {
                // The cast assumes getAuthenticatedUserListener() also implements
                // OAuthRequestResultListener. If it does not, this throws ClassCastException. The
                // login type's value is forwarded along with the Private authentication type.
                authManagerService.performTokenRequest(
                    PerformTokenRequestInput(
                        getUsernameToLogin(loginInput),
                        AuthenticationType.Private,
                        getAuthenticatedUserListener() as OAuthRequestResultListener,
                        loginInput.loginType.value
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Reads only the stored biometric flag; the fragment pops its back stack whenever this is
     * false.
     */
    override fun isNecessaryAuthenticationEnabled(): Boolean {
        return coreModuleDataStore.userInformation.isBiometricEnabled
    }
}
