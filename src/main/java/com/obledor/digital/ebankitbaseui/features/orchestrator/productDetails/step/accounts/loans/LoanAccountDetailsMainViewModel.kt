/*
 * Builds the data for a loan account's details screen: a sorted list of product items for the loan
 * view, plus a set of display-ready loan figures taken from the parsed body. getParsedResponse
 * combines getParsedAccountsList and getParsedDetail into one LoanAccountDetailMainData, a
 * BaseOrchestratorStepOutput. The accounts list reads the inherited
 * ebkProductItemListByComponentId map, which is refreshed first only while viewContext is
 * non-null. It looks items up by the companion's loanAccountDetailsViewId, so that id must be set
 * before parsing or the list comes back empty.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.loans.details.LoanAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.format
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils

open class LoanAccountDetailsMainViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : ProductDetailsMainViewModel<ILoanAccountDetailBody,
        ILoanAccountDetailAdditionalInfo,
        LoanAccountDetailsMainViewModel.LoanAccountDetailMainData>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    /**
     * The data argument is not read; both parts come from getParsedBody and inherited state
     * instead.
     */
    override fun getParsedResponse(data: ProductSelectedData): LoanAccountDetailMainData {
        return LoanAccountDetailMainData(
            accounts = getParsedAccountsList(),
            loanAccountDetail = getParsedDetail()
        )
    }

    protected open fun getParsedAccountsList(): MutableList<Pair<String, EbkProductItem>> {
        // Rebuild the product items per component while a view context is available
        viewContext?.let {
            // When viewContext is null this step is skipped, and the map left by an earlier call
            // is read below unchanged.
            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore = coreModuleDataStore,
                context = it,
                hasProductAccessToTransaction = PageAuthorizationUtils::hasAccessToTransaction,
                checkVisibility = true,
                additionalInfo = getParsedAdditionalInfo(),
                body = getParsedBody()
            ) as HashMap<String, List<EbkProductItem>>)
        }
        return mutableListOf<Pair<String, EbkProductItem>>().apply {
            // An id with no entry in the map yields an empty list rather than an error; each item
            // is paired with its mTag as text.
            ebkProductItemListByComponentId[loanAccountDetailsViewId]?.forEach {
                add(Pair(it.mTag.toString(), it))
            }
        }.sortedBy {
            // sortedBy is stable, so items with equal productOrder keep their map order, and the
            // sorted copy is made mutable again for the return type.
            it.second.productOrder
        }.toMutableList()
    }

    /**
     * Returns null when the parsed body or its loanAccountDetail is null; otherwise each field
     * becomes a display string, with missing values handed to toDisplay or formatToDisplay.
     */
    protected open fun getParsedDetail() =
        getParsedBody()?.loanAccountDetail?.let { loanAccountDetailDTO ->
            val currency =
                loanAccountDetailDTO.currency.toDisplay("")
            // Balances are matched by type id and only the first match of each type is used; a
            // missing list or type leaves a null amount for formatToDisplay.
            val startingBalance = loanAccountDetailDTO.balances?.firstOrNull {
                it.type == BalanceType.STARTING_BALANCE.getId()
            }?.amount.formatToDisplay(
                coreModuleDataStore = coreModuleDataStore,
                currencyCode = currency
            )
            val availableBalance = loanAccountDetailDTO.balances?.firstOrNull {
                it.type == BalanceType.CURRENT_BALANCE.getId()
            }?.amount.formatToDisplay(
                coreModuleDataStore = coreModuleDataStore,
                currencyCode = currency
            )
            // The percent sign is appended after number formatting, so a rate formatted as 3.5
            // becomes "3.5 %"; a null rate skips formatting.
            val interestRate =
                loanAccountDetailDTO.interestRate?.let { "${it.format(coreModuleDataStore = coreModuleDataStore)} %" }.toDisplay()
            // A null date skips conversion and is handled by toDisplay alone; the expiration and
            // next payment dates follow the same rule.
            val startDate = loanAccountDetailDTO.startDate?.convertToDateFormat(
                coreModuleDataStore, DateType.Short
            ).toDisplay()
            val expirationDate = loanAccountDetailDTO.expirationDate?.convertToDateFormat(
                coreModuleDataStore, DateType.Short
            ).toDisplay()
            val nextPaymentDate = loanAccountDetailDTO.nextPaymentDate?.convertToDateFormat(
                coreModuleDataStore, DateType.Short
            ).toDisplay()
            val nextPaymentValue = loanAccountDetailDTO.nextPaymentValue.formatToDisplay(
                coreModuleDataStore,
                currencyCode = currency
            )

            // expirationDate feeds endDate, and the balance of CURRENT_BALANCE type feeds
            // currentBalance.
            LoanAccountDetailsViewModel.LoanAccountDetailsData(
                startingBalance = startingBalance,
                currentBalance = availableBalance,
                interestRate = interestRate,
                startDate = startDate,
                endDate = expirationDate,
                nextPaymentDate = nextPaymentDate,
                nextPaymentValue = nextPaymentValue
            )
        }

    /**
     * Declared open, so subclasses may extend the step output; accounts stays mutable for whoever
     * consumes it.
     */
    open class LoanAccountDetailMainData(
        val accounts: MutableList<Pair<String, EbkProductItem>>,
        val loanAccountDetail: LoanAccountDetailsViewModel.LoanAccountDetailsData?
    ) : BaseOrchestratorStepOutput

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and a change affects all of
         * them; it is the key into ebkProductItemListByComponentId.
         */
        var loanAccountDetailsViewId = ""
    }
}
