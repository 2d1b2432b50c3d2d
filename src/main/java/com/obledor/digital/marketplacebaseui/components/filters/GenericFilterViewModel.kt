/*
 * Keeps two GenericFilter snapshots for a filter screen: `filter` holds the applied values and
 * `filterScreenData` is the working copy that the screen reads and edits. setFiltersInput seeds
 * both from one input. The map…ToPickerItems methods build picker rows from the source lists into
 * the working copy, and the setSelected… methods toggle those rows by id. The getSelected… and
 * …ContainsFilters methods read the rows back, and setNewFilters copies the working state into
 * `filter`. Helpers also derive the amount field length and the date formats from
 * coreModuleDataStore.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToDateFormat
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.toCoreString
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.util.Date
import org.joda.time.DateTime

class GenericFilterViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(
    navigationUiInformation,
    coreConfigurations,
    coreModuleDataStore
) {
    private companion object {
        /**
         * Base number of characters allowed in the amount field, before separator characters are
         * added.
         */
        const val AMOUNT_TEXT_FIELD_MAX_LENGTH = 10

        /**
         * One extra character always added to the amount field length.
         */
        private const val AMOUNT_TEXT_FIELD_CHAR_SPACING = 1
    }

    /**
     * Applied snapshot; it changes only in setFiltersInput and setNewFilters, so edits on screen
     * do not touch it until they are committed.
     */
    private var filter: GenericFilter = GenericFilter()
    /**
     * Working snapshot; every setter, picker toggle and clearFilters acts here.
     */
    private var filterScreenData: GenericFilter = GenericFilter()

    /**
     * Rows are built only when neither snapshot has them yet. Both snapshots take their rows from
     * the same places, so in practice they are either both null or both set. The list index
     * becomes the row id, and the tag keeps the StatusFilter so later casts can reach it. A null
     * description throws.
     */
    fun mapOperationStatusToPickerItems(): List<EbkPickerViewItem> {
        if (filter.mOperationStatusItems == null && filterScreenData.mOperationStatusItems == null) {
            filterScreenData.mOperationStatusItems =
                filterScreenData.status?.mapIndexed { index, item ->
                    EbkPickerViewItem(
                        index,
                        item.statusItem.description!!,
                        isSelected = item.isSelected,
                        tag = item
                    )
                }
        }
        // A null status source gives an empty list here and leaves the row field null.
        return filterScreenData.mOperationStatusItems ?: emptyList()
    }

    fun mapOperationTransferMethodToPickerItems(): List<EbkPickerViewItem> {
        if (
            filter.mOperationTransferMethodItems == null
            && filterScreenData.mOperationTransferMethodItems == null
        ) {
            // Each row is labelled with the item text, which must not be null, and tagged with the
            // GenericFilterPickerItem.
            filterScreenData.mOperationTransferMethodItems =
                filterScreenData.transferMethod?.mapIndexed { index, item ->
                    EbkPickerViewItem(
                        index,
                        item.genericFilterItem.text!!,
                        isSelected = item.isSelected,
                        tag = item
                    )
                }
        }
        return filterScreenData.mOperationTransferMethodItems ?: emptyList()
    }

    /**
     * This is the same "both null" test as the other mappers, written as a negated OR.
     */
    fun mapOperationScheduleTypeToPickerItems(): List<EbkPickerViewItem> {
        if (
            (
                    filter.mOperationScheduleTypeItems != null
                            || filterScreenData.mOperationScheduleTypeItems != null
                    ).not()
        ) {
            filterScreenData.mOperationScheduleTypeItems =
                filterScreenData.scheduleType?.mapIndexed { index, item ->
                    EbkPickerViewItem(
                        index,
                        item.scheduleTypeItem?.description!!,
                        isSelected = item.isSelected,
                        tag = item
                    )
                }
        }
        return filterScreenData.mOperationScheduleTypeItems ?: emptyList()
    }

    /**
     * A missing display name becomes an empty label, and the account number becomes the second
     * label.
     */
    fun mapAccountsSourceToPickerItems(): List<EbkPickerViewItem> {
        if (
            filter.mAccountsItems == null && filterScreenData.mAccountsItems == null
        ) {
            filterScreenData.mAccountsItems = filterScreenData.accounts?.mapIndexed { index, item ->
                EbkPickerViewItem(
                    index,
                    item.accountItem.displayName ?: "",
                    label2 = item.accountItem.displayNumber,
                    isSelected = item.isSelected,
                    tag = item
                )
            }
        }
        return filterScreenData.mAccountsItems ?: emptyList()
    }

    @Suppress("Unused")
    fun mapTargetAccountsToPickerItems(): List<EbkPickerViewItem> {
        if (
            filter.mTargetAccountsItems == null && filterScreenData.mTargetAccountsItems == null
        ) {
            // Null text becomes an empty label, unlike the transfer method rows, which throw on
            // null.
            filterScreenData.mTargetAccountsItems =
                filterScreenData.targetAccounts?.mapIndexed { index, item ->
                    EbkPickerViewItem(
                        index,
                        item.genericFilterItem.text ?: "",
                        isSelected = item.isSelected,
                        tag = item
                    )
                }
        }
        return filterScreenData.mTargetAccountsItems ?: emptyList()
    }

    /**
     * Adds one character for each grouping or decimal separator already typed, plus room for the
     * fraction digits once a decimal separator is present. With "1,234.5", ',' grouping, '.'
     * decimal and 2 maximum fraction digits, this gives 10 + 1 + 1 + 1 + 2 = 15. "1234" gives 10 +
     * 0 + 1 + 0 + 0 = 11.
     */
    fun getAmountTextFieldMaxLength(
        text: String
    ): Int {
        val decimalFormat = getTextFieldDecimalFormat()
        val thousandSeparatorToSeparatorCount =
            text.filter { it == decimalFormat.decimalFormatSymbols.groupingSeparator }.length
        val decimalSeparatorCount =
            text.filter { it == decimalFormat.decimalFormatSymbols.decimalSeparator }.length


        return AMOUNT_TEXT_FIELD_MAX_LENGTH + thousandSeparatorToSeparatorCount + AMOUNT_TEXT_FIELD_CHAR_SPACING +
                decimalSeparatorCount +
                getAmountTextFieldDecimalSpacing(decimalSeparatorCount)
    }

    private fun getAmountTextFieldDecimalSpacing(
        nbOfDecimalSeparators: Int
    ): Int {
        // Builds a second DecimalFormat, so every length check reads the current pattern from the
        // data store.
        val decimalNumber = getTextFieldDecimalFormat().maximumFractionDigits
        // With no decimal separator typed, no room is kept for fraction digits.
        return if (nbOfDecimalSeparators <= 0)
            0 else decimalNumber

    }

    /**
     * A new NumberPatternsUtils is created on each call, so the format follows the stored settings
     * at that moment.
     */
    fun getTextFieldDecimalFormat() = NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()

    fun getTextFieldDateFormat() =
        getDateFormatFromDateType(coreModuleDataStore, DateType.Short, DateDisplayType.Date)

    /**
     * Returns true when either bound is missing or when the bounds are equal. For example, min 5
     * and max 10 gives true, and min 10 and max 5 gives false.
     */
    fun checkAmount(minValue: Double?, maxValue: Double?): Boolean {
        if (minValue == null || maxValue == null) return true
        return !(maxValue < minValue)
    }

    /**
     * Sets the "from" date, stored in beginDateFrom.
     */
    fun setBeganDate(value: String?) {
        filterScreenData.beginDateFrom = value
    }

    fun getBeganDate(): String? = filterScreenData.beginDateFrom

    /**
     * Sets the "to" date, which is stored in beginDateTo, not in a separate end-date field.
     */
    fun setEndDate(value: String?) {
        filterScreenData.beginDateTo = value
    }

    fun getEndDate(): String? = filterScreenData.beginDateTo

    /**
     * The max and min DateTime bounds live only on the working copy. setNewFilters does not pass
     * them, so `filter` does not keep them after a commit.
     */
    fun setMaxDate(value: DateTime?) {
        filterScreenData.maxDate = value
    }

    fun getMaxDate(): DateTime? = filterScreenData.maxDate

    fun setMinDate(value: DateTime?) {
        filterScreenData.minDate = value
    }

    fun getMinDate(): DateTime? = filterScreenData.minDate

    /**
     * The defaults are set only through setFiltersInput and are also not passed by setNewFilters.
     */
    fun getDefaultDateFrom(): String? = filterScreenData.defaultDateFrom

    fun getDefaultDateTo(): String? = filterScreenData.defaultDateTo

    /**
     * A null date gives null; otherwise the date is formatted with the store's core settings.
     */
    fun convertDateToString(date: Date?): String? {
        return date?.toCoreString(coreModuleDataStore)

    }

    /**
     * Formats with the store's short date type; null in gives null out.
     */
    fun convertToDateTimeWithDateOnly(date: Date?): String? =
        date?.convertToDateFormat(coreModuleDataStore, DateType.Short)

    /**
     * Reads the working rows first and falls back to the applied source list only when the rows
     * were never built. The cast relies on the StatusFilter tag that
     * mapOperationStatusToPickerItems sets, and a null description throws.
     */
    fun getSelectedStatusList() =
        filterScreenData.mOperationStatusItems?.filter { it.isSelected }
            ?.map { (it.tag as StatusFilter).statusItem.description!! } ?: filter.status?.filter { it.isSelected }
            ?.map { it.statusItem.description!! }

    fun getSelectedTransferMethodList(): List<String>? =
        filterScreenData.mOperationTransferMethodItems?.filter { it.isSelected }
            ?.map { (it.tag as GenericFilterPickerItem).genericFilterItem.text!! }
            ?: filter.transferMethod?.filter { it.isSelected }?.map { it.genericFilterItem.text!! }

    /**
     * A null scheduleTypeItem or description throws in both branches.
     */
    fun getSelectedScheduledTypeList(): List<String>? =
        filterScreenData.mOperationScheduleTypeItems?.filter { it.isSelected }
            ?.map { (it.tag as ScheduleTypeFilter).scheduleTypeItem?.description!! }
            ?: filter.scheduleType?.filter { it.isSelected }
                ?.map { it.scheduleTypeItem?.description!! }

    /**
     * Returns display names, while setSelectedAccounts matches on display numbers. A null display
     * name throws here, although the mapper let it become an empty label.
     */
    fun getSelectedAccountsList(): List<String>? =
        filterScreenData.mAccountsItems?.filter { it.isSelected }
            ?.map { (it.tag as AccountFilter).accountItem.displayName!! }
            ?: filter.accounts?.filter { it.isSelected }?.map { it.accountItem.displayName!! }

    /**
     * In the fallback branch, mapNotNull drops entries with null text instead of throwing.
     */
    fun getSelectedTargetAccountsList(): List<String>? =
        filterScreenData.mTargetAccountsItems?.filter { it.isSelected }
            ?.map { (it.tag as GenericFilterPickerItem).genericFilterItem.text!! }
            ?: filter.targetAccounts?.filter { it.isSelected }?.mapNotNull { it.genericFilterItem.text }

    fun getMinAmount(): Double? = filterScreenData.minAmount

    fun setMinAmount(value: Double?) {
        filterScreenData.minAmount = value
    }

    fun getMaxAmount(): Double? = filterScreenData.maxAmount

    fun setMaxAmount(value: Double?) {
        filterScreenData.maxAmount = value
    }

    /**
     * Cheque numbers are kept as text; they are checked only for null or empty.
     */
    fun getFirstChequeNumber(): String? = filterScreenData.firstCheckNumber

    fun setFirstChequeNumber(value: String?) {
        filterScreenData.firstCheckNumber = value
    }

    fun getLastChequeNumber(): String? = filterScreenData.lastCheckNumber

    fun setLastChequeNumber(value: String?) {
        filterScreenData.lastCheckNumber = value
    }

    /**
     * Every …ContainsFilters check reads the working copy, so it shows uncommitted edits.
     */
    fun creationDateSectionContainsFilters(): Boolean {
        return getBeganDate() != null || getEndDate() != null
    }

    /**
     * True when any of the four operation picker lists has at least one selected row.
     */
    fun operationSectionContainsFilters(): Boolean {
        return isOperationStatusListEmpty().not() ||
                isOperationsScheduleTypeListEmpty().not() ||
                isOperationTransferMethodListEmpty().not() ||
                isTargetAccountStatusListEmpty().not()
    }

    fun accountSectionContainsFilters(): Boolean {
        return isAccountStatusListEmpty().not()
    }

    fun amountSectionContainsFilters(): Boolean {
        return getMinAmount() != null || getMaxAmount() != null
    }

    /**
     * An empty string counts as no filter, while the amount check treats only null as unset.
     */
    fun chequeNumberSectionContainsFilters(): Boolean {
        return getFirstChequeNumber().isNullOrEmpty().not() ||
                getLastChequeNumber().isNullOrEmpty().not()
    }

    /**
     * Both snapshots are built from the same arguments passed by position, so their order must
     * match the GenericFilter constructor. The rows are copied separately for each snapshot, so
     * selecting rows in the working copy leaves the applied rows unchanged. The source lists, and
     * the tags inside copied rows, are still shared by reference. A null input gives all-null
     * fields.
     */
    fun setFiltersInput(filterInput: GenericFilter?) {
        filter = GenericFilter(
            filterInput?.creationDateSectionTitle,
            filterInput?.beginDateFrom,
            filterInput?.beginDateTo,
            filterInput?.defaultDateFrom,
            filterInput?.defaultDateTo,
            filterInput?.maxDate,
            filterInput?.minDate,
            filterInput?.status,
            filterInput?.mOperationStatusItems?.map { it.copy() },
            filterInput?.scheduleType,
            filterInput?.mOperationScheduleTypeItems?.map { it.copy() },
            filterInput?.transferMethod,
            filterInput?.mOperationTransferMethodItems?.map { it.copy() },
            filterInput?.targetAccounts,
            filterInput?.mTargetAccountsItems?.map { it.copy() },
            filterInput?.accounts,
            filterInput?.mAccountsItems?.map { it.copy() },
            filterInput?.minAmount,
            filterInput?.maxAmount,
            filterInput?.firstCheckNumber,
            filterInput?.lastCheckNumber,
            filterInput?.fieldsActive
        )
        // A second, separate set of row copies, so the working rows are not the same objects as
        // the applied ones.
        filterScreenData = GenericFilter(
            filterInput?.creationDateSectionTitle,
            filterInput?.beginDateFrom,
            filterInput?.beginDateTo,
            filterInput?.defaultDateFrom,
            filterInput?.defaultDateTo,
            filterInput?.maxDate,
            filterInput?.minDate,
            filterInput?.status,
            filterInput?.mOperationStatusItems?.map { it.copy() },
            filterInput?.scheduleType,
            filterInput?.mOperationScheduleTypeItems?.map { it.copy() },
            filterInput?.transferMethod,
            filterInput?.mOperationTransferMethodItems?.map { it.copy() },
            filterInput?.targetAccounts,
            filterInput?.mTargetAccountsItems?.map { it.copy() },
            filterInput?.accounts,
            filterInput?.mAccountsItems?.map { it.copy() },
            filterInput?.minAmount,
            filterInput?.maxAmount,
            filterInput?.firstCheckNumber,
            filterInput?.lastCheckNumber,
            filterInput?.fieldsActive
        )
    }

    /**
     * Returns the live working object itself, so changes made by the caller show up in this view
     * model.
     */
    fun getFilterInputScreenData(): GenericFilter {
        return filterScreenData
    }

    /**
     * Each row is set to whether its status id is in the list, so rows not listed are deselected.
     * Nothing happens until the rows have been built by the matching mapper.
     */
    fun setSelectedStatus(selectedStatus: List<String>) {
        filterScreenData.mOperationStatusItems?.forEach {
            it.isSelected = selectedStatus.contains(
                (it.tag as StatusFilter).statusItem.id
            )
        }
    }

    /**
     * Matches the list against genericFilterItem.id; duplicate ids in the list have no extra
     * effect.
     */
    fun setSelectedTransferMethod(selectedTransferMethod: List<String>) {
        filterScreenData.mOperationTransferMethodItems?.forEach { pickerItem ->
            pickerItem.isSelected =
                selectedTransferMethod.any {
                    (pickerItem.tag as GenericFilterPickerItem).genericFilterItem.id == it
                }
        }
    }

    /**
     * A row whose scheduleTypeItem is null never matches, so it ends up deselected.
     */
    fun setSelectedScheduleType(selectedScheduleType: List<String>) {
        filterScreenData.mOperationScheduleTypeItems?.forEach {
            it.isSelected = selectedScheduleType.any { id ->
                id == (it.tag as ScheduleTypeFilter).scheduleTypeItem?.id
            }
        }
    }

    /**
     * Accounts are matched by displayNumber, not by an id field.
     */
    fun setSelectedAccounts(selectedAccounts: List<String>) {
        filterScreenData.mAccountsItems?.forEach {
            it.isSelected = selectedAccounts.any { id ->
                id == (it.tag as AccountFilter).accountItem.displayNumber
            }
        }
    }

    /**
     * Matches the list against genericFilterItem.id, like transfer methods.
     */
    fun setSelectedTargetAccounts(selectedTargetAccounts: List<String>) {
        filterScreenData.mTargetAccountsItems?.forEach { pickerItem ->
            pickerItem.isSelected =
                selectedTargetAccounts.any { id ->
                    (pickerItem.tag as GenericFilterPickerItem).genericFilterItem.id == id
                }
        }
    }


    /**
     * Resets only the working copy and keeps the rows, only deselecting them. The source lists,
     * defaults, date bounds and the applied `filter` stay as they were until setNewFilters
     * commits.
     */
    fun clearFilters() {
        filterScreenData.beginDateFrom = null
        filterScreenData.beginDateTo = null
        filterScreenData.mOperationStatusItems?.forEach {
            it.isSelected = false
        }
        filterScreenData.mOperationTransferMethodItems?.forEach {
            it.isSelected = false
        }
        filterScreenData.mOperationScheduleTypeItems?.forEach {
            it.isSelected = false
        }
        filterScreenData.mTargetAccountsItems?.forEach {
            it.isSelected = false
        }
        filterScreenData.mAccountsItems?.forEach {
            it.isSelected = false
        }
        filterScreenData.minAmount = null
        filterScreenData.maxAmount = null
        filterScreenData.firstCheckNumber = null
        filterScreenData.lastCheckNumber = null
    }

    /**
     * Commits the working copy with fresh row copies, so later screen edits do not change the
     * committed rows. Values not named here take GenericFilter's own defaults.
     */
    fun setNewFilters() {
        filter =
            GenericFilter(
                filterScreenData.creationDateSectionTitle,
                filterScreenData.beginDateFrom,
                filterScreenData.beginDateTo,
                status = filterScreenData.status,
                mOperationStatusItems = filterScreenData.mOperationStatusItems?.map { it.copy() },
                transferMethod = filterScreenData.transferMethod,
                mOperationTransferMethodItems = filterScreenData.mOperationTransferMethodItems?.map { it.copy() },
                scheduleType = filterScreenData.scheduleType,
                mOperationScheduleTypeItems = filterScreenData.mOperationScheduleTypeItems?.map { it.copy() },
                accounts = filterScreenData.accounts,
                mAccountsItems = filterScreenData.mAccountsItems?.map { it.copy() },
                targetAccounts = filterScreenData.targetAccounts,
                mTargetAccountsItems = filterScreenData.mTargetAccountsItems?.map { it.copy() },
                minAmount = filterScreenData.minAmount,
                maxAmount = filterScreenData.maxAmount,
                firstCheckNumber = filterScreenData.firstCheckNumber,
                lastCheckNumber = filterScreenData.lastCheckNumber,
                fieldsActive = filterScreenData.fieldsActive
            )
    }

    /**
     * True when the rows were never built or none of them is selected.
     */
    fun isOperationStatusListEmpty() =
        filterScreenData.mOperationStatusItems?.filter { it.isSelected }.isNullOrEmpty()

    fun isOperationTransferMethodListEmpty() =
        filterScreenData.mOperationTransferMethodItems?.filter { it.isSelected }.isNullOrEmpty()

    fun isOperationsScheduleTypeListEmpty() =
        filterScreenData.mOperationScheduleTypeItems?.filter { it.isSelected }.isNullOrEmpty()

    fun isAccountStatusListEmpty() =
        filterScreenData.mAccountsItems?.filter { it.isSelected }.isNullOrEmpty()

    fun isTargetAccountStatusListEmpty() =
        filterScreenData.mTargetAccountsItems?.filter { it.isSelected }.isNullOrEmpty()
}
