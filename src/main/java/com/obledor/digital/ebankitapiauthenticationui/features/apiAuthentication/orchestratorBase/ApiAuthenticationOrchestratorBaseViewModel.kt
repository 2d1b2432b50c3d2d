/*
 * Runs a multi-step API login and reports its progress to the UI. authorize sends the username and
 * learns how many credential steps there are, then shows the first step. Each validate call sends
 * one encrypted credential and either shows the next step or finishes the login by passing a
 * bearer token to the authenticated-user listener. Every result goes through apiLoginOutput as
 * Loading, Content (the step to show and whether it is the last) or Error. The step counters and
 * current username are shared across these calls: authorize must come before validate, and
 * onDestroy clears them.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.domain.input.AuthorizeInput
import com.obledor.digital.ebankitapiauthentication.domain.input.ValidateInput
import com.obledor.digital.ebankitapiauthentication.domain.output.AuthenticationStep
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.useCases.api.AuthorizeUseCase
import com.obledor.digital.ebankitapiauthentication.useCases.api.ValidateUseCase
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.helper.ApiAuthenticationOrchestratorFragmentHelper
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.ApiAuthenticationDataOutput
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.ApiAuthenticationError
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseFragment
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseViewModel
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.orchestrator.OrchestratorService
import com.obledor.digital.ebankitbaseui.features.preLogin.login.BaseLoginViewModel
import com.obledor.digital.ebankitbaseui.features.preLogin.login.LoginInput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.navigation.services.ReadJsonService
import com.obledor.digital.ebankitcore.navigation.usecases.GetApplicationPagesInfoUseCase
import com.obledor.digital.ebankitcore.oAuth.AuthManagerService
import com.obledor.digital.ebankitcore.oAuth.helpers.AuthStateManager
import com.obledor.digital.ebankitcore.oAuth.useCase.userinfo.UserInfoServerService
import com.obledor.digital.ebankitcore.offline.api.CoreStatusSettingsService
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.ErrorCodes
import com.obledor.digital.ebankitcoreui.utils.processError
import com.obledor.digital.ebankitcoreui.utils.Error
import kotlinx.coroutines.launch

/**
 * Hands the shared login services to BaseLoginViewModel and keeps the four authorization-specific
 * dependencies for itself.
 */
open class ApiAuthenticationOrchestratorBaseViewModel internal constructor(
    private val authorizationService: ApiAuthorizationService,
    private val authorizationDataStore: AuthorizationDataStore,
    private val encryptionService: EncryptionService,
    private val validateUseCase: ValidateUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    mucService: MucService,
    accountingService: AccountingService,
    coreUiInformation: CoreUiInformation,
    authManagerService: AuthManagerService,
    userInfoServerService: UserInfoServerService,
    readJsonService: ReadJsonService,
    coreStatusSettingsService: CoreStatusSettingsService,
    orchestratorService: OrchestratorService,
    getApplicationPagesInfoUseCase: GetApplicationPagesInfoUseCase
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
     * Set to the number of credentials that authorize returns; isLastStep compares it with
     * currentStepsCount.
     */
    protected var totalSteps: Int = 0
    /**
     * Incremented each time a step is shown. With 2 credentials, the first step brings it to 1
     * (not last) and the second to 2 (last).
     */
    protected var currentStepsCount: Int = 0
    /**
     * getLastUserLogged prefers this over the username derived from lastLogin.
     */
    protected var currentUsername: String? = null

    /**
     * Written with postValue from coroutines, so it can be set from any thread; observers receive
     * the latest posted value on the main thread.
     */
    protected val _apiLoginOutput =
        SingleLiveEvent<ViewModelOutputUIModel<ApiAuthenticationDataOutput, EbkTopAlertData, EbkPageAlertData>>()
    val apiLoginOutput: LiveData<ViewModelOutputUIModel<ApiAuthenticationDataOutput, EbkTopAlertData, EbkPageAlertData>> =
        _apiLoginOutput

    /**
     * Should be called before authorize. authorize writes the username into this object, and the
     * authorize request reads the username back from lastLogin, not from currentUsername.
     */
    fun setLoginInput(loginInput: LoginInput?) {
        lastLogin = loginInput
    }

    /**
     * Falls back to the base class's getUsernameToLogin when authorize has not set a username yet.
     */
    fun getLastUserLogged(): String? = currentUsername ?: getUsernameToLogin(lastLogin)

    /**
     * Resets only this class's step state; lastLogin is left as it is.
     */
    fun onDestroy() {
        currentUsername = null
        totalSteps = 0
        currentStepsCount = 0
    }

    override fun authenticateUser(loginInput: LoginInput) {
        // Authentication runs through the authorize/validate step flow instead
    }

    /**
     * Resolves which fragment to show for a step, using the configured orchestrator page list.
     */
    open fun getCurrentStep(authenticationStep: AuthenticationStep): ApiAuthenticationOrchestratorStepBaseFragment<ApiAuthenticationOrchestratorStepBaseViewModel> =
        ApiAuthenticationOrchestratorFragmentHelper.getStep(
            authenticationStep, navigationUiInformation.orchestratorPageList
        )

    /**
     * The counters are reset before the coroutine starts, so a new attempt always counts its steps
     * from zero.
     */
    open fun authorize(username: String) {
        lastLogin?.username = username
        currentUsername = username
        resetCounters()
        viewModelScope.launch {
            _apiLoginOutput.postValue(ViewModelOutputUIModel.Loading)
            authorizeUseCase()
        }
    }

    /**
     * Leaves the counters alone; goToNextStep advances them only when another step follows.
     */
    open fun validate(actualStep: AuthenticationStep, credentialValue: String) {
        viewModelScope.launch {
            _apiLoginOutput.postValue(ViewModelOutputUIModel.Loading)
            validateUseCase(actualStep, credentialValue)
        }
    }

    open fun openRecoverCredentials() {
        authManagerService.recoverCredentials()
    }

    /**
     * Builds a new AuthorizeUseCase on every call.
     */
    protected open suspend fun authorizeUseCase() {
        val auc = AuthorizeUseCase(
            authorizationService,
            coreModuleDataStore,
            coreConfigurations,
            authorizationDataStore
        )
        when (val result = auc(
            AuthorizeInput(
                lastLogin?.username
            )
        )) {
            is UseCaseResult.Success -> {
                val authorizeOutputNullable = result.data
                // A credentials list that is null or empty produces a generic error instead of a
                // step.
                authorizeOutputNullable.credentials?.takeIf { it.isNotEmpty() }?.let {
                    // Only the first credential is shown now; later steps arrive through
                    // validate's nextStep.
                    totalSteps = it.size
                    // Converts the first credential name into its step value string; goToNextStep
                    // resolves that string again with AuthenticationStep.valueOf.
                    goToNextStep(AuthenticationStep.valueOf(it.first())?.value)

                } ?: _apiLoginOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        ApiAuthenticationError.genericError(
                            viewContext
                        )
                    )
                )
            }

            is UseCaseResult.Error -> {
                // Every authorize failure becomes the same generic error, whatever its cause.
                _apiLoginOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        ApiAuthenticationError.genericError(viewContext)
                    )
                )
            }
        }
    }

    /**
     * Sends the encrypted credential for the current step. A response with a nextStep shows that
     * step together with its extraProperties. A null nextStep ends the flow through finishAction.
     */
    protected open suspend fun validateUseCase(
        actualStep: AuthenticationStep, credentialValue: String
    ) {
        when (val result = validateUseCase(
            ValidateInput(
                credentialType = actualStep,
                credentialValue = encryptCredentialValue(credentialValue)
            )
        )) {
            is UseCaseResult.Success -> {
                val data = result.data
                data.nextStep?.let { nextStep ->
                    goToNextStep(nextStep, data.extraProperties)
                } ?: finishAction()
            }

            is UseCaseResult.Error -> {
                // Errors are mapped to a specific alert by error code in getErrorData.
                _apiLoginOutput.postValue(ViewModelOutputUIModel.Error(getErrorData(result.error, actualStep)))
            }
        }
    }

    protected open fun goToNextStep(
        nextStep: String?, extraProperties: Map<String, String?>? = null
    ) {
        // Incremented before the output is built, so isLastStep already counts the step being
        // shown.
        currentStepsCount++
        _apiLoginOutput.postValue(
            ViewModelOutputUIModel.Content(
                ApiAuthenticationDataOutput(
                    showStep = AuthenticationStep.valueOf(nextStep),
                    isLastStep = isLastStep(),
                    extraProperties = extraProperties
                )
            )
        )
    }

    /**
     * Encrypts using the interaction value held in authorizationDataStore, or an empty string if
     * that value is null. A null result from encryption is sent as an empty string.
     */
    protected open fun encryptCredentialValue(password: String): String =
        encryptionService.encryptPassword(
            password,
            authorizationDataStore.interaction.orEmpty()
        ).orEmpty()

    /**
     * Returns null when there is no viewContext; the processed error message is converted to a
     * string.
     */
    protected open fun getError(
        useCaseError: UseCaseError<*>, actualStep: AuthenticationStep
    ): Error? = viewContext?.let {
        useCaseError.processError(it) { message ->
            message.toString()
        }
    }

    /**
     * Reports success with the username from lastLogin and a bearer token built from the stored
     * access token, or from an empty string when there is none.
     */
    private fun finishAction() {
        getAuthenticatedUserListener().onSuccess(
            username = lastLogin?.username,
            token = AuthStateManager.buildBearerToken(
                authorizationDataStore.accessToken.orEmpty()
            )
        )
    }

    /**
     * True only when the number of steps shown equals the number of credentials from authorize.
     */
    private fun isLastStep(): Boolean = totalSteps == currentStepsCount

    private fun resetCounters() {
        currentStepsCount = 0
        totalSteps = 0
    }

    /**
     * Maps the processed error code to a top alert. A null error, which happens when there is no
     * viewContext, falls to the generic branch.
     */
    private fun getErrorData(
        useCaseError: UseCaseError<*>, actualStep: AuthenticationStep
    ): EbkTopAlertData =
        when (getError(useCaseError, actualStep)?.code) {
            // The server asks for an OTP, so a dedicated request-OTP alert is shown.
            ErrorCodes.RequestOTP -> {
                ApiAuthenticationError.requestOtpError(viewContext)
            }

            ErrorCodes.Offline -> {
                ApiAuthenticationError.offlineError(viewContext)
            }

            // An invalid OTP shares the generic alert and has no dedicated message.
            ErrorCodes.InvalidOTP -> {
                ApiAuthenticationError.genericError(viewContext)
            }

            ErrorCodes.DateForced -> {
                ApiAuthenticationError.dateForced(viewContext)
            }

            ErrorCodes.RedefinePassword -> {
                ApiAuthenticationError.redefinePassword(viewContext)
            }

            else -> {
                // Unrecognized codes, and the null case, use the generic alert.
                ApiAuthenticationError.genericError(viewContext)
            }
        }
}
