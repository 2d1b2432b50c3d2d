/*
 * Handles a PIN-change step and a logout that clears credentials. savePin checks the current PIN
 * through the auth manager, and the listener from confirmPinListener then either re-encrypts the
 * private auth state with the new PIN or counts down the remaining attempts. The UI receives
 * results through the modifyPin event stream, first Loading and then either Content holding a
 * success alert or Error holding PinErrorData. clearCredentialsAndLogout wipes local PIN and
 * biometric data, runs the logout use case in a coroutine, and on a non-null result asks the app
 * to start the public activity. Every emission uses postValue, so listener callbacks and
 * coroutines can emit off the main thread.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pinSettings.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.logout.LogoutServiceInput
import com.obledor.digital.ebankitbase.features.useCases.logout.LogoutSessionUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.AuthenticationType
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.ValidateAuthenticationActionsListener
import com.obledor.digital.ebankitcore.oAuth.objects.SaveCurrentAuthStateInput
import com.obledor.digital.ebankitcore.security.encryption.dynamicKeyWithKeystore.DynamicKeyUtils
import com.obledor.digital.ebankitcore.security.keystore.AppKeyStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.PublicActivityData
import kotlinx.coroutines.launch

open class PinSettingsViewModel(
    private val appKeyStore: AppKeyStore,
    private val authManagerService: AuthManagerService,
    private val coreUiInformation: CoreUiInformation,
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<BaseBody, BaseAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {

    /**
     * Holds the PIN-change results. Subclasses can post to it, but observers only get the
     * read-only modifyPin view.
     */
    protected val _modifyPin = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val modifyPin: LiveData<ViewModelOutputUIModel<*, *, *>>
        get() = _modifyPin

    /**
     * logoutOutput is set once, at construction, to the instance held here. If _logoutOutput were
     * given a new value later, existing observers would stay attached to the old event.
     */
    protected var _logoutOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    var logoutOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _logoutOutput

    /**
     * This step maps no output of its own, so its results reach the UI only through modifyPin and
     * logoutOutput.
     */
    override fun mapToOutput() {}

    /**
     * Loading is posted before validation so the UI can show progress. pinToSave is captured by
     * the listener and is only written once the current PIN passes validation, and a null username
     * becomes an empty string.
     */
    open fun savePin(currentPin: String, pinToSave: String) {
        _modifyPin.postValue(ViewModelOutputUIModel.Loading)
        authManagerService.validateAuthentication(
            coreModuleDataStore.userInformation.username.orEmpty(),
            currentPin,
            confirmPinListener(pinToSave)
        )
    }

    /**
     * The title and the message both use the same string resource. If viewContext is null, both
     * texts are null.
     */
    open fun getSaveSuccessAlertPinData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Success,
            true,
            titleText = viewContext?.getString(R.string.pin_successMessage),
            messageText = viewContext?.getString(R.string.pin_successMessage),
        )
    }

    /**
     * Built only for the SaveError case, where the new PIN passed validation but could not be
     * saved.
     */
    open fun getErrorAlertPinData(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            true,
            titleText = viewContext?.getString(R.string.pin_changeErrorMessage),
            messageText = viewContext?.getString(R.string.pin_changeErrorMessage),
        )
    }

    /**
     * Local PIN and biometric data are cleared before the logout request is sent. As a result,
     * credentials are gone even when the logout call fails.
     */
    open fun clearCredentialsAndLogout() {
        _logoutOutput.postValue(ViewModelOutputUIModel.Loading)
        clearPinAndBiometric()
        viewModelScope.launch {
            val logoutSessionUseCase = LogoutSessionUseCase(
                coreModuleDataStore = coreModuleDataStore,
                mucService = mucService
            )

            val serviceInput = LogoutServiceInput(true)
            when (val response = logoutSessionUseCase.invoke(serviceInput)) {
                is UseCaseResult.Success -> {
                    val output = response.data.result

                    // A Success whose result is null counts as a failure and shows the same alert
                    // as an Error response.
                    output?.let {
                        _logoutOutput.postValue(ViewModelOutputUIModel.Content(true))
                        goToPublicApp()
                    } ?: run {
                        _logoutOutput.postValue(ViewModelOutputUIModel.Error(getLogoutError()))
                    }
                }

                is UseCaseResult.Error -> {
                    val errorData = response.error
                    // Both failure branches post the same generic alert from getLogoutError.
                    _logoutOutput.postValue(ViewModelOutputUIModel.Error(getLogoutError()))
                }
            }
        }
    }

    /**
     * Each call builds a new listener with its own captured pinToSave, so two savePin calls in a
     * row do not share a target PIN.
     */
    protected fun confirmPinListener(pinToSave: String) =
        object : ValidateAuthenticationActionsListener() {
            override fun onSuccess(username: String?, token: String?) {
                val input = SaveCurrentAuthStateInput(
                    authState = coreModuleDataStore.authStatePersistence.privateAuthState,
                    authenticationType = AuthenticationType.Private,
                    pin = pinToSave
                )

                // If saving succeeds, the attempt counter is reset to the configured maximum. That
                // value is null when generalSettings is missing.
                if (authManagerService.checkAndSavePinEncryptedAuthState(input)) {
                    coreModuleDataStore.userInformation?.let {
                        it.pinInvalidAttempts =
                            coreConfigurations.appConfigurations.generalSettings?.maximumPinAttempts
                    }
                    _modifyPin.postValue(
                        ViewModelOutputUIModel.Content(getSaveSuccessAlertPinData())
                    )
                } else {
                    _modifyPin.postValue(
                        ViewModelOutputUIModel.Error(
                            PinErrorData(
                                pinErrorType = PinErrorType.SaveError,
                                topAlertData = getErrorAlertPinData()
                            )
                        )
                    )
                }
            }

            // Worked example: a stored value of 3 gives 2 remaining, which is stored and shown in
            // the message as "2". A stored value of 1 gives 0, which posts PinAttemptsExceeded and
            // leaves the counter unchanged.
            override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                // Each failed check of the current PIN uses up one remaining attempt
                val remainingAttempts = coreModuleDataStore.userInformation?.pinInvalidAttempts?.minus(1)
                remainingAttempts?.let {
                    if (it > 0) {
                        coreModuleDataStore.userInformation?.let { userInformation ->
                            userInformation.pinInvalidAttempts = it
                            // The message and its accessibility text are built from the same
                            // resource and the same remaining count.
                            _modifyPin.postValue(
                                ViewModelOutputUIModel.Error(
                                    PinErrorData(
                                        pinErrorType = PinErrorType.InvalidOldPin,
                                        pinErrorMessage =  viewContext?.getString(R.string.pinLogin_invalidCodeMessage, it.toString()),
                                        accessibilityPinErrorMessage =  viewContext?.getString(R.string.pinLogin_invalidCodeMessage, it.toString()) ?: null
                                    )
                                )
                            )
                        }
                    } else {
                        _modifyPin.postValue(
                            ViewModelOutputUIModel.Error(
                                PinErrorData(pinErrorType = PinErrorType.PinAttemptsExceeded)
                            )
                        )
                    }
                } ?: run {
                    // When no attempt counter is present, the result is treated as exhausted
                    // attempts rather than another try.
                    _modifyPin.postValue(
                        ViewModelOutputUIModel.Error(
                            PinErrorData(pinErrorType = PinErrorType.PinAttemptsExceeded)
                        )
                    )

                }
            }
        }

    /**
     * Turns off both unlock methods, deletes the biometric key, and blanks both persisted
     * encrypted auth states. After this, neither a PIN nor a biometric can restore the saved
     * session.
     */
    protected fun clearPinAndBiometric() {
        coreModuleDataStore.userInformation.let { userInformation ->
            userInformation.hasPinActive = false
            userInformation.isBiometricEnabled = false
            userInformation.pinValue = null
        }
        // Only the keystore entry stored under this alias is deleted.
        DynamicKeyUtils.deleteRsaEncryptionKey(
            appKeyStore,
            coreModuleDataStore,
            "BiometricEncryptedAuthState"
        )
        // Both protected states are set to an empty string rather than null.
        coreModuleDataStore.authStatePersistence.apply {
            userBiometricProtectedAuthState = ""
            userPinProtectedAuthState = ""
        }
    }

    /**
     * Used for both failure paths of clearCredentialsAndLogout. It is open so subclasses can
     * supply a different alert.
     */
    protected open fun getLogoutError(): EbkTopAlertData {
        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            true,
            null,
            titleText = viewContext?.getString(R.string.myProfile_logoutErrorMessage),
            messageText = viewContext?.getString(R.string.myProfile_logoutErrorMessage),
        )
    }

    /**
     * The start request goes through the shared CoreUiInformation holder instead of this step's
     * own outputs, so whatever observes isStartPublicActivity does the navigation.
     */
    private fun goToPublicApp() {
        coreUiInformation.isStartPublicActivity.postValue(PublicActivityData())
    }

    /**
     * InvalidOldPin comes with messages that include the remaining count, PinAttemptsExceeded has
     * no details, and SaveError comes with a top alert.
     */
    enum class PinErrorType {
        InvalidOldPin,
        PinAttemptsExceeded,
        SaveError
    }

    /**
     * Which optional fields are filled depends on pinErrorType, so consumers should read each
     * field according to that type rather than assume all are set.
     */
    open class PinErrorData(
        val pinErrorType: PinErrorType,
        val pinErrorMessage: String? = null,
        val accessibilityPinErrorMessage: String? = null,
        val topAlertData: EbkTopAlertData? = null
    )
}
