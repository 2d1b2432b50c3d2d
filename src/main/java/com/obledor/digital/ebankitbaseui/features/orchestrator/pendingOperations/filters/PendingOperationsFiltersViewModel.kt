/*
 * Holds the state of the pending-operations filter screen in two PendingOperationsListFilter
 * objects: the filters currently applied and a working copy that the screen edits. Setters write
 * picked ids, amounts, dates (as formatted strings) and product selections into the working copy.
 * The map functions turn option lists into picker items whose selection comes from the working
 * copy, and updateFiltersInput copies the working copy into the applied filters. The section
 * checks read the applied copy, while the ...IsEmpty checks read the working copy. When
 * isFromSelector is set, setFiltersInput leaves account, product and group fields alone and
 * getGroupsInfo re-posts its last value instead of rebuilding it.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AccountDescription
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AvailableGroups
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OperationCreator
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.OperationStatus
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateFormatType
import com.obledor.digital.ebankitcore.util.DateFormatter
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDate
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapProductsToLinkedMap
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.regex.Pattern

/**
 * Relies on EbkBaseViewModel for viewContext and coreModuleDataStore, which are used here for
 * labels, product type names, date strings and number formats; most methods are open, and all
 * filter state sits in the two fields below.
 */
open class PendingOperationsFiltersViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    /**
     * Applied filters; filled by setFiltersInput or copied from the working copy by
     * updateFiltersInput, and read by the ...SectionContainsFilters checks.
     */
    private var pendingOperationsFiltersInput = PendingOperationsListFilter()
    /**
     * Working copy changed by the setters and map functions; clearFilters resets only this one, so
     * the applied filters stay as they were until updateFiltersInput runs.
     */
    private var pendingOperationsFiltersScreenData = PendingOperationsListFilter()
    /**
     * When true, setFiltersInput skips source account, product and group fields and getGroupsInfo
     * re-posts the current group info. setFromSelector and setIsFromSelector both write it, and
     * setFiltersInput(null) does not reset it.
     */
    private var isFromSelector: Boolean = false

    fun isFromSelector(): Boolean {
        return isFromSelector
    }

    fun setFromSelector(isFromSelector: Boolean) {
        this.isFromSelector = isFromSelector
    }

    /**
     * Written only through postValue in getGroupsInfo, so the new value reaches observers later
     * rather than within the call.
     */
    protected val _groupInfo = SingleLiveEvent<GroupsInfo>()
    /**
     * Read-only view for observers; getGroupsInfo also reads its current value when re-posting.
     */
    val groupInfo = _groupInfo as LiveData<GroupsInfo>

    private companion object {
        // Base character budget for the amount field; getAmountTextFieldMaxLength adds separators
        // and decimal room on top of it.
        const val AMOUNT_TEXT_FIELD_MAX_LENGTH = 10
        // One extra character that getAmountTextFieldMaxLength always adds.
        private const val AMOUNT_TEXT_FIELD_CHAR_SPACING = 1
    }

    /**
     * Merges an incoming filter into the applied filters field by field. A null argument resets
     * both copies; a non-null one overwrites only fields that are non-null in it, so a field that
     * is null there keeps its earlier value. Example: applied amountMin 10.0 and an argument with
     * amountMin null leave 10.0 in place. The working copy is not touched for non-null input.
     */
    open fun setFiltersInput(filterInput: PendingOperationsListFilter?) {
        if (filterInput == null) {
            pendingOperationsFiltersInput.reset()
            pendingOperationsFiltersScreenData.reset()
        }

        filterInput?.let {
            it.operationCreatorsList?.let { listOfCreators ->
                pendingOperationsFiltersInput.operationCreatorsList = listOfCreators
            }
            it.transactionTypeList?.let { listOfOperations ->
                pendingOperationsFiltersInput.transactionTypeList = listOfOperations
            }
            it.operationStatusList?.let { listOfStatus ->
                pendingOperationsFiltersInput.operationStatusList = listOfStatus
            }
            it.beginDateFrom?.let { beginCreationDate ->
                pendingOperationsFiltersInput.beginDateFrom = beginCreationDate
            }
            it.beginDateTo?.let { endCreationDate ->
                pendingOperationsFiltersInput.beginDateTo = endCreationDate
            }
            it.beginExpirationDate?.let { beginDate ->
                pendingOperationsFiltersInput.beginExpirationDate = beginDate
            }
            it.endExpirationDate?.let { endDate ->
                pendingOperationsFiltersInput.endExpirationDate = endDate
            }
            it.operationCurrencyList?.let { listOfCurrency ->
                pendingOperationsFiltersInput.operationCurrencyList = listOfCurrency
            }
            it.beneficiary?.let { beneficiary ->
                pendingOperationsFiltersInput.beneficiary = beneficiary
            }
            it.amountMin?.let { min ->
                pendingOperationsFiltersInput.amountMin = min
            }
            it.amountMax?.let { min ->
                pendingOperationsFiltersInput.amountMax = min
            }

            // Account, product and group selections are copied only when isFromSelector is false;
            // otherwise the applied values already held are kept.
            if (!isFromSelector) {
                it.sourceAccount?.let { sourceAccount ->
                    pendingOperationsFiltersInput.sourceAccount = sourceAccount
                }
                it.listSelectedProducts?.let {  listSelectedProducts ->
                    pendingOperationsFiltersInput.listSelectedProducts = listSelectedProducts
                }
                it.listAllNewProducts?.let {  listAllNewProducts ->
                    pendingOperationsFiltersInput.listAllNewProducts = listAllNewProducts
                }
                it.groupSelected?.let {  groupSelected ->
                    pendingOperationsFiltersInput.groupSelected = groupSelected
                }
            }
        }
    }

    /**
     * Returns the applied-filter object itself, so a caller that changes it changes this view
     * model's state.
     */
    open fun getFiltersInput(): PendingOperationsListFilter {
        return pendingOperationsFiltersInput
    }

    /**
     * Copies every listed field of the working copy into the applied filters. Plain lists are
     * copied into new lists, and picker items are rebuilt as new EbkPickerViewItem objects holding
     * id, label1, isSelected and tag, so later changes to a working-copy item do not reach the
     * applied one.
     */
    open fun updateFiltersInput() {
        // When a working-copy list is null, ?.map yields null, so the applied field is cleared
        // here, unlike in setFiltersInput where null fields are skipped.
        pendingOperationsFiltersInput.operationCreatorsList = pendingOperationsFiltersScreenData.operationCreatorsList?.map {it}
        pendingOperationsFiltersInput.mOperationCreatorsItems = pendingOperationsFiltersScreenData.mOperationCreatorsItems?.map {
            EbkPickerViewItem(
                id = it.id,
                label1 = it.label1,
                isSelected = it.isSelected,
                tag = it.tag,
            )
        }
        pendingOperationsFiltersInput.operationStatusList = pendingOperationsFiltersScreenData.operationStatusList?.map {it}
        pendingOperationsFiltersInput.mOperationStatusItems = pendingOperationsFiltersScreenData.mOperationStatusItems?.map {
            EbkPickerViewItem(
                id = it.id,
                label1 = it.label1,
                isSelected = it.isSelected,
                tag = it.tag
            )
        }
        pendingOperationsFiltersInput.transactionTypeList = pendingOperationsFiltersScreenData.transactionTypeList?.map {it}
        pendingOperationsFiltersInput.mTransactionsTypes = pendingOperationsFiltersScreenData.mTransactionsTypes?.map {
            EbkPickerViewItem(
                id = it.id,
                label1 = it.label1,
                isSelected = it.isSelected,
                tag = it.tag
            )
        }
        pendingOperationsFiltersInput.beginDateFrom = pendingOperationsFiltersScreenData.beginDateFrom
        pendingOperationsFiltersInput.beginDateTo = pendingOperationsFiltersScreenData.beginDateTo
        pendingOperationsFiltersInput.beginExpirationDate = pendingOperationsFiltersScreenData.beginExpirationDate
        pendingOperationsFiltersInput.endExpirationDate = pendingOperationsFiltersScreenData.endExpirationDate
        pendingOperationsFiltersInput.beneficiary = pendingOperationsFiltersScreenData.beneficiary
        pendingOperationsFiltersInput.operationCurrencyList = pendingOperationsFiltersScreenData.operationCurrencyList?.map {it}
        pendingOperationsFiltersInput.mOperationsCurrencyItems = pendingOperationsFiltersScreenData.mOperationsCurrencyItems?.map {
            EbkPickerViewItem(
                id = it.id,
                label1 = it.label1,
                isSelected = it.isSelected,
                tag = it.tag
            )
        }
        pendingOperationsFiltersInput.sourceAccount = pendingOperationsFiltersScreenData.sourceAccount?.map{it}
        pendingOperationsFiltersInput.mSourceAccounts = pendingOperationsFiltersScreenData.mSourceAccounts?.map {
            EbkPickerViewItem(
                id = it.id,
                label1 = it.label1,
                isSelected = it.isSelected,
                tag = it.tag
            )
        }
        pendingOperationsFiltersInput.amountMin = pendingOperationsFiltersScreenData.amountMin
        pendingOperationsFiltersInput.amountMax = pendingOperationsFiltersScreenData.amountMax
        // Product lists and the selected group are shared by reference with the working copy,
        // unlike the lists copied above.
        pendingOperationsFiltersInput.listSelectedProducts = pendingOperationsFiltersScreenData.listSelectedProducts
        pendingOperationsFiltersInput.listAllNewProducts = pendingOperationsFiltersScreenData.listAllNewProducts
        pendingOperationsFiltersInput.groupSelected = pendingOperationsFiltersScreenData.groupSelected
    }

    /**
     * Replaces the working-copy fields with those of the argument, nulls included, by reference; a
     * null argument leaves the working copy unchanged. Picker item lists and the expandable state
     * are not taken from the argument.
     */
    open fun setFiltersScreenData(filterScreenData: PendingOperationsListFilter?) {
        filterScreenData?.let {
            pendingOperationsFiltersScreenData.operationCreatorsList = it.operationCreatorsList
            pendingOperationsFiltersScreenData.transactionTypeList = it.transactionTypeList
            pendingOperationsFiltersScreenData.operationStatusList = it.operationStatusList
            pendingOperationsFiltersScreenData.beginDateFrom = it.beginDateFrom
            pendingOperationsFiltersScreenData.beginDateTo = it.beginDateTo
            pendingOperationsFiltersScreenData.beginExpirationDate = it.beginExpirationDate
            pendingOperationsFiltersScreenData.endExpirationDate = it.endExpirationDate
            pendingOperationsFiltersScreenData.operationCurrencyList = it.operationCurrencyList
            pendingOperationsFiltersScreenData.beneficiary = it.beneficiary
            pendingOperationsFiltersScreenData.amountMin = it.amountMin
            pendingOperationsFiltersScreenData.amountMax = it.amountMax
            pendingOperationsFiltersScreenData.sourceAccount = it.sourceAccount
            pendingOperationsFiltersScreenData.listSelectedProducts = it.listSelectedProducts
            pendingOperationsFiltersScreenData.listAllNewProducts = it.listAllNewProducts
            pendingOperationsFiltersScreenData.groupSelected = it.groupSelected
        }
    }

    /**
     * Returns the working-copy object itself, not a copy.
     */
    open fun getFiltersScreenData() = pendingOperationsFiltersScreenData

    /**
     * Only the working copy is reset; the applied filters change only when updateFiltersInput
     * copies the cleared state over them.
     */
    open fun clearFilters() {
        pendingOperationsFiltersScreenData.reset()
    }

    /**
     * Stores per-section expanded state in the working copy; updateFiltersInput does not copy this
     * field to the applied filters.
     */
    open fun saveExpandableSate(expandableList: Map<Int, Boolean>?){
        pendingOperationsFiltersScreenData.expandableStateList = expandableList
    }

    /**
     * Builds creator picker items sorted by aliasValue, with each id being the position in the
     * sorted list, so ids shift when the creator list changes. An item is selected when its userId
     * is in the working copy's operationCreatorsList; a null list selects none. The result is
     * stored in the working copy and returned.
     */
    open fun mapCreatorsToPickerItems(creators: List<OperationCreator>): List<EbkPickerViewItem> {
        pendingOperationsFiltersScreenData.mOperationCreatorsItems =
            creators.sortedBy { it.aliasValue }
                .mapIndexed { index, creator ->
                    EbkPickerViewItem(
                        id = index,
                        label1 = creator.aliasValue,
                        isSelected = pendingOperationsFiltersScreenData.operationCreatorsList?.contains(creator.userId)
                            ?: false,
                        tag = creator
                    )
                }
        // The field was assigned just above, so the empty-list fallback only serves the nullable
        // type.
        return pendingOperationsFiltersScreenData.mOperationCreatorsItems ?: emptyList()
    }

    /**
     * Same scheme as the creators: items are sorted and labelled by value, while selection is
     * matched on key against operationStatusList.
     */
    open fun mapStatusToPickerItems(status: List<OperationStatus>): List<EbkPickerViewItem> {
        pendingOperationsFiltersScreenData.mOperationStatusItems =
            status.sortedBy { it.value }
                .mapIndexed { index, operationStatus ->
                    EbkPickerViewItem(
                        id = index,
                        label1 = operationStatus.value,
                        isSelected = pendingOperationsFiltersScreenData.operationStatusList?.contains(operationStatus.key)
                            ?: false,
                        tag = operationStatus
                    )
                }
        return pendingOperationsFiltersScreenData.mOperationStatusItems ?: emptyList()
    }

    /**
     * Builds account picker items in the given order, not sorted. label1 is the display name,
     * label3 the display number, label2 the product type name resolved from account.group, and the
     * content description joins name and number, with the number passed through
     * replaceDisplayNumberAccessibility. Selection and tag both use internalId.
     */
    open fun mapSourceAccountsToPickerItems(sourceAccount: List<AccountDescription>): List<EbkPickerViewItem> {
        // Without a view context nothing is rebuilt, and the method returns the items stored by an
        // earlier call, or an empty list if there were none.
        viewContext?.let { context ->
            pendingOperationsFiltersScreenData.mSourceAccounts = sourceAccount
                .mapIndexed { index, account ->
                    EbkPickerViewItem(
                        id = index,
                        label1 = account.displayName.toDisplay(),
                        label3 = account.displayNumber,
                        label2 = IProductType.valueOf(
                            context,
                            coreModuleDataStore,
                            account.group
                        ).name.orEmpty(),
                        itemContentDescription = account.displayName.toDisplay() + account.displayNumber?.replaceDisplayNumberAccessibility().toDisplay(),
                        isSelected = pendingOperationsFiltersScreenData.sourceAccount?.contains(account.internalId)
                            ?: false,
                        tag = account.internalId
                    )
                }
        }
        return pendingOperationsFiltersScreenData.mSourceAccounts ?: emptyList()
    }

    /**
     * Sorted by description; a null description sorts first under sortedBy and shows as an empty
     * label. Selection matches transactionId against the working copy's transactionTypeList.
     */
    open fun mapTransactionTypeOptionsToPickerItems(transactionTypeList: List<TransactionTypeDTO>): List<EbkPickerViewItem> {
        pendingOperationsFiltersScreenData.mTransactionsTypes =
            transactionTypeList.sortedBy { it.description }
                .mapIndexed { index, transactionType ->
                    EbkPickerViewItem(
                        id = index,
                        label1 = transactionType.description.orEmpty(),
                        isSelected = pendingOperationsFiltersScreenData.transactionTypeList?.contains(transactionType.transactionId)
                            ?: false,
                        tag = transactionType
                    )
                }
        return pendingOperationsFiltersScreenData.mTransactionsTypes ?: emptyList()
    }

    /**
     * Currencies keep the given order, and each string serves as label, tag and the value matched
     * against operationCurrencyList.
     */
    open fun mapOperationCurrencyOptionsToPickerItems(operationCurrencyList : List<String>): List<EbkPickerViewItem> {
        pendingOperationsFiltersScreenData.mOperationsCurrencyItems =
            operationCurrencyList.mapIndexed { index, currency ->
                EbkPickerViewItem(
                    id = index,
                    label1 = currency,
                    isSelected = pendingOperationsFiltersScreenData.operationCurrencyList?.contains(
                        currency
                    ) ?: false,
                    tag = currency
                )
            }
        return pendingOperationsFiltersScreenData.mOperationsCurrencyItems ?: emptyList()
    }

    /**
     * Returns a sorted copy of the selected currencies, or null when none were set.
     */
    open fun getSelectedCurrencyList() = pendingOperationsFiltersScreenData.operationCurrencyList?.sorted()

    /**
     * True when the applied filters hold at least one creator, status or transaction type; the
     * other ...SectionContainsFilters checks also read the applied copy, not the working copy.
     */
    fun operationSectionContainsFilters(): Boolean {
        return !pendingOperationsFiltersInput.operationCreatorsList.isNullOrEmpty()
                || !pendingOperationsFiltersInput.operationStatusList.isNullOrEmpty()
                || !pendingOperationsFiltersInput.transactionTypeList.isNullOrEmpty()
    }

    /**
     * A single bound is enough for the section to count as filtered.
     */
    fun creationDateSectionContainsFilters(): Boolean {
        return pendingOperationsFiltersInput.beginDateFrom != null
                || pendingOperationsFiltersInput.beginDateTo != null
    }

    fun expirationDateSectionContainsFilters(): Boolean {
        return pendingOperationsFiltersInput.beginExpirationDate != null
                || pendingOperationsFiltersInput.endExpirationDate != null
    }

    /**
     * Currencies and amount bounds form one section; an amount of 0.0 still counts, since only
     * null means no bound.
     */
    fun amountSectionContainsFilters(): Boolean {
        return !pendingOperationsFiltersInput.operationCurrencyList.isNullOrEmpty()
                || pendingOperationsFiltersInput.amountMin != null
                || pendingOperationsFiltersInput.amountMax != null
    }

    /**
     * The beneficiary counts only if it has a non-blank character, while sourceAccount counts
     * whenever it is non-empty.
     */
    fun accountSectionContainsFilters(): Boolean {
        return !pendingOperationsFiltersInput.beneficiary.isNullOrBlank()
                || !pendingOperationsFiltersInput.sourceAccount.isNullOrEmpty()
    }

    /**
     * These ...IsEmpty checks read the working copy, so they reflect edits not yet copied by
     * updateFiltersInput.
     */
    fun operationCreatorListIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.operationCreatorsList.isNullOrEmpty()
    }

    fun operationTypeListIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.transactionTypeList.isNullOrEmpty()
    }

    fun operationStatusListIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.operationStatusList.isNullOrEmpty()
    }

    fun sourceAccountListIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.sourceAccount.isNullOrEmpty()
    }

    fun minAmountIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.amountMin == null
    }

    fun maxAmountIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.amountMax == null
    }

    fun currencyListIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.operationCurrencyList.isNullOrEmpty()
    }

    /**
     * Unlike accountSectionContainsFilters, a beneficiary made only of spaces counts as non-empty
     * here.
     */
    fun beneficiaryAccountIsEmpty(): Boolean {
        return pendingOperationsFiltersScreenData.beneficiary.isNullOrEmpty()
    }

    /**
     * Replaces the selected transaction ids in the working copy;
     * mapTransactionTypeOptionsToPickerItems and getSelectedTransactionTypeDescription read them
     * on their next call.
     */
    fun setTransactionType(transactionIdList: List<Int>) {
        pendingOperationsFiltersScreenData.transactionTypeList = transactionIdList
    }

    /**
     * Accepts only ASCII letters, digits and the six umlaut letters listed; the anchors make the
     * whole string match, and * lets an empty string pass. Example: "Bank2" passes, while "Bank 2"
     * fails because of the space.
     */
    fun validateBeneficiary(name: String): Boolean {
        return Pattern.compile("^[a-zA-Z0-9äöüÄÖÜ]*$").matcher(name).find()
    }

    fun getBeneficiary(): String? {
        return pendingOperationsFiltersScreenData.beneficiary
    }

    fun setBeneficiary(mBeneficiary: String?) {
        pendingOperationsFiltersScreenData.beneficiary = mBeneficiary
    }

    fun setSelectedCreators(internalIds: List<String>) {
        pendingOperationsFiltersScreenData.operationCreatorsList = internalIds
    }

    fun setSelectedStatus(internalIds: List<Int>) {
        pendingOperationsFiltersScreenData.operationStatusList = internalIds
    }

    /**
     * Returns the sorted values of the statuses whose key is in the working copy's list; stored
     * keys with no matching status are dropped, and a null list gives an empty result.
     */
    fun getSelectedStatusList(status: List<OperationStatus>): List<String> {
        return pendingOperationsFiltersScreenData.operationStatusList?.let { list ->
            status.filter {
                it.key in list
            }
                .map { it.value }
                .sorted()
        } ?: emptyList()
    }

    /**
     * Same pattern for creators: matches userId and returns the aliasValue names sorted.
     */
    fun getSelectedCreatorsList(creators: List<OperationCreator>): List<String>{
        return pendingOperationsFiltersScreenData.operationCreatorsList?.let { list ->
            creators.filter {
                it.userId in list
            }
                .map{
                    it.aliasValue
                }
                .sorted()
        } ?: emptyList()
    }

    /**
     * Date-only short format taken from the settings in coreModuleDataStore.
     */
    fun getTextFieldDateFormat(): SimpleDateFormat {
        return getDateFormatFromDateType(coreModuleDataStore, DateType.Short, DateDisplayType.Date)
    }

    /**
     * setSelectedSourceAccountProducts also writes this field, filling it from product tags.
     */
    fun setSelectedSourceAccount(internalIds: List<String>) {
        pendingOperationsFiltersScreenData.sourceAccount = internalIds
    }

    /**
     * An account matches when either its displayNumber or its internalId is in the stored list, so
     * ids stored in either form are found; a null displayName shows as an empty string.
     */
    fun getSelectedSourceAccount(sourceAccount: List<AccountDescription>): List<String> {
        return pendingOperationsFiltersScreenData.sourceAccount?.let { list ->
            sourceAccount.filter { it.displayNumber in list || it.internalId in list }
                .map { it.displayName ?: "" }
                .sorted()
        } ?: emptyList()
    }

    /**
     * Stored ids with no matching transaction type are dropped; a null description becomes an
     * empty string before sorting.
     */
    fun getSelectedTransactionTypeDescription(transactionTypes: List<TransactionTypeDTO>): List<String> {
        return pendingOperationsFiltersScreenData.transactionTypeList?.let { list ->
            transactionTypes.filter { it.transactionId in list }
                .map { it.description ?: "" }
                .sorted()
        } ?: emptyList()
    }

    /**
     * Dates are kept as strings: the START_DATE formatter turns the picked date into the core
     * string form, and a null date clears the field. The matching getter parses it back with the
     * same formatter type.
     */
    fun setCreationDateBeganDate(value: Date?) {
        pendingOperationsFiltersScreenData.beginDateFrom =
            value?.toCoreString(coreModuleDataStore, DateFormatter(dateFormatType = DateFormatType.START_DATE))
    }

    fun getCreationDateBeganDate(): Date? {
        return pendingOperationsFiltersScreenData.beginDateFrom?.convertToDate(
            DateFormatter(
                dateFormatType = DateFormatType.START_DATE
            )
        )
    }

    /**
     * End bounds use END_DATE in both the setter and the getter, just as begin bounds use
     * START_DATE in both.
     */
    fun setCreationDateEndDate(value: Date?) {
        pendingOperationsFiltersScreenData.beginDateTo =
            value?.toCoreString(coreModuleDataStore, DateFormatter(dateFormatType = DateFormatType.END_DATE))
    }

    fun getCreationDateEndDate(): Date? {
        return pendingOperationsFiltersScreenData.beginDateTo?.convertToDate(
            DateFormatter(
                dateFormatType = DateFormatType.END_DATE
            )
        )
    }

    /**
     * Expiration range start, stored and read back like the creation start date.
     */
    fun setExpirationDateBeganDate(value: Date?) {
        pendingOperationsFiltersScreenData.beginExpirationDate =
            value?.toCoreString(coreModuleDataStore, DateFormatter(dateFormatType = DateFormatType.START_DATE))
    }

    fun getExpirationDateBeganDate(): Date? {
        return pendingOperationsFiltersScreenData.beginExpirationDate?.convertToDate(
            DateFormatter(
                dateFormatType = DateFormatType.START_DATE
            )
        )
    }

    fun setExpirationDateEndDate(value: Date?) {
        pendingOperationsFiltersScreenData.endExpirationDate =
            value?.toCoreString(coreModuleDataStore, DateFormatter(dateFormatType = DateFormatType.END_DATE))
    }

    fun getExpirationDateEndDate(): Date? {
        return pendingOperationsFiltersScreenData.endExpirationDate?.convertToDate(
            DateFormatter(
                dateFormatType = DateFormatType.END_DATE
            )
        )
    }

    /**
     * Amount bounds are held as Double in the working copy; null means no bound.
     */
    fun getSelectedMinAmountValue(): Double? {
        return pendingOperationsFiltersScreenData.amountMin
    }

    fun getSelectedMaxAmountValue(): Double? {
        return pendingOperationsFiltersScreenData.amountMax
    }

    fun setOperationCurrency(operationCurrencyList: List<String>) {
        pendingOperationsFiltersScreenData.operationCurrencyList = operationCurrencyList
    }

    /**
     * Built from the stored number settings; getAmountTextFieldMaxLength reads its separators and
     * maximum fraction digits.
     */
    fun getTextFieldDecimalFormat(): DecimalFormat {
        return NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
    }

    /**
     * True when either bound is missing or max is not below min, so equal bounds pass. Example:
     * min 100.0 with max 50.0 gives false, and min 100.0 with max 100.0 gives true.
     */
    fun checkAmount(minValue: Double?, maxValue: Double?): Boolean {
        return minValue == null || maxValue == null || !(maxValue < minValue)
    }

    fun setSelectedMinAmount(value: Double?) {
        pendingOperationsFiltersScreenData.amountMin = value
    }

    fun setSelectedMaxAmount(value: Double?) {
        pendingOperationsFiltersScreenData.amountMax = value
    }

    /**
     * Same effect as setFromSelector.
     */
    fun setIsFromSelector(fromSelector: Boolean) {
        isFromSelector = fromSelector
    }

    // The allowed length grows with the separators already typed and the decimal digits they allow.
    fun getAmountTextFieldMaxLength(text: String): Int {
        val numberFormat = getTextFieldDecimalFormat()
        val groupSeparator = numberFormat.decimalFormatSymbols.groupingSeparator
        val decimalSeparator = numberFormat.decimalFormatSymbols.decimalSeparator
        // Example with ',' grouping, '.' decimal and 2 maximum fraction digits: "1,234.5" gives 10
        // + 1 + 1 + 1 + 2 = 15, while "1,234" gives 10 + 1 + 0 + 1 + 0 = 12. The result depends on
        // the text passed in, so it changes as the user types.
        return AMOUNT_TEXT_FIELD_MAX_LENGTH + text.count { it == groupSeparator } + text.count { it == decimalSeparator } +
                AMOUNT_TEXT_FIELD_CHAR_SPACING + getAmountTextFieldDecimalSpacing(text.count { it == decimalSeparator })
    }

    /**
     * Builds the group picker state and posts it through _groupInfo. The selected group becomes
     * EbkSelectorData, with its image as icon, only when an available group has an id equal to
     * selectedGroupId; a null selectedGroupId matches a group whose id is also null.
     */
    fun getGroupsInfo(availableGroups: List<AvailableGroups>?, selectedGroupId: Int?, sourceAccountList: List<AccountDescription>?) {
        if (!isFromSelector) {
            val selectedSourceGroup = availableGroups
                ?.find { it.id == selectedGroupId }?.let {
                    EbkSelectorData(
                        label = it.name,
                        tag = it.id.toString()
                    ).apply {
                        iconBase64 = it.image
                    }
                }

            // A null group id becomes item id 0, while the tag holds the string form of the id.
            val groups = availableGroups
                ?.map { groups ->
                    EbkPickerViewItem(
                        id = groups.id ?: 0,
                        label1 = groups.name.toDisplay(),
                        tag = groups.id.toString()
                    ).apply {
                        mIconBase64 = groups.image
                    }
                }

            var noAvailableGroupsInfoData: EbkPageAlertData? = null

            // The no-groups alert is built only when there are no groups and no source accounts
            // either; with accounts but no groups it stays null.
            if (groups.isNullOrEmpty()) {
                if (sourceAccountList.isNullOrEmpty()) {
                    noAvailableGroupsInfoData = getNoAvailableGroupsInfoData()
                }
            }
            // The selected group, the picker items and the alert go out together in one post.
            _groupInfo.postValue(GroupsInfo(selectedSourceGroup, groups, noAvailableGroupsInfoData))
        } else {
            // Nothing is rebuilt here: the value already held is posted again, and that value is
            // null if nothing has been set yet.
            _groupInfo.postValue(groupInfo.value)
        }

    }

    /**
     * Turns account descriptions into Product objects and passes them to mapProductsToLinkedMap
     * with the view context; returns null when no view context is attached.
     */
    fun accountDescriptionToProductItemList(mSourceAccountList: List<AccountDescription>?):LinkedHashMap<String, MutableList<EbkProductItem>>?{

        // Fields that AccountDescription lacks get fixed values: every product is Active, visible,
        // not main or default, with order 0, and name, number and displayNumber all take
        // displayNumber.
        val products = mSourceAccountList?.map { product ->
            Product(
                name = product.displayNumber,
                internalId = product.internalId,
                displayName = product.displayName,
                number = product.displayNumber,
                group = product.group,
                displayNumber = product.displayNumber,
                status = ProductStatusType.Active,
                isVisible = true,
                isMain = false,
                customerName = product.customerName,
                customerId = product.customerId,
                serviceFee = null, balances = null, currency = null, linkedId = null,
                isDefault = false, order = 0, extendedProperties = null, hasNameCustomization = false
            )
        }

        return viewContext?.let { viewContext ->
            products.mapProductsToLinkedMap(viewContext, coreModuleDataStore)
        }

    }

    /**
     * A non-empty selection stores the product tags as source account ids along with the products,
     * the group and the full new-product list; an empty selection clears all four, dropping the
     * group and new-product list even when they are passed in.
     */
    fun setSelectedSourceAccountProducts(listProducts: List<EbkProductItem>, groupSelected: EbkSelectorData?, allNewProducts: List<EbkProductItem>?){
        if(listProducts.isNotEmpty()){
            // Each id is the toString of the product's mTag.
            pendingOperationsFiltersScreenData.sourceAccount = listProducts.map { it.mTag.toString() }
            pendingOperationsFiltersScreenData.listSelectedProducts = listProducts.toMutableList()
            pendingOperationsFiltersScreenData.groupSelected = groupSelected
            pendingOperationsFiltersScreenData.listAllNewProducts = allNewProducts
        } else {
            pendingOperationsFiltersScreenData.sourceAccount = null
            pendingOperationsFiltersScreenData.listSelectedProducts = null
            pendingOperationsFiltersScreenData.groupSelected = null
            pendingOperationsFiltersScreenData.listAllNewProducts = null
        }
    }

    fun getProductListSelected() = pendingOperationsFiltersScreenData.listSelectedProducts

    fun getGroupSelected() = pendingOperationsFiltersScreenData.groupSelected

    /**
     * Groups the stored new products by product type name, resolved from productTypeId with the
     * view context. groupBy keeps first-seen order and toMap into a LinkedHashMap keeps it, so
     * each type appears where its first product was. Returns null without a view context or stored
     * products.
     */
    fun getGroupNewList(): LinkedHashMap<String, List<EbkProductItem>>? {
        return viewContext?.let { context ->
            pendingOperationsFiltersScreenData.listAllNewProducts
                ?.groupBy { IProductType.valueOf(context, coreModuleDataStore, it.productTypeId).name.orEmpty() }
                ?.mapValues { it.value.toMutableList() }
                ?.toMap(LinkedHashMap<String, List<EbkProductItem>>())
        }
    }


    /**
     * Error alert with the large warning icon and the empty-account-list texts; title and message
     * are null when no view context is attached.
     */
    protected open fun getNoAvailableGroupsInfoData() : EbkPageAlertData{
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_no_access_large,
            titleText = viewContext?.getString(R.string.accountList_emptyAlertTitle),
            titleAccessibilityText = viewContext?.getString(R.string.accountList_emptyAlertTitle),
            messageText = viewContext?.getString(R.string.accountList_emptyAlertMessage),
            messageAccessibilityText = viewContext?.getString(R.string.accountList_emptyAlertMessage),
        )
    }
    /**
     * Returns the format's maximum fraction digits once at least one decimal separator is typed,
     * and 0 otherwise; it is not multiplied by the number of separators.
     */
    private fun getAmountTextFieldDecimalSpacing(nbOfDecimalSeparators: Int): Int {
        val maxDecimalDigits = getTextFieldDecimalFormat().maximumFractionDigits
        return if (nbOfDecimalSeparators > 0) maxDecimalDigits else 0
    }

    /**
     * getGroupsInfo posts this. equals and hashCode compare the three fields by value, so two
     * instances with equal contents are equal.
     */
    open class GroupsInfo(
        var selectedSourceGroup: EbkSelectorData?,
        var availableGroups: List<EbkPickerViewItem>?,
        var noAvailableGroupsData: EbkPageAlertData? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Because of the javaClass check, a subclass instance never equals a base instance,
            // even with the same fields.
            if (javaClass != other?.javaClass) return false

            other as GroupsInfo

            if (selectedSourceGroup != other.selectedSourceGroup) return false
            if (availableGroups != other.availableGroups) return false
            if (noAvailableGroupsData != other.noAvailableGroupsData) return false

            return true
        }

        /**
         * Combines the three field hashes with factor 31, null counting as 0, over the same fields
         * that equals compares.
         */
        override fun hashCode(): Int {
            var result = selectedSourceGroup?.hashCode() ?: 0
            result = 31 * result + (availableGroups?.hashCode() ?: 0)
            result = 31 * result + (noAvailableGroupsData?.hashCode() ?: 0)
            return result
        }
    }
}
