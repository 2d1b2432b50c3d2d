/*
 * Turns the step's parsed body and additional info into CardDetailMainData, which holds the
 * selector's list of tagged product items and one details record for the card. The list is built
 * by mapping every registered product component into items keyed by view id, then keeping only the
 * entry under creditCardDetailsViewId. The details convert the card's raw fields, its expiry date
 * and its balances into display strings through coreModuleDataStore. Both parts need viewContext
 * to be built.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.BalanceDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.credit.details.CreditCardDetailsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.getStatus
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils

open class CreditCardDetailsMainViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore,
) : ProductDetailsMainViewModel<ICreditCardBody, ICreditCardAdditionalInfo, CreditCardDetailsMainViewModel.CardDetailMainData>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore,
) {

    /**
     * Builds both halves from the current parsed body. The selected product data is not used here.
     */
    override fun getParsedResponse(data: ProductSelectedData) =
        CardDetailMainData(getParsedProductsList(), getParsedDetail())

    /**
     * When viewContext is null, the map is not rebuilt and the lookup reads whatever
     * ebkProductItemListByComponentId already holds. The result is sorted by productOrder in
     * ascending order. sortedBy is stable, so items with equal order keep their map order.
     */
    protected open fun getParsedProductsList() =
        mutableListOf<Pair<String, EbkProductItem>>().apply {
            viewContext?.also {
                setEbkProductItemListByComponentId(
                    productComponentIdList.mapToProductItemListByComponentId(
                        coreModuleDataStore = coreModuleDataStore,
                        context = it,
                        hasProductAccessToTransaction = PageAuthorizationUtils::hasAccessToTransaction,
                        checkVisibility = true,
                        additionalInfo = getParsedAdditionalInfo(),
                        body = getParsedBody(),
                    ) as HashMap<String, List<EbkProductItem>>)
            }
            // If the key is missing, the list stays empty. The first element of each pair is the
            // item's tag, and the fragment uses it as the internal id. A null tag becomes the
            // string "null".
            ebkProductItemListByComponentId[creditCardDetailsViewId]?.forEach {
                add(Pair(it.mTag.toString(), it))
            }
        }.sortedBy { it.second.productOrder }.toMutableList()

    /**
     * Returns null when the body has no creditCardDetails or viewContext is null. A missing
     * currency is passed to the formatter as an empty string.
     */
    protected open fun getParsedDetail() = getParsedBody()?.creditCardDetails?.let { creditCardDetails ->
        val currency = creditCardDetails.currency ?: ""

        // Only the first balance with the available-balance type id is used. Later duplicates are
        // ignored.
        val availableBalanceObj =
            creditCardDetails.balances?.firstOrNull { it.type == BalanceType.AVAILABLE_BALANCE.getId() }

        val expirationDate = creditCardDetails.expirationDate?.convertToDateFormat(
            coreModuleDataStore,
            DateType.Short
        )

        val availableBalance: String? = availableBalanceObj?.amount.formatToDisplay(
            coreModuleDataStore,
            currency
        )

        val usedBalance: String? = calculateUsedBalance(creditCardDetails.balances).formatToDisplay(
            coreModuleDataStore,
            currency
        )

        // Context is needed here because the status label is resolved through getStatus.
        viewContext?.let {

            // The card's status must exactly match a ProductStatusType constant name, because
            // valueOf throws IllegalArgumentException for any other value.
            CreditCardDetailsViewModel.CreditCardDetailsData(
                cardName = creditCardDetails.displayName.toDisplay(),
                cardNumber = creditCardDetails.displayNumber.toDisplay(),
                cardNumberAccessibility = creditCardDetails.displayNumber?.replaceDisplayNumberAccessibility().toDisplay(),
                holderName = creditCardDetails.holderName.toDisplay(),
                cardType = creditCardDetails.network.toDisplay(),
                cardStatus = ProductStatusType.valueOf(creditCardDetails.status).getStatus(
                    coreModuleDataStore = coreModuleDataStore,
                    productType = IProductType.CreditCard.id,
                    context = it,
                ),
                expiryDate = expirationDate.toDisplay(),
                availableBalance = availableBalance.toDisplay(),
                usedBalance = usedBalance.toDisplay(),
                associatedAccount = creditCardDetails.linkedDisplayNumber,
            )
        }
    }

    /**
     * A missing list or a missing balance type counts as 0.0. For example, a limit of 5000.0 and
     * available 1200.0 give 3800.0, while no limit and available 1200.0 give -1200.0.
     */
    protected open fun calculateUsedBalance(balances: List<BalanceDTO>?): Double {
        val limit = balances?.firstOrNull { it.type == BalanceType.LIMIT.getId() }?.amount ?: 0.0
        val available =
            balances?.firstOrNull { it.type == BalanceType.AVAILABLE_BALANCE.getId() }?.amount ?: 0.0
        return limit - available
    }

    /**
     * cards pairs a product tag with its selector item. productDetails is null when
     * getParsedDetail could not build it.
     */
    open class CardDetailMainData(
        val cards: List<Pair<String, EbkProductItem>>,
        var productDetails: CreditCardDetailsViewModel.CreditCardDetailsData?,
    ) : BaseOrchestratorStepOutput

    companion object {
        /**
         * Shared by all instances. It stays empty until the fragment's setProductComponentIds
         * assigns it, and until then the product lookup finds no entry.
         */
        var creditCardDetailsViewId: String = ""
    }
}
