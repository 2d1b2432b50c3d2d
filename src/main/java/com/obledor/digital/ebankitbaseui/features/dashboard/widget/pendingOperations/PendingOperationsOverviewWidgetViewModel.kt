/*
 * Fetches the pending-operations overview and publishes it for the dashboard widget. A call to
 * getPendingOperationsOverView first posts Loading, runs the use case on the IO scope and then,
 * once that coroutine finishes, posts either Content or an error alert. Every state goes through
 * one SingleLiveEvent, which is exposed read-only. The nested serializable classes carry the
 * counts to the view.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.pendingOperations

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operations.PendingOperationsOverviewOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operations.PendingOperationsOverviewServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.operations.PendingOperationsOverviewUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import kotlinx.coroutines.launch

open class PendingOperationsOverviewWidgetViewModel(
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Open wrapper around the overview counts, so subclasses can extend the content that is sent
     * with Content.
     */
    open class PendingOperationsWidgetData(
        val pendingOperationsOverviewData: PendingOperationsOverviewData,
    ) : Serializable

    /**
     * Every count is nullable, but the Content path only needs pendingAuthorization to be
     * non-null. The other fields are copied as they arrive, even when null.
     */
    data class PendingOperationsOverviewData(
        val pendingAuthorization: Int?,
        val awaitingThirdPartyAuthorization: Int?,
        val notExecuted: Int?,
        val hoursInterval: Int?,
    ) : Serializable

    /**
     * Protected so subclasses that override the fetch can post to the same stream. Observers only
     * read it through pendingOperationsOutput.
     */
    protected val _pendingOperationsOutput =
        SingleLiveEvent<ViewModelOutputUIModel<PendingOperationsWidgetData, EbkPageAlertData, EbkPageAlertData>>()
    val pendingOperationsOutput: LiveData<ViewModelOutputUIModel<PendingOperationsWidgetData, EbkPageAlertData, EbkPageAlertData>> =
        _pendingOperationsOutput

    open fun getPendingOperationsOverView() {
        _pendingOperationsOutput.postValue(ViewModelOutputUIModel.Loading)
        // Declared outside the coroutine so that the completion handler can read what the
        // coroutine assigned. It stays null if the coroutine ends before the use case returns, for
        // example on cancellation or an exception.
        var response: UseCaseResult<PendingOperationsOverviewOutput, UseCaseError<Any>>? = null
        // invokeOnCompletion runs the mapping after the launched job completes, whether it
        // completed normally or not. Values are posted with postValue because the handler may run
        // off the main thread.
        singleIOScope.launch {
            val useCase =
                PendingOperationsOverviewUseCase(
                    mucService = mucService,
                    coreModuleDataStore = coreModuleDataStore,
                )
            // Built with its default constructor. The use case builds the request from this object
            // together with coreModuleDataStore.
            val input = PendingOperationsOverviewServiceInput()
            response = useCase(input)
        }.invokeOnCompletion {
            // When response is null nothing is posted, so the last value observers received stays
            // Loading.
            response?.let { result ->
                when (result) {
                    is UseCaseResult.Error -> {
                        val error = result.error

                        // The same general error string is used for both title and message. If
                        // viewContext is null, both texts are null.
                        _pendingOperationsOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                EbkPageAlertData(
                                    alertType = EbkPageAlertType.Error,
                                    iconVisibility = true,
                                    iconIdRes = R.drawable.ic_warning_error,
                                    buttonObj = null,
                                    titleText = viewContext?.getString(R.string.general_errorMessage),
                                    messageText = viewContext?.getString(R.string.general_errorMessage)
                                        ?: null,
                                ),
                            ),
                        )
                    }

                    is UseCaseResult.Success -> {
                        val output = result.data

                        // A successful result counts as content only when pendingAuthorization is
                        // present. For example, pendingAuthorization = 0 still posts Content,
                        // while null falls through to the error alert below.
                        output.pendingAuthorization?.let {
                            _pendingOperationsOutput.postValue(
                                ViewModelOutputUIModel.Content(
                                    PendingOperationsWidgetData(
                                        PendingOperationsOverviewData(
                                            pendingAuthorization = output.pendingAuthorization,
                                            awaitingThirdPartyAuthorization = output.awaitingThirdPartyAuthorization,
                                            notExecuted = output.notExecuted,
                                            hoursInterval = output.hoursInterval,
                                        ),
                                    ),
                                ),
                            )
                        } ?: run {
                            // Posts the same alert as the use-case error branch, so the view shows
                            // an error even though the call succeeded.
                            _pendingOperationsOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    EbkPageAlertData(
                                        alertType = EbkPageAlertType.Error,
                                        iconVisibility = true,
                                        iconIdRes = R.drawable.ic_warning_error,
                                        buttonObj = null,
                                        titleText = viewContext?.getString(R.string.general_errorMessage),
                                        messageText = viewContext?.getString(R.string.general_errorMessage)
                                            ?: null,
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
