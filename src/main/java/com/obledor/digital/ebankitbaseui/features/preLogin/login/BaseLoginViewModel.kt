/*
 * Drives the login screen's state from credential submission to the post-login start wizard,
 * reporting progress and failures through the loginOutput stream and the wizard result through
 * loginStartWizardOutput. login stores the input and posts Loading, then hands off to the
 * subclass's authenticateUser. The listener from getAuthenticatedUserListener either maps a
 * failure to a LoginErrorType in handleAuthenticationError, or on success runs doPostLoginWithIds,
 * then readJson, then checkStartWizardOrchestrator. Each step starts the next only after its own
 * use case succeeds, and any failure ends the chain with a LoginIDS error. lastLogin and the data
 * store's PIN and session flags carry state between these steps.
 */
package com.obledor.digital.ebankitbaseui.features.preLogin.login

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.login.LoginOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.orchestrator.OrchestratorOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.orchestrator.StartServiceInput
import com.obledor.digital.ebankitbase.features.useCases.login.LoginUseCase
import com.obledor.digital.ebankitbase.features.useCases.orchestrator.StartUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.util.extensions.isBiometricHardwareUnavailable
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.ErrorObj
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.outputs.ApplicationPagesOutput
import com.obledor.digital.ebankitcore.navigation.outputs.MenuInfoOutput
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.navigation.usecases.GetAuthorizedApplicationPagesUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.PublicAuthStateManager
import com.obledor.digital.ebankitcore.oAuth.helpers.listeners.ValidateAuthenticationActionsListener
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcore.util.isSystemDateInvalid
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.filterEbkAuthorizedPages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * Base:
 * Manages the login process.
 */
abstract class BaseLoginViewModel internal constructor(
    protected val coreUiInformation: CoreUiInformation,
    protected val authManagerService: AuthManagerService,
    private val userInfoServerService: UserInfoServerService,
    private val coreStatusSettingsService: CoreStatusSettingsService,
    private val mucService: MucService,
    internal val readJsonService: ReadJsonService,
    private val accountingService: AccountingService,
    protected val orchestratorService: OrchestratorService,
    internal val getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    // holds the current fragment activity
    protected var fragmentActivity: WeakReference<FragmentActivity>? = null
    /**
     * Set by login before authentication starts. checkWizardQueryParameters reads its resetPin
     * later, so it must reflect the attempt that led to the wizard call.
     */
    protected var lastLogin: LoginInput? = null

    /**
     * Keys and the functionality id sent with the start wizard request built in
     * checkStartWizardOrchestrator.
     */
    companion object {

        // functionality Ids
        private const val START_WIZARD_FUNCTIONALITY_ID = "StartWizard"

        // Query Information
        private const val QUERY_KEY_DELETE_BIOMETRIC = "DeleteBiometric"
        private const val QUERY_KEY_HAS_BIOMETRIC_HARDWARE = "HasBiometrics"
    }

    init {
        // Resets the session's interactionId each time a login view model is created, so the new
        // login does not carry over the value of an earlier session.
        coreModuleDataStore.sessionManagerStore.interactionId = ""
    }

    /** Defines the fragment activity instance */
    open fun setFragmentActivity(fragmentActivity: FragmentActivity) {
        // The weak reference does not keep the activity alive. Once the activity is collected,
        // getFragmentActivity returns null, so callers must handle that case.
        this.fragmentActivity = WeakReference(fragmentActivity)
    }

    /**
     * Cleans the user data
     */
    open fun cleanUserData() {
        // Delegates wholly to the auth manager; this class keeps no user data of its own to clear.
        authManagerService.cleanUserData()
    }

    /**
     * Extra headers sent with the start wizard request
     */
    private val extraHeaders = HashMap<String, String>()

    /**
     * Fragment activity instance
     */
    protected open fun getFragmentActivity(): FragmentActivity? = fragmentActivity?.get()

    /**
     * Entry point for a login attempt. It records the input for the wizard query, shows Loading,
     * then calls the subclass's authenticateUser. The outcome arrives later through the listener,
     * not through a return value.
     */
    open fun login(loginInput: LoginInput) {
        lastLogin = loginInput
        _loginOutput.postValue(ViewModelOutputUIModel.Loading)
        authenticateUser(loginInput = loginInput)
    }

    /**
     * Authenticates the user with the given login information.
     */
    abstract fun authenticateUser(loginInput: LoginInput)

    /**
     * Builds a fresh listener on each call. Its three callbacks lead to the post-login chain, to
     * error mapping, or to a request for password login.
     */
    open fun getAuthenticatedUserListener(): ValidateAuthenticationActionsListener {
        return object : ValidateAuthenticationActionsListener() {
            override fun onSuccess(username: String?, token: String?) {

                // Resets the remaining PIN attempts to the configured maximum after a good login.
                // If generalSettings is absent, the stored count becomes null.
                coreModuleDataStore.userInformation.pinInvalidAttempts =
                    coreConfigurations.appConfigurations.generalSettings?.maximumPinAttempts
                // Continues with the identity-server login and the navigation setup that the rest
                // of the chain needs.
                doPostLoginWithIds()
            }

            /**
             * Every failure reported by the authentication flow goes through the overridable
             * handleAuthenticationError.
             */
            override fun onError(errorObj: ErrorObj?, errorMessage: String?) {
                handleAuthenticationError(errorObj, errorMessage)
            }

            /**
             * Called when the server needs a fresh full authentication rather than reporting a
             * failure. All three branches post NeedPasswordLogin and differ only in their message.
             */
            override fun requestNewAuthentication(
                username: String?,
                authManagerService: AuthManagerService,
                pin: String?,
                errorCode: String?
            ) {

                // Only the codes OTPRequired and ConsentsRequired get their own message; any other
                // code, null included, gets the password popup text. Without a viewContext the
                // message is null.
                val msg = if (errorCode == "OTPRequired") {
                    viewContext?.getString(R.string.pin_otpPopupMessage)
                } else if (errorCode == "ConsentsRequired") {
                    viewContext?.getString(R.string.pin_newConsentsPopupMessage)
                } else {
                    viewContext?.getString(R.string.login_popupPasswordMessage)
                }
                _loginOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        ErrorData(msg, msg, LoginErrorType.NeedPasswordLogin)
                    )
                )
            }
        }
    }

    /**
     * Maps an authentication failure to exactly one ErrorData posted on _loginOutput. The
     * InvalidPin branch for exhausted attempts is the one exception, because it emits two errors
     * in a row.
     */
    protected open fun handleAuthenticationError(errorObj: ErrorObj?, errorMessage: String?) {

        // The entered PIN is discarded on every failure path, before any branch runs.
        coreModuleDataStore.userInformation.pinValue = null
        // Check if the user canceled the process
        if (errorObj == null || listOf("OAuthCanceled", "0").contains(errorObj.errorCode)) {
            // A null errorObj, or the code OAuthCanceled or 0, counts as a user cancel and is
            // posted with no message.
            _loginOutput.postValue(
                ViewModelOutputUIModel.Error(
                    ErrorData(null, null, LoginErrorType.UserCanceled)
                )
            )
        } else {
            // Only the codes OAuthOffline, OAuthTokenInvalid and 400 have their own branches; any
            // other code falls to the generic or date error.
            when (errorObj.errorCode) {
                "OAuthOffline" -> {
                    // ERROR INFORMATION
                    _loginOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            ErrorData(
                                viewContext?.getString(R.string.offline_loginMessage),
                                viewContext?.getString(R.string.offline_loginMessage),
                                LoginErrorType.Offline,
                            )
                        )
                    )
                }
                "OAuthTokenInvalid" -> {
                    // Counts down the remaining PIN attempts held in the data store. onSuccess
                    // sets this count back to the configured maximum.
                    var pinInvalidAttempts =
                        coreModuleDataStore.userInformation.pinInvalidAttempts

                    // A null count stays null here and is treated as zero by the check below.
                    pinInvalidAttempts = pinInvalidAttempts?.minus(1)

                    // Example: 3 stored becomes 2, so 2 is saved and shown. 1 stored becomes 0,
                    // which falls through to the lockout path below without saving 0.
                    if ((pinInvalidAttempts ?: 0) > 0) {
                        // The count is saved only while attempts remain.
                        coreModuleDataStore.userInformation.pinInvalidAttempts =
                            pinInvalidAttempts
                        // ERROR INFORMATION
                        _loginOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                ErrorData(
                                    viewContext?.getString(
                                        R.string.pinLogin_invalidCodeMessage,
                                        pinInvalidAttempts.toString()
                                    ),
                                    viewContext?.getString(
                                        R.string.pinLogin_invalidCodeMessage,
                                        pinInvalidAttempts.toString()
                                    ),
                                    LoginErrorType.InvalidPin
                                )
                            )
                        )
                        // Returns early so the lockout steps below do not run.
                        return
                    }
                    // On the last attempt, the InvalidPin message is set synchronously, and the
                    // PinAttemptsExceeded error is posted afterwards. Observers therefore see the
                    // message first and then the lockout.
                    _loginOutput.value =
                        ViewModelOutputUIModel.Error(
                            ErrorData(
                                viewContext?.getString(
                                    R.string.pinLogin_invalidCodeMessage,
                                    pinInvalidAttempts.toString()
                                ),
                                viewContext?.getString(
                                    R.string.pinLogin_invalidCodeMessage,
                                    pinInvalidAttempts.toString()
                                ),
                                LoginErrorType.InvalidPin
                            )
                        )
                    // Removes the stored PIN and biometric data, so once the attempts run out
                    // neither can be used for the next login.
                    authManagerService.deletePinInfo()
                    authManagerService.deleteBiometricInfo()
                    // PinAttemptsExceeded is posted with no visible message; the lockout is
                    // signalled only by the type.
                    _loginOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            ErrorData("", "", LoginErrorType.PinAttemptsExceeded)
                        )
                    )
                }

                "400" -> {

                    // Code 400 is reported as BiometricAdded. The message depends on whether a PIN
                    // is mandatory, and the type is the same in both cases.
                    _loginOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            if (coreModuleDataStore.sessionManagerStore.isMandatoryPinEnabled) {
                                ErrorData(
                                    viewContext?.getString(R.string.login_biometricsChangeMessage),
                                    viewContext?.getString(R.string.login_biometricsChangeMessage),
                                    LoginErrorType.BiometricAdded
                                )
                            } else {
                                ErrorData(
                                    viewContext?.getString(R.string.login_biometricsChangeMessageNoPin),
                                    viewContext?.getString(R.string.login_biometricsChangeMessageNoPin),
                                    LoginErrorType.BiometricAdded
                                )
                            }
                        )
                    )
                }

                else -> {

                    // Default for any code not handled above. It is replaced below when the device
                    // date is found invalid.
                    var errorData = ErrorData(
                        viewContext?.getString(R.string.preLogin_error),
                        viewContext?.getString(R.string.preLogin_error),
                        LoginErrorType.Unknown
                    )

                    // The access token comes from the shared auth state; it may be null when no
                    // state or token exists.
                    val accessToken =
                        PublicAuthStateManager.getInstance()?.current?.accessToken
                    // isSystemDateInvalid checks the token against the data store, and a true
                    // result turns the generic error into DateForced.
                    if (accessToken.isSystemDateInvalid(coreModuleDataStore)) {
                        errorData = ErrorData(
                            viewContext?.getString(R.string.general_dateError),
                            viewContext?.getString(R.string.general_dateError),
                            LoginErrorType.DateForced
                        )
                    }

                    // ERROR INFORMATION
                    _loginOutput.postValue(ViewModelOutputUIModel.Error(errorData))
                }
            }
        }
    }

    /**
     * Second stage after authentication: it runs the identity-server login use case and, only on a
     * result, moves on to loading the navigation data.
     */
    protected open fun doPostLoginWithIds() {

        // Loading is posted again because this stage runs after the authentication callback and
        // may take a while.
        _loginOutput.postValue(ViewModelOutputUIModel.Loading)

        viewModelScope.launch {
            // A new use case is built on every call from the injected services; nothing is cached
            // between attempts.
            val loginUseCase = LoginUseCase(
                authManagerService = authManagerService,
                userInfoServerService = userInfoServerService,
                coreModuleDataStore = coreModuleDataStore,
                mucService = mucService,
                accountingService = accountingService,
                coreStatusSettingsService = coreStatusSettingsService
            )

            when (val output =
                loginUseCase.invoke(ServiceInput())) {

                is UseCaseResult.Success -> {

                    // A success with a null result is treated as a failure, with the same LoginIDS
                    // error as a use case error.
                    if ((output.data as LoginOutput).result != null) {
                        readJson()
                    } else {
                        _loginOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                ErrorData(
                                    viewContext?.getString(R.string.preLogin_error),
                                    viewContext?.getString(R.string.preLogin_error),
                                    LoginErrorType.LoginIDS
                                )
                            )
                        )
                    }
                }

                is UseCaseResult.Error -> {
                    _loginOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            ErrorData(
                                viewContext?.getString(R.string.preLogin_error),
                                viewContext?.getString(R.string.preLogin_error),
                                LoginErrorType.LoginIDS
                            )
                        )
                    )
                }
            }

        }
    }

    /**
     * Third stage: it loads the authorized menu and the application pages, stores both in
     * navigationUiInformation, and only then starts the wizard check.
     */
    protected fun readJson() {

        viewModelScope.launch {

            // The block runs on the IO dispatcher and is awaited at once, so the launch does
            // nothing beyond moving this work off the main thread.
            async(Dispatchers.IO) {

                // This local value has the same name as the constructor property, which is why the
                // second call below has to use this@BaseLoginViewModel.
                val getApplicationPagesInfoUseCase =
                    GetAuthorizedApplicationPagesUseCase(
                        coreModuleDataStore,
                        readJsonService,
                        coreConfigurations
                    )

                when (val output = getApplicationPagesInfoUseCase.invoke(ServiceInput())) {

                    is UseCaseResult.Success -> {

                        val menuInfoOutput = output.data as MenuInfoOutput

                        // The menu items are stored before the pages are fetched. They remain
                        // stored even if the pages call below fails.
                        navigationUiInformation.allMenuItemsInfo = menuInfoOutput.menuItems

                        // The injected use case, not the local one, supplies the full application
                        // page list.
                        when (val output =
                            this@BaseLoginViewModel.getApplicationPagesInfoUseCase.invoke(
                                ServiceInput()
                            )) {

                            is UseCaseResult.Success -> {

                                val pagesOutput = output.data as ApplicationPagesOutput

                                // Pages are filtered by the authorized menu items, so only pages
                                // the user may reach are kept for navigation.
                                val filteredPages = menuInfoOutput.menuItems.filterEbkAuthorizedPages(pagesOutput.pages
                                )
                                navigationUiInformation.allApplicationPages = filteredPages
                                // The wizard check runs only after both navigation lists have been
                                // stored.
                                checkStartWizardOrchestrator()

                            }

                            is UseCaseResult.Error -> {
                                // Either failing use case produces the same LoginIDS error as the
                                // login stage.
                                _loginOutput.postValue(
                                    ViewModelOutputUIModel.Error(
                                        ErrorData(
                                            viewContext?.getString(R.string.preLogin_error),
                                            viewContext?.getString(R.string.preLogin_error),
                                            LoginErrorType.LoginIDS
                                        )
                                    )
                                )
                            }
                        }
                    }

                    is UseCaseResult.Error -> {
                        _loginOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                ErrorData(
                                    viewContext?.getString(R.string.preLogin_error),
                                    viewContext?.getString(R.string.preLogin_error),
                                    LoginErrorType.LoginIDS
                                )
                            )
                        )
                    }
                }
            }.await()
        }
    }

    /**
     * Last stage: it asks the orchestrator service whether a start wizard applies. The result is
     * posted on a separate stream from login errors.
     */
    protected fun checkStartWizardOrchestrator() {
        viewModelScope.launch {

            // The request carries the StartWizard functionality id, the extraHeaders map and the
            // query parameters computed at call time.
            when (
                val output = StartUseCase(orchestratorService, coreModuleDataStore)
                    .invoke(
                        StartServiceInput(
                            functionalityId = START_WIZARD_FUNCTIONALITY_ID,
                            extraHeaders = extraHeaders,
                            queryParameters = checkWizardQueryParameters()
                        )
                    ) as UseCaseResult<OrchestratorOutput, *>
            ) {
                is UseCaseResult.Success -> {
                    // The orchestrator output is passed to the view unchanged.
                    _loginStartWizardOutput.postValue(output.data)
                }
                is UseCaseResult.Error -> {
                    // Any error is reported as null rather than as a login error, so observers
                    // must treat null as "no wizard result".
                    _loginStartWizardOutput.postValue(null)
                }
            }
        }
    }

    /**
     * The mutable stream written by every stage; the view reads it through the read-only
     * loginOutput.
     */
    protected val _loginOutput: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> = SingleLiveEvent()
    val loginOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _loginOutput

    /**
     * Carries only the start wizard outcome; a null value means the orchestrator call failed.
     */
    protected val _loginStartWizardOutput: SingleLiveEvent<OrchestratorOutput> =
        SingleLiveEvent()
    val loginStartWizardOutput: LiveData<OrchestratorOutput> =
        _loginStartWizardOutput

    /**
     * Defines a login information
     * * [loginInput] - defines the login credentials
     */
    open class LoginData(
        var name: String,
        var isToCallApiLogin: Boolean = false,
        var loginInput: LoginInput? = null
    ) : Serializable

    /**
     * In every error built in this class, message and accessibilityMessage are given the same
     * value.
     */
    open class ErrorData(
        var message: String?,
        var accessibilityMessage: String? = null,
        var errorType: LoginErrorType = LoginErrorType.Unknown
    )

    /**
     * The view branches on these types rather than on the message text, which may be null or
     * empty.
     */
    enum class LoginErrorType {
        Unknown,
        LoginIDS,
        LogoutIDS,
        UserCanceled,
        InvalidPin,
        InvalidBiometric,
        NeedPasswordLogin,
        Offline,
        PinAttemptsExceeded,
        BiometricAdded,
        DateForced,
        BiometricLocked,
    }

    /**
     * Builds the two wizard query flags as the strings "true" or "false".
     */
    protected open fun checkWizardQueryParameters(): Map<String, String> {

        val queryParameters = HashMap<String, String>()

        val sessionManagerStore = coreModuleDataStore.sessionManagerStore

        // With a mandatory PIN, deletion is requested when no PIN-protected auth state is stored,
        // when no PIN is active, or when the last login asked for a PIN reset. Otherwise the
        // session's loginDetailsCleaned flag decides.
        queryParameters[QUERY_KEY_DELETE_BIOMETRIC] = if (sessionManagerStore.isMandatoryPinEnabled) {
            (
                    coreModuleDataStore.authStatePersistence.userPinProtectedAuthState.isEmpty()
                            || !coreModuleDataStore.userInformation.hasPinActive
                            || lastLogin?.resetPin == true
                    ).toString()
        } else {
            sessionManagerStore.loginDetailsCleaned.toString()
        }

        // The hardware check is negated. With a viewContext and no biometric hardware, the value
        // is "false"; without a viewContext the inner value is false, so "true" is sent.
        queryParameters[QUERY_KEY_HAS_BIOMETRIC_HARDWARE] = (viewContext?.let {
            val biometricManager = BiometricManager.from(it)
            biometricManager?.isBiometricHardwareUnavailable() ?: false
        } ?: false).not().toString()

        return queryParameters
    }

    /**
     * Falls back to the stored username when the input, or its username, is null. The result is
     * null only if both are missing.
     */
    protected fun getUsernameToLogin(loginInput: LoginInput?): String? {
        return loginInput?.username
            ?: coreModuleDataStore.userInformation.username
    }

}
