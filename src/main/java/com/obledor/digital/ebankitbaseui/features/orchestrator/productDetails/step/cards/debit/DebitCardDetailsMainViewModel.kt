/*
 * Turns the step's parsed body and additional info into CardDetailMainData: the sorted card items
 * for the selector, plus the display-ready detail of the current debit card. getParsedResponse
 * runs getParsedProductsList, then getParsedDetail. The first method maps the registered component
 * ids to product items, stores that map in the base class, then reads it back under
 * debitCardDetailsViewId, which the fragment sets. The builder methods are open so subclasses can
 * replace either part.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.debit.details.DebitCardDetailsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.getStatus
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils

open class DebitCardDetailsMainViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) :
    ProductDetailsMainViewModel<IDebitCardBody, IDebitCardAdditionalInfo, DebitCardDetailsMainViewModel.CardDetailMainData>(
        navigationUiInformation, coreConfigurations, coreModuleDataStore
    ) {

    companion object {
        /**
         * One value shared by every instance. Until the fragment assigns it, the lookup in
         * getParsedProductsList finds no items and returns an empty list.
         */
        var debitCardDetailsViewId = ""
    }

    /**
     * The detail part may be null while the card list is still filled, and the reverse can also
     * happen.
     */
    override fun getParsedResponse(data: ProductSelectedData): CardDetailMainData {
        val parsedItems = getParsedProductsList()
        val detail = getParsedDetail()

        return CardDetailMainData(parsedItems, detail)
    }

    protected open fun getParsedProductsList(): MutableList<Pair<String, EbkProductItem>> {
        val parsedItems = mutableListOf<Pair<String, EbkProductItem>>()
        // Without a view context, the mapping step is skipped and the lookup below reads whatever
        // map the base class already holds.
        viewContext?.let {
            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore = coreModuleDataStore,
                context = it,
                hasProductAccessToTransaction = PageAuthorizationUtils::hasAccessToTransaction,
                checkVisibility = true,
                additionalInfo = getParsedAdditionalInfo(),
                body = getParsedBody()
            ) as HashMap<String, List<EbkProductItem>>)
        }
        // Each item's tag becomes the pair's first value, which the fragment uses as the product
        // internal id for scrolling and paging.
        ebkProductItemListByComponentId[debitCardDetailsViewId]?.forEach { item ->
            parsedItems.add(Pair(item.mTag.toString(), item))
        }
        // sortedBy is stable: productOrder values 3, 1, 1 become 1, 1, 3, and the two 1s keep
        // their original order.
        return parsedItems.sortedBy { it.second.productOrder }.toMutableList()
    }

    /**
     * Returns null when the body, its debitCardDetails or the view context is null.
     */
    protected open fun getParsedDetail(): DebitCardDetailsViewModel.DebitCardDetailsData? =
        getParsedBody()?.debitCardDetails?.let {
            val currency = it.currency ?: ""
            // Only the first balance whose type equals the available-balance id is used; if none
            // matches, a null amount is handed to formatToDisplay.
            val balance = it.balances?.firstOrNull { balance -> balance.type == BalanceType.AVAILABLE_BALANCE.getId() }
            // A missing expiration date stays null and is only turned into display text by
            // toDisplay below.
            val expirationDate =
                it.expirationDate?.convertToDateFormat(coreModuleDataStore, DateType.Short)

            val availableBalance = balance?.amount.formatToDisplay(
                coreModuleDataStore,
                currency
            )
            viewContext?.let { context ->
                DebitCardDetailsViewModel.DebitCardDetailsData(
                    cardName = it.displayName.toDisplay(),
                    cardNumber = it.displayNumber.toDisplay(),
                    cardNumberAccessibility = it.displayNumber?.replaceDisplayNumberAccessibility().toDisplay(),
                    holderName = it.holderName.toDisplay(),
                    cardStatus = (ProductStatusType.valueOf(it.status)).getStatus(coreModuleDataStore,
                        IProductType.DebitCard.id,
                        context
                    ),
                    expiryDate = expirationDate.toDisplay(),
                    availableBalance = availableBalance,
                    associatedAccount = it.linkedDisplayNumber
                )
            }
        }

    /**
     * Holds the selector cards as (tag, item) pairs in productOrder order; productDetails is a
     * var, so it can be replaced after construction.
     */
    open class CardDetailMainData(
        val cards: MutableList<Pair<String, EbkProductItem>>,
        var productDetails: DebitCardDetailsViewModel.DebitCardDetailsData?
    ) : BaseOrchestratorStepOutput
}
