/*
 * Requests a one-time password for the second-factor login step and reports the outcome to the UI
 * through a single-shot LiveData event. requestOtp launches a coroutine in viewModelScope, posts
 * Loading, then runs the overridable requestOtpUseCase. That method builds a RequestOtpUseCase
 * from the injected service and data store and maps its result to Content or Error. A success
 * without a result payload is reported the same way as a failure.
 */
package com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.loginFlow.steps.secondFactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.obledor.digital.ebankitapiauthentication.datastore.AuthorizationDataStore
import com.obledor.digital.ebankitapiauthentication.domain.input.RequestOtpInput
import com.obledor.digital.ebankitapiauthentication.remote.api.ApiAuthorizationService
import com.obledor.digital.ebankitapiauthentication.useCases.api.RequestOtpUseCase
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.ApiAuthenticationError
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.RequestOtpDataOutput
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.step.ApiAuthenticationOrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import kotlinx.coroutines.launch

open class SecondFactorViewModel constructor(
    private val authorizationService: ApiAuthorizationService,
    private val authorizationDataStore: AuthorizationDataStore,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
    navigationUiInformation: NavigationUiInformation
) : ApiAuthenticationOrchestratorStepBaseViewModel(
    coreConfigurations,
    coreModuleDataStore,
    navigationUiInformation
) {
    /**
     * Protected so that a subclass overriding requestOtpUseCase can post its own outcomes to the
     * same event.
     */
    protected val _requestOtpOutput =
        SingleLiveEvent<ViewModelOutputUIModel<RequestOtpDataOutput, EbkTopAlertData, EbkPageAlertData>>()
    /**
     * Read-only view for observers, backed by the same SingleLiveEvent instance.
     */
    val requestOtpOutput: LiveData<ViewModelOutputUIModel<RequestOtpDataOutput, EbkTopAlertData, EbkPageAlertData>> =
        _requestOtpOutput

    fun requestOtp() {
        // The use case is suspending, so it runs inside viewModelScope and is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            // postValue hands values to the main thread, and a later post made before delivery
            // replaces an earlier one, so an observer may receive the final result without first
            // seeing Loading.
            _requestOtpOutput.postValue(ViewModelOutputUIModel.Loading)
            requestOtpUseCase()
        }
    }

    /**
     * Open, so a subclass can swap in a different request while keeping the Loading post in
     * requestOtp.
     */
    protected open suspend fun requestOtpUseCase() {
        // A new use case instance is created for each request, so no state carries over between
        // calls.
        val roUseCase = RequestOtpUseCase(
            authorizationService,
            authorizationDataStore
        )
        roUseCase(RequestOtpInput()).let {
            when (it) {
                is UseCaseResult.Success -> {
                    // A Success whose data.result is null falls through to the elvis branch and
                    // produces the same requestOtpError as a UseCaseResult.Error.
                    it.data.result?.let { data ->
                        _requestOtpOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                RequestOtpDataOutput(
                                    data
                                )
                            )
                        )
                    }
                        ?: _requestOtpOutput.postValue(ViewModelOutputUIModel.Error(ApiAuthenticationError.requestOtpError(viewContext)))
                }
                is UseCaseResult.Error -> _requestOtpOutput.postValue(
                    ViewModelOutputUIModel.Error(
                        ApiAuthenticationError.requestOtpError(viewContext)
                    )
                )
            }
        }
    }
}
