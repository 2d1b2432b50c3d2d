/*
 * Drives a paged operation history step: a mutable service input holds the filter criteria and
 * page number, each fetch sends it through ListOperationHistoryUseCase, and the result is posted
 * to the step output as content or an error. getMoreItems moves the page forward before calling
 * getOperationHistory, so an input reset to page 0 first asks for page 1. applyFilter rebuilds the
 * input from the items selected on a filter screen. mapOperationsHistoryFilter does the reverse on
 * page 1, building that filter model from the step's additional info. handleListWithHeaders
 * flattens grouped results into rows, remembering the last header between pages so a continued
 * group is not headed twice.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.step

import androidx.lifecycle.viewModelScope
import com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory.OperationHistoryListOutput
import com.obledor.digital.ebankitbase.features.remote.api.muc.MucService
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.muc.operationHistory.ListOperationHistoryServiceInput
import com.obledor.digital.ebankitbase.features.useCases.muc.operationHistory.ListOperationHistoryUseCase
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters.OperationsHistoryCategoriesFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters.OperationsHistoryCreatorFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters.OperationsHistoryFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters.OperationsHistoryOperationsFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters.OperationsHistoryStatusFilter
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.DateFormatType
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.convertToDate
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import kotlinx.coroutines.launch
import java.util.SortedMap

open class OperationsHistoryViewModel(
    private val mucService: MucService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : OrchestratorStepBaseViewModel<BaseBody, OperationsHistoryAdditionalInfo>(
    navigationUiInformation, coreConfigurations, coreModuleDataStore
) {

    companion object {
        /**
         * Sent as the page size and compared with each result's size to decide whether another
         * page may exist.
         */
        const val PAGE_SIZE = 20
    }

    /**
     * Set to false once a page comes back short; getMoreItems does nothing while it is false.
     */
    protected var listHasMoreItems = true

    /**
     * Reused across page fetches; pageNumber and transactionIds are changed in place rather than
     * by building a new input.
     */
    protected var mFilterInput: ListOperationHistoryServiceInput

    init {
        mFilterInput = ListOperationHistoryServiceInput(pageSize = PAGE_SIZE, pageNumber = 0)
    }

    /**
     * Header value of the last header row emitted, kept between paginated calls of
     * handleListWithHeaders.
     */
    private var currentHeader: String? = null

    override fun mapToOutput() {
        // Restarts paging without touching the other criteria, so the next getMoreItems requests
        // page 1 again.
        mFilterInput.pageNumber = 0
    }

    open fun applyFilter(filter: OperationsHistoryFilter) {
        // A new filter may return more rows than the last short page did, so paging is re-enabled.
        listHasMoreItems = true
        // The start bound is formatted as a start-of-range date and the end bound below as an
        // end-of-range date.
        val beginDateFrom = filter.beginDateFrom?.let {
            it.toCoreString(
                coreModuleDataStore,
                DateFormatter(dateFormatType = DateFormatType.START_DATE)
            )
        }

        val beginDateTo = filter.beginDateTo?.let {
            it.toCoreString(
                coreModuleDataStore,
                DateFormatter(dateFormatType = DateFormatType.END_DATE)
            )
        }

        val minAmount = filter.amountFrom?.let { it } ?: null
        val maxAmount = filter.amountTo?.let { it } ?: null

        // Each selected item's tag must be the matching filter type or the cast throws; an unset
        // item list leaves the criterion null.
        val selectedStatus =
            filter.mOperationStatusItems?.filter { it.isSelected }
                ?.map { (it.tag as OperationsHistoryStatusFilter).dto.key }

        val selectedCategories =
            filter.mOperationCategoryItems?.filter { it.isSelected }
                ?.map { (it.tag as OperationsHistoryCategoriesFilter).dto.categoryId }

        val selectedCreators =
            filter.mOperationCreatedByItems?.filter { it.isSelected }
                ?.map { (it.tag as OperationsHistoryCreatorFilter).dto.userId }


        val selectedOps =
            filter.mOperationsItems?.filter { it.isSelected }
                ?.map { (it.tag as OperationsHistoryOperationsFilter).dto.transactionId }


        val transactionInclusionMode =
            filter.transactionInclusionMode?.let { it }


        // Replaces the whole input at page 0. Nothing is fetched here; the next getMoreItems loads
        // page 1 with these criteria.
        mFilterInput = ListOperationHistoryServiceInput(
            pageSize = PAGE_SIZE,
            pageNumber = 0,
            beginDate = beginDateFrom,
            endDate = beginDateTo,
            minTransactionValue = minAmount,
            maxTransactionValue = maxAmount,
            operationCreatorIds = selectedCreators,
            transactionIds = selectedOps,
            statusGroup = selectedStatus,
            transactionInclusionMode = transactionInclusionMode,
            categories = selectedCategories
        )
    }

    fun clearFilter() {
        // Drops all criteria but leaves listHasMoreItems and the stored filter model unchanged.
        mFilterInput = ListOperationHistoryServiceInput(pageSize = PAGE_SIZE, pageNumber = 0)
    }

    private var operationsHistoryFilter: OperationsHistoryFilter? = null

    fun initOperationHistoryFilter() {
        // With the model null again, the next page-1 fetch rebuilds it from the additional info.
        operationsHistoryFilter = null
    }

    fun getOperationsHistoryFilter(): OperationsHistoryFilter? = operationsHistoryFilter

    fun setOperationsHistoryFilter(operationsHistoryFilter: OperationsHistoryFilter) {
        this.operationsHistoryFilter = operationsHistoryFilter
    }

    /**
     * Last successful result, or null after an error or a result without contents.
     */
    var operationsHistoryOutput : OperationHistoryListOutput? = null

    fun refreshItems() {
        // Only re-enables paging; the page number is not reset here.
        listHasMoreItems = true
    }

    fun hasMoreItemsToGet() = listHasMoreItems

    fun getMoreItems() {
        if (listHasMoreItems) {
            // If pageNumber is null, plus(1) leaves it null.
            mFilterInput.pageNumber = mFilterInput.pageNumber?.plus(1)
            getOperationHistory()
        }
    }

    /**
     * Flattens the grouped items into one list, inserting a header row before each new header value.
     * When paginating, items that share the last shown header are appended without a new header row.
     */
    fun handleListWithHeaders(
        sortedList: SortedMap<OperationHistoryListItemAdapter.HeaderData, ArrayList<OperationHistoryListItemAdapter.ListItemData>>,
        isPagination: Boolean,
    ): ArrayList<OperationHistoryListItemAdapter.ListItemData> {
        // Keys sharing a header value collapse to the first of them in map order. For example,
        // keys A("Jan"), B("Jan") and C("Feb") give A and C, and the items of A and B are listed
        // under one "Jan" header.
        val sortedKeys = sortedList.keys.distinctBy { it.value }

        val listWithHeaders =
            ArrayList<OperationHistoryListItemAdapter.ListItemData>()

        // A fresh list must start with a header row, so the remembered header from earlier pages
        // is cleared.
        if (!isPagination) {
            currentHeader = null
        }

        for (sortedKey in sortedKeys) {
            // Only true for the first group of a paginated call, when it continues the group that
            // ended the previous page; its items are appended with no new header.
            if (currentHeader == sortedKey.value) {
                listWithHeaders.addAll(sortedList.filterKeys { it.value == sortedKey.value }.values.flatten())
            }
            // Once the current header is set to this value, later groups with other values still
            // pass this check and get their own header row.
            if (currentHeader == null || currentHeader != sortedKey.value) {
                currentHeader = sortedKey.value
                sortedList[sortedKey]?.let {
                    // The header row copies its fields from the first item of the group, with two
                    // fields left null and the header value set.
                    val it = it.first()
                    val newHeader = OperationHistoryListItemAdapter.ListItemData(
                        it.coreModuleDataStore,
                        it.context,
                        it.operationId,
                        it.iconResource,
                        it.operationDate,
                        it.operationName,
                        null,
                        null,
                        it.operationStatusType,
                        sortedKey.value
                    )
                    listWithHeaders.add(
                        newHeader
                    )
                }
                listWithHeaders.addAll(
                    sortedList.filterKeys { it.value == sortedKey.value }.values.flatten()
                )
            }
        }

        return listWithHeaders
    }

    protected open fun mapToOpHistoryData() {
        operationsHistoryOutput?.let {
            // postValue is used because this runs from the coroutine started in
            // getOperationHistory.
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Content(OperationsHistoryData(it)))
        } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Wraps the list output so it can be posted as the step's content.
     */
    open class OperationsHistoryData(
        val operationsHistoryListOutput: OperationHistoryListOutput?
    ) : BaseOrchestratorStepOutput

    protected open fun getOperationHistory() {
        viewModelScope.launch {
            // Page 1 is the first page requested after a reset. The filter model is built here
            // before the exclusion ids are copied into transactionIds below, so those ids are not
            // marked as selected operations.
            if (mFilterInput.pageNumber == 1 && operationsHistoryFilter == null) {
                mapOperationsHistoryFilter()
            }

            // Null entries and a missing setting both reduce to an empty list.
            val transactionsToExcludeFromOpHistory =
                coreModuleDataStore.transactionsSettingsStorage
                    .getTransactionsToExcludeFromOperationsHistory()
                    .orEmpty().mapNotNull { it?.contactTransactionId }

            // Without an explicit transaction selection, the configured exclusion list is sent instead
            if (mFilterInput.transactionIds == null || mFilterInput.transactionIds!!.isEmpty()) {
                // Once written, the list stays in the reused input and is sent again for every
                // later page.
                mFilterInput.transactionIds = transactionsToExcludeFromOpHistory
            }

            val lohuc = ListOperationHistoryUseCase(mucService, coreModuleDataStore)

            when (val result = lohuc.invoke(mFilterInput)) {
                is UseCaseResult.Success -> {
                    result.data.contents?.let {
                        // A full page suggests more may follow. For example, 20 rows keeps paging
                        // on and 13 rows turns it off. An empty but non-null page also turns it
                        // off and still posts content.
                        listHasMoreItems = it.size == PAGE_SIZE
                        operationsHistoryOutput = result.data
                        mapToOpHistoryData()
                    } ?: run {
                        // Contents of null is treated like an error, so mapToOpHistoryData posts
                        // an error. listHasMoreItems keeps its previous value here.
                        operationsHistoryOutput = null
                        mapToOpHistoryData()
                    }
                }

                is UseCaseResult.Error -> {
                    operationsHistoryOutput = null
                    mapToOpHistoryData()
                }
            }
        }
    }

    protected open fun mapOperationsHistoryFilter() {
        // When no additional info can be parsed, nothing is assigned and the model stays null, so
        // the next page-1 fetch tries again.
        getParsedAdditionalInfo()?.let { info ->
            val startDate = mFilterInput.beginDate?.let { startDate ->
                startDate.convertToDate(DateFormatter(dateFormatType = DateFormatType.START_DATE)
                )
            }
            val endDate = mFilterInput.endDate?.let { endDate ->
                endDate.convertToDate(DateFormatter(dateFormatType = DateFormatType.START_DATE)
                )
            }

            val amountFrom = mFilterInput.minTransactionValue?.let { it }
            val amountTo = mFilterInput.maxTransactionValue?.let { it }

            // Each status from the additional info becomes an item, selected only if its key is in
            // the input's statusGroup. A null statusGroup leaves every item unselected. The
            // categories, creators and operations below follow the same rule.
            val statusFilter =
                info.operationStatusFilter.toSet().distinct().map { statusDTO ->
                    OperationsHistoryStatusFilter(statusDTO,
                        mFilterInput.statusGroup?.let { statusGroup ->
                            statusGroup.contains(statusDTO.key).let { it }
                        } ?: run {
                            false
                        })
                }

            val categoryFilter =
                info.transactionCategories.toSet().distinct().map { categoryDTO ->
                    OperationsHistoryCategoriesFilter(categoryDTO,
                        mFilterInput.categories?.let { categories ->
                            categories.contains(categoryDTO.categoryId).let { it }
                        } ?: run {
                            false
                        })
                }

            // Creators are sorted by alias ignoring case before duplicates are removed; toSet
            // keeps that order.
            val creatorFilter =
                info.operationCreator.sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) { it.aliasValue }).toSet().distinct()
                    .map { contactDto ->
                        OperationsHistoryCreatorFilter(contactDto,
                            mFilterInput.operationCreatorIds?.let { creatorIds ->
                                creatorIds.contains(contactDto.userId).let { it }
                            } ?: run {
                                false
                            })
                    }

            val operationsFilter =
                info.transactionsDescriptions.toSet().distinct().map { contactDto ->
                    OperationsHistoryOperationsFilter(contactDto,
                        mFilterInput.transactionIds?.let { transactionsIds ->
                            transactionsIds.contains(contactDto.transactionId).let { it }
                        } ?: run {
                            false
                        })
                }

            val transactionInclusion =
                mFilterInput.transactionInclusionMode?.let { it }


            // Carries the current dates, amounts and inclusion mode back into the model, so the
            // filter screen opens with the criteria already in use.
            operationsHistoryFilter = OperationsHistoryFilter(
                beginDateFrom = startDate,
                beginDateTo = endDate,
                amountFrom = amountFrom,
                amountTo = amountTo,
                status = statusFilter,
                operationCreatorList = creatorFilter,
                categories = categoryFilter,
                operations = operationsFilter,
                transactionInclusionMode = transactionInclusion
            )
        }
    }
}
