/*
 * Runs a logout request and hands its outcome to observers as a UI event. requestLogoutService
 * launches a coroutine in viewModelScope, builds a LogoutSessionUseCase from the data store and
 * MucService, and invokes it with the caller's flag. A success result is posted as Content
 * carrying the returned data, and an error result as a generic authentication error.
 */
package com.obledor.digital.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitapiauthenticationui.features.apiAuthentication.orchestratorBase.objects.output.ApiAuthenticationError
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.logout.LogoutServiceInput
import com.obledor.digital.ebankitbase.features.useCases.logout.LogoutSessionUseCase
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch

open class LogoutViewModel(
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore) :
    EbkBaseViewModel(navigationUiInformation,coreConfigurations,coreModuleDataStore)
{

    /**
     * Only this class posts to this source; observers read it through the read-only
     * logoutSessionOutput.
     */
    private val _logoutSessionOutput = SingleLiveEvent<ViewModelOutputUIModel<*, *, *>>()
    val logoutSessionOutput: LiveData<ViewModelOutputUIModel<*, *, *>> get() = _logoutSessionOutput

    fun requestLogoutService(isToCallCancelInteraction: Boolean){
        viewModelScope.launch {
            // A fresh use case is built on every call, so no state is shared between logout
            // requests.
            val lsuc = LogoutSessionUseCase(coreModuleDataStore,mucService)

            // The flag is passed through unchanged; what it does is decided inside the use case.
            val input = LogoutServiceInput(isToCallCancelInteraction)

            when(val result = lsuc(input)){
                is UseCaseResult.Success -> {
                    val data = result.data
                    // postValue can be called from any thread, so this works whichever dispatcher
                    // the use case returns on.
                    _logoutSessionOutput.postValue(
                        ViewModelOutputUIModel.Content(data)
                    )

                }
                is UseCaseResult.Error -> {
                    val error = result.error
                    // Every failure is shown as the same generic error built from viewContext,
                    // whatever the use case reported.
                    _logoutSessionOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            ApiAuthenticationError.genericError(viewContext)
                        )
                    )

                }
            }
        }
    }
}
