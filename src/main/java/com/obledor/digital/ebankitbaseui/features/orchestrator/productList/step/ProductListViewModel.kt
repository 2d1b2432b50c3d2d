/*
 * Turns an orchestrator step's parsed body into product lists grouped by product type and posts
 * them to _orchestratorStepOutput as content, an empty-state alert or an error. mapToOutput runs
 * parseBody, which builds product items per component id with visibility checks and per-type
 * shortcut actions, then keeps the list stored under the shared productsListViewId. filterProducts
 * groups that list by type and can filter it by name or number. Without a filter it also appends
 * one flagged item to the current-account group, and it then orders the types by the configured
 * identifier list or by type order. searchProducts filters the list parseBody stored, so it finds
 * nothing before parseBody has run with a view context.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productList.step

import android.content.Context
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseViewModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils
import java.util.SortedMap

open class ProductListViewModel(
    private val baseUIInformation: BaseUIInformation,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) :
    OrchestratorStepBaseViewModel<IProductList, BaseAdditionalInfo>(
        navigationUiInformation,
        coreConfigurations,
        coreModuleDataStore
    ) {

    companion object {
        /**
         * Mutable and shared by every instance of this class; parseBody reads its list by this
         * key, so it must be set before parseBody runs.
         */
        var productsListViewId: String = ""
        /**
         * The first key pair is set on the button of createEmptyListState and the second on
         * createNoVisibleProductsEmptyState, so each alert reports its button under its own keys.
         */
        const val PRODUCT_LIST_NO_PRODUCTS_BUTTON_ALERT_RESULT_KEY =
            "ProductListNoProductsButtonAlertResultKey"
        const val PRODUCT_LIST_NO_PRODUCTS_BUTTON_CLICK_KEY =
            "ProductListNoProductsButtonAlertClickKey"
        const val PRODUCT_LIST_NO_VISIBLE_PRODUCTS_BUTTON_ALERT_RESULT_KEY =
            "ProductListNoVisibleProductsButtonAlertResultKey"
        const val PRODUCT_LIST_NO_VISIBLE_PRODUCTS_BUTTON_CLICK_KEY =
            "ProductListNoVisibleProductsButtonAlertClickKey"
    }

    /**
     * Set by parseBody and read by filterProducts and getProductTypeId; it stays null until then,
     * or when no list is stored under productsListViewId.
     */
    protected var mEbkProductsList: List<EbkProductItem>? = null

    override fun mapToOutput() {
        parseBody()
    }

    /**
     * Output payload for the Content state, holding the grouped items in a map sorted by product
     * type.
     */
    open class ProductListData(
        var products: SortedMap<IProductType, ArrayList<ProductListStickyListItemAdapter.ProductStickyListItem>>? = null
    ) : BaseOrchestratorStepOutput {
        override fun toString(): String = "ProductListData(products=$products)"
    }

    /**
     * A null query returns every item plus the appended current-account item. An empty query does
     * the same, because every label contains "" and isNullOrEmpty is true. The result is re-sorted
     * here by productTypeOrderComparator, then by id, so the type order differs from the one
     * filterProducts returns.
     */
    open fun searchProducts(query: String?) {
        val filteredList = filterProducts(query)
        if (filteredList.isEmpty()) {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyListSearchState()))
        } else {
            _orchestratorStepOutput.postValue(
                ViewModelOutputUIModel.Content(
                    ProductListData(
                        filteredList.toSortedMap(IProductType.productTypeOrderComparator.thenBy { it?.id })
                    )
                )
            )
        }
    }

    /**
     * Gives the same value for every productTypeId; subclasses can override it per type.
     */
    open fun getDestinationIdByProductType(productTypeId: Int): String {
        return "516"
    }

    /**
     * Throws if the parsed body is null.
     */
    fun getFinalResult(): String = parseBodyToJson(getParsedBody()!!)

    /**
     * Looks up the item whose mTag equals internalId. It returns null before parseBody fills the
     * list or when no item matches, and the first match wins.
     */
    fun getProductTypeId(internalId: String): Int? {
        return mEbkProductsList?.find { it.mTag == internalId }?.productTypeId
    }

    /**
     * Product settings are keyed by the type id as a string; the result is null when the type, its
     * shortcuts or its details functionality is missing.
     */
    fun getFunctionalityId(productTypeId: Int): String? {
        return coreModuleDataStore.productSettingsStorage.getProductTypeByIdentifier(productTypeId.toString())
            ?.shortcuts?.detailsFunctionality?.toString()
    }

    protected open fun parseBody() {
        // Without a view context the mapping is skipped and the lookup below reads whatever
        // ebkProductItemListByComponentId already holds.
        viewContext?.let {
            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore,
                it,
                availableActions = { productTypeId, internalId -> createShortcutsList(productTypeId ?: 0, internalId).orEmpty() },
                hasProductAccessToTransaction = { context, pageIdentifyLabel, transactionId ->
                    PageAuthorizationUtils.hasAccessToTransaction(
                        context,
                        pageIdentifyLabel,
                        transactionId
                    )
                },
                checkVisibility = true,
                additionalInfo = getParsedAdditionalInfo(),
                body = getParsedBody(),
            ) as HashMap<String, List<EbkProductItem>>)
        }
        // Only the list for productsListViewId is shown; lists for other component ids stay in the
        // map.
        mEbkProductsList = ebkProductItemListByComponentId[productsListViewId]

        // A null list posts an error. An empty list posts an alert, and a non-empty list is
        // grouped by filterProducts.
        mEbkProductsList?.let { list ->
            if (list.isNotEmpty()) {
                val filteredList = filterProducts(null)
                // This can be empty even for a non-empty list, because filterProducts adds nothing
                // when there is no view context.
                if (filteredList.isEmpty()) {
                    _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyListState()))
                } else {
                    _orchestratorStepOutput.postValue(
                        ViewModelOutputUIModel.Content(
                            ProductListData(
                                filteredList.toSortedMap(
                                    IProductType.productTypeOrderComparator.thenBy { it?.id }
                                )
                            )
                        )
                    )
                }
            } else {
                // The body reports products, but visibility checks removed them all, so a
                // different alert from the one for having no products at all is shown.
                val alertData = if (getParsedBody()?.hasProducts == true) {
                    createNoVisibleProductsEmptyState()
                } else {
                    createEmptyListState()
                }
                _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Empty(alertData))
            }
        } ?: run {
            _orchestratorStepOutput.postValue(ViewModelOutputUIModel.Error(true))
        }
    }

    /**
     * Groups each item by its IProductType, keeping insertion order within a group until the sort
     * below. With a non-null filter, an item is kept only if its productName or productNumber
     * label contains the filter, ignoring case.
     */
    open fun filterProducts(filter: String?):
            Map<IProductType, ArrayList<ProductListStickyListItemAdapter.ProductStickyListItem>> {

        val finalMap =
            mutableMapOf<IProductType, ArrayList<ProductListStickyListItemAdapter.ProductStickyListItem>>()

        viewContext?.let { context ->
            mEbkProductsList?.forEach { ebkProductItem ->
                val productType =
                    IProductType.valueOf(context, coreModuleDataStore, ebkProductItem.productTypeId)
                filter?.let {
                    // A missing label counts as an empty string, which only matches an empty
                    // filter.
                    val productName =
                        ebkProductItem.productLabels.find { label -> label.id == "productName" }?.valueString
                            ?: ""
                    val productNumber =
                        ebkProductItem.productLabels.find { label -> label.id == "productNumber" }?.valueString
                            ?: ""
                    if (productName.contains(it, ignoreCase = true) || productNumber.contains(
                            it,
                            ignoreCase = true
                        )
                    ) {
                        if (!finalMap.containsKey(productType)) {
                            finalMap[productType] =
                                arrayListOf(
                                    ProductListStickyListItemAdapter.ProductStickyListItem(ebkProductItem, false)
                                )
                        } else {
                            finalMap[productType]?.add(
                                ProductListStickyListItemAdapter.ProductStickyListItem(ebkProductItem, false)
                            )
                        }
                    }
                } ?: run {
                    if (!finalMap.containsKey(productType)) {
                        finalMap[productType] =
                            arrayListOf(
                                ProductListStickyListItemAdapter.ProductStickyListItem(ebkProductItem, false)
                            )
                    } else {
                        finalMap[productType]?.add(
                            ProductListStickyListItemAdapter.ProductStickyListItem(ebkProductItem, false)
                        )
                    }
                }
            }
            // Without a filter, an extra item is appended after the last current account
            if (filter.isNullOrEmpty()) {
                // The extra item has no labels and takes the highest current-account productOrder.
                // For example, with orders 1, 3 and 2 it gets 3. The stable sort below keeps it
                // after the account with order 3, so it stays last.
                val addAccountsItem = EbkProductItem(
                    emptyList(),
                    accessibility = "accessibility",
                    null,
                    null,
                    productTypeId = IProductType.CurrentAccount.id,
                    productOrder = getLastProductOrder(finalMap) ?: 0
                )
                // Added only when a current-account group already exists; without one, the item is
                // built with order 0 and then dropped.
                finalMap[IProductType.CurrentAccount]?.add(
                    ProductListStickyListItemAdapter.ProductStickyListItem(
                        addAccountsItem,
                        true
                    )
                )
            }
        }

        // An empty configured list is turned into null so the fallback ordering below is used.
        val productsOrderMap =
            coreModuleDataStore.productSettingsStorage.getAllProductsIdentifiersSorted().ifEmpty {
                null
            }
        productsOrderMap?.let { sortedIds ->
            for (map in finalMap.values) {
                if (map.size > 1)
                    // sortBy is stable, so items with equal productOrder keep their insertion
                    // order.
                    map.sortBy { it.ebkProductItem.productOrder }
            }

            // Types are ranked by where their id appears in the configured list. A type missing
            // from that list gets index -1 and sorts first, ordered among such types by order and id.
            return finalMap.toSortedMap(
                compareBy<IProductType>({ sortedIds.indexOf(it.id.toString()) }, { it.order }, { it.id })
            )
        } ?: run {
            // With no configured identifier order, items are still sorted by productOrder, but
            // types are ranked by their order alone.
            for (map in finalMap.values) {
                if (map.size > 1)
                    map.sortBy { it.ebkProductItem.productOrder }
            }

            return finalMap.toSortedMap(compareBy { it.order })
        }
    }

    private fun getLastProductOrder(map: Map<IProductType, ArrayList<ProductListStickyListItemAdapter.ProductStickyListItem>>): Int? {

        // Returns null when there is no current-account group, and the caller then uses 0.
        val currentAccountList = map[IProductType.CurrentAccount] ?: return null

        // When several items share the highest order, the first one found is used, but only its
        // order value is returned.
        val accountItem = currentAccountList.maxByOrNull { it.ebkProductItem.productOrder }
        return accountItem?.ebkProductItem?.productOrder
    }

    /**
     * Builds the actions for one item from the shortcuts configured for its type, taking the first
     * configuration whose productTypeId matches. It returns null when nothing is configured, when
     * no view context exists or when no configuration matches the type.
     */
    protected open fun createShortcutsList(
        productTypeId: Int,
        internalId: String
    ): List<EbkProductItemAvailableAction>? {
        val listProductListItemShortcuts = baseUIInformation.listProductListItemShortcuts
            .ifEmpty { return null }
        val context: Context = viewContext ?: return null
        // A missing destinationPageId becomes an empty code, and a missing accessibility resource
        // falls back to the name resource. A missing transactionId is passed as -1, and each
        // action is enabled per item through its internalId.
        return listProductListItemShortcuts
            .find { it.productTypeId == productTypeId }
            ?.shortcutsList?.map { shortcut ->
                EbkProductItemAvailableAction(
                    code = shortcut.destinationPageId ?: "",
                    label = context.getString(
                        context.getResIdFromIdentifierName(shortcut.shortcutNameResource)
                    ),
                    accessibility = context.getString(
                        context.getResIdFromIdentifierName(
                            shortcut.shortcutAccessibilityNameResource
                                ?: shortcut.shortcutNameResource
                        )
                    ),
                    isEnabled = PageAuthorizationUtils.hasAccessToTransaction(
                        coreModuleDataStore,
                        internalId,
                        shortcut.transactionId ?: -1
                    ),
                    icon = shortcut.shortcutIconResourceKey
                )
            }
    }

    /**
     * Alert for having no products; without a view context every text is null.
     */
    protected open fun createEmptyListState() = EbkPageAlertData(
        alertType = EbkPageAlertType.EmptyState,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_warning_empty_large,
        titleText = viewContext?.getString(R.string.productList_noProductsTitle),
        titleAccessibilityText = viewContext?.getString(R.string.productList_noProductsTitle),
        messageText = viewContext?.getString(R.string.productList_noProductsMessage),
        messageAccessibilityText = viewContext?.getString(R.string.productList_noProductsMessage),
        buttonObj = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.myProducts_emptyStateButton).toDisplay(),
            accessibilityText = viewContext?.getString(R.string.myProducts_emptyStateButton)
                .toDisplay(),
            alertResultKey = PRODUCT_LIST_NO_PRODUCTS_BUTTON_ALERT_RESULT_KEY,
            buttonClickKey = PRODUCT_LIST_NO_PRODUCTS_BUTTON_CLICK_KEY
        ),
        iconWidth = R.dimen.largeIconWidth,
        iconHeight = R.dimen.largeIconHeight
    )

    /**
     * Same layout as createEmptyListState, but with the no-visible-products texts and button keys.
     */
    protected open fun createNoVisibleProductsEmptyState() = EbkPageAlertData(
        alertType = EbkPageAlertType.EmptyState,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_warning_empty_large,
        titleText = viewContext?.getString(R.string.productList_noVisibleProductsTitle),
        titleAccessibilityText = viewContext?.getString(R.string.productList_noVisibleProductsTitle),
        messageText = viewContext?.getString(R.string.productList_noVisibleProductsMessage),
        messageAccessibilityText = viewContext?.getString(R.string.productList_noVisibleProductsMessage),
        buttonObj = EbkAlertButtonObj(
            text = viewContext?.getString(R.string.productList_noVisibleProductsButtonText)
                .toDisplay(),
            accessibilityText = viewContext?.getString(R.string.productList_noVisibleProductsButtonText)
                .toDisplay(),
            alertResultKey = PRODUCT_LIST_NO_VISIBLE_PRODUCTS_BUTTON_ALERT_RESULT_KEY,
            buttonClickKey = PRODUCT_LIST_NO_VISIBLE_PRODUCTS_BUTTON_CLICK_KEY
        ),
        iconWidth = R.dimen.largeIconWidth,
        iconHeight = R.dimen.largeIconHeight
    )

    /**
     * Informational alert for a search with no matches; it has no title and no button.
     */
    protected open fun createEmptyListSearchState() = EbkPageAlertData(
        alertType = EbkPageAlertType.Informational,
        iconVisibility = true,
        iconIdRes = R.drawable.ic_warning_not_found,
        messageText = viewContext?.getString(R.string.productList_searchNoResults),
        messageAccessibilityText = viewContext?.getString(R.string.productList_searchNoResults),
        iconWidth = R.dimen.largeIconWidth,
        iconHeight = R.dimen.largeIconHeight
    )
}
