/*
 * Runs the onboarding step where the user sets a client name, username and password. mapToOutput
 * requests the access code types, sending an interaction header when the additional info has an
 * interaction. It keeps the USERNAME pattern as a regex and posts LoginDetailsCredentialsData,
 * holding the body's names and the PASSWORD pattern, on _orchestratorStepOutput. validateAlias
 * checks an alias against that regex, asks the availability service and reports on
 * validateAliasOutput. getFinalResult writes the entered values, with encrypted passwords, back
 * into the parsed body as JSON. Until mapToOutput has run, the regex accepts everything and both
 * passwords come out null.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.loginDetails.credentials

import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.security.accessCodeTypes.AccessCodeType
import com.obledor.digital.ebankitbase.features.domain.outputs.security.accessCodeTypes.GetAccessCodeTypeListOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.CredentialType
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.registration.AliasAvailabilityServiceInput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.accessCodeTypes.GetAccessCodeTypesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.registration.AliasAvailabilityUseCase
import com.obledor.digital.ebankitbase.features.useCases.security.accessCodeTypes.GetAccessCodeTypeListUseCase
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.domain.outputs.generic.GenericOutput
import com.obledor.digital.ebankitcore.security.encryption.EncryptionService
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.consents.OnBoardingAdditionalInfo
import kotlinx.coroutines.launch
import kotlin.text.Regex

open class OnBoardingLoginDetailsCredentialsViewModel(
    private val mucService: MucService,
    private val securityService: SecurityService,
    private val encryptionService: EncryptionService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : OrchestratorStepBaseViewModel<OnBoardingLoginDetailsCredentialsBody, OnBoardingAdditionalInfo>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Filled by mapToOutput. Its interaction supplies both the request header and the encryption
     * key, so while this is null the header is left out and the passwords are not encrypted.
     */
    var additionalInfo: OnBoardingAdditionalInfo? = null
    /**
     * Set only on the success path with a parsed body when a USERNAME pattern exists. While it is
     * null, validateUsernameValue accepts any value.
     */
    private var userNameRegex: Regex? = null

    /**
     * Can carry Content(false) for a local pattern mismatch, Loading, Content(result) from the
     * service, or Error(true) when the call fails or returns no result.
     */
    protected val _validateAliasOutput = SingleLiveEvent<ViewModelOutputUIModel<Boolean, Boolean, EbkPageAlertData>>()
    val validateAliasOutput get() = _validateAliasOutput

    /**
     * Every outcome posts some step output, so the screen is always given data to fill, even when
     * the request fails.
     */
    override fun mapToOutput() {
        // The body and additional info are re-parsed on each call, which replaces any earlier
        // additionalInfo.
        val parsedBody = getParsedBody()
        additionalInfo = getParsedAdditionalInfo()

        viewModelScope.launch {
            // Falls back to a request without the interaction header when none is available
            val useCaseResult = additionalInfo?.interaction?.let {
                GetAccessCodeTypeListUseCase(
                    securityService,
                    coreModuleDataStore
                ).invoke(
                    GetAccessCodeTypesServiceInput(extraHeaders = hashMapOf("obledor-interaction" to it.toString()))
                )
            } ?: GetAccessCodeTypeListUseCase(
                securityService,
                coreModuleDataStore
            ).invoke(
                GetAccessCodeTypesServiceInput()
            )

            when (useCaseResult) {
                is UseCaseResult.Success<*> -> {
                    val accessCodeTypesList =
                        useCaseResult.data as GetAccessCodeTypeListOutput

                    // also returns the body itself, not the handler's result, so the elvis branch
                    // runs only when parsedBody is null.
                    parsedBody?.also {
                        doOnResponseResultWhenParsedBodyIsNotNull(
                            accessCodeTypesList,
                            it
                        )
                    } ?: doOnResponseResultWhenParsedBodyIsNull(accessCodeTypesList)
                }
                is UseCaseResult.Error<*> -> {
                    // On error no validation pattern is available, so only the names from the body
                    // (if any) are prefilled.
                    parsedBody?.also {
                        doOnResponseErrorWhenParsedBodyIsNotNull(it)
                    } ?: doOnResponseErrorWhenParsedBodyIsNull()
                }
            }
        }
    }

    /**
     * continuePressed only decides whether Loading is posted. The pattern check and the service
     * call run either way.
     */
    open fun validateAlias(alias: String, continuePressed: Boolean) {
        // For example, with a USERNAME pattern of "[a-z]{4,}", the alias "ab1" fails here and
        // posts Content(false) with no network call.
        if (!validateUsernameValue(alias)) {
            _validateAliasOutput.postValue(
                ViewModelOutputUIModel.Content(
                    false
                )
            )
            return
        }

        // With continue pressed, the observer goes straight to the final result without a Loading
        // state.
        if (!continuePressed) {
            _validateAliasOutput.postValue(ViewModelOutputUIModel.Loading)
        }

        viewModelScope.launch {
            val useCaseResult = AliasAvailabilityUseCase(
                mucService,
                coreModuleDataStore
            ).invoke(
                AliasAvailabilityServiceInput(
                    aliasValue = alias,
                    aliasTypeId = ALIAS_TYPE,
                    extraHeaders = additionalInfo?.interaction?.let {
                        hashMapOf("obledor-interaction" to it.toString())
                    } ?: hashMapOf()
                )
            )

            when (useCaseResult) {
                is UseCaseResult.Success<*> -> {
                    val output =
                        useCaseResult.data as GenericOutput

                    // The service's boolean answer is passed on as is. A missing result is
                    // reported the same way as a failed call.
                    output.result?.also {
                        _validateAliasOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                it
                            )
                        )
                    } ?: run {
                        _validateAliasOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                true
                            )
                        )
                    }
                }
                is UseCaseResult.Error<*> -> {
                    _validateAliasOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * Mutates a freshly parsed body and serializes it. Returns null when there is no body to
     * parse.
     */
    open fun getFinalResult(data: LoginDetailsCredentialsData): String? {
        return getParsedBody()?.let {
            it.clientName = data.clientName
            // An empty username is sent as null, so "" and null are treated the same.
            it.userName = if (data.userName.isNullOrEmpty()) null else data.userName
            // Each password is trimmed and then encrypted with the interaction as key. For
            // example, " abc " is encrypted as "abc". The value is null when it is empty or there
            // is no interaction.
            it.password = encryptPasswordInteractionId(data.password)
            it.passwordConfirm = encryptPasswordInteractionId(data.passwordConfirm)
            parseBodyToJson(it)
        }
    }

    /**
     * The values that prefill the screen. The two password fields are always posted as null, and
     * the last field holds the PASSWORD validation pattern.
     */
    open class LoginDetailsCredentialsData(
        val clientName: String?,
        val userName: String?,
        val password: String?,
        val passwordConfirm: String?,
        val passwordValidationPattern: String?
    ) : BaseOrchestratorStepOutput

    protected open fun doOnResponseErrorWhenParsedBodyIsNull() {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                LoginDetailsCredentialsData(
                    null,
                    null,
                    null,
                    null,
                    null
                )
            )
        )
    }

    protected open fun doOnResponseErrorWhenParsedBodyIsNotNull(body: OnBoardingLoginDetailsCredentialsBody) {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                LoginDetailsCredentialsData(
                    body.clientName,
                    body.userName,
                    null,
                    null,
                    null
                )
            )
        )
    }

    /**
     * No body means no names to prefill. userNameRegex is not set on this path, so aliases go
     * unchecked locally.
     */
    protected open fun doOnResponseResultWhenParsedBodyIsNull(
        output: GetAccessCodeTypeListOutput
    ) {
        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                LoginDetailsCredentialsData(
                    null,
                    null,
                    null,
                    null,
                    findValidationPatternForAccessCodeTypeId(
                        output.accessCodeTypes,
                        CredentialType.PASSWORD.id
                    )
                )
            )
        )
    }

    protected open fun doOnResponseResultWhenParsedBodyIsNotNull(
        output: GetAccessCodeTypeListOutput,
        body: OnBoardingLoginDetailsCredentialsBody
    ) {
        // The USERNAME and PASSWORD patterns come from the same list and are matched by their
        // CredentialType ids.
        val userNameRegexString = findValidationPatternForAccessCodeTypeId(
            output.accessCodeTypes,
            CredentialType.USERNAME.id
        )

        // When there is no USERNAME pattern, any regex kept from an earlier call stays in place.
        userNameRegexString?.also {
            userNameRegex = Regex(userNameRegexString)
        }

        _orchestratorStepOutput.postValue(
            ViewModelOutputUIModel.Content(
                LoginDetailsCredentialsData(
                    body.clientName,
                    body.userName,
                    null,
                    null,
                    findValidationPatternForAccessCodeTypeId(
                        output.accessCodeTypes,
                        CredentialType.PASSWORD.id
                    )
                )
            )
        )
    }

    protected open fun findValidationPatternForAccessCodeTypeId(
        listAccessCodes: List<AccessCodeType>?,
        accessCodeTypeId: Int
    ): String? {
        // Takes the first entry whose id matches. Returns null when the list is null, has no
        // match, or the match has no pattern.
        return listAccessCodes?.firstOrNull { it.id == accessCodeTypeId }?.validationPattern
    }

    protected open fun validateUsernameValue(value: String): Boolean {
        // Uses a full match, so the whole value must fit the pattern, not just a part of it.
        return userNameRegex?.matches(value) ?: true
    }

    private fun encryptPasswordInteractionId(password: String?): String? {
        // Both a blank password and a missing interaction give null rather than plain text.
        if (password.isNullOrEmpty() || additionalInfo?.interaction == null) return null
        return encryptionService.encryptPassword(
            password.trim(),
            additionalInfo!!.interaction.toString()
        )
    }

    companion object {
        /**
         * Alias type id sent with every availability check.
         */
        private const val ALIAS_TYPE = 20
    }
}
