/*
 * Drives the corporate products widget on the dashboard. It first loads the accounting groups and
 * picks the first visible group, by order, that has products. It then loads that group's products
 * and maps them into product items keyed by component id. Loading, empty, error and content states
 * are all posted to one SingleLiveEvent, so an observer receives each state once through
 * firstCorporateProductsListOutput. The chosen group's name and id are stored before the product
 * load starts, so they are already set when Content arrives. Shortcut actions on each product come
 * from the shortcut configuration in CoreUiInformation, and each is enabled according to
 * transaction access.
 */
package com.obledor.digital.ebankitaccountgroupsui.features.dashboard.widgets.corporateProductsOverview

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitaccountgroups.features.remote.api.AccountingGroupsService
import com.obledor.digital.ebankitaccountgroups.features.remote.serviceInputs.GroupsProductsListServiceInput
import com.obledor.digital.ebankitaccountgroups.features.useCases.AccountingGroupsListUseCase
import com.obledor.digital.ebankitaccountgroups.features.useCases.GroupsProductsListUseCase
import com.obledor.digital.ebankitaccountgroupsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * coreUiInformation is read only for the shortcut configuration. accountingGroupsService is passed
 * into both use cases. The remaining arguments go straight to EbkBaseViewModel.
 */
open class CorporateProductsOverviewWidgetViewModel(
    private val coreUiInformation: CoreUiInformation,
    private val accountingGroupsService: AccountingGroupsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    EbkBaseViewModel(
        navigationUiInformation = navigationUiInformation,
        coreConfigurations = coreConfigurations,
        coreModuleDataStore = coreModuleDataStore
    ) {

    companion object {
        /**
         * The value is held in the companion object, so a single value is shared by every instance
         * of this view model rather than kept per instance.
         */
        var corporateProductsOverviewViewId: String = ""
    }

    /**
     * The getter wraps the field with orEmpty, so reads never return null even though the type is
     * nullable. The value stays empty until a qualifying group has been chosen, and only this
     * class can set it.
     */
    var firstCorporateProductsListName: String? = null
        get() = field.orEmpty()
        private set
    /**
     * Holds the chosen group's id converted to text. The numeric id itself goes to the product
     * load, not this property.
     */
    var firstCorporateProductsGroupId: String? = null
        get() = field.orEmpty()
        private set
    /**
     * postValue is used throughout because every write happens on singleIOScope, not the main
     * thread. The three type arguments are the content map from component id to items, the
     * empty-state alert and the error alert.
     */
    protected val _firstCorporateProductsListOutput =
        SingleLiveEvent<ViewModelOutputUIModel<HashMap<String, List<EbkProductItem>>, EbkPageAlertData, EbkPageAlertData>>()
    val firstCorporateProductsListOutput: LiveData<ViewModelOutputUIModel<HashMap<String, List<EbkProductItem>>, EbkPageAlertData, EbkPageAlertData>> =
        _firstCorporateProductsListOutput

    /**
     * Entry point for the widget's data. It produces at most one terminal state from the group
     * step: Empty, Error, or a hand-off to getFirstCorporateProductsList, which posts the final
     * state itself.
     */
    fun getCorporateProductsList() {
        // The group list call runs on singleIOScope, so the calling thread returns at once and
        // results arrive only through the LiveData. The product load started from it also runs
        // on singleIOScope and is not waited for.
        singleIOScope.launch {
            // Each return@launch below ends only this inner coroutine. It does not end the outer
            // one.
            launch {
                // Loading is posted before the network call so the widget can show progress. When
                // products are loaded next, nothing else is posted until the product step
                // finishes.
                _firstCorporateProductsListOutput.postValue(ViewModelOutputUIModel.Loading)
                // A fresh use case is built on every call from the injected service and data
                // store.
                val aglc =
                    AccountingGroupsListUseCase(accountingGroupsService, coreModuleDataStore)

                // The group list request carries no parameters beyond a default ServiceInput.
                when (val useCaseResult = aglc(ServiceInput())) {
                    is UseCaseResult.Success -> {
                        val output = useCaseResult.data
                        // A null result falls through to the kotlin.run branch and is shown as an
                        // error. An empty list is instead shown as the empty state.
                        output.result?.let { accountGroupsList ->
                            if (accountGroupsList.isEmpty()) {
                                // An empty group list gets the lock icon and the group-empty title
                                // and message. If viewContext is null, those texts end up null.
                                _firstCorporateProductsListOutput.postValue(
                                    ViewModelOutputUIModel.Empty(
                                        emptyData = EbkPageAlertData(
                                            alertType = EbkPageAlertType.EmptyState,
                                            iconVisibility = true,
                                            iconIdRes = R.drawable.ic_empty_lock,
                                            titleText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyTitle),
                                            titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyTitle),
                                            messageText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyMessage),
                                            messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyMessage),
                                        )
                                    )
                                )
                                return@launch
                            }
                            // First visible group, by order, that has at least one product
                            val firstGroupWithProducts =
                                accountGroupsList
                                    .sortedBy { it.order }
                                    .firstOrNull {
                                        // Only isVisible == true qualifies, so a null visibility
                                        // counts as hidden. A null product count counts as zero.
                                        // Example: orders 1 (hidden, 5 products), 2 (visible, 3)
                                        // and 3 (visible, 0) sort as 1, 2, 3; order 1 is skipped
                                        // for being hidden and order 2 is chosen.
                                        it.isVisible == true && (it.numberOfProducts ?: 0) > 0
                                    }
                            firstGroupWithProducts?.let { firstGroup ->
                                firstCorporateProductsListName = firstGroup.name
                                // Example: a group id of 42 is stored as the text "42".
                                firstCorporateProductsGroupId = "${firstGroup.id}"
                                firstGroup.id?.let {
                                    // getFirstCorporateProductsList launches its own coroutine and
                                    // returns at once. This return therefore only ends the group
                                    // step while the products load separately.
                                    getFirstCorporateProductsList(it)
                                    return@launch
                                }
                            }

                            // Reached when no group is visible with products, or when the chosen
                            // group has a null id. Both cases show the same empty state as an
                            // empty group list.
                            _firstCorporateProductsListOutput.postValue(
                                ViewModelOutputUIModel.Empty(
                                    emptyData = EbkPageAlertData(
                                        alertType = EbkPageAlertType.EmptyState,
                                        iconVisibility = true,
                                        iconIdRes = R.drawable.ic_empty_lock,
                                        titleText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyTitle),
                                        titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyTitle),
                                        messageText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyMessage),
                                        messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyMessage),
                                    )
                                )
                            )
                            return@launch

                        } ?: kotlin.run {
                            // A successful call with a null result is treated like a failure: a
                            // generic message with no title.
                            _firstCorporateProductsListOutput.postValue(
                                ViewModelOutputUIModel.Error(
                                    errorData = EbkPageAlertData(
                                        alertType = EbkPageAlertType.Error,
                                        iconVisibility = true,
                                        iconIdRes = R.drawable.ic_warning_error,
                                        titleText = null,
                                        messageText = viewContext?.getString(R.string.general_errorMessage),
                                        messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
                                    )
                                )
                            )
                            return@launch
                        }
                    }
                    is UseCaseResult.Error -> {
                        val error = useCaseResult.error
                        // Any use case error shows the same generic alert. The error details are
                        // not passed on to the UI.
                        _firstCorporateProductsListOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                errorData = EbkPageAlertData(
                                    alertType = EbkPageAlertType.Error,
                                    iconVisibility = true,
                                    iconIdRes = R.drawable.ic_warning_error,
                                    titleText = null,
                                    messageText = viewContext?.getString(R.string.general_errorMessage),
                                    messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
                                )
                            )
                        )
                        return@launch
                    }
                }
            }
        }
    }

    /**
     * A null id posts an error straight away, with no network call. The call from
     * getCorporateProductsList always passes a non-null id from its let block.
     */
    protected fun getFirstCorporateProductsList(firstCorporateProductsId: Int?) {
        firstCorporateProductsId ?: run {
            _firstCorporateProductsListOutput.postValue(
                ViewModelOutputUIModel.Error(
                    createErrorList()
                )
            )
            return
        }
        // Loading is not posted here. This step relies on the Loading state already posted by
        // getCorporateProductsList.
        singleIOScope.launch {
            val gplu = GroupsProductsListUseCase(
                accountingGroupsService,
                coreModuleDataStore
            )

            // The group id is the only input to the products request.
            when (val useCaseResult = gplu(
                GroupsProductsListServiceInput(
                    groupId = firstCorporateProductsId,
                )
            )) {
                is UseCaseResult.Success -> {
                    val output = useCaseResult.data
                    // A null result posts an error through createErrorList. An empty list posts an
                    // empty state through createEmptyListError, so overrides of those methods
                    // apply here.
                    output.result?.let { productsList ->
                        if (productsList.isEmpty()) {
                            _firstCorporateProductsListOutput.postValue(
                                ViewModelOutputUIModel.Empty(
                                    createEmptyListError()
                                )
                            )
                            return@launch
                        } else {
                            // The mapping needs a context. The shortcut lambda turns a null
                            // product type into 0 and a null shortcut list into an empty one. The
                            // access lambda defers to PageAuthorizationUtils, and checkVisibility
                            // asks the mapper to apply visibility rules. Without a context,
                            // mapping is skipped and Content carries whatever the stored map
                            // already held.
                            viewContext?.let { context ->
                                val productsListByComponentId = productComponentIdList.mapToProductItemListByComponentId(
                                    coreModuleDataStore,
                                    context,
                                    { productTypeId, internalId -> createShortcutsList(productTypeId ?: 0, internalId).orEmpty() },
                                    { coreModuleDataStore, internalProductId, transactionId ->
                                        PageAuthorizationUtils.hasAccessToTransaction(coreModuleDataStore, internalProductId, transactionId)
                                    },
                                    checkVisibility = true,
                                    request = output,
                                )

                                // The mapped result is stored through the setter so that the
                                // Content posted next reads it from the stored property.
                                setEbkProductItemListByComponentId(productsListByComponentId as HashMap<String, List<EbkProductItem>>)
                            }

                            // Posts the stored map, not a local variable. This is why the setter
                            // call above must run first.
                            _firstCorporateProductsListOutput
                                .postValue(ViewModelOutputUIModel.Content(ebkProductItemListByComponentId))
                            return@launch
                        }

                    } ?: kotlin.run {
                        _firstCorporateProductsListOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                createErrorList()
                            )
                        )
                        return@launch
                    }
                }

                is UseCaseResult.Error -> {
                    val error = useCaseResult.error
                    // The error details are ignored. The alert always comes from createErrorList.
                    _firstCorporateProductsListOutput.postValue(
                        ViewModelOutputUIModel.Error(
                            createErrorList()
                        )
                    )
                    return@launch
                }
            }
        }
    }

    /**
     * Returns null when no shortcuts are configured or none match productTypeId. Only the first
     * entry with a matching type is used. Each shortcut's code falls back to an empty destination,
     * its accessibility label falls back to the shortcut name resource, and its labels are
     * resolved from resource identifier names. It is enabled only when PageAuthorizationUtils
     * grants the transaction for internalId; a null transactionId is passed as -1. Example:
     * productTypeId 3 picks the first configuration whose productTypeId is 3.
     */
    protected open fun createShortcutsList(
        productTypeId: Int,
        internalId: String
    ): List<EbkProductItemAvailableAction>? {
        val productItemShortcuts = coreUiInformation.listCorporateProductOverviewShortcuts

        if (productItemShortcuts.isNullOrEmpty()) {
            return null
        }

        return productItemShortcuts
            .firstOrNull { it.productTypeId == productTypeId }
            ?.shortcutsList
            ?.map { ebkActionItem ->
                EbkProductItemAvailableAction(
                    code = ebkActionItem.destinationPageId.orEmpty(),
                    label = viewContext?.getString(
                        viewContext?.getResIdFromIdentifierName(
                            ebkActionItem.shortcutNameResource
                        ) ?: 0
                    ).toDisplay(),
                    accessibility = viewContext?.getString(
                        viewContext?.getResIdFromIdentifierName(
                            ebkActionItem.shortcutAccessibilityNameResource
                                ?: ebkActionItem.shortcutNameResource
                        ) ?: 0
                    ).toDisplay(),
                    isEnabled = PageAuthorizationUtils.hasAccessToTransaction(
                        coreModuleDataStore = coreModuleDataStore,
                        internalId = internalId,
                        transactionId = ebkActionItem.transactionId ?: -1
                    ),
                    icon = ebkActionItem.shortcutIconResourceKey,
                    internalId = internalId,
                    productTypeId = productTypeId,
                )
            }
    }

    /**
     * Builds the same alert as the inline empty states in getCorporateProductsList. Those inline
     * states do not call this method, so an override changes only the empty-products case.
     */
    protected open fun createEmptyListError() = EbkPageAlertData(
        alertType = EbkPageAlertType.EmptyState,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_empty_lock,
        titleText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyTitle),
        titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyTitle),
        messageText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyMessage),
        messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_accountGroupEmptyMessage),
    )


    /**
     * Error alert with no title and the generic message, used for a null group id, a null product
     * result and a failed product request. The group-level errors build their own equal alert
     * inline, so an override does not reach them.
     */
    protected open fun createErrorList() = EbkPageAlertData(
        alertType = EbkPageAlertType.Error,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_warning_error,
        titleText = null,
        messageText = viewContext?.getString(R.string.general_errorMessage),
        messageAccessibilityText = viewContext?.getString(R.string.general_errorMessage),
    )
}
