/*
 * Drives a login screen that offers PIN, password or biometric sign-in on top of the shared login
 * view model. start() posts a loading state, decides whether biometrics are usable and publishes
 * an icon state through biometricIconStatus. It then either opens the biometric prompt or ends
 * loading with empty login data. authenticateUser routes each login type to the matching auth
 * manager call. Biometric errors can later switch the icon to its disabled state, and
 * getBiometricIconEnabledStatus reads that state back so the screen knows whether the icon is
 * still shown.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes.pinAndBiometrics

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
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
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

open class PinAndBiometricsViewModel internal constructor(
    coreUiInformation: CoreUiInformation,
    authManagerService: AuthManagerService,
    userInfoServerService: UserInfoServerService,
    mucService: MucService,
    readJsonService: ReadJsonService,
    accountingService: AccountingService,
    orchestratorService: OrchestratorService,
    coreStatusSettingsService: CoreStatusSettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase
) : BaseLoginTypeViewModel(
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
     * String states posted to biometricIconStatus: enabled, shown but disabled, or hidden.
     */
    companion object {
        const val BIOMETRIC_ICON_ENABLED = "BIOMETRIC_ENABLED"
        const val BIOMETRIC_ICON_DISABLED = "BIOMETRIC_TEMPORARY_DISABLED"
        const val BIOMETRIC_ICON_GONE = "BIOMETRIC_GONE"
    }

    /**
     * Posted from start(), biometricAuthenticationError and setBiometricIconChangedStatus; views
     * observe it through the read-only biometricIconStatus below.
     */
    protected val _biometricIconStatus: SingleLiveEvent<String> = SingleLiveEvent<String>()
    val biometricIconStatus: LiveData<String>
        get() = _biometricIconStatus

    /**
     * Authentication is required when the stored user has either an active PIN or biometrics
     * turned on; it is not required only when both are off.
     */
    override fun isNecessaryAuthenticationEnabled(): Boolean =
        coreModuleDataStore.userInformation.hasPinActive || coreModuleDataStore.userInformation.isBiometricEnabled

    override fun authenticateUser(loginInput: LoginInput) {
        when(loginInput.loginType){
            LoginType.Biometric -> {
                // Biometric login passes the username, or an empty string when there is none,
                // together with the current activity. If no activity is available, the method
                // returns and nothing is sent or posted.
                authManagerService.validateAuthentication(
                    getUsernameToLogin(loginInput).orEmpty(),
                    getFragmentActivity() ?: return,
                    getAuthenticatedUserListener(),
                    true
                )
            }

            // getAuthenticatedUserListener() must also implement OAuthRequestResultListener, or this
            // cast throws ClassCastException.
            LoginType.Password -> {
                authManagerService.performTokenRequest(
                    PerformTokenRequestInput(
                        getUsernameToLogin(loginInput),
                        AuthenticationType.Private,
                        getAuthenticatedUserListener() as OAuthRequestResultListener,
                        loginInput.loginType.value
                    )
                )
            }

            else -> {
                // Other login types send their own value, for example the typed PIN. With no
                // value, no request is made and an invalid-PIN error with type Unknown is posted
                // instead.
                if(loginInput.loginType.value != null) {
                    authManagerService.validateAuthentication(
                        getUsernameToLogin(loginInput).orEmpty(),
                        loginInput.loginType.value!!,
                        getAuthenticatedUserListener(),
                        true
                    )
                }
                else{
                    _loginOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            BaseLoginViewModel.ErrorData(
                                viewContext?.getString(R.string.authentication_invalidPin),
                                viewContext?.getString(R.string.authentication_invalidPin),
                                BaseLoginViewModel.LoginErrorType.Unknown
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * The base handling runs first. The icon is then marked disabled when the device has no
     * enrolled weak-class biometrics, or when the prompt reports a temporary or permanent lockout.
     * Any other error leaves the icon state as it was.
     */
    override fun biometricAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.biometricAuthenticationError(errorCode, errString)
        val biometricDisabled = viewContext?.let {
            BiometricManager.from(it)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        } ?: false

        if (biometricDisabled || errorCode in listOf(
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                BiometricPrompt.ERROR_LOCKOUT
            )
        ) {
            _biometricIconStatus.postValue(BIOMETRIC_ICON_DISABLED)
        }
    }

    /**
     * Loading is posted before the biometric check so the screen is busy until one of the two
     * outcomes below is posted.
     */
    open fun start() {
        _loginOutput.postValue(ViewModelOutputUIModel.Loading)

        // Both conditions must hold: the user turned biometrics on, and the device can use
        // strong-class biometrics right now. With no viewContext the result is false, so the icon
        // is hidden and no prompt opens.
        val biometricEnabled = coreModuleDataStore.userInformation.isBiometricEnabled &&
                viewContext?.let {
                    BiometricManager.from(it)
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                } ?: false

        val biometricState=
            if (biometricEnabled)
                BIOMETRIC_ICON_ENABLED
            else
                BIOMETRIC_ICON_GONE

        _biometricIconStatus.postValue(biometricState)

        if (biometricEnabled)
            callBiometricAuthentication()
        else
            _loginOutput.postValue(ViewModelOutputUIModel.Content(BaseLoginViewModel.LoginData("")))
    }

    /**
     * Biometric login goes through the prompt and not through login(). Every other type is wrapped
     * in a LoginInput and sent to login().
     */
    open fun doLogin(loginType: LoginType) {
        if (loginType == LoginType.Biometric)
            callBiometricAuthentication()
        else
            login(LoginInput(loginType))
    }

    /**
     * Starts a password login with resetPin set to true.
     */
    open fun forgotPin() {
        login(
            LoginInput(
                LoginType.Password,
                resetPin = true
            )
        )
    }

    /**
     * True while the icon is enabled or shown as disabled. It is false when the icon is hidden or
     * no state has been set yet. This reads the last delivered value, so a postValue that is still
     * pending is not visible here.
     */
    open fun getBiometricIconEnabledStatus(): Boolean {
        return when (biometricIconStatus.value) {
           BIOMETRIC_ICON_ENABLED,
            BIOMETRIC_ICON_DISABLED -> true

            else -> false
        }
    }

    /**
     * Forces the icon into the disabled state, whatever its current state.
     */
    open fun setBiometricIconChangedStatus() {
        _biometricIconStatus.postValue(BIOMETRIC_ICON_DISABLED)
    }

}
