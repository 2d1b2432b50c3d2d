/*
 * Loads recent operations for a dashboard widget and publishes each outcome as a one-shot UI
 * state. getLastOperations copies a LastOperationsFilter into a service input, posts Loading, and
 * runs the use case on singleIOScope. When the job completes, it maps the result. Contents turned
 * into list items by processLastOperations become Content, an empty mapped list becomes Empty, and
 * missing contents or a use-case error become Error. Item mapping and both alert builders read
 * viewContext for strings and drawables, so without a context no items are built and alert texts
 * are null.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation

import android.text.SpannedString
import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.Operation
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationHistoryListOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory.ListOperationHistoryServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.operationHistory.ListOperationHistoryUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import java.io.Serializable
import kotlinx.coroutines.launch

open class LastOperationsWidgetViewModel(
    private val listOperationHistoryUseCase: ListOperationHistoryUseCase,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    /**
     * Backing event stream for the widget. Every update goes through postValue because the
     * completion handler that sets it may run off the main thread.
     */
    protected val _lastOperationsOutput = SingleLiveEvent<ViewModelOutputUIModel<LastOperationsWidgetData, EbkPageAlertData, EbkPageAlertData>>()
    /**
     * Read-only view observed by the UI. It carries the item list on success and an
     * EbkPageAlertData for the empty and error cases.
     */
    val lastOperationsOutput: LiveData<ViewModelOutputUIModel<LastOperationsWidgetData, EbkPageAlertData, EbkPageAlertData>> = _lastOperationsOutput

    /**
     * Observers first see Loading, then one of Content, Empty or Error. If the job finishes
     * without assigning response, for example when it is cancelled, nothing follows Loading.
     */
    open fun getLastOperations(lastOperationsFilter: LastOperationsFilter) {

        _lastOperationsOutput.postValue(ViewModelOutputUIModel.Loading)

        // Every filter field is passed through unchanged, so paging, ordering, date range, amount
        // range and id filters come entirely from the caller.
        val input = ListOperationHistoryServiceInput(
            pageSize = lastOperationsFilter.pageSize,
            orderBy = lastOperationsFilter.orderBy,
            orderDescending = lastOperationsFilter.orderDescending,
            beginDate = lastOperationsFilter.beginDate,
            endDate = lastOperationsFilter.endDate,
            minTransactionValue = lastOperationsFilter.minTransactionValue,
            maxTransactionValue = lastOperationsFilter.maxTransactionValue,
            statusIds = lastOperationsFilter.statusIds,
            operationCreatorIds = lastOperationsFilter.operationCreatorIds,
            transactionIds = lastOperationsFilter.transactionIds,
            canAuthorize = lastOperationsFilter.canAuthorize,
            statusGroup = lastOperationsFilter.statusGroup,
            transactionInclusionMode = lastOperationsFilter.transactionInclusionMode,
            isAccounting = lastOperationsFilter.isAccounting
        )

        // Result is filled by the coroutine and handled once the job completes
        var response: UseCaseResult<OperationHistoryListOutput, UseCaseError<Any>>? = null

        // The use-case call runs inside the coroutine, and its result is read only in
        // invokeOnCompletion. By then the job has finished, so response is already set whenever
        // the call returned normally.
        singleIOScope.launch {
            response = listOperationHistoryUseCase.invoke(input)
        }.invokeOnCompletion {
            // A null response means the call never returned a value, and no state is posted.
            response?.let { result ->
                when (result) {
                    is UseCaseResult.Success -> {

                        // Null contents are treated as an error. A non-null list decides between
                        // Empty and Content after mapping. For example, three operations with a
                        // context present give three items and Content, while an empty list gives
                        // Empty.
                        result.data.contents?.let { content ->

                            processLastOperations(content).let { processedList ->

                                if (processedList.isEmpty())
                                    _lastOperationsOutput.postValue(
                                        ViewModelOutputUIModel.Empty(
                                            createEmptyListState()
                                        )
                                    )
                                else _lastOperationsOutput.postValue(
                                    ViewModelOutputUIModel.Content(
                                        LastOperationsWidgetData(
                                            processedList
                                        )
                                    )
                                )
                            }

                        } ?: _lastOperationsOutput.postValue(ViewModelOutputUIModel.Error(createErrorList()))
                    }
                    is UseCaseResult.Error -> {
                        val error = result.error

                        // Every use-case error maps to the same generic alert, regardless of the
                        // error details.
                        _lastOperationsOutput.postValue(ViewModelOutputUIModel.Error(createErrorList()))
                    }
                }
            }
        }

    }

    /**
     * Both the title and the message use the same empty-list string. Both are null when
     * viewContext is null.
     */
    protected open fun createEmptyListState(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty_large,
            titleText = viewContext?.getString(R.string.dashboardWidget_lastOperationsEmptyMessage),
            messageText = viewContext?.getString(R.string.dashboardWidget_lastOperationsEmptyMessage)
        )
    }

    /**
     * Error alert without a title. The visible message and its accessibility text share the
     * general error string.
     */
    protected open fun createErrorList(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_error,
            titleText = null,
            messageText = viewContext?.getString(R.string.general_errorMessage),
            messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage)
        )
    }

    /**
     * Returns one item per operation in input order. A null input, or a missing viewContext,
     * yields an empty list, which getLastOperations then reports as Empty.
     */
    protected open fun processLastOperations(result: List<Operation>?): List<LastOperationListItemData> {

        val processedResult = mutableListOf<LastOperationListItemData>()
        result?.forEach {
            // A missing description becomes an empty string. It is used both as the visible name
            // and inside the accessibility text.
            val description = it.transactionDescription ?: ""
            // The context is checked for each operation. Items are added only while it is present,
            // because the icon key and the accessibility string both need it to resolve resources.
            viewContext?.let { context ->
                processedResult.add(
                    LastOperationListItemData(
                        iconResource = TransactionUtils.getTransactionIcon(
                            coreModuleDataStore,
                            it.transactionId
                        ).resourceFromKey(
                            context,
                            ResourceType.DRAWABLE
                        ),
                        operationId = it.operationId,
                        operationDate = it.creationDate.convertToDateAndTimeFormat(
                            coreModuleDataStore,
                            DateType.Short
                        ) ?: "",
                        transactionName = description,
                        amountCurrencyText = getValue(it.transactionValue, it.transactionCurrency),
                        accessibilityText = context.getString(
                            R.string.accessibilityDashboardWidget_lastOperationsContent,
                            description,
                            it.creationDate.convertToDateAndTimeFormat(
                                coreModuleDataStore,
                                DateType.Short
                            ) ?: "",
                            it.transactionValue.formatToDisplay(
                                coreModuleDataStore,
                                it.transactionCurrency
                            )
                        )
                    )
                )
            }

        }

        // The result is a fresh list, separate from the input operations.
        return processedResult
    }

    /**
     * Formats the amount with its currency through coreModuleDataStore, the same call used for the
     * accessibility text, and wraps the resulting text as a SpannedString for display.
     */
    protected fun getValue(transactionValue: Double?, transactionCurrency: String?): SpannedString {

        return SpannedString.valueOf(
            transactionValue.formatToDisplay(
                coreModuleDataStore,
                transactionCurrency
            )
        )

    }

    /**
     * Serializable payload for the Content state. The list field is a var, so the holder can be
     * reused with a replacement list.
     */
    open class LastOperationsWidgetData(
        var lastOperations: List<LastOperationListItemData>
    ) : Serializable

}
