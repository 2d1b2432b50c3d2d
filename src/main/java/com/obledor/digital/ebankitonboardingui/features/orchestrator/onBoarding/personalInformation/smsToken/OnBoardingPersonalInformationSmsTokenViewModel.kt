/*
 * Drives an onboarding step where the user enters a one-time code and can ask for a new one.
 * mapToOutput parses the step body and additional info, stores both, and posts the receiver and
 * delivery type for display, or an error flag when the body cannot be parsed. requestNewOtp asks
 * the user service to send a fresh code and posts success or an error alert to requestOtpOutput.
 * getFinalResult encrypts the entered code using the interaction value, attaches device info and
 * serializes the body. mapToOutput must run first, since requestNewOtp and getFinalResult both
 * read the lateinit body.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.personalInformation.smsToken

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.R
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.user.users.ChallengeAccessCodeOnBoardingOutput
import com.obledor.digital.ebankitproductsubscription.features.remote.api.user.UserService
import com.obledor.digital.ebankitproductsubscription.features.remote.serviceInputs.user.users.ChallengeAccessCodeOnBoardingServiceInput
import com.obledor.digital.ebankitproductsubscription.features.useCases.user.users.ChallengeAccessCodeOnBoardingUseCase

import kotlinx.coroutines.launch

open class OnBoardingPersonalInformationSmsTokenViewModel(
    private val userService: UserService,
    private val encryptionService: EncryptionService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OnBoardingPersonalInformationSmsTokenBody, OnBoardingAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {

    /**
     * Set by mapToOutput; its interaction decides whether requestNewOtp sends the header and is
     * the second input to password encryption, so a null value means no header and no encryption.
     */
    private var additionalInfo: OnBoardingAdditionalInfo? = null
    /**
     * Assigned only when parsing succeeds, so reading it before a successful mapToOutput throws
     * UninitializedPropertyAccessException.
     */
    lateinit var body: OnBoardingPersonalInformationSmsTokenBody

    /**
     * Receives Content(true) when a new code was sent, or Error with the top alert data otherwise.
     */
    protected val _requestOtpOutput = MutableLiveData<ViewModelOutputUIModel<*, *, *>>()
    val requestOtpOutput: LiveData<ViewModelOutputUIModel<*, *, *>> = _requestOtpOutput

    open fun requestNewOtp() {
        // A missing id is sent as an empty string rather than null.
        val userId = body.userId ?: ""
        val accessCodeId = body.accessCodeId ?: ""
        viewModelScope.launch {
            var res: UseCaseResult<*, *>? = null

            val interaction = additionalInfo?.interaction
            if (interaction != null) {
                // The interaction value is passed as a string in an extra request header.
                res = ChallengeAccessCodeOnBoardingUseCase(userService, coreModuleDataStore).invoke(
                    ChallengeAccessCodeOnBoardingServiceInput(
                        47,
                        body.deliveryTypeId.id,
                        null,
                        userId,
                        accessCodeId,
                        extraHeaders = hashMapOf(
                            "obledor-interaction" to interaction.toString(),
                        )
                    )
                )
            }

            // Without an interaction (or without a result) the request is sent without the interaction header
            if (res == null) {
                res = ChallengeAccessCodeOnBoardingUseCase(userService, coreModuleDataStore).invoke(
                    ChallengeAccessCodeOnBoardingServiceInput(
                        47,
                        body.deliveryTypeId.id,
                        null,
                        userId,
                        accessCodeId,
                    )
                )
            }

            // A result that is neither Success nor Error posts nothing, so the screen gets no
            // update.
            when (res) {
                is UseCaseResult.Success<*> -> {
                    val output = res.data as ChallengeAccessCodeOnBoardingOutput
                    val deliveryTypeId = output.deliveryTypeId
                    // A successful call whose output has no deliveryTypeId still counts as a
                    // failure and shows the same alert as an error.
                    if (deliveryTypeId != null) {
                        _requestOtpOutput.postValue(ViewModelOutputUIModel.Content(true))
                    } else {
                        _requestOtpOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                    }
                }

                is UseCaseResult.Error<*> -> {
                    val error = res.error as UseCaseError<*>
                    _requestOtpOutput.postValue(ViewModelOutputUIModel.Error(getErrorAlertData()))
                }
            }
        }
    }

    override fun mapToOutput() {
        // Parsed before the body so that later requests and encryption see the current
        // interaction.
        additionalInfo = getParsedAdditionalInfo()
        val input = getParsedBody()
        if (input != null) {
            body = input
            val deliveryType = input.deliveryTypeId
            // A null receiver is shown as an empty string.
            val messageReceiver = input.otpReceiver ?: ""

            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    PersonalInformationSmsTokenData(messageReceiver, deliveryType)
                )
            )
        } else {
            // The body stays unassigned on this path.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Mutates the stored body, so each call overwrites the previous token; a null otp clears
     * smsToken, while a non-null one goes through encryption, which can itself return null.
     */
    fun getFinalResult(otp: String?): String {
        body.apply {
            smsToken = if (otp != null) {
                encryptPasswordInteractionId(otp)
            } else {
                null
            }
            deviceInfo = coreModuleDataStore.deviceDetailsStore.deviceInfo
        }

        return parseBodyToJson(body)
    }

    /**
     * Display payload that mapToOutput posts to the step output.
     */
    open class PersonalInformationSmsTokenData(
        var messageReceiver: String,
        var deliveryType: OtpDeliveryType
    ) : BaseOrchestratorStepOutput

    /**
     * Returns null for a null or empty password or when no interaction is known; otherwise trims
     * the password and encrypts it with the interaction's string form, so " 1234 " is encrypted as
     * "1234".
     */
    protected open fun encryptPasswordInteractionId(
        password: String?
    ): String? {

        val encryptedPassword =
            password?.takeIf { it.isNotEmpty() }?.let { additionalInfo?.interaction }?.let {
                password?.let { password.trim() }
                    ?.let { trimmedPassword -> encryptionService.encryptPassword(trimmedPassword, it.toString()) }
            }
        return encryptedPassword
    }

    /**
     * The title and its accessibility text come from the same string resource and are null when
     * viewContext is null.
     */
    protected open fun getErrorAlertData(): EbkTopAlertData {

        return EbkTopAlertData(
            topAlertType = EbkTopAlertType.Error,
            iconVisibility = true,
            titleText = viewContext?.getString(R.string.transactionalWorkflow_authenticationWithCredentialsRequestSmsErrorMessage),
            titleAccessibilityText = viewContext?.getString(R.string.transactionalWorkflow_authenticationWithCredentialsRequestSmsErrorMessage),
        )
    }

}
