/*
 * Turns a products list into the credit-card dashboard widget's UI states and publishes them on
 * one LiveData stream. The state hooks post Loading, Error or one of two Empty alerts.
 * contentState filters products by group and passes them to sortCreditCards, which loads the
 * widget settings on an IO coroutine and, once that finishes, keeps visible cards up to the
 * configured count. Each kept card becomes an EbkProductItem with name, number and used-balance
 * labels, an access flag and shortcut actions, all built from coreModuleDataStore and the view
 * context. Used balance is the limit minus the available balance.
 */
package com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.creditCards

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts.Balance
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.ProductsListOutput
import com.obledor.digital.ebankitbase.features.remote.api.accounting.AccountingService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.outputs.LoadProductCardsWidgetSettingsOutput
import com.obledor.digital.ebankitbaseui.configurationSettings.productCardsWidgetSettings.useCases.LoadProductCardsWidgetSettingsUseCase
import com.obledor.digital.ebankitbaseui.features.dashboard.widget.products.ProductsDashboardWidgetViewModel
import com.obledor.digital.ebankitbaseui.storage.BaseUIInformation
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.EbkProductItemView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemAvailableAction
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItemMask
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.ProductLabel
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.domain.UseCaseError
import com.obledor.digital.ebankitcore.domain.UseCaseResult
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.currencyFormatter
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.getTransactionId
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItem
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import java.text.DecimalFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Credit-card widget view model. It adds settings-driven card limits, balance labels and shortcut
 * actions on top of the shared products widget behaviour.
 */
open class CreditCardsWidgetViewModel(
    private val baseUIInformation: BaseUIInformation,
    private val loadProductCardsWidgetSettingsUseCase: LoadProductCardsWidgetSettingsUseCase,
    accountingService: AccountingService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductsDashboardWidgetViewModel(accountingService, navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Single output stream for every widget state. All writers use postValue, because
     * sortCreditCards posts from a coroutine completion handler rather than the main thread.
     */
    protected val _creditCardsListOutput = SingleLiveEvent<ViewModelOutputUIModel<ArrayList<EbkProductItem>, EbkPageAlertData, EbkPageAlertData>>()
    val creditCardsListOutput = _creditCardsListOutput as LiveData<ViewModelOutputUIModel<ArrayList<EbkProductItem>,
            EbkPageAlertData, EbkPageAlertData>>

    /**
     * Each state override below posts exactly one value to the same stream, so the most recent
     * call decides what the widget shows.
     */
    override fun customiseEmptyState() {
        _creditCardsListOutput.postValue(ViewModelOutputUIModel.Empty(createNoVisibleCreditCardsEmptyState()))
    }

    override fun emptyState() {
        _creditCardsListOutput.postValue(ViewModelOutputUIModel.Empty(noCreditCardsEmptyState()))
    }

    override fun loadingState() {
        _creditCardsListOutput.postValue(ViewModelOutputUIModel.Loading)
    }

    override fun errorState() {
        _creditCardsListOutput.postValue(ViewModelOutputUIModel.Error(createErrorListError()))
    }

    /**
     * An empty contents list posts the no-credit-cards Empty state at once. A null contents list
     * passes the check and reaches sortCreditCards as null. That path still loads settings and
     * then posts Content with an empty list.
     */
    override fun contentState(
        productsListOutput: ProductsListOutput,
        productTypeToDisplay: Int?
    ) {
        if (productsListOutput?.contents?.isEmpty() == true) {
            _creditCardsListOutput.postValue(ViewModelOutputUIModel.Empty(noCreditCardsEmptyState()))
            return
        }

        // Only products whose group equals productTypeToDisplay are kept. When
        // productTypeToDisplay is null, only products with a null group match.
        sortCreditCards(productsListOutput?.contents?.filter {
            it.group == productTypeToDisplay
        })
    }

    open fun sortCreditCards(
        creditCardsList: List<Product>?
    ) {
        val filteredList = ArrayList<EbkProductItem>()
        var result: UseCaseResult<LoadProductCardsWidgetSettingsOutput, UseCaseError<Any>>? = null
        // The settings load runs on the shared IO scope. The result is kept in a local var and
        // read only in invokeOnCompletion, which runs after the job ends, so the assignment has
        // already happened when the when-branch inspects it.
        EbkBaseViewModel.singleIOScope.launch {
            result = loadProductCardsWidgetSettingsUseCase.invoke(ServiceInput())
        }.invokeOnCompletion {
            // A snapshot val is taken so the smart cast on the captured var works in each branch.
            when (val settingsResult = result) {
                is UseCaseResult.Success -> {
                    // Expects the loaded settings to contain an entry whose productId is the
                    // credit-card type id; first throws if none matches.
                    val settings = settingsResult.data.localProductCardsWidgetSettings.first {
                        it.productId == IProductType.CreditCard.id.toString()
                    }

                    // Worked example: with numberOfCards 2 and cards [visible A, hidden B, visible
                    // C, visible D], the widget shows A and C.
                    val numberOfCreditCardsToDisplay = settings.numberOfCards

                    // Hidden cards are dropped before take, so only visible cards count toward the
                    // limit.
                    creditCardsList?.filter { it.isVisible }?.take(numberOfCreditCardsToDisplay)?.forEach {
                        if (it.isVisible) {
                            val filteredCreditCard = filterCreditCardForAccess(it)
                            filteredList.add(filteredCreditCard)
                        }
                    }

                    _creditCardsListOutput.postValue(ViewModelOutputUIModel.Content(filteredList))
                }

                is UseCaseResult.Error -> {
                    _creditCardsListOutput.postValue(ViewModelOutputUIModel.Error(createErrorListError()))
                }

                // If the coroutine ends without assigning result, for example when it is cancelled
                // or invoke throws, nothing is posted and the previous state stays.
                null -> {
                }
            }
        }
    }

    /**
     * Builds one display item for a card. The access flag checks the card's internal id against
     * the transaction id for its product group.
     */
    open fun filterCreditCardForAccess(product: Product): EbkProductItem {
        val hasAccessToTransaction = PageAuthorizationUtils.hasAccessToTransaction(
            coreModuleDataStore,
            product.internalId.toString(),
            getTransactionId(coreModuleDataStore, product.group)
        )

        val decimalFormatter = (DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat).apply {
            currency = Currency.getInstance(Locale.getDefault())
        }

        viewContext?.apply {
            // The used-balance label has two formatted amounts, used and limit, both in the card's
            // currency. A card without a LIMIT balance shows 0.0 as its limit. The Balance label
            // type carries the current privacy-mode flag, so the view can hide amounts.
            val productLabels = listOf(
                ProductLabel(id = "productName", valueString = product.displayName),
                ProductLabel(id = "productNumber", valueString = product.displayNumber.toDisplay()),
                ProductLabel(id = "productUsedBalanceLabel",
                    valueString = getString(R.string.dashboardWidget_creditCardsOverviewUsedBalanceLabel)),
                ProductLabel(id = "productUsedBalance",
                    valueString = getString(R.string.dashboardWidget_creditCardsOverviewUsedBalanceValue,
                        currencyFormatter(coreModuleDataStore, calculateUsedBalance(product.balances), product.currency),
                        currencyFormatter(
                            coreModuleDataStore,
                            product.balances?.firstOrNull { it.type == BalanceType.LIMIT.getId() }?.amount ?: 0.0, product.currency)),
                    labelType = EbkProductItemView.LabelType.Balance(coreModuleDataStore.privacyModeStorage.isPrivacyModeActive, R.style.EbkCreditCardsWidgetAmountUsed))
            )

            // mapToProductItem receives the context, the shortcut actions (null when none are
            // configured), the access flag and the labels built above.
            return product.mapToProductItem(
                coreModuleDataStore,
                this,
                availableActions = createShortcutsList(product.internalId.toString()),
                hasProductAccessToTransaction = hasAccessToTransaction,
                productLabelList = productLabels)
        }
        // Reached only when viewContext is null. The result is a placeholder item with an empty
        // list and empty strings.
        return EbkProductItem(ArrayList(), "", "")
    }

    // Used balance is the card limit minus the available balance
    open fun calculateUsedBalance(balances: List<Balance>?) : Double {
        // Each balance type is read from its first matching entry, and a missing entry counts as
        // 0.0. Example: limit 5000 and available 1200 give 3800. With no LIMIT entry, available
        // 1200 gives -1200.
        val limit = balances?.firstOrNull { it.type == BalanceType.LIMIT.getId() }?.amount ?: 0.0
        val available = balances?.firstOrNull { it.type == BalanceType.AVAILABLE_BALANCE.getId() }?.amount ?: 0.0

        return  limit - available
    }

    /**
     * Open hook so subclasses can supply a different functionality id for credit-card details.
     */
    open fun getCreditCardFunctionalityId(): String = ORCHESTRATOR_CREDIT_CARD_DETAILS_FUNCTIONALITY_ID

    /**
     * Reads the formatting and masking patterns stored for the credit-card product type. If that
     * type or its patterns are absent, all four mask fields are null.
     */
    open fun getCreditCardMaskPatterns(): EbkProductItemMask {
        val creditCardPatterns = coreModuleDataStore.productSettingsStorage.getProductTypeByIdentifier(IProductType.CreditCard.id.toString())?.patterns

        return EbkProductItemMask(
            creditCardPatterns?.formatGroup,
            creditCardPatterns?.formatReplacement,
            creditCardPatterns?.mask,
            creditCardPatterns?.maskCharacter
        )
    }

    /**
     * Empty state with a message and icon only, used when the account has no credit cards at all.
     * Text is null while viewContext is null.
     */
    protected open fun noCreditCardsEmptyState() =
        EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty,
            messageText = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewEmptyMessage),
            messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewEmptyMessage),
        )

    /**
     * Empty state for cards that exist but are hidden. Its button carries fixed result and click
     * keys that the screen hosting the widget can listen for.
     */
    protected open fun createNoVisibleCreditCardsEmptyState() =
        EbkPageAlertData(
            alertType = EbkPageAlertType.EmptyState,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_empty,
            titleText = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewNotVisibleEmptyTitle),
            titleAccessibilityText = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewNotVisibleEmptyTitle),
            messageText = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewNotVisibleEmptyMessage),
            messageAccessibilityText = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewNotVisibleEmptyMessage),
            buttonObj = EbkAlertButtonObj(
                text = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewNotVisibleEmptyButton).toDisplay(),
                accessibilityText = viewContext?.getString(R.string.dashboardWidget_creditCardsOverviewNotVisibleEmptyButton).toDisplay(),
                alertResultKey = "WidgetNoVisibleProductsButtonAlertResultKey",
                buttonClickKey = "WidgetNoVisibleProductsButtonAlertClickKey"
            ),
        )

    /**
     * Returns null in three cases: no shortcuts are configured, no entry exists for the
     * credit-card type, or that entry's shortcutsList is null. Otherwise every configured shortcut
     * becomes one action bound to this card's internal id.
     */
    protected open fun createShortcutsList(internalId: String): List<EbkProductItemAvailableAction>? {
        val shortcuts = baseUIInformation.listProductListItemShortcuts
        if (shortcuts.isEmpty()) return null

        // Only the first shortcut group for the credit-card type is used; any later duplicates are
        // ignored.
        val shortcutsList =
            shortcuts.firstOrNull {
                it.productTypeId == IProductType.CreditCard.id
            }
                ?: return null

        // Labels are resolved from resource identifier names at runtime. The accessibility text
        // falls back to the shortcut name resource when no accessibility resource is set. Each
        // action is enabled per card by checking the shortcut's transaction id, or -1 when none is
        // set, against the card's internal id. A missing destination page id becomes an empty
        // code.
        shortcutsList.shortcutsList?.let { safeShortcuts ->
            return safeShortcuts.map { shortcut ->
                EbkProductItemAvailableAction(
                    code = shortcut.destinationPageId ?: "",
                    label = viewContext?.getString(viewContext?.getResIdFromIdentifierName(shortcut.shortcutNameResource)
                        ?: 0).toDisplay(),
                    accessibility = viewContext?.getString(
                        viewContext?.getResIdFromIdentifierName(shortcut.shortcutAccessibilityNameResource
                        ?: shortcut.shortcutNameResource) ?: 0)
                        .toDisplay(),
                    isEnabled = PageAuthorizationUtils.hasAccessToTransaction(
                        coreModuleDataStore,
                        internalId,
                        shortcut.transactionId ?: -1
                    ),
                    icon = shortcut.shortcutIconResourceKey,
                    internalId = internalId

                )
            }
        }
        return null
    }

    companion object {

        /**
         * Value returned by getCreditCardFunctionalityId.
         */
        private const val ORCHESTRATOR_CREDIT_CARD_DETAILS_FUNCTIONALITY_ID = "411"
    }

}
