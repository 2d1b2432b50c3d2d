/*
 * Fetches the list of access code types through a use case, keeps the password type's validation
 * pattern as a regex, and then checks candidate passwords against it. getPasswordRegex must
 * succeed before validatePasswordValue can return true. Until then, or after any failure, every
 * value is rejected. Progress and outcome go out through a single-event LiveData: Loading first,
 * then either Content with allContentLoad set to true, or Error.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.resetPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseViewModel
import com.obledor.digital.ebankitbase.features.remote.api.security.SecurityService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.CredentialType
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.security.accessCodeTypes.GetAccessCodeTypesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.security.accessCodeTypes.GetAccessCodeTypeListUseCase
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import kotlinx.coroutines.launch
import kotlin.text.Regex

open class ResetPasswordViewModel(
    private val securityService: SecurityService,
    private val authorizationDataStore: AuthorizationDataStore,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : ApiAuthenticationOrchestratorStepBaseViewModel(
    coreConfigurations,
    coreModuleDataStore,
    navigationUiInformation
) {

    /**
     * Stays null until getPasswordRegex finds a password pattern. It is written inside the
     * coroutine and read by validatePasswordValue.
     */
    private var passwordRegex: Regex? = null

    open class ResetPasswordOutput(val allContentLoad: Boolean)

    protected val _dataOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val dataOutput = _dataOutput as LiveData<ViewModelOutputUIModel<*, *, *>>

    /**
     * Regex.matches requires the whole value to match, not just part of it. For example, a pattern
     * of [0-9]{4} accepts "1234" but rejects "12345". While no pattern is loaded the result is
     * false.
     */
    open fun validatePasswordValue(value: String): Boolean {
        return if (passwordRegex != null) {
            passwordRegex!!.matches(value)
        } else {
            false
        }
    }

    open fun getPasswordRegex() {
        viewModelScope.launch {
            _dataOutput.postValue(ViewModelOutputUIModel.Loading)
            val getAccessCodeTypeListUseCase = GetAccessCodeTypeListUseCase(
                securityService,
                coreModuleDataStore
            )

            val getAccessCodeTypeListUseCaseInput =
                GetAccessCodeTypesServiceInput()

            // A Success with no type list, no password entry, or a null pattern falls out of the
            // when and reaches the Error posted at the end.
            when (val getAccessCodeTypeListUseCaseResult =
                getAccessCodeTypeListUseCase.invoke(getAccessCodeTypeListUseCaseInput)) {
                is UseCaseResult.Success -> getAccessCodeTypeListUseCaseResult.data.accessCodeTypes?.let {
                    val passwordAccessCodeType =
                        it.find { type ->
                            type.id == CredentialType.PASSWORD.id
                        }
                    // The type is picked by comparing its id with CredentialType.PASSWORD.id. If
                    // more than one entry matches, find takes the first one.
                    if (passwordAccessCodeType?.validationPattern != null) {
                        passwordRegex = Regex(passwordAccessCodeType.validationPattern!!)
                        _dataOutput.postValue(ViewModelOutputUIModel.Content(ResetPasswordOutput(allContentLoad = true)))
                        // Returning here stops the fallback Error at the end from being posted
                        // right after Content.
                        return@launch
                    }
                }

                is UseCaseResult.Error -> {
                    val error = getAccessCodeTypeListUseCaseResult.error
                    _dataOutput.postValue(ViewModelOutputUIModel.Error(true))
                    return@launch
                }
            }
            // Only reached when a Success carried no usable password pattern.
            _dataOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

}
