/*
 * Builds the output of the saving-account product details step from two parts: a list of tagged
 * product items and a record of display strings for the details tab. getParsedResponse puts
 * together the results of getParsedAccountsList and getParsedDetail. getParsedAccountsList
 * refreshes the base class's map of product items by component id and then reads the entry keyed
 * by the shared companion id. getParsedDetail turns the parsed body's savingAccountDetails into
 * formatted text. Amounts, dates and rates are formatted through coreModuleDataStore, and
 * viewContext supplies the yes/no labels and is needed for the map refresh.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseOrchestratorStepOutput
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.accounts.savingAccounts.details.SavingAccountDetailsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.productDetails.step.base.ProductDetailsMainViewModel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.format
import com.obledor.digital.ebankitcore.util.formatToDisplay
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.BalanceType
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapToProductItemListByComponentId
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import com.obledor.digital.ebankitcoreui.storage.objects.ProductSelectedData
import com.obledor.digital.ebankitcoreui.utils.PageAuthorizationUtils

open class SavingAccountDetailsMainViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
): ProductDetailsMainViewModel<ISavingAccountDetailBody, ISavingAccountDetailAdditionalInfo, SavingAccountDetailsMainViewModel.SavingAccountDetailMainData>(
    navigationUiInformation = navigationUiInformation,
    coreConfigurations = coreConfigurations,
    coreModuleDataStore = coreModuleDataStore
) {

    companion object {
        /**
         * Every instance shares this value, and it is used as the lookup key for the account
         * items, so it must hold the details view's component id before accounts are parsed.
         */
        var savingAccountDetailsViewId: String = ""
    }
    /**
     * The data argument is not used; the result comes only from the base class's parsed body and
     * additional info.
     */
    override fun getParsedResponse(data: ProductSelectedData): SavingAccountDetailMainData {
        return SavingAccountDetailMainData(
            accounts = getParsedAccountsList(),
            savingAccountDetail = getParsedDetail()
        )
    }

    /**
     * Returns (tag, item) pairs for the saving account component, sorted ascending by
     * productOrder; when the map has no entry for the key the list is empty.
     */
    protected open fun getParsedAccountsList(): MutableList<Pair<String, EbkProductItem>> {
        val accountsList = mutableListOf<Pair<String, EbkProductItem>>()

        // The map is rebuilt only when a context is attached; without one, the lookup below reads
        // whatever the base class already holds.
        viewContext?.let { context ->
            setEbkProductItemListByComponentId(productComponentIdList.mapToProductItemListByComponentId(
                coreModuleDataStore = coreModuleDataStore,
                context = context,
                hasProductAccessToTransaction = { configurations, componentId, permission ->
                    PageAuthorizationUtils.hasAccessToTransaction(
                        coreModuleDataStore = configurations,
                        internalId = componentId,
                        transactionId = permission
                    )
                },
                checkVisibility = true,
                additionalInfo = getParsedAdditionalInfo(),
                body = getParsedBody(),
            ) as HashMap<String, List<EbkProductItem>>)
        }

        // The item's tag is turned into a string to form the first value of each pair; a missing
        // key skips the loop entirely.
        ebkProductItemListByComponentId[savingAccountDetailsViewId]?.forEach { account ->
            accountsList.add(Pair(account.mTag.toString(), account))
        }

        // sortedBy is stable, so items with equal productOrder keep their map order; orders 3, 1,
        // 2 come out as 1, 2, 3.
        return accountsList.sortedBy { it.second.productOrder }.toMutableList()
    }

    protected open fun getParsedDetail(): SavingAccountDetailsViewModel.SavingAccountDetailsData? {
        // Null when the body or its savingAccountDetails is null; otherwise each field becomes a
        // display string.
        return getParsedBody()?.savingAccountDetails?.let { savingAccountDetailsDTO ->

            val currencySimbol = savingAccountDetailsDTO.currency.toDisplay("")

            // Only the first balance whose type equals the starting-balance id is used, and its
            // amount fills currentBalance; with no match the amount is null.
            val startingBalance = savingAccountDetailsDTO.balances?.find {  balanceDTO -> balanceDTO.type == BalanceType.STARTING_BALANCE.getId() }
            // Both dates use the short date type from coreModuleDataStore; a null date stays null
            // until toDisplay.
            val startDate = savingAccountDetailsDTO.startDate?.convertToDateFormat(coreModuleDataStore, DateType.Short)
            val maturityDate = savingAccountDetailsDTO.expirationDate?.convertToDateFormat(coreModuleDataStore, DateType.Short)
            // The rate is converted to Double, formatted through the data store and followed by a
            // space and a percent sign, so a formatted 2,5 becomes "2,5 %"; a null rate goes
            // straight to toDisplay.
            val interestRate = savingAccountDetailsDTO.interestRate?.toDouble()?.format(coreModuleDataStore)?.let { "$it %" }.toDisplay()
            val interestType = savingAccountDetailsDTO.interestType
            // The capitalization flag picks the yes or no label from the term-deposit strings;
            // with no viewContext the label is null.
            val calculateInterests = if (savingAccountDetailsDTO.capitalizeInterest) {
                viewContext?.getString(R.string.products_termDepositsDetailsYesLabel)
            } else {
                viewContext?.getString(R.string.products_termDepositsDetailsNoLabel)
            }

            SavingAccountDetailsViewModel.SavingAccountDetailsData(
                currentBalance = startingBalance?.amount.formatToDisplay(coreModuleDataStore, currencySimbol),
                startDate = startDate.toDisplay(),
                endDate = maturityDate.toDisplay(),
                interestRate = interestRate,
                interestType = interestType.toDisplay(),
                capitalizeInterest = calculateInterests.toDisplay()
            )
        }
    }

    /**
     * Returned by getParsedResponse as the step's output through BaseOrchestratorStepOutput; open
     * so subclasses can extend it.
     */
    open class SavingAccountDetailMainData(
        val accounts: MutableList<Pair<String, EbkProductItem>>,
        val savingAccountDetail: SavingAccountDetailsViewModel.SavingAccountDetailsData?
    ): BaseOrchestratorStepOutput
}
