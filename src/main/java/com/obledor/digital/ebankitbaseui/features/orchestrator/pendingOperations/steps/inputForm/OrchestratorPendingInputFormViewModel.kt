/*
 * Turns the parsed additional info of a pending-operations orchestrator step into a swipeable list
 * of operations, an empty state or an error, and builds the request body that carries the selected
 * operation ids. mapToOutput caches the lookup lists, the operation views and the page key from
 * the response, then posts either Content or Empty to the step output. The page key, taken from
 * the response filters, set by the screen, or else taken from the first operation view, decides
 * which label, colour, swipe actions, bulk flags and empty message each page gets. The permission
 * checks look up fixed transaction ids in the cached available transactions, so they return false
 * until mapToOutput has stored that list.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm

import android.graphics.Color
import android.view.MenuItem
import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.PendingOperationsListFilter
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters.PendingOperationsListFilterInput
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ItemSwipeInfo
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.convertToDateAndTimeFormat
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.resourceFromKey
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.toCounterValue
import com.obledor.digital.ebankitcoreui.utils.TransactionUtils
import com.google.android.material.color.MaterialColors
import java.util.UUID

/**
 * Binds the base step view model to ITRX00742InputBody as request body and
 * PendingOperationsAdditionalInfo as parsed response info.
 */
open class OrchestratorPendingInputFormViewModel(coreModuleDataStore: CoreModuleDataStore,
                                                 navigationUiInformation: NavigationUiInformation,
                                                 coreConfigurations: CoreConfigurations) :
    OrchestratorStepBaseViewModel<ITRX00742InputBody, PendingOperationsAdditionalInfo>(
        navigationUiInformation = navigationUiInformation,
        coreConfigurations = coreConfigurations,
        coreModuleDataStore = coreModuleDataStore
    ) {

    companion object {

        /**
         * Page keys are compared both with pageKey and with OperationView.key, and
         * isPendingOperationMenuAction compares menu item ids with the same keys.
         */
        const val OPERATION_VIEW_KEY_YOUR_AUTHORIZATION = 1
        const val OPERATION_VIEW_KEY_THIRD_PARTY = 2
        const val OPERATION_VIEW_KEY_NOT_EXECUTED = 3

        /**
         * Matched against AvailableTransaction.transactionId by the permission checks below.
         */
        const val SINGLE_CANCEL_TRANSACTION_ID = 740
        const val SINGLE_APPROVAL_TRANSACTION_ID = 742
        const val BULK_CANCEL_TRANSACTION_ID = 3024
        const val BULK_APPROVAL_TRANSACTION_ID = 3023

        /**
         * Sent as rowNumber in the filter input whenever applyFilter builds a new one.
         */
        const val PAGE_SIZE = 20
        const val SPACE_CHAR: String = " "
        const val KEY_CANCEL_PENDING = "cancelPending"
        const val KEY_CLOSE = "close"
    }

    /**
     * Carries the ids the user selected; getFinalResult copies them into the request body.
     */
    open class InputData(val operationIdsList: List<UUID>)

    /**
     * Starts with only rowNumber set; applyFilter replaces the whole object, so criteria from an
     * earlier filter are not kept.
     */
    private var mFilterInput: PendingOperationsListFilterInput =
        PendingOperationsListFilterInput(rowNumber = PAGE_SIZE)

    /**
     * Each of these snapshots is overwritten only when the additional info parses, and each stays
     * null until then; a failed parse keeps the previous values.
     */
    private var mOperationCreators: List<OperationCreator>? = null
    private var mOperationStatusList: List<OperationStatus>? = null
    private var mTransactionTypeList: List<TransactionTypeDTO>? = null
    private var mOperationCurrencyList: List<String>? = null
    private var mSourceAccountList: List<AccountDescription>? = null
    private var mAvailableGroups: List<AvailableGroups>? = null
    private var mSelectedGroupId: Int? = null
    private var mAvailableTransactions: List<AvailableTransaction>? = null
    /**
     * Counts the list items actually built in the last pass and feeds the toolbar subtitle; the
     * empty state resets it to 0.
     */
    private var totalItems: Int = 0

    /**
     * Null until the response filters carry an operationView or setCurrentPageKey is called;
     * getCurrentPageKey supplies a fallback while it is null.
     */
    private var pageKey: Int? = null
    private var mOperationViews: List<OperationView>? = null
    /**
     * SingleLiveEvent holding the operation views; its value is read directly by the menu and
     * subtitle helpers, so they see nothing until the posted value has been applied on the main
     * thread.
     */
    protected var _pendingOptionsType = SingleLiveEvent<List<OperationView>>()
    val pendingOptionsType: LiveData<List<OperationView>> = _pendingOptionsType


    /**
     * Null parsed info posts Error(true); otherwise an empty or null pendingOperations posts the
     * Empty alert and anything else posts Content with one item per operation.
     */
    override fun mapToOutput() {

        getParsedAdditionalInfo()?.let {
            mOperationCreators = it.operationCreators
            mOperationStatusList = it.operationStatusList
            mTransactionTypeList = it.transactionTypeList
            mOperationCurrencyList = it.operationCurrencyList
            mSourceAccountList = it.sourceAccountList
            mAvailableGroups = it.availableGroups
            mSelectedGroupId = it.selectedGroupId
            mAvailableTransactions = it.availableTransactions
            // postValue applies the list later on the main thread, so the views are also kept in
            // mOperationViews for any getCurrentPageKey() fallback called later in this same pass.
            it.operationViews?.let { opViews ->
                mOperationViews = opViews
                _pendingOptionsType.postValue(opViews)
            }

            // When the response has no filters, pageKey keeps whatever value it already had.
            it.filters?.let { filters ->
                pageKey = filters.operationView
            }

            // Because totalItems becomes 0 here, formatToolbarSubtitle returns an empty string for
            // this page.
            if (it.pendingOperations.isNullOrEmpty()) {
                totalItems = 0
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Empty(createPendingEmptyAlertData()))
            } else {

                val listPendingOperationsContentData =
                    mutableListOf<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>()
                // Set only inside the loop, so it ends true exactly when the not-executed page
                // shows at least one operation, and it becomes canReuse.
                var showOperationStatusInMainScreen = false
                val statusList = it.operationStatusList ?: listOf()

                it.pendingOperations?.forEach { pendingOperation ->

                    val titleLabel = pendingOperation.transactionDescription.toDisplay()
                    var amountLabel: String? = null
                    var statusColorResFromAttr: Int? = null
                    var expirationDateLabel: String? = null
                    var expirationDateValueLabel: String? = null
                    // Compares the raw pageKey, not getCurrentPageKey, so the fallback to the
                    // first view does not choose this branch.
                    if (pageKey == OPERATION_VIEW_KEY_NOT_EXECUTED) {
                        showOperationStatusInMainScreen = true
                        // On the not-executed page the bottom label shows the status name, looked
                        // up by statusId, coloured from a theme attribute; other pages show the
                        // short expiration date with an accessibility label instead.
                        expirationDateValueLabel =
                            getOperationStatusLabel(pendingOperation.statusId, statusList)
                        statusColorResFromAttr = R.attr.colorOperationStatusNotExecuted
                    } else {
                        expirationDateValueLabel =
                            pendingOperation.expirationDate.convertToDateAndTimeFormat(
                                coreModuleDataStore,
                                DateType.Short
                            )
                        expirationDateLabel =
                            viewContext?.getString(R.string.pendingOperations_authoriseExpirationDateLabel)
                    }

                    // The amount label stays null when the operation has no transaction value, so
                    // the end label is then built with a null value.
                    pendingOperation.transactionValue?.let {
                        amountLabel = pendingOperation.transactionValue.formatToDisplay(
                            coreModuleDataStore = coreModuleDataStore,
                            currencyCode = pendingOperation.transactionCurrency
                        )
                    }

                    // Items are built only while a view context exists; without one, Content is
                    // still posted but with an empty list and totalItems of 0.
                    viewContext?.let { context ->

                        val statusLabelColor = statusColorResFromAttr?.let {
                            // MaterialColors returns the Color.YELLOW default when the theme does
                            // not resolve the attribute; on other pages statusLabelColor stays
                            // null.
                            MaterialColors.getColor(
                                context,
                                statusColorResFromAttr,
                                Color.YELLOW
                            )
                        }


                        val ebkGenericListSwipeAdapterContentData: EbkGenericListSwipeAdapterContentData =
                            EbkGenericListSwipeAdapterContentData(
                                middleLabel = TextLabel(
                                    value = titleLabel
                                ),
                                bottomLabel = TextLabel(
                                    value = expirationDateValueLabel,
                                    color = statusLabelColor,
                                    leftDrawableAccessibilityText = expirationDateLabel),
                                endLabel = TextLabel(
                                    value = amountLabel
                                )
                            )

                        // itemId is the operation id as text and tag keeps the whole
                        // PendingOperation, so callers can map a swiped or selected item back to
                        // its operation.
                        val listItem = EbkBaseSwipeDragNDropListItem(
                            itemId = pendingOperation.operationId.toString(),
                            itemContentData = ebkGenericListSwipeAdapterContentData,
                            listIcon = ListIcon(
                                resourceId = resourceFromKey(
                                    key = TransactionUtils.getTransactionIcon(
                                        coreModuleDataStore,
                                        pendingOperation.transactionId
                                    ),
                                    context,
                                    ResourceType.DRAWABLE
                                )
                            ),
                            swipeActionsInfo = listOf(
                                ItemSwipeInfo(
                                    swipeDirection = SwipeDirection.Right,
                                    isEnabled = validateSwipeRightAction(pendingOperation)
                                ),
                                ItemSwipeInfo(
                                    swipeDirection = SwipeDirection.Left,
                                    isEnabled = validateSwipeLeftAction(pendingOperation)
                                )
                            ),
                            hasActions = if (getCurrentPageKey() == OPERATION_VIEW_KEY_YOUR_AUTHORIZATION)
                                pendingOperation.canCancel || pendingOperation.canAuthorize
                            else
                                pendingOperation.canCancel,
                            tag = pendingOperation)

                        listPendingOperationsContentData.add(listItem)
                    }
                }

                // Uses the built items rather than pendingOperations.size, which differ when
                // viewContext is null.
                totalItems = listPendingOperationsContentData.size

                _orchestratorStepOutput.postValue(
                    ViewModelOutputUIModel.Content(
                        contentData = PendingOperationsInputFormData(
                            pendingOperations = listPendingOperationsContentData,
                            canCancel = singleCancelHasAuthorization(),
                            canCancelBulk = bulkCancelHasAuthorization() && singleCancelHasAuthorization(),
                            canApprovalBulk = bulkApprovalHasAuthorization() && (getCurrentPageKey() == OPERATION_VIEW_KEY_YOUR_AUTHORIZATION),
                            canReuse = showOperationStatusInMainScreen
                        )
                    )
                )

            }


        } ?: run { _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true)) }

    }

    /**
     * Returns null with no error for an empty selection; a body that fails to parse posts
     * Error(true) and also returns null; otherwise the ids are set on the parsed body and it is
     * serialised to JSON.
     */
    fun getFinalResult(inputData: InputData): String? {

        if (inputData.operationIdsList.isEmpty())
            return null

        val parsedBody = getParsedBody()
        if (parsedBody != null) {
            parsedBody.operationIdsList = inputData.operationIdsList
        } else {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
            return null
        }

        return parseBodyToJson(parsedBody)
    }

    /**
     * Reads pageKey directly, so it is false while the key is still null, even if the first
     * operation view would be the third-party one.
     */
    fun isToCancel(): Boolean {
        return pageKey != null && pageKey == OPERATION_VIEW_KEY_THIRD_PARTY
    }

    /**
     * True only when the menu item id equals the key of one of the currently applied operation
     * views; a null or empty list gives false.
     */
    fun isPendingOperationMenuAction(item: MenuItem): Boolean {
        _pendingOptionsType.value?.run {
            if (isNotEmpty()) {
                return find {
                    item.itemId == it.key
                } != null
            }
        }
        return false
    }

    /**
     * Priority order: explicit pageKey, then the first view in mOperationViews, then the first
     * view in the LiveData value; null when none of these exists.
     */
    fun getCurrentPageKey(): Int? {
        return pageKey ?: (mOperationViews ?: _pendingOptionsType.value)?.firstOrNull()?.key
    }

    fun setCurrentPageKey(pageKey: Int) {
        this.pageKey = pageKey
    }

    /**
     * Needs both a page key and an applied operation view list; returns null if either is missing
     * or no view has that key.
     */
    open fun getToolbarSubTitle(): String? {

        getCurrentPageKey()?.let {
            _pendingOptionsType.value?.run {
                return getCurrentOperationView(it, this)?.let { currentOperationView ->
                    formatToolbarSubtitle(currentOperationView, totalItems)
                }

            }
        }

        return null
    }

    fun getOperationCreators(): List<OperationCreator>? {
        return mOperationCreators
    }

    fun getOperationStatusList(): List<OperationStatus>? {
        return mOperationStatusList
    }

    fun getOperationCurrencyList(): List<String>? {
        return mOperationCurrencyList
    }

    /**
     * Stores creators, transaction types and source account from the filter, along with PAGE_SIZE
     * as rowNumber.
     */
    fun applyFilter(filter: PendingOperationsListFilter) {
        mFilterInput = PendingOperationsListFilterInput(
            creatorsList = filter.operationCreatorsList,
            transactionTypeIdList = filter.transactionTypeList,
            rowNumber = PAGE_SIZE,
            sourceAccount = filter.sourceAccount
        )
    }

    fun clearFilter() {
        mFilterInput = PendingOperationsListFilterInput()
    }

    /**
     * On the your-authorisation page, && binds tighter than ||, so selection is enabled by bulk
     * approval alone, or by bulk cancel together with single cancel; the third-party page needs
     * both cancel permissions and any other key gives false.
     */
    fun getSelectionMode(): Boolean {

        return getCurrentPageKey()?.let {

            when (it) {
                OPERATION_VIEW_KEY_YOUR_AUTHORIZATION -> bulkApprovalHasAuthorization() || bulkCancelHasAuthorization() && singleCancelHasAuthorization()
                OPERATION_VIEW_KEY_THIRD_PARTY -> bulkCancelHasAuthorization() && singleCancelHasAuthorization()
                OPERATION_VIEW_KEY_NOT_EXECUTED -> false
                else -> false
            }

        } ?: false
    }

    fun getTransactionsType(): List<TransactionTypeDTO>? = mTransactionTypeList

    fun getSourceAccount(): List<AccountDescription>? = mSourceAccountList

    fun getAvailableGroups(): List<AvailableGroups>? = mAvailableGroups

    fun getSelectedGroupId(): Int? = mSelectedGroupId

    /**
     * False when the list is null, when no entry has the id, or when its hasAuthorization is not
     * true; find uses the first matching entry.
     */
    protected fun singleCancelHasAuthorization(): Boolean {

        mAvailableTransactions?.run {
            val singleCancelTransaction =
                find { it.transactionId == SINGLE_CANCEL_TRANSACTION_ID }
            return singleCancelTransaction?.hasAuthorization == true
        }

        return false
    }

    protected fun bulkApprovalHasAuthorization(): Boolean {
        mAvailableTransactions?.run {
            val bulkApprovalTransaction =
                find { it.transactionId == BULK_APPROVAL_TRANSACTION_ID }
            return bulkApprovalTransaction?.hasAuthorization == true
        }

        return false
    }

    protected fun bulkCancelHasAuthorization(): Boolean {
        mAvailableTransactions?.run {
            val bulkCancelTransaction =
                find { it.transactionId == BULK_CANCEL_TRANSACTION_ID }
            return bulkCancelTransaction?.hasAuthorization == true
        }

        return false
    }

    /**
     * A null or unknown page key falls back to the generic empty-state string.
     */
    private fun getMessageEmptyAlert(): Int {

        return when (getCurrentPageKey()) {
            OPERATION_VIEW_KEY_YOUR_AUTHORIZATION -> R.string.pendingOperations_yourAuthorisationEmptyState
            OPERATION_VIEW_KEY_THIRD_PARTY -> R.string.pendingOperations_thirdPartyEmptyState
            OPERATION_VIEW_KEY_NOT_EXECUTED -> R.string.pendingOperations_notExecutedEmptyState
            else -> R.string.activity_pendingMyApprovalsEmptyStateTitle
        }
    }

    /**
     * Requires at least one navigation page whose transactionSecurityCenterId, parsed as Int,
     * equals the operation's transactionId; non-numeric ids parse to null.
     */
    protected open fun validateSwipeRightAction(operation: PendingOperation): Boolean {

        val validApplicationPages = navigationUiInformation.allApplicationPages?.filter {
            val transactionId = it.transactionSecurityCenterId?.toIntOrNull()
            operation.transactionId == transactionId
        }

        //Cancelling is not allowed on the not executed tab
        return if (validApplicationPages?.isNotEmpty() == true) (getCurrentPageKey() != OPERATION_VIEW_KEY_NOT_EXECUTED && operation.canCancel) else false
    }

    /**
     * Uses the same page match as the right swipe; on the not-executed page it uses the reuse flag
     * of the menu item for the first matching page (false when there is none), elsewhere
     * operation.canAuthorize.
     */
    protected open fun validateSwipeLeftAction(operation: PendingOperation): Boolean {

        val validApplicationPages = navigationUiInformation.allApplicationPages?.filter {
            val transactionId = it.transactionSecurityCenterId?.toIntOrNull()
            operation.transactionId == transactionId
        }

        return if (validApplicationPages?.isNotEmpty() == true) {
            //If entry is in third pending operation tab, intent to reuse pending operation
            if (getCurrentPageKey() == OPERATION_VIEW_KEY_NOT_EXECUTED)
                getMenuItemFromPage(validApplicationPages[0])?.reuse ?: false
            else operation.canAuthorize
        } else false
    }

    /**
     * Joins the view's value and the counter string with a space, so a non-zero count gives "value
     * <count text>"; a count of 0 gives an empty string, and a null context puts "null" after the
     * space.
     */
    protected open fun formatToolbarSubtitle(currentOperationView: OperationView, operationsSize: Int): String {

        return if (operationsSize != 0)
            "${currentOperationView.value} ${
                viewContext?.getString(
                    R.string.pendingOperations_numberItem,
                    operationsSize.toCounterValue()
                )
            }"
        else
            ""
    }

    /**
     * Returns the first operation view whose key equals operationKey, or null when none matches.
     */
    private fun getCurrentOperationView(
        operationKey: Int,
        operationViews: List<OperationView>
    ): OperationView? {

        val opViewList = operationViews.filter {
            operationKey == it.key
        }.toMutableList()

        return if (opViewList.isNotEmpty())
            opViewList[0]
        else
            null
    }

    /**
     * Returns the value of the first status whose key equals statusKey, or null, which leaves the
     * bottom label empty.
     */
    private fun getOperationStatusLabel(statusKey: Int, operationStatusList: List<OperationStatus>): String? {

        val operationStatus = operationStatusList.filter {
            statusKey == it.key
        }.toMutableList()

        return if (operationStatus.isNotEmpty())
            operationStatus[0].value
        else
            null
    }

    /**
     * Uses the same string for the message and its accessibility text; both are null without a
     * view context.
     */
    protected open fun createPendingEmptyAlertData(): EbkPageAlertData {

        return getMessageEmptyAlert().let { res ->
            EbkPageAlertData(
                alertType = EbkPageAlertType.Informational,
                iconVisibility = true,
                iconIdRes = R.drawable.ic_empty_no_operation_authorise_large,
                messageText = viewContext?.getString(res),
                messageAccessibilityText = viewContext?.getString(res),
                iconWidth = R.dimen.largeIconWidth,
                iconHeight = R.dimen.largeIconHeight
            )
        }
    }


    /**
     * Content payload posted by mapToOutput: the built list items and the flags that enable single
     * cancel, bulk cancel, bulk approval and reuse.
     */
    open class PendingOperationsInputFormData(
        val pendingOperations: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>,
        var canCancel: Boolean,
        var canCancelBulk: Boolean,
        var canApprovalBulk: Boolean,
        var canReuse: Boolean

    ) : BaseOrchestratorStepOutput

    /**
     * Groups the two alert buttons with the popup data for a cancel confirmation.
     */
    open class CancelPopupData(
        var yesCloseButton: EbkAlertButtonObj,
        var cancelButton: EbkAlertButtonObj,
        var closePopupAlertData: EbkPopupAlertData
    )

}
