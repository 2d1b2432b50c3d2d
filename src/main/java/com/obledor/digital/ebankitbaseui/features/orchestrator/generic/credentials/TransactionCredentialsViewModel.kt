/*
 * Runs an orchestrator step that gathers transaction credentials and asks for a one-time password
 * when the parsed body holds an OTP credential. mapToOutput parses the body into shared state. It
 * then either posts content that hides the credential layout or calls requestOtp, which runs the
 * challenge use case in viewModelScope. The isInitialCall flag routes the outcome: the first
 * response or error goes to the step output, and later ones go to requestOtpOutput. getFinalResult
 * depends on mapToOutput having set body first, because it writes the entered password into that
 * body.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.domain.outputs.user.accessCodes.ChallengeAccessCodeOutput
import com.obledor.digital.ebankitbase.features.remote.api.user.UserService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.CredentialType
import com.obledor.digital.ebankitbase.features.remote.objects.user.accessCodes.ChallengeAccessCodeLabelDTO
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.user.accessCodes.ChallengeAccessCodeServiceInput
import com.obledor.digital.ebankitbase.features.useCases.user.accessCodes.ChallengeAccessCodeUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.generic.credentials.changeOtp.TransactionOneTimePasswordDTO
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import kotlinx.coroutines.launch

open class TransactionCredentialsViewModel(
    private val userService: UserService,
    private val encryptionService: EncryptionService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<CredentialsBody, TransactionOneTimePasswordDTO>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Set only by mapToOutput. Reading it earlier, through requestOtp, getFinalResult or the
     * credential helpers, throws UninitializedPropertyAccessException.
     */
    private lateinit var body: CredentialsBody
    /**
     * Passed as-is to every challenge request. This class adds no entries to it.
     */
    private val extraHeaders: HashMap<String, String> = HashMap()

    /**
     * A one-shot channel for resend results, kept apart from the step output so that a resend does
     * not replace the step's main content.
     */
    protected val _requestOtpOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val requestOtpOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _requestOtpOutput

    companion object {
        /**
         * The delivery type id sent when the additional info gives no defaultCustomerChannel.
         */
        const val WHEN_NOT_DEFAULT_USING_FIRST = 1
        /**
         * The channel count must be above this for other OTP channels to count as available.
         */
        const val MIN_NUMBER_OTP_CHANNEL = 1
    }

    /**
     * Starts true and is cleared after the first OTP result, on the non-OTP path, or through
     * setInitialCall. It decides which LiveData receives results and errors.
     */
    private var isInitialCall = true

    override fun mapToOutput() {

        // If the body does not parse, Error(true) is posted and no request is made.
        getParsedBody()?.let {

            body = it

            if (hasOtpCredential()) {
                // A functionalityId that is missing or not numeric becomes null, and requestOtp
                // then sends 0.
                requestOtp(getParsedAdditionalInfo()?.functionalityId?.toIntOrNull())

            } else {
                // No OTP is needed here, so the flag is cleared. Any later requestOtp results will
                // go to requestOtpOutput.
                isInitialCall = false
                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        contentData = TransactionCredentialsData(
                            showCredentialLayout = false,
                            messageReceiver = "",
                            isOthersOTPChannels = false
                        )
                    )
                )

            }
        } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    open fun requestOtp(transactionId: Int?) {
        viewModelScope.launch {
            // A new use case is built on each call, so repeated resends share no use-case state.
            val requestAccessCose = ChallengeAccessCodeUseCase(
                userService = userService,
                coreModuleDataStore
            )

            // Example: a null transactionId and no defaultCustomerChannel send transactionId 0 and
            // deliveryTypeId 1. accessCodeId is "" when no OTP credential exists.
            val input = ChallengeAccessCodeServiceInput(
                transactionId = transactionId ?: 0,
                deliveryTypeId = getParsedAdditionalInfo()?.defaultCustomerChannel
                    ?: WHEN_NOT_DEFAULT_USING_FIRST,
                labels = body.labels?.map { label ->
                    ChallengeAccessCodeLabelDTO(
                        id = label.id,
                        value = label.value
                    )
                },
                accessCodeId = getAccessCodeId(),
                extraHeaders = extraHeaders
            )

            when (val otpRequestResult = requestAccessCose(input)) {
                is UseCaseResult.Success -> {
                    (otpRequestResult.data as ChallengeAccessCodeOutput).run {
                        // A success without a deliveryTypeId counts as failure. It always goes to
                        // the step output, whatever isInitialCall is.
                        if (this.deliveryTypeId != null) {
                            // With no deliveryChannels list the count is 1, so isOthersOTPChannels
                            // comes out false.
                            verifyAndInputLiveData(
                                this,
                                getParsedAdditionalInfo()?.deliveryChannels?.size ?: 1
                            )
                        } else {
                            _orchestratorStepOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    true
                                )
                            )
                        }
                    }
                }

                is UseCaseResult.Error -> {
                    setupError(otpRequestResult.error)
                }
            }
        }
    }

    /**
     * Encrypts the password into the OTP credentials of the shared body, then serializes that same
     * mutated body with the base class's parseBodyToJson.
     */
    fun getFinalResult(password: String): String {
        return parseBodyToJson(fillOtpCredentialWithValue(password))
    }


    /**
     * Setting this to true sends the next OTP result to the step output instead of
     * requestOtpOutput.
     */
    open fun setInitialCall(isInitialCall: Boolean) {
        this.isInitialCall = isInitialCall
    }

    private fun encryptPasswordInteractionId(
        password: String
    ): String {
        // The input is trimmed first, so leading and trailing spaces never reach the encryption.
        return encryptionService.encryptPasswordInteractionId(password = password.trim())
    }

    /**
     * Returns false when the credentials list is null.
     */
    private fun hasOtpCredential(): Boolean =
        body.credentials?.any { it.accessCodeType == CredentialType.OTP } ?: false

    /**
     * Takes the id of the first OTP credential only, and "" when there is none.
     */
    private fun getAccessCodeId(): String =
        body.credentials?.firstOrNull { it.accessCodeType == CredentialType.OTP }?.accessCodeId
            ?: ""

    /**
     * Changes body in place and returns it. Every OTP credential gets the same encrypted value,
     * and a null value leaves the body as it was.
     */
    protected open fun fillOtpCredentialWithValue(value: String?): CredentialsBody = body.apply {
        value?.let { value ->
            body.credentials?.forEach {
                if (it.accessCodeType == CredentialType.OTP)
                    it.value = encryptPasswordInteractionId(value)
            }
        }
    }


    // The first response feeds the step output; later requests (resends) feed requestOtpOutput.
    protected open fun verifyAndInputLiveData(
        requestOtpOutput: ChallengeAccessCodeOutput,
        quantityOTPChannels: Int
    ) {
        if (isInitialCall) {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    setupTransactionCredentialsData(
                        requestOtpOutput,
                        quantityOTPChannels
                    )
                )
            )
        } else {
            _requestOtpOutput.postValue(
                ViewModelOutputUIModel.Content(
                    contentData = setupTransactionCredentialsData(
                        requestOtpOutput,
                        quantityOTPChannels
                    )
                )
            )

        }
        // Cleared after posting, so only the first successful response reaches the step output.
        isInitialCall = false
    }

    /**
     * An initial failure posts Error(false) with no message. A failed resend posts the message
     * chosen by getError.
     */
    protected open fun setupError(useCaseError: UseCaseError<*>) =
        if (isInitialCall) {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Error(
                    false
                )
            )
        } else {
            _requestOtpOutput.postValue(
                ViewModelOutputUIModel.Error(getError(useCaseError))

            )
        }

    /**
     * A null receiver is shown as an empty string. The credential layout is always shown once an
     * OTP was sent.
     */
    protected open fun setupTransactionCredentialsData(
        requestOtpOutput: ChallengeAccessCodeOutput,
        quantityOTPChannels: Int
    ) = TransactionCredentialsData(
        showCredentialLayout = true,
        messageReceiver = requestOtpOutput.receiver ?: "",
        isOthersOTPChannels = isOthersOTPChannels(quantityOTPChannels)
    )

    /**
     * Only an ApiError with code "USER:0117" shows the server's message, falling back to the
     * general error string when that message is null. Every other error shows the SMS-request
     * error string. toDisplay handles the nullable result when viewContext is null.
     */
    protected open fun getError(useCaseError: UseCaseError<*>): OtpRequestErrorMessage {
        when (val error = useCaseError) {
            is UseCaseError.RemoteServiceError -> {
                when (val serviceError = error.serviceError) {
                    is ServiceError.ApiError -> {
                        when (serviceError.errorObj.errorCode) {
                            "USER:0117" -> {
                                return OtpRequestErrorMessage(
                                    messageText = serviceError.errorObj.message
                                        ?: this.viewContext?.getString(R.string.general_errorMessage)
                                            .toDisplay(),
                                    messageAccessibilityText = serviceError.errorObj.message
                                        ?: this.viewContext?.getString(R.string.general_errorMessage)
                                            .toDisplay()
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
        return OtpRequestErrorMessage(
            messageText = this.viewContext?.getString(R.string.transactionalWorkflow_authenticationWithCredentialsRequestSmsErrorMessage)
                .toDisplay(),
            messageAccessibilityText = this.viewContext?.getString(R.string.transactionalWorkflow_authenticationWithCredentialsRequestSmsErrorMessage)
                .toDisplay()
        )
    }

    /**
     * Example: two delivery channels give true, and one gives false.
     */
    private fun isOthersOTPChannels(quantityOTPChannels: Int) =
        quantityOTPChannels > MIN_NUMBER_OTP_CHANNEL


    /**
     * Holds the visible text and the accessibility text for a failed resend. getError always fills
     * both from the same source.
     */
    open class OtpRequestErrorMessage(
        val messageText: String,
        val messageAccessibilityText: String,
    )

    /**
     * The content model for both outputs. showCredentialLayout is false only on the path with no
     * OTP credential.
     */
    open class TransactionCredentialsData(
        var showCredentialLayout: Boolean,
        var messageReceiver: String,
        var isOthersOTPChannels: Boolean,
    ) : BaseOrchestratorStepOutput
}
