/*
 * Drives a dashboard widget that shows an overview of the user's products, and publishes each
 * widget state (loading, error, empty, no visible products, content) through one single-shot
 * LiveData by overriding the parent widget's state hooks. contentState first keeps only products
 * of the requested group, then only the visible ones. It then loads the dashboard configuration on
 * a shared IO scope and applies this widget's settings, which can put the main product first and
 * cap how many products are shown. Further helpers map a product type id to its shortcuts, a
 * destination id and a details functionality id for the UI.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardWidgetSettings
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.outputs.LoadDashboardConfigurationOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.useCases.LoadDashboardConfigurationUseCase
import com.obledor.digital.ebankitbaseui.configurationSettings.productShortcuts.objects.ProductItemShortcuts
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.ProductsDashboardWidgetViewModel
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.io.Serializable
import kotlinx.coroutines.launch

open class ProductsOverviewWidgetViewModel(
    accountingService: AccountingService,
    internal val loadDashboardConfigurationUseCase: LoadDashboardConfigurationUseCase,
    private val baseUIInformation: BaseUIInformation,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductsDashboardWidgetViewModel(accountingService, navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Every state hook writes here with postValue, so the completion handler in getFilterResponse
     * can publish from a worker thread; as a SingleLiveEvent each state is delivered once.
     */
    protected val _mainProductOutput =
        SingleLiveEvent<ViewModelOutputUIModel<ProductsOverviewWidgetAccount, EbkPageAlertData, EbkPageAlertData>>()
    val mainProductOutput: LiveData<ViewModelOutputUIModel<ProductsOverviewWidgetAccount, EbkPageAlertData, EbkPageAlertData>> =
        _mainProductOutput

    /**
     * Used when products arrived but none of the requested group is visible, as opposed to
     * emptyState for an empty list.
     */
    override fun customiseEmptyState() {
        _mainProductOutput.postValue(ViewModelOutputUIModel.Empty(createNoVisibleProductsEmptyState()))
    }

    override fun emptyState() {
        _mainProductOutput.postValue(ViewModelOutputUIModel.Empty(createEmptyState()))
    }

    override fun loadingState() {
        _mainProductOutput.postValue(ViewModelOutputUIModel.Loading)
    }

    /**
     * Posted when the dashboard configuration fails to load in getFilterResponse.
     */
    override fun errorState() {
        _mainProductOutput.postValue(ViewModelOutputUIModel.Error(createErrorListError()))
    }

    override fun contentState(
        productsListOutput: ProductsListOutput,
        productTypeToDisplay: Int?
    ) {
        // Only a non-null empty list counts as empty here. Null contents pass through: both
        // filters yield null, the check below is false, and applyWidgetSettings ends up posting
        // Content with an empty list.
        if (productsListOutput?.contents?.isEmpty() == true) {
            emptyState()
            return
        }
        val filteredResponseByProductType =
            getFilteredResponseByProductType(productsListOutput?.contents, productTypeToDisplay)
        // The visibility filter runs on the group-filtered list. If the group filter leaves
        // nothing, the result is also empty. Example: groups 1 and 2 with productTypeToDisplay 3
        // leads to the no-visible-products state.
        val filteredResponseByProductVisibility = filteredResponseByProductType?.filter { it.isVisible }

        if (filteredResponseByProductVisibility?.isEmpty() == true )
            customiseEmptyState()
        else
            getFilterResponse(filteredResponseByProductVisibility, productTypeToDisplay)
    }


    /**
     * Returns the first visible product flagged main, otherwise the visible product with the
     * lowest order. Returns null for null contents or when nothing is visible.
     */
    @Deprecated("Not used since version 3.0")
    open fun findFirstAccount(contents: List<Product>?): Product? {
        val listOfVisibleProducts = contents?.filter { it.isVisible }
        val main = listOfVisibleProducts?.firstOrNull { it.isMain }

        if (main != null) {
            return main
        }

        return listOfVisibleProducts?.minByOrNull { it.order }
    }

    /*load the dashboard configuration and apply this widget's settings to the products*/
    open fun getFilterResponse(
        productList: List<Product>?,
        productTypeToDisplay: Int?
    ) {
        // The result is written inside the coroutine and read in invokeOnCompletion, which runs
        // after the job ends. If the job is cancelled or throws before the assignment, result
        // stays null and no state is posted.
        var result: UseCaseResult<LoadDashboardConfigurationOutput, UseCaseError<Any>>? = null
        EbkBaseViewModel.singleIOScope.launch {
            result = loadDashboardConfigurationUseCase(ServiceInput())
        }.invokeOnCompletion {
            // On success, first picks the dashboardWidgets entry named WIDGET_NAME and throws
            // NoSuchElementException if the configuration has none. Its settings are then applied
            // to the already filtered list.
            result?.let { loadDashboardConfigurationUseCaseResult ->
                when (loadDashboardConfigurationUseCaseResult) {
                    is UseCaseResult.Success -> {
                        // get the correct settings
                        val widgetSettings =
                            loadDashboardConfigurationUseCaseResult.data.localDashboardConfiguration.dashboardWidgets.first { it.name == WIDGET_NAME }
                        applyWidgetSettings(widgetSettings.settings, productList)
                    }
                    is UseCaseResult.Error -> {
                        errorState()
                    }
                }
            }
        }
    }


    /*get filtered response by product type */
    open fun getFilteredResponseByProductType(
        productList: List<Product>?,
        productTypeToDisplay: Int?
    ): List<Product>? {
        // Compares with ==, so a null productTypeToDisplay keeps only products whose group is also
        // null.
        return productList?.filter { it.group == productTypeToDisplay }
    }

    /**
     * Strings are read from viewContext on each call, so a null viewContext leaves the titles and
     * messages null.
     */
    open fun createEmptyState(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_tr_account_opening,
            titleText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoAccountsTitle),
            titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoAccountsTitle),
            messageText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoAccountsMessage),
            messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoAccountsMessage),
            buttonObj = EbkAlertButtonObj(
                text = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoAccountsButtonText)
                    .toDisplay(),
                accessibilityText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoAccountsButtonText)
                    .toDisplay(),
                alertResultKey = "WidgetNoProductsButtonAlertResultKey",
                buttonClickKey = "WidgetNoProductsButtonAlertClickKey"
            )
        )
    }

    /**
     * Same layout as createEmptyState, but with its own icon, strings and button keys, so a click
     * on this empty state can be told apart from a click on the other one.
     */
    fun createNoVisibleProductsEmptyState(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty,
            titleText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsTitle),
            titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_productsOverviewNoVisibleAccountsTitle),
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
    }

    /**
     * Matches the configured product overview shortcuts by product type id and returns the first
     * match, or null when no entry exists.
     */
    fun getShortcutsList(productTypeId: Int): ProductItemShortcuts? = baseUIInformation.listProductOverviewShortcuts.firstOrNull {
            productTypeId == it.productTypeId
        }

    fun getProductTypeId(product: Product?): Int? = product?.group

    /**
     * Only the CurrentAccount type has a destination id. Every other type, and null, gets null.
     */
    fun getDestinationIdByProductTypeId(productTypeId: Int?): String? {
        return if (productTypeId == IProductType.CurrentAccount.id) {
            "516"
        } else null
    }

    fun getFunctionalityIdByProductTypeId(productTypeId: Int?): String? {
        if (productTypeId == null) return null

        val productCategoriesResponseContent = coreModuleDataStore.productSettingsStorage.getProductTypeByIdentifier(productTypeId.toString())

        // A details functionality stored in the product settings for this type wins. Without one,
        // a current account falls back to ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID
        // and any other type gets null.
        val functionality =
            productCategoriesResponseContent?.shortcuts?.detailsFunctionality?.toString() ?: if (productTypeId == IProductType.CurrentAccount.id) ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID else null
        return functionality
    }

    /**
     * Same constant as the current account fallback above, parsed to an Int.
     */
    fun getTransactionId(): Int = ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID.toInt()

    fun applyWidgetSettings(
        settings: DashboardWidgetSettings?,
        filteredResponseByProductVisibility: List<Product>?
    ) {
        val combinedList = mutableListOf<Product>()

        // A null setting counts as false. Main-first ordering applies only if at least one product
        // in the list is flagged main.
        if ((settings?.showMainFirst ?: false) && filteredResponseByProductVisibility?.any { it.isMain } == true) {
            val mainProduct =
                filteredResponseByProductVisibility.first { it.isMain }
            combinedList.add(mainProduct)
            // Only the first main product is kept. Any further main products are dropped, because
            // this filter excludes every product flagged main.
            val others = filteredResponseByProductVisibility.filter { !it.isMain }
            // Get the limit
            val limit = (settings?.maxAccountsToShow ?: Int.MAX_VALUE) - 1
            combinedList.addAll(others.take(limit))
        } else {
            // Without main-first ordering, the original order is kept and cut to
            // maxAccountsToShow, or left whole when that setting is null.
            combinedList.addAll(filteredResponseByProductVisibility?.take(settings?.maxAccountsToShow ?: Int.MAX_VALUE) ?: emptyList())
        }

        // distinct drops repeated entries by equals before the list is posted as Content.
        _mainProductOutput.postValue(
            ViewModelOutputUIModel.Content(
                ProductsOverviewWidgetAccount(
                    combinedList.distinct()
                )
            )
        )
    }

    /**
     * Serializable holder for the product list carried by the Content state.
     */
    open class ProductsOverviewWidgetAccount(var account: List<Product>) : Serializable

    companion object {
        /**
         * Fallback details functionality for current accounts, also returned as an Int by
         * getTransactionId. WIDGET_NAME selects this widget's entry in the dashboard
         * configuration.
         */
        private const val ORCHESTRATOR_CURRENT_ACCOUNT_DETAILS_FUNCTIONALITY_ID = "408"
        private const val WIDGET_NAME = "AccountOverviewWidget"
    }
}
