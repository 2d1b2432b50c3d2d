/*
 * Base view model for a dashboard products widget that loads the products list and routes the
 * outcome to one of five abstract UI state callbacks that subclasses implement. getProductsList
 * calls loadingState, then runs the products list use case on singleIOScope under a mutex and
 * keeps the result in a local variable. When that coroutine completes, the result decides which
 * callback runs: errorState, contentState, emptyState or customiseEmptyState. createErrorListError
 * builds the alert data a subclass can show for the error state.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.products.ProductsListServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.products.ProductsListUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class ProductsDashboardWidgetViewModel(
    private val accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {
    companion object {
        const val WIDGET_NO_PRODUCTS_BUTTON_ALERT_RESULT_KEY = "WidgetNoProductsButtonAlertResultKey"
        const val WIDGET_NO_PRODUCTS_BUTTON_CLICK_KEY = "WidgetNoProductsButtonAlertClickKey"
        const val WIDGET_NO_VISIBLE_PRODUCTS_BUTTON_ALERT_RESULT_KEY = "WidgetNoVisibleProductsButtonAlertResultKey"
        const val WIDGET_NO_VISIBLE_PRODUCTS_BUTTON_CLICK_KEY = "WidgetNoVisibleProductsButtonAlertClickKey"
    }

    /**
     * Serialises the use case calls, so overlapping getProductsList calls fetch one after another;
     * each call still reports its own result.
     */
    private val mutex = Mutex()

    abstract fun loadingState()

    abstract fun errorState()

    /**
     * A null productTypeToDisplay means no group filter is applied to the list.
     */
    abstract fun contentState(productsListOutput: ProductsListOutput, productTypeToDisplay: Int? = null)

    abstract fun emptyState()

    abstract fun customiseEmptyState()

    open fun getProductsList(productTypeToDisplay: Int? = null) {
        loadingState()
        // Written inside the coroutine and read in invokeOnCompletion. If the coroutine is
        // cancelled or fails before the assignment, it stays null and no state callback follows
        // loadingState.
        var result: UseCaseResult<ProductsListOutput, UseCaseError<Any>>? = null

        singleIOScope.launch {
            mutex.withLock {
                // A new use case is built for each call from the injected service and the
                // inherited data store.
                val pluc = ProductsListUseCase(accountingService, coreModuleDataStore)
                val input = ProductsListServiceInput()
                result = pluc(input)
            }
        }.invokeOnCompletion {
            result?.let { useCaseResult ->
                when (useCaseResult) {
                    is UseCaseResult.Success -> {
                        val data = useCaseResult.data
                        // A success without totalResults is treated as an error.
                        data.totalResults?.let {
                            if (it > 0) {
                                // With a filter, only items whose group equals
                                // productTypeToDisplay count. For example, with filter 2 and
                                // groups [1, 2, 2], the two group-2 items are kept. If neither is
                                // visible, customiseEmptyState runs; if there are no matches or
                                // contents is null, emptyState runs.
                                productTypeToDisplay?.let { productType ->
                                    data.contents?.filter {
                                        it.group != null && it.group!! == productType
                                    }.let { productsList ->
                                        if (productsList.isNullOrEmpty()) {
                                            emptyState()
                                        } else {
                                            if (productsList.any { it.isVisible }) {
                                                contentState(data, productTypeToDisplay)
                                            } else {
                                                customiseEmptyState()
                                            }
                                        }
                                    }
                                } ?: run {
                                    // Without a filter, null contents still shows content. A
                                    // non-empty total with an empty or all-hidden list goes to
                                    // customiseEmptyState.
                                    data.contents?.let {productsList->
                                        if (productsList.any { it.isVisible }) {
                                            contentState(data)
                                        } else {
                                            customiseEmptyState()
                                        }
                                    } ?: contentState(data)
                                }
                            } else {
                                // A total of zero or less still goes to contentState, so the
                                // subclass must render the empty list itself.
                                contentState(data, productTypeToDisplay)
                            }
                        } ?: errorState()
                    }
                    is UseCaseResult.Error -> {
                        val error = useCaseResult.error
                        errorState()
                    }
                }
            }
        }
    }

    /**
     * Both title and message use the general error string. If viewContext is null, both texts are
     * null.
     */
    open fun createErrorListError(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_error,
            titleText = viewContext?.getString(R.string.general_errorMessage),
            messageText = viewContext?.getString(R.string.general_errorMessage)
        )
    }

}
