/*
 * Builds the data for the current-account details screen: `getParsedResponse` pairs a sorted list
 * of account product items with the formatted detail of the body's account. The list comes from
 * mapping the registered product component ids into items grouped by component id. It then reads
 * the group stored under the companion's `currentAccountDetailsViewId`, which the fragment sets
 * before registering components. Detail fields prefer the display name of the matching available
 * product, and pick balances by type, formatted in the account's currency.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.currentAccount.details.CurrentAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils

open class CurrentAccountDetailsMainViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductDetailsMainViewModel<
        IAccountDetailBody,
        IAccountDetailAdditionalInfo,
        CurrentAccountDetailsMainViewModel.CurrentAccountDetailMainData
        >(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {

    companion object {
        // View id of the products list, used as key for the mapped product items
        var currentAccountDetailsViewId: String = ""
    }

    // Both parts are rebuilt from the currently parsed body and additional info on each call.
    override fun getParsedResponse(data: ProductSelectedData): CurrentAccountDetailMainData =
        CurrentAccountDetailMainData(getParsedAccountsList(), getParsedDetail())

    // Returns null when the parsed body or its `accountDetail` is null.
    protected open fun getParsedDetail(): CurrentAccountDetailsViewModel.CurrentAccountDetailsData? {
        return getParsedBody()?.accountDetail?.let {
            // Matches the available product by internal id, so its display name can override the
            // detail's own name.
            val additionalInfo =
                getParsedAdditionalInfo()?.availableProducts?.find { product -> product.internalId == it.internalId }
            // A null currency is replaced before both balances are formatted.
            val currency = it.currency ?: ""
            // Takes the first balance of each type; when none matches, a null amount is passed to
            // `formatToDisplay`.
            val availableBalance =
                it.balances?.find { balance -> balance.type == BalanceType.AVAILABLE_BALANCE.getId() }
            val ledgerBalance =
                it.balances?.find { balance -> balance.type == BalanceType.BALANCE.getId() }

            CurrentAccountDetailsViewModel.CurrentAccountDetailsData(
                additionalInfo?.displayName ?: it.displayName.toDisplay(),
                it.displayNumber.toDisplay(),
                it.displayNumber?.replaceDisplayNumberAccessibility().toDisplay(),
                it.iban.toDisplay(),
                it.swift.toDisplay(),
                availableBalance?.amount.formatToDisplay(
                    coreModuleDataStore,
                    currency
                ),
                ledgerBalance?.amount.formatToDisplay(
                    coreModuleDataStore,
                    currency
                )
            )
        }
    }

    protected open fun getParsedAccountsList(): List<Pair<String, EbkProductItem>> {
        val list = mutableListOf<Pair<String, EbkProductItem>>()

        // Items are remapped only while a view context exists; otherwise the items already stored
        // by component id are read below.
        viewContext?.let {
            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore = coreModuleDataStore,
                context = it,
                hasProductAccessToTransaction = { c, s, integer ->
                    PageAuthorizationUtils.hasAccessToTransaction(c, s, integer)
                },
                checkVisibility = true,
                additionalInfo = getParsedAdditionalInfo(),
                body = getParsedBody()
            ) as HashMap<String, List<EbkProductItem>>)
        }

        // Each item is keyed by its `mTag` text, which the fragment compares with the selected
        // product's internal id.
        ebkProductItemListByComponentId[currentAccountDetailsViewId]?.forEach {
            list.add(Pair(it.mTag.toString(), it))
        }

        // `sortedBy` is stable, so equal orders keep their mapped order: orders [2, 1, 2] become
        // [1, 2, 2].
        return list.sortedBy { it.second.productOrder }.toMutableList()
    }

    // The step output the fragment reads as `body`: `accounts` drives the product pager, and
    // `accountDetail` is passed to the details tab.
    open class CurrentAccountDetailMainData(
        val accounts: List<Pair<String, EbkProductItem>>,
        val accountDetail: CurrentAccountDetailsViewModel.CurrentAccountDetailsData?
    ) : BaseOrchestratorStepOutput
}
