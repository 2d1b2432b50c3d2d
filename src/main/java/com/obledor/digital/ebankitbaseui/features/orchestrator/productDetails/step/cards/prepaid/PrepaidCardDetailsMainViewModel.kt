/*
 * Builds the prepaid card details step output from the parsed product body: a sorted list of
 * tagged product items and a formatted card details object. getParsedResponse calls
 * getParsedProductsList first, which refreshes the inherited item map per component id when a view
 * context exists and then reads the entry for prepaidCardDetailsViewId. getParsedDetail then
 * formats the name, number, holder, status, expiry and available balance. prepaidCardDetailsViewId
 * sits in the companion object, so every instance shares it, and it must hold the right component
 * id before parsing.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid

import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.cards.prepaid.details.PrepaidCardDetailsViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.getStatus
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils

open class PrepaidCardDetailsMainViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductDetailsMainViewModel<IPrepaidCardBody, IPrepaidCardAdditionalInfo, PrepaidCardDetailsMainViewModel.CardDetailMainData>(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    /**
     * Because this is a companion property, whichever caller set it last decides which component's
     * items every instance lists.
     */
    companion object {
        var prepaidCardDetailsViewId: String = ""
    }

    /**
     * The list and the detail each parse the body on their own on every call, so their data comes
     * from a fresh parse each time.
     */
    override fun getParsedResponse(productSelectedData: ProductSelectedData): CardDetailMainData {
        return CardDetailMainData(getParsedProductsList(), getParsedDetail())
    }

    protected open fun getParsedProductsList(): List<Pair<String, EbkProductItem>> {
        val list = mutableListOf<Pair<String, EbkProductItem>>()

        // Without a view context the map is not refreshed, and the lookup below reads whatever map
        // the base class already holds.
        viewContext?.let {
            setEbkProductItemListByComponentId(
                productComponentIdList.mapToProductItemListByComponentId(
                    coreModuleDataStore,
                    context = it,
                    hasProductAccessToTransaction = { bcrId, pageId, moduleId ->
                        PageAuthorizationUtils.hasAccessToTransaction(bcrId, pageId, moduleId)
                    },
                    productLabelAccessibilityText = true,
                    additionalInfo = getParsedAdditionalInfo(),
                    body = getParsedBody()
                ) as HashMap<String, List<EbkProductItem>>
            )
        }

        // An absent key gives null here, which leaves the returned list empty.
        val cardDetailsList: List<EbkProductItem>? =
            ebkProductItemListByComponentId[prepaidCardDetailsViewId]
        // Each pair is keyed by the item's tag text, so callers can find an item by tag while the
        // list keeps its order.
        cardDetailsList?.forEach {
            list.add(
                Pair(
                    it.mTag.toString(),
                    it
                )
            )
        }

        // sortedBy is stable, so items with equal productOrder keep their map order; for example,
        // orders 2, 1, 2 become 1 followed by both 2s in their original order.
        return list.sortedBy { it.second.productOrder }.toMutableList()
    }

    /**
     * Returns null when the body or its prepaidCardDetails is missing, or when there is no view
     * context.
     */
    protected open fun getParsedDetail(): PrepaidCardDetailsViewModel.PrepaidCardDetailsData? {
        return getParsedBody()?.prepaidCardDetails?.let { prepaidCardDetails ->
            val currency = prepaidCardDetails.currency.toDisplay("")
            // Only the first balance whose type matches the available-balance id is used; if none
            // matches, a null amount is passed to formatToDisplay.
            val balance =
                prepaidCardDetails.balances?.find { it.type == BalanceType.AVAILABLE_BALANCE.getId() }
            val expireDate = prepaidCardDetails.expirationDate?.convertToDateFormat(
                coreModuleDataStore,
                DateType.Short
            )
            val amount = balance?.amount.formatToDisplay(coreModuleDataStore, currency)
            viewContext?.let { viewContext ->
                PrepaidCardDetailsViewModel.PrepaidCardDetailsData(
                    cardName = prepaidCardDetails.displayName.toDisplay(),
                    cardNumber = prepaidCardDetails.displayNumber.toDisplay(),
                    cardNumberAccessibility = prepaidCardDetails.displayNumber?.replaceDisplayNumberAccessibility()
                        .toDisplay(),
                    holderName = prepaidCardDetails.holderName.toDisplay(),
                    cardStatus = (ProductStatusType.valueOf(prepaidCardDetails.status)).getStatus(coreModuleDataStore,
                        IProductType.PrepaidCard.id,
                        viewContext
                    ),
                    expiryDate = expireDate.toDisplay(),
                    availableBalance = amount,
                    associatedAccount = prepaidCardDetails.linkedDisplayNumber
                )
            }
        }
    }

    /**
     * productDetails is a var, so the details can be replaced after construction while the card
     * list stays fixed.
     */
    open class CardDetailMainData(
        val cards: List<Pair<String, EbkProductItem>>,
        var productDetails: PrepaidCardDetailsViewModel.PrepaidCardDetailsData?,
    ) : BaseOrchestratorStepOutput
}
