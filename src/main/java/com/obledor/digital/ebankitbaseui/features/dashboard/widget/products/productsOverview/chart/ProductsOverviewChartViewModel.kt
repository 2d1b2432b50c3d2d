/*
 * Fetches the daily balances of one selected product and publishes the outcome as a one-shot UI
 * state. getAccountDetails posts Loading and then hands the product to
 * accountDetailsListOnResponse. That method fills the shared ProductDetailsWidgetData holder and,
 * when the product has an internal id, starts the balances use case on an IO scope. The
 * coroutine's completion handler sends the result to a content, empty or error handler. The
 * content and empty handlers store the balances, reversing them for left-to-right layouts, and
 * post the same holder instance.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.productsOverview.chart

import androidx.lifecycle.LiveData

import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.DailyBalancesOutput
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.serviceInputs.accounting.accounts.DailyBalancesServiceInput
import com.obledor.digital.ebankitbase.features.useCases.accounting.accounts.DailyBalancesUseCase
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcore.util.isRTL
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation

import java.io.Serializable

import kotlinx.coroutines.launch

open class ProductsOverviewChartViewModel(
    private val accountingService: AccountingService,
    private val baseUIInformation: BaseUIInformation,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    EbkBaseViewModel(
        navigationUiInformation = navigationUiInformation,
        coreConfigurations = coreConfigurations,
        coreModuleDataStore = coreModuleDataStore
    ) {

    /**
     * One holder is reused by every request, so each post carries this same object and a later
     * request overwrites fields that observers may already hold.
     */
    private val accountDetails = ProductDetailsWidgetData()

    open class ProductDetailsWidgetData(
    ) : Serializable {
        // All three fields are lateinit, so reading one before it is set throws;
        // accountDetailsListOnResponse sets the product and accessibility text, and
        // processDailyBalances sets balances.
        lateinit var accountDetails: Product
        lateinit var balances: DailyBalancesOutput
        lateinit var accountNumberAccessibility: String

        // Equality and the hash use only the product and the balances, so two holders that differ
        // only in accountNumberAccessibility compare equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductDetailsWidgetData) return false

            if (accountDetails != other.accountDetails) return false
            if (balances != other.balances) return false

            return true
        }

        override fun hashCode(): Int {
            var result = accountDetails.hashCode()
            result = 31 * result + balances.hashCode()
            return result
        }
    }

    protected val _productDetailsOutput =
        SingleLiveEvent<ViewModelOutputUIModel<ProductDetailsWidgetData, EbkPageAlertData, ProductDetailsWidgetData>>()
    val productDetailsOutput: LiveData<ViewModelOutputUIModel<ProductDetailsWidgetData, EbkPageAlertData, ProductDetailsWidgetData>> =
        _productDetailsOutput

    // region Public Functions
    open fun getAccountDetails(account: Product?) {

        // Loading is posted before any work starts so observers can show progress while the
        // balances are fetched.
        _productDetailsOutput.postValue(ViewModelOutputUIModel.Loading)

        accountDetailsListOnResponse(account)
    }

    /**
     * Returns the first configured shortcut whose productTypeId matches; a null productTypeId or
     * no match gives null.
     */
    fun getShortcutsList(productTypeId: Int?) =
        baseUIInformation.listProductOverviewShortcuts.firstOrNull {
            if (productTypeId != null && productTypeId == it.productTypeId)
                true
            else
                false
        }
    // endregion

    // region Protected Functions
    protected open fun accountDetailsListOnResponse(account: Product?) {
        if (account != null) {
            accountDetails.accountNumberAccessibility = account.displayNumber.toDisplay()
            accountDetails.accountDetails = account
            // A product without an internalId posts an error and no balances are requested.
            account.internalId?.let { internalId ->
                getDailyBalance(internalId = internalId)
            } ?: run { accountDetailsListError() }
        }
    }

    protected open fun getDailyBalance(internalId: String) {
        // The coroutine writes this local and the completion handler reads it; the handler runs
        // only after the coroutine finishes, so it sees the assigned value.
        var result: UseCaseResult<DailyBalancesOutput, UseCaseError<Any>>? = null
        singleIOScope.launch {
            result = DailyBalancesUseCase(
                accountingService,
                coreModuleDataStore
            ).invoke(DailyBalancesServiceInput(internalId = internalId))
        }.invokeOnCompletion {
            // No result is stored when the coroutine fails, so nothing is posted then
            result?.let { useCaseResult ->
                when (useCaseResult) {
                    is UseCaseResult.Success -> {
                        val balances = useCaseResult.data.balances
                        if (balances == null)
                            dailyBalanceOnResponseError()
                        else if (balances.any { it.balance != 0.0 })
                            dailyBalanceOnResponse(useCaseResult.data)
                        else
                            dailyBalanceOnResponseEmpty(useCaseResult.data)
                    }
                    is UseCaseResult.Error -> dailyBalanceOnResponseError()
                }
            }
        }
    }

    /**
     * Balances are stored and reordered before the post, so observers receive the holder already
     * updated.
     */
    protected open fun dailyBalanceOnResponse(balancesOutput: DailyBalancesOutput) {
        processDailyBalances(balancesOutput)
        _productDetailsOutput.postValue(ViewModelOutputUIModel.Content(accountDetails))
    }

    protected open fun dailyBalanceOnResponseError() {
        _productDetailsOutput.postValue(ViewModelOutputUIModel.Error(createErrorListError()))
    }

    protected open fun accountDetailsListError() {
        _productDetailsOutput.postValue(ViewModelOutputUIModel.Error(createErrorListError()))
    }

    /**
     * Empty still stores the all-zero balances, so the posted holder carries them like the content
     * case.
     */
    protected open fun dailyBalanceOnResponseEmpty(balancesOutput: DailyBalancesOutput) {
        processDailyBalances(balancesOutput)
        _productDetailsOutput.postValue(ViewModelOutputUIModel.Empty(accountDetails))
    }

    protected open fun processDailyBalances(balancesOutput: DailyBalancesOutput) {
        // The holder keeps the same output object that is reordered below, so it also sees the
        // reversed list.
        accountDetails.balances = balancesOutput
        // A null viewContext makes this comparison false, so the order is kept; with an LTR
        // context, [a, b, c] becomes [c, b, a].
        if (viewContext?.isRTL() == false) {
            balancesOutput.balances?.let {
                balancesOutput.balances = it.reversed()
            }
        }
    }

    /**
     * Title and message use the same string resource; without a viewContext both texts are null.
     */
    protected open fun createErrorListError() = EbkPageAlertData(
        alertType = EbkPageAlertType.Error,
        iconIdRes = R.drawable.ic_warning_error,
        iconVisibility = true,
        titleText = viewContext?.getString(R.string.general_errorMessage),
        messageText = viewContext?.getString(R.string.general_errorMessage)
    )
    // endregion
}
