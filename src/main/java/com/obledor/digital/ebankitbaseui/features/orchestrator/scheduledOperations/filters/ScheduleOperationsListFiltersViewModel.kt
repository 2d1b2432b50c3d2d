/*
 * Keeps the filter state for the scheduled-operations list and turns account, transaction-type,
 * recurrence and group data into picker and selector items for the filter screen. Two filter
 * objects are held: a working copy that the screen edits, and an applied copy that the list reads.
 * Screen edits go through the setters into the working copy, and updateFiltersInput copies it into
 * the applied copy in one step. Recurrence options and group information reach observers as single
 * events. isFromSelector makes setFiltersInput and getGroupsInfo leave account and group state
 * alone while that flag is set.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import androidx.lifecycle.LiveData
import com.obledor.digital.ebankitbase.features.domain.outputs.accounting.products.Product
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources.GenericItem
import com.obledor.digital.ebankitbase.features.remote.api.settings.SettingsService
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.IProductType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductDTO
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.products.ProductStatusType
import com.obledor.digital.ebankitbase.features.remote.objects.accounting.transactionTypes.TransactionTypeDTO
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.steps.inputForm.AvailableGroups
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.objects.SingleLiveEvent
import com.obledor.digital.ebankitcoreui.orchestratorBase.utils.mapProductsToLinkedMap
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.text.DecimalFormat

open class ScheduleOperationsListFiltersViewModel(
    private val settingsService: SettingsService,
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {
    /**
     * While true, setFiltersInput skips the account, product and group fields, and getGroupsInfo
     * re-posts the current value instead of rebuilding it.
     */
    private var isFromSelector: Boolean = false
    /**
     * Applied filter returned by getFiltersInput; it changes only through setFiltersInput and
     * updateFiltersInput.
     */
    private var scheduleOperationsFiltersInput: ScheduleOperationListFilter =
        ScheduleOperationListFilter()
    /**
     * Working copy edited by the screen; clearFilters resets only this one, so the applied filter
     * stays until updateFiltersInput runs.
     */
    private var scheduleOperationsFiltersScreenData: ScheduleOperationListFilter =
        ScheduleOperationListFilter()

    protected val _scheduleRecurrenceOptionsData: SingleLiveEvent<ViewModelOutputUIModel<*, *, *>> =
        SingleLiveEvent()
    val scheduleRecurrenceOptionsData: LiveData<ViewModelOutputUIModel<*, *, *>> =
        _scheduleRecurrenceOptionsData

    protected val _groupInfo = SingleLiveEvent<GroupsInfo>()
    val groupInfo: LiveData<GroupsInfo> = _groupInfo

    /**
     * A null input resets both filter objects; a non-null input is merged field by field, and only
     * fields that are non-null in the input overwrite the applied values.
     */
    open fun setFiltersInput(filterInput: ScheduleOperationListFilter?) {
        if (filterInput == null) {
            scheduleOperationsFiltersInput.reset()
            scheduleOperationsFiltersScreenData.reset()
        }

        // Null fields in the input keep their old values, so a null here cannot clear a filter
        // that is already applied.
        filterInput?.let { input ->
            if (!isFromSelector){
                input.accountIdList?.let { scheduleOperationsFiltersInput.accountIdList = it }
                input.listSelectedProducts?.let { scheduleOperationsFiltersInput.listSelectedProducts = it }
                input.listAllNewProducts?.let { scheduleOperationsFiltersInput.listAllNewProducts = it }
                input.groupSelected?.let { scheduleOperationsFiltersInput.groupSelected = it }
            }
            input.transactionTypeList?.let { scheduleOperationsFiltersInput.transactionTypeList = it }
            input.scheduleTypeId?.let { scheduleOperationsFiltersInput.scheduleTypeId = it }
            input.amountFrom?.let { scheduleOperationsFiltersInput.amountFrom = it }
            input.amountTo?.let { scheduleOperationsFiltersInput.amountTo = it }
        }
    }

    open fun getFiltersInput(): ScheduleOperationListFilter =
        scheduleOperationsFiltersInput

    /**
     * Copies the working copy into the applied filter. Id lists are copied with toMutableList, and
     * picker items are rebuilt as new objects, so later toggles on the screen don't change the
     * applied picker lists.
     */
    open fun updateFiltersInput() {
        scheduleOperationsFiltersInput.apply {
            transactionTypeList =
                scheduleOperationsFiltersScreenData.transactionTypeList?.toMutableList()
            mTransactionsTypes = scheduleOperationsFiltersScreenData.mTransactionsTypes?.map {
                EbkPickerViewItem(
                    id = it.id,
                    label1 = it.label1,
                    isSelected = it.isSelected,
                    tag = it.tag
                )
            }
            scheduleTypeId = scheduleOperationsFiltersScreenData.scheduleTypeId
            mScheduleRecurrenceTypes =
                scheduleOperationsFiltersScreenData.mScheduleRecurrenceTypes?.map {
                    EbkPickerViewItem(
                        id = it.id,
                        label1 = it.label1,
                        isSelected = it.isSelected,
                        tag = it.tag,
                    )
                }
            accountIdList = scheduleOperationsFiltersScreenData.accountIdList?.toMutableList()
            mAccountItems = scheduleOperationsFiltersScreenData.mAccountItems?.map {
                EbkPickerViewItem(
                    id = it.id,
                    label1 = it.label1,
                    label3 = it.label3,
                    isSelected = it.isSelected,
                    tag = it.tag
                )
            }
            amountFrom = scheduleOperationsFiltersScreenData.amountFrom
            amountTo = scheduleOperationsFiltersScreenData.amountTo
            // Applying filters always starts the list again from the first page.
            pageNumber = 1
            // These three fields are assigned, not copied, so both filter objects share the same
            // product lists and group object.
            listSelectedProducts = scheduleOperationsFiltersScreenData.listSelectedProducts
            listAllNewProducts = scheduleOperationsFiltersScreenData.listAllNewProducts
            groupSelected = scheduleOperationsFiltersScreenData.groupSelected
        }
    }


    /**
     * Assigns the given object's lists and values by reference, so later in-place changes to those
     * lists show in the working copy too. The picker item lists are not taken from the argument; a
     * null argument changes nothing.
     */
    open fun setFiltersScreenData(filterScreenData: ScheduleOperationListFilter?) {
        filterScreenData?.let { screenData ->
            scheduleOperationsFiltersScreenData.accountIdList = screenData.accountIdList
            scheduleOperationsFiltersScreenData.transactionTypeList = screenData.transactionTypeList
            scheduleOperationsFiltersScreenData.scheduleTypeId = screenData.scheduleTypeId
            scheduleOperationsFiltersScreenData.amountFrom = screenData.amountFrom
            scheduleOperationsFiltersScreenData.amountTo = screenData.amountTo
            scheduleOperationsFiltersScreenData.listSelectedProducts = screenData.listSelectedProducts

            scheduleOperationsFiltersScreenData.listAllNewProducts = screenData.listAllNewProducts

            scheduleOperationsFiltersScreenData.groupSelected = screenData.groupSelected

            scheduleOperationsFiltersScreenData.expandableStateList = screenData.expandableStateList
        }
    }

    open fun getFiltersScreenData(): ScheduleOperationListFilter =
        scheduleOperationsFiltersScreenData

    open fun clearFilters() {
        scheduleOperationsFiltersScreenData.reset()
    }

    /**
     * Stores a copy of the map, so later changes to the caller's map don't reach the working copy;
     * null clears it.
     */
    open fun saveExpandableSate(expandableList: Map<Int, Boolean>?) {
        scheduleOperationsFiltersScreenData.expandableStateList = expandableList?.toMutableMap()
    }

    /**
     * Before any recurrence items are loaded this creates one placeholder item with an empty label
     * and tag Undefined, selected only when the chosen type is Undefined. The result is a copy
     * sorted by label; the stored list keeps its own order.
     */
    open fun mapScheduleRecurrenceTypeOptions(): List<EbkPickerViewItem> {
        if (scheduleOperationsFiltersScreenData.mScheduleRecurrenceTypes == null)
            scheduleOperationsFiltersScreenData.mScheduleRecurrenceTypes =
                listOf(
                    EbkPickerViewItem(
                        id = 0,
                        label1 = "",
                        isSelected = scheduleOperationsFiltersScreenData.scheduleTypeId == ScheduleRecurrenceType.Undefined,
                        tag = ScheduleRecurrenceType.Undefined
                    )
                )
        return scheduleOperationsFiltersScreenData.mScheduleRecurrenceTypes?.sortedBy { it.label1 }
            ?: emptyList()
    }

    /**
     * Each item's id is its position in the input list, and it is selected when the transaction id
     * is in the selected list. A null selected list marks nothing as selected.
     */
    open fun mapTransactionTypeOptions(transactionTypeList: List<TransactionTypeDTO>): List<EbkPickerViewItem> {
        scheduleOperationsFiltersScreenData.mTransactionsTypes =
            transactionTypeList.mapIndexed { index, transactionTypeDTO ->
                EbkPickerViewItem(
                    id = index,
                    label1 = transactionTypeDTO.description ?: "",
                    isSelected = scheduleOperationsFiltersScreenData.transactionTypeList?.contains(
                        transactionTypeDTO.transactionId
                    )
                        ?: false,
                    tag = transactionTypeDTO
                )
            }
        return scheduleOperationsFiltersScreenData.mTransactionsTypes ?: emptyList()

    }


    /**
     * Picker item ids are positions in the accounts list, the tag holds the ProductDTO, and an
     * account is selected when its internalId is in accountIdList.
     */
    open fun mapAccountsToPickerItems(accounts: List<ProductDTO>): List<EbkPickerViewItem> {
        // Without a view context the list is not rebuilt, so the previous items, or an empty list,
        // are returned.
        viewContext?.let { context ->
            scheduleOperationsFiltersScreenData.mAccountItems =
                accounts.mapIndexed { index, account ->
                    EbkPickerViewItem(
                        id = index,
                        label1 = account.displayName.toDisplay(),
                        label3 = account.displayNumber,
                        label2 = IProductType.valueOf(
                            context,
                            coreModuleDataStore,
                            account.group
                        ).name ?: "",
                        isSelected = scheduleOperationsFiltersScreenData.accountIdList
                            ?.contains(account.internalId)
                            ?: false,
                        tag = account,
                        itemContentDescription = "${account.displayName.toDisplay()}${account.displayNumber?.replaceDisplayNumberAccessibility().toDisplay()}"
                    )
                }
        }
        return scheduleOperationsFiltersScreenData.mAccountItems ?: emptyList()
    }

    /**
     * A null list is ignored, so nothing is posted and the stored recurrence items stay as they
     * are.
     */
    open fun getScheduleRecurrenceItems(mRecurrenceTypeList: List<GenericItem>?) {
        mRecurrenceTypeList?.let { processGenericItems(it) }
    }

    /**
     * setupGenericItems fills newList in place, so it holds the filtered recurrence items by the
     * time it is stored and posted here.
     */
    protected open fun processGenericItems(genericItems: List<GenericItem>) {
        val newList = arrayListOf<EbkPickerViewItem>()

        setupGenericItems(newList, genericItems)

        scheduleOperationsFiltersScreenData.mScheduleRecurrenceTypes = newList
        _scheduleRecurrenceOptionsData.postValue(ViewModelOutputUIModel.Content(newList))
    }

    /**
     * Items whose value maps to Undefined are left out, and a null value falls back to the
     * Undefined id, so that item is skipped too. Ids stay as positions in the source list, so
     * skipping items leaves gaps, for example ids 0, 2, 3.
     */
    open fun setupGenericItems(items: ArrayList<EbkPickerViewItem>, genericItems: List<GenericItem>) {
        genericItems.forEachIndexed { index, item ->
            if (ScheduleRecurrenceType.fromId(item.value?.toInt() ?: ScheduleRecurrenceType.Undefined.id) != ScheduleRecurrenceType.Undefined)
                items.add(
                    EbkPickerViewItem(
                        id = index,
                        label1 = item.display ?: "",
                        tag = ScheduleRecurrenceType.fromId(item.value?.toInt() ?: ScheduleRecurrenceType.Undefined.id),
                        isSelected = (scheduleOperationsFiltersScreenData.scheduleTypeId == ScheduleRecurrenceType.fromId(item.value?.toInt() ?: ScheduleRecurrenceType.Undefined.id))
                    )
                )
        }

        scheduleOperationsFiltersScreenData.mScheduleRecurrenceTypes = items
        _scheduleRecurrenceOptionsData.postValue(ViewModelOutputUIModel.Content(items))
    }

    /**
     * The setters below write only to the working copy; the applied filter changes only when
     * updateFiltersInput runs.
     */
    fun setSelectedAccounts(internalIds: List<String>) {
        scheduleOperationsFiltersScreenData.accountIdList = internalIds.toMutableList()
    }

    fun setTransactionType(transactionIdList: List<Int>) {
        scheduleOperationsFiltersScreenData.transactionTypeList = transactionIdList.toMutableList()
    }

    fun setSelectedScheduleRecurrenceType(scheduleType: ScheduleRecurrenceType?) {
        scheduleOperationsFiltersScreenData.scheduleTypeId = scheduleType
    }

    fun setSelectedMinAmount(value: Double?) {
        scheduleOperationsFiltersScreenData.amountFrom = value
    }

    fun setSelectedMaxAmount(value: Double?) {
        scheduleOperationsFiltersScreenData.amountTo = value
    }

    /**
     * A new DecimalFormat is built on each call from the stored number pattern settings.
     */
    fun getTextFieldDecimalFormat(): DecimalFormat {
        return NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()
    }

    /**
     * Returns null when no accounts are selected and "" for an empty selection. One id gives that
     * account's display name, or null if no account matches. Two ids give both names, for example
     * "Main, Savings". Three or more give the plural count text.
     */
    fun getSelectedAccountsStr(accounts: List<ProductDTO>): String? {
        scheduleOperationsFiltersScreenData.accountIdList?.let {
            return when (it.size) {
                0 -> ""
                1 -> {
                    accounts.firstOrNull { account ->
                        account.internalId == scheduleOperationsFiltersScreenData.accountIdList?.get(
                            0
                        )
                    }?.displayName
                }

                // String.format prints a missing name as "null", so both ids should match an
                // account in the list.
                2 -> {
                    prepareTwoItemsSelected(
                        accounts.firstOrNull { account ->
                            account.internalId == scheduleOperationsFiltersScreenData.accountIdList?.get(
                                0
                            )
                        }?.displayName,
                        accounts.firstOrNull { account ->
                            account.internalId == scheduleOperationsFiltersScreenData.accountIdList?.get(
                                1
                            )
                        }?.displayName
                    )
                }

                else -> {
                    prepareManyItemsSelected(it.size)
                }
            }
        }?: return null
    }

    private fun prepareTwoItemsSelected(itemOne: String?, itemTwo: String?): String =
        String.format("%s, %s", itemOne, itemTwo)

    /**
     * Returns null when there is no view context.
     */
    private fun prepareManyItemsSelected(quantityItemSelected: Int) =
        viewContext?.resources?.getQuantityString(
            R.plurals.general_pickerMultipleSelectInputFeedback,
            quantityItemSelected,
            quantityItemSelected
        )
    /**
     * Descriptions of the selected transaction types sorted alphabetically; a missing description
     * becomes "", and a null selection gives an empty list.
     */
    fun getSelectedTransactionTypeDescription(transactionTypes: List<TransactionTypeDTO>): List<String> =
        scheduleOperationsFiltersScreenData.transactionTypeList?.let { transactionIdList ->
            transactionTypes.filter {
                transactionIdList.contains(it.transactionId)
            }.map { it.description ?: "" }.sorted()
        } ?: emptyList()


    fun getSelectedScheduleRecurrenceType(): ScheduleRecurrenceType? =
        scheduleOperationsFiltersScreenData.scheduleTypeId

    fun getSelectedMinAmount(): Double? =
        scheduleOperationsFiltersScreenData.amountFrom

    fun getSelectedMaxAmount(): Double? =
        scheduleOperationsFiltersScreenData.amountTo

    /**
     * Looks up the label in the loaded recurrence items by type id. The cast needs every item tag
     * to be a ScheduleRecurrenceType, which holds for the items built in this class. Returns ""
     * for a null type or no match.
     */
    fun getScheduleTypeLabel(scheduleType: ScheduleRecurrenceType?): String {
        return scheduleOperationsFiltersScreenData.mScheduleRecurrenceTypes?.find {
            scheduleType != null && (it.tag as ScheduleRecurrenceType).id == scheduleType.id
        }?.label1 ?: ""
    }

    /**
     * The limit grows with the separators already typed, so they don't use up digit places.
     * Example: with '.' for grouping, ',' for decimals and two fraction digits, "1.234,56" gives
     * 10 + 1 + 1 + 1 + 2 = 15, and "1.234" gives 10 + 1 + 0 + 1 + 0 = 12.
     */
    fun getAmountTextFieldMaxLength(text: String): Int {
        //Get decimal format to be able to use the specific groups and decimals separators present in it
        val textFieldDecimalFormat = getTextFieldDecimalFormat()

        val groupingSep: Char = textFieldDecimalFormat.decimalFormatSymbols.groupingSeparator
        val decimalSep: Char = textFieldDecimalFormat.decimalFormatSymbols.decimalSeparator

        var charCountGrouping = 0
        for (c in text) if (c == groupingSep) charCountGrouping++
        var charCountDecimal = 0
        for (c in text) if (c == decimalSep) charCountDecimal++

        var _fillMaxLengthWithZeroes = AMOUNT_TEXT_FIELD_MAX_LENGTH + charCountGrouping + charCountDecimal + AMOUNT_TEXT_FIELD_CHAR_SPACING + getAmountTextFieldDecimalSpacing(charCountDecimal)
        return _fillMaxLengthWithZeroes

    }

    /**
     * Room for fraction digits is added only once a decimal separator is present.
     */
    private fun getAmountTextFieldDecimalSpacing(nbOfDecimalSeparators: Int): Int {
        val maximumFractionDigits = getTextFieldDecimalFormat().maximumFractionDigits
        return if (nbOfDecimalSeparators <= 0) 0 else maximumFractionDigits
    }

    /**
     * True when any transaction type is selected; if none is, true only when a recurrence type is
     * chosen and it is not Undefined.
     */
    fun operationSectionContainsFilters(): Boolean {
        if (scheduleOperationsFiltersScreenData.transactionTypeList.isNullOrEmpty()) {
            return scheduleOperationsFiltersScreenData.scheduleTypeId != null && scheduleOperationsFiltersScreenData.scheduleTypeId?.id != ScheduleRecurrenceType.Undefined.id
        } else
            return true
    }

    fun accountSectionContainsFilters(): Boolean =
        !scheduleOperationsFiltersScreenData.accountIdList.isNullOrEmpty()

    /**
     * Either bound alone is enough to count as an amount filter.
     */
    fun amountSectionContainsFilters(): Boolean =
        getSelectedMinAmount() != null || getSelectedMaxAmount() != null

    fun setIsFromSelector(fromSelector: Boolean) {
        isFromSelector = fromSelector
    }

    /**
     * When not coming from the selector, this builds the selected group by matching
     * selectedGroupId and maps every available group to a picker item. It also adds the
     * empty-state alert only when both groups and accounts are null or empty. A group with a null
     * id gets picker id 0 and the tag "null".
     */
    fun getGroupsInfo(
        availableGroups: List<AvailableGroups>?,
        selectedGroupId: Int?,
        accountsList: List<ProductDTO>?
    ) {
        if (!isFromSelector) {
            _groupInfo.postValue(
                GroupsInfo(
                    selectedSourceGroup = availableGroups?.find { it.id == selectedGroupId }
                        ?.let { groups ->
                            EbkSelectorData(
                                label = groups.name,
                                tag = groups.id.toString(),
                                isToUseInitialsIcon = true
                            ).apply {
                                iconBase64 = groups.image
                            }

                        },
                    availableGroups = availableGroups?.map {
                        EbkPickerViewItem(
                            id = it.id ?: 0,
                            label1 = it.name.toDisplay(),
                            tag = it.id.toString(),
                            isToUseInitialsIcon = true
                        ).apply {
                            mIconBase64 = it.image
                        }

                    },
                    noAvailableGroupsData = if (availableGroups.isNullOrEmpty() && accountsList.isNullOrEmpty())
                        getNoAvailableGroupsInfoData()
                    else null
                )
            )
        }else
        {
            // Re-posts the current value so observers get the existing group state again without a
            // rebuild.
            _groupInfo.postValue(groupInfo.value)
        }

    }

    /**
     * The title and message texts are null when there is no view context.
     */
    protected open fun getNoAvailableGroupsInfoData(): EbkPageAlertData {
        return EbkPageAlertData(
            alertType = EbkPageAlertType.Error,
            iconVisibility = true,
            iconIdRes = R.drawable.ic_warning_no_access_large,
            titleText = viewContext?.getString(R.string.accountList_emptyAlertTitle),
            titleAccessibilityText = viewContext?.getString(R.string.accountList_emptyAlertTitle),
            messageText = viewContext?.getString(R.string.accountList_emptyAlertMessage),
            messageAccessibilityText = viewContext?.getString(R.string.accountList_emptyAlertMessage)
        )
    }

    /**
     * Wraps each ProductDTO in a Product with fixed defaults (active, visible, order 0, no
     * balances or currency), using the display number as the number too. The result is grouped by
     * mapProductsToLinkedMap, and the method returns null without a view context.
     */
    fun accountDescriptionToProductItemList(
        mSourceAccountList: List<ProductDTO>?
    ): LinkedHashMap<String, MutableList<EbkProductItem>>? {
        val accounts = mSourceAccountList?.map {
            Product(
                number = it.displayNumber,
                internalId = it.internalId,
                name = it.displayName,
                displayName = it.displayName,
                group = it.group,
                displayNumber = it.displayNumber,
                currency = null,
                linkedId = null,
                serviceFee = null,
                status = ProductStatusType.Active,
                extendedProperties = null,
                isVisible = true,
                isDefault = false,
                order = 0,
                hasNameCustomization = false,
                isMain = false,
                balances = null,
                customerName = it.customerName,
                customerId = it.customerId
            )
        }

        return viewContext?.let {
            accounts.mapProductsToLinkedMap(
                context = it,
                coreModuleDataStore = coreModuleDataStore,
            )
        }
    }

    /**
     * Each product's mTag must be a String internal id; any other type makes the cast throw.
     */
    fun setSelectedSourceAccountProducts(
        listProducts: List<EbkProductItem>,
        groupSelected: EbkSelectorData?,
        allNewProducts: List<EbkProductItem>?
    ) {
        // An empty selection clears the products, the group and accountIdList.
        if (listProducts.isNotEmpty()) {
            scheduleOperationsFiltersScreenData.accountIdList = listProducts.map {
                it.mTag as String
            }.toMutableList()
            scheduleOperationsFiltersScreenData.listSelectedProducts = listProducts.toMutableList()
            scheduleOperationsFiltersScreenData.groupSelected = groupSelected
            scheduleOperationsFiltersScreenData.listAllNewProducts = allNewProducts
        }else
        {
            scheduleOperationsFiltersScreenData.accountIdList = null
            scheduleOperationsFiltersScreenData.listSelectedProducts = null
            scheduleOperationsFiltersScreenData.groupSelected = null
            scheduleOperationsFiltersScreenData.listAllNewProducts =null
        }

    }

    fun getProductListSelected(): List<EbkProductItem>? = scheduleOperationsFiltersScreenData.listSelectedProducts

    fun getGroupSelected(): EbkSelectorData? = scheduleOperationsFiltersScreenData.groupSelected

    /**
     * Groups the stored products by the name of their product type, with a missing name giving the
     * key "". groupBy keeps the order in which each type first appears. Returns null without a
     * view context or when no products are stored.
     */
    fun getSelectedGroupProductItems(): LinkedHashMap<String, List<EbkProductItem>>? {
        return viewContext?.let { context ->
            scheduleOperationsFiltersScreenData.listAllNewProducts?.groupBy {
                IProductType.valueOf(
                    context,
                    coreModuleDataStore,
                    it.productTypeId
                ).name ?: ""
            }?.mapValues {
                it.value.toMutableList()
            }?.toMap(LinkedHashMap<String, List<EbkProductItem>>())
        }
    }

    /**
     * Two instances are equal only when they have the same runtime class and all three fields are
     * equal; hashCode uses the same three fields, so equal objects give equal hashes.
     */
    open class GroupsInfo(
        var selectedSourceGroup: EbkSelectorData?,
        var availableGroups: List<EbkPickerViewItem>?,
        var noAvailableGroupsData: EbkPageAlertData? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as GroupsInfo

            if (selectedSourceGroup != other.selectedSourceGroup) return false
            if (availableGroups != other.availableGroups) return false
            if (noAvailableGroupsData != other.noAvailableGroupsData) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selectedSourceGroup?.hashCode() ?: 0
            result = 31 * result + (availableGroups?.hashCode() ?: 0)
            result = 31 * result + (noAvailableGroupsData?.hashCode() ?: 0)
            return result
        }
    }
    private companion object {
        /**
         * Base number of characters allowed in the amount field before separators and fraction
         * digits are added.
         */
        const val AMOUNT_TEXT_FIELD_MAX_LENGTH = 10
        /**
         * One more character always added to the amount field limit.
         */
        private const val AMOUNT_TEXT_FIELD_CHAR_SPACING = 1
    }
}
