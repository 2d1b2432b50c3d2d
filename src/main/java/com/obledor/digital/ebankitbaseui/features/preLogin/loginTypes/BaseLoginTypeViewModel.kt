/*
 * Shared base for the login-type view models. It supplies the stored customer name and picture,
 * falling back to an initials icon. It builds a strong-biometric prompt bound to the current
 * fragment activity, then turns the prompt's result into a biometric login or an error on the
 * inherited login output. Subclasses add isNecessaryAuthenticationEnabled to say whether their
 * method is available. continueLogin replays a pending lastLogin as a password login and then
 * clears it.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.loginTypes

import android.graphics.Bitmap

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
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

abstract class BaseLoginTypeViewModel internal constructor(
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
) : BaseLoginViewModel(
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
     * Empty here, so a call on this class sends no token request; the flows below sign in through
     * the inherited login() instead.
     */
    override fun authenticateUser(loginInput: LoginInput) {

    }

    /**
     * Each subclass reports whether the authentication method it offers can be used right now.
     */
    abstract fun isNecessaryAuthenticationEnabled(): Boolean

    /**
     * Returns the stored customer name trimmed, or an empty string when none is stored.
     */
    open fun getCustomerName(): String {
        return coreModuleDataStore.userInformation.customerName?.trim() ?: ""
    }

    /**
     * Uses the same fallback as the pre-login screen: the stored picture first, then an initials
     * icon from the contract name. It returns null when there is no view context or no contract
     * name.
     */
    open fun getCustomerPicture(): Bitmap? {
        return coreModuleDataStore.userInformation.customerPicture ?: viewContext?.let { context ->
            coreModuleDataStore.userInformation.ownerUserProfile?.contractName?.let { name ->
                IconConstructorHelper.generateInitialsIcon(
                    name,
                    context
                )
            }
        }
    }

    /**
     * Maps a BiometricPrompt error code to a login error on the inherited output. For example,
     * ERROR_LOCKOUT_PERMANENT with its system text becomes BiometricLocked, with that text in both
     * message fields.
     */
    open fun biometricAuthenticationError(errorCode: Int, errString: CharSequence) {

        when (errorCode) {
            // The negative button and a user cancel both count as a deliberate cancel, so no
            // message is passed.
            BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_USER_CANCELED -> {
                _loginOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        ErrorData(
                            message = null,
                            accessibilityMessage = null,
                            errorType = LoginErrorType.UserCanceled
                        )
                    )
                )
            }

            // Temporary and permanent lockouts give the same error type, so observers cannot tell
            // them apart from the type alone.
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                _loginOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        ErrorData(
                            message = errString.toString(),
                            accessibilityMessage = errString.toString(),
                            errorType = LoginErrorType.BiometricLocked
                        )
                    )
                )
            }

            else -> {
                // Every remaining code becomes InvalidBiometric and carries the system text.
                _loginOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        ErrorData(
                            message = errString.toString(),
                            accessibilityMessage = errString.toString(),
                            errorType = LoginErrorType.InvalidBiometric
                        )
                    )
                )
            }
        }
    }

    /**
     * The title, description and negative button come from string resources and go through
     * toDisplay even when the view context is null. Only strong biometrics are allowed, without
     * device credential, so the builder needs the negative button text. Confirmation is required
     * after a passive match.
     */
    open fun getPromptInfo(): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(viewContext?.getString(R.string.pinAndBiometrics_signInTitle).toDisplay())
            .setDescription(viewContext?.getString(R.string.pinAndBiometrics_signInMessage).toDisplay())
            .setNegativeButtonText(viewContext?.getString(R.string.pinAndBiometrics_signInNegativeButton).toDisplay())
            .setConfirmationRequired(true).setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG).build()
    }

    /**
     * Does nothing unless a login is pending in lastLogin. In that case it logs in as Password and
     * copies the pending type's value onto the Password entry. Enum entries are singletons, so
     * that value stays on LoginType.Password for every later reader. Clearing lastLogin afterwards
     * makes a second call a no-op.
     */
    open fun continueLogin() {
        lastLogin?.let {
            login(
                LoginInput(
                    loginType = LoginType.Password.apply { value = it.loginType.value }
                )
            )
            lastLogin = null
        }
    }

    /**
     * Builds the prompt info first. Creating the prompt then needs both a view context, for the
     * main executor, and the fragment activity. If either one is missing, an Unknown error is
     * posted and nothing is shown.
     */
    open fun callBiometricAuthentication() {
        val promptInfo = getPromptInfo()
        val mainExecutor = viewContext?.let { context -> ContextCompat.getMainExecutor(context) }
        val biometricPrompt = fragmentActivity?.get()?.let {
            // Callbacks run on the main executor. Single failed matches are not overridden, so the
            // prompt stays open until a success or a terminal error arrives.
            mainExecutor?.let { executor ->
                BiometricPrompt(
                    it,
                    executor,
                    object : BiometricPrompt.AuthenticationCallback() {

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            // A successful match logs in with the Biometric type; no username is
                            // supplied here.
                            login(
                                LoginInput(
                                    loginType = LoginType.Biometric
                                )
                            )

                        }

                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            // Terminal errors, cancels included, go through the overridable
                            // mapping above, so subclasses can change how they react.
                            biometricAuthenticationError(errorCode, errString)
                        }
                    }
                )
            }
        }
        if (biometricPrompt == null) {
            _loginOutput.postValue(
                ViewModelOutputUIModel.Error(
                    ErrorData(
                        message = null,
                        accessibilityMessage = null,
                        errorType = LoginErrorType.Unknown
                    )
                )
            )
        } else {
            biometricPrompt.authenticate(promptInfo)
        }

    }
}
