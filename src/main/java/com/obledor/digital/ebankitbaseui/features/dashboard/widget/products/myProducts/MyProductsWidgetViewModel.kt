/*
 * Drives the "my products" dashboard widget by overriding the state hooks of
 * ProductsDashboardWidgetViewModel and publishing loading, empty, error or content states to one
 * single-event LiveData. On content, sortProducts loads the widget settings on singleIOScope. When
 * that job completes, it maps productComponentIdList into product items grouped by component id.
 * It then takes the group stored under the shared myProductsWidgetViewId and keeps a capped number
 * of products for each configured product type. Shortcut actions for each item come from
 * baseUiInformation and are enabled through PageAuthorizationUtils.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.myProducts

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.outputs.LoadMyProductsWidgetSettingsOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.myProductsWidgetSettings.useCases.LoadMyProductsWidgetSettingsUseCase
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.ProductsDashboardWidgetViewModel
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.sortByProductsTypeAndOrder
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils
import kotlinx.coroutines.launch

open class MyProductsWidgetViewModel(
    private val baseUiInformation: BaseUIInformation,
    private val loadMyProductsWidgetSettingsUseCase: LoadMyProductsWidgetSettingsUseCase,
    accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductsDashboardWidgetViewModel(
    accountingService,
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Held in the companion, so every instance reads the same id in sortProducts. It must hold
     * this widget's component id before settings results arrive, or the lookup yields no items and
     * an empty Content list is posted.
     */
    companion object {
        var myProductsWidgetViewId: String = ""
    }

    /**
     * A single-event holder, so each state reaches observers once. postValue is used throughout
     * because sortProducts posts from a coroutine completion handler that may run off the main
     * thread.
     */
    protected val _myProductsListOutput =
        SingleLiveEvent<ViewModelOutputUIModel<ArrayList<EbkProductItem>, EbkPageAlertData, EbkPageAlertData>>()
    val myProductsListOutput: LiveData<ViewModelOutputUIModel<ArrayList<EbkProductItem>, EbkPageAlertData, EbkPageAlertData>> =
        _myProductsListOutput

    /**
     * Base-class hook that shows the no-visible-products empty state, which differs from
     * emptyState's no-products alert.
     */
    override fun customiseEmptyState() {
        _myProductsListOutput.postValue(
            ViewModelOutputUIModel.Empty(
                createNoVisibleProductsEmptyState()
            )
        )
    }

    override fun emptyState() {
        _myProductsListOutput.postValue(
            ViewModelOutputUIModel.Empty(
                noProductsEmptyState()
            )
        )
    }

    /**
     * Loading carries no payload; the view decides how to render it.
     */
    override fun loadingState() {
        _myProductsListOutput.postValue(ViewModelOutputUIModel.Loading)
    }

    override fun errorState() {
        _myProductsListOutput.postValue(
            ViewModelOutputUIModel.Error(
                createErrorListError()
            )
        )
    }

    /**
     * An empty contents list short-circuits to the no-products state. A null contents list fails
     * the == true check, so it falls through to sortProducts.
     */
    override fun contentState(productsListOutput: ProductsListOutput, productTypeToDisplay: Int?) {
        if (productsListOutput?.contents?.isEmpty() == true) {
            _myProductsListOutput.postValue(
                ViewModelOutputUIModel.Empty(
                    noProductsEmptyState()
                )
            )
            return
        }
        productsListOutput?.let { sortProducts(it) }
    }

    /**
     * Results are posted asynchronously, so the caller returns before any content or error state
     * is published.
     */
    open fun sortProducts(productsListOutput: ProductsListOutput) {
        val productsList = ArrayList<EbkProductItem>()
        // Written inside the coroutine and read in invokeOnCompletion. If the job is cancelled or
        // the use case throws, it stays null and no state is posted at all.
        var result: UseCaseResult<LoadMyProductsWidgetSettingsOutput, UseCaseError<Any>>? = null
        singleIOScope.launch {
            result = loadMyProductsWidgetSettingsUseCase(ServiceInput())
        }.invokeOnCompletion {
            result?.let { useCaseResult ->
                when (useCaseResult) {
                    is UseCaseResult.Success -> {
                        val localMyProductsWidgetSettings =
                            useCaseResult.data.localMyProductsWidgetSettings
                        // With no viewContext the component map is not refreshed, so the lookup
                        // below reads whatever ebkProductItemListByComponentId held before.
                        viewContext?.let {
                            // Passing checkVisibility = true asks the mapper to apply visibility
                            // rules. Each item's shortcut actions come from createShortcutsList,
                            // with null turned into an empty list.
                            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                                coreModuleDataStore = coreModuleDataStore,
                                context = it,
                                availableActions = { productTypeId, accountInternalId ->
                                    createShortcutsList(productTypeId, accountInternalId).orEmpty()
                                },
                                hasProductAccessToTransaction = { coreModuleDataStore, accountItemInternalId, transactionId ->
                                    PageAuthorizationUtils.hasAccessToTransaction(
                                        coreModuleDataStore,
                                        accountItemInternalId,
                                        transactionId
                                    )
                                },
                                checkVisibility = true,
                                request = productsListOutput
                            ) as HashMap<String, List<EbkProductItem>>)
                        }
                        // Products mapped for other component ids are ignored; only this widget's
                        // group is filtered.
                        val productItemList = ebkProductItemListByComponentId[myProductsWidgetViewId]
                        // For each configured product type, keep at most the configured number of products
                        localMyProductsWidgetSettings.forEach {
                            // Example: settings [{productId "1", max 2}, {productId "3", max 1}]
                            // over item types 1,1,1,3,5 yield two type-1 items then one type-3
                            // item, and type 5 is dropped. Output order follows the settings
                            // order, not the item order. maxProductNumber must be zero or more,
                            // because take rejects negatives.
                            val filteredProducts =
                                productItemList?.filter { product -> product.productTypeId.toString() == it.productId }
                            filteredProducts?.let { filteredProducts ->
                                productsList.addAll(filteredProducts.take(it.maxProductNumber))
                            }
                        }
                        // Posted as Content even when nothing matched the settings, so the view
                        // may receive an empty list here rather than an Empty state.
                        _myProductsListOutput.postValue(
                            ViewModelOutputUIModel.Content(
                                productsList
                            )
                        )
                    }

                    is UseCaseResult.Error -> {
                        val error = useCaseResult.error
                        // Any settings load failure shows the same generic list error as
                        // errorState.
                        _myProductsListOutput.postValue(
                            ViewModelOutputUIModel.Error(
                                createErrorListError()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Delegates ordering by product type and order to the shared extension, using the current
     * viewContext.
     */
    open fun setupProductItemsList(productsList: List<EbkProductItem>) = productsList.sortByProductsTypeAndOrder(viewContext,
        coreModuleDataStore
    )

    /**
     * Looks up the product type settings by the id's string form. Returns null when the type is
     * unknown or has no shortcuts or details functionality.
     */
    fun getFunctionalityId(productTypeId: Int): String? =
        coreModuleDataStore.productSettingsStorage.getProductTypeByIdentifier(
            productTypeId.toString()
        )?.shortcuts?.detailsFunctionality?.toString()

    /**
     * Every text is null when viewContext is null. The button keys differ from those of the
     * no-visible-products alert, so the two buttons can be told apart.
     */
    protected open fun noProductsEmptyState() = EbkPageAlertData(
        alertType = EbkPageAlertType.EmptyState,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_warning_empty,
        titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_noProductsEmptyTitle),
        titleText = viewContext?.getString(R.string.dashboardWidget_noProductsEmptyTitle),
        messageText = viewContext?.getString(R.string.dashboardWidget_noProductsEmptyMessage),
        messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_noProductsEmptyMessage),
        buttonObj = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.dashboardWidget_noProductsEmptyButton).toDisplay(),
            accessibilityText = viewContext?.getString(R.string.dashboardWidget_noProductsEmptyButton).toDisplay(),
            alertResultKey = "WidgetNoProductsButtonAlertResultKey",
            buttonClickKey = "WidgetNoProductsButtonAlertClickKey"
        )
    )

    /**
     * Shown through customiseEmptyState, with its own texts and button keys but the same icon and
     * alert type as noProductsEmptyState.
     */
    protected open fun createNoVisibleProductsEmptyState() = EbkPageAlertData(
        alertType = EbkPageAlertType.EmptyState,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_warning_empty,
        titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsTitle),
        titleText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsTitle),
        messageText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsMessage),
        messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsMessage),
        buttonObj = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsButtonText)
                .toDisplay(),
            accessibilityText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsButtonText)
                .toDisplay(),
            alertResultKey = "WidgetNoVisibleProductsButtonAlertResultKey",
            buttonClickKey = "WidgetNoVisibleProductsButtonAlertClickKey"
        )
    )

    /**
     * Returns null, not an empty list, when no shortcut configuration exists or no context is
     * available. It also returns null when no entry matches the product type.
     */
    protected open fun createShortcutsList(
        productTypeId: Int?,
        internalId: String
    ): List<EbkProductItemAvailableAction>? {
        val listProductListItemShortcuts =
            baseUiInformation.listProductListItemShortcuts
        val context = viewContext
        // The context check is needed because every label and accessibility text below is resolved
        // through it.
        return if (listProductListItemShortcuts.isEmpty() || context == null) {
            null
        } else {
            // Only the first configuration entry for the product type is used. Each shortcut gets
            // an empty code when it has no destination page, and its accessibility text falls back
            // to the name resource. It is enabled only if the account has access to its
            // transaction, with -1 passed when transactionId is null.
            listProductListItemShortcuts.firstOrNull { it.productTypeId == productTypeId }?.shortcutsList?.map { productShortcut ->
                EbkProductItemAvailableAction(
                    code = productShortcut.destinationPageId ?: "",
                    label = context.getString(
                        context.getResIdFromIdentifierName(
                            productShortcut.shortcutNameResource
                        )
                    ),
                    accessibility = context.getString(
                        context.getResIdFromIdentifierName(
                            productShortcut.shortcutAccessibilityNameResource
                                ?: productShortcut.shortcutNameResource
                        )
                    ),
                    isEnabled = PageAuthorizationUtils.hasAccessToTransaction(
                        coreModuleDataStore,
                        internalId,
                        productShortcut.transactionId ?: -1
                    ),
                    icon = productShortcut.shortcutIconResourceKey,
                    internalId = internalId,
                    productTypeId = productTypeId
                )
            }
        }
    }


}
