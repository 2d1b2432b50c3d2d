/*
 * Holds the operations-history filter screen state as two OperationsHistoryFilter instances: an
 * applied filter and a working copy that the screen's getters and setters edit. Picker item lists
 * for status, creator, category and operation are built lazily from the working copy's source
 * lists, and selections are written back onto those items. setNewFilters commits the working copy
 * into the applied filter, and revertFilters restores the working copy from it. setFiltersInput
 * seeds both from an external filter, so edits stay provisional until committed. Two one-shot
 * flags decide when the operations picker is rebuilt from the chosen categories.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcore.configurations.core.CoreConfigurations
import com.obledor.digital.ebankitcore.datastore.local.dataStore.CoreModuleDataStore
import com.obledor.digital.ebankitcore.util.DateDisplayType
import com.obledor.digital.ebankitcore.util.DateType
import com.obledor.digital.ebankitcore.util.convertToCalendar
import com.obledor.digital.ebankitcore.util.getDateFormatFromDateType
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils
import com.obledor.digital.ebankitcoreui.components.base.EbkBaseViewModel
import com.obledor.digital.ebankitcoreui.storage.navigation.NavigationUiInformation
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The format getters below use coreModuleDataStore. Because the constructor parameter here is not
 * declared as a property, that name must resolve to a member inherited from EbkBaseViewModel.
 */
open class OperationsHistoryFiltersViewModel(
    navigationUiInformation: NavigationUiInformation,
    coreConfigurations: CoreConfigurations,
    coreModuleDataStore: CoreModuleDataStore
) : EbkBaseViewModel(navigationUiInformation, coreConfigurations, coreModuleDataStore) {

    companion object {

        /**
         * Base number of characters allowed in the amount field, before
         * getAmountTextFieldMaxLength adds room for separators and decimals.
         */
        const val AMOUNT_TEXT_FIELD_MAX_LENGTH = 10

        private const val AMOUNT_TEXT_FIELD_CHAR_SPACING = 1
    }

    /**
     * Applied filter: the state last committed by setNewFilters or seeded by setFiltersInput. The
     * selected*List getters fall back to it when the working copy has no picker items.
     */
    private var operationsHistoryFilter = OperationsHistoryFilter()

    /**
     * Working copy edited by the screen: every setter and clearFilters write here, and
     * revertFilters replaces it from the applied filter.
     */
    private var operationsHistoryFilterScreenData = OperationsHistoryFilter()

    /**
     * One-shot flags that mapOperationsToPickerItems reads and then resets to false.
     * updateOperationsPicker forces a rebuild, and categorySelected keeps the list restricted to
     * filteredOperations even when that list is empty.
     */
    private var updateOperationsPicker = false
    private var categorySelected = false

    /**
     * Rebuilt from the data store on every read, so the result follows the stored number settings
     * at the time of each call.
     */
    val textFieldDecimalFormat: DecimalFormat
        get() = NumberPatternsUtils(coreModuleDataStore).getDecimalFormat()

    val textFieldDateFormat: SimpleDateFormat
        get() = getDateFormatFromDateType(coreModuleDataStore, DateType.Short, DateDisplayType.Date)

    /**
     * Computes the maximum length allowed for the amount text field:
     * [AMOUNT_TEXT_FIELD_MAX_LENGTH] digits, plus one per grouping separator and per decimal separator
     * found in [text], plus [AMOUNT_TEXT_FIELD_CHAR_SPACING], plus the format's maximum fraction digits
     * when [text] contains a decimal separator.
     */
    open fun getAmountTextFieldMaxLength(text: String): Int {
        val decimalFormat = textFieldDecimalFormat.decimalFormatSymbols
        // Example with grouping ',', decimal '.' and two maximum fraction digits: "1,234.5" gives
        // 10 + 1 + 1 + 1 + 2 = 15, while "1,234" gives 10 + 1 + 0 + 1 + 0 = 12.
        return AMOUNT_TEXT_FIELD_MAX_LENGTH +
                text.count { it == decimalFormat.groupingSeparator } +
                text.count { it == decimalFormat.decimalSeparator } +
                AMOUNT_TEXT_FIELD_CHAR_SPACING +
                getAmountTextFieldDecimalSpacing(text.count { it == decimalFormat.decimalSeparator })
    }

    /**
     * Fraction digits are added once whenever at least one decimal separator is present, however
     * many separators appear.
     */
    private fun getAmountTextFieldDecimalSpacing(nbOfDecimalSeparator: Int): Int {
        val decimals = textFieldDecimalFormat.maximumFractionDigits
        return if (nbOfDecimalSeparator > 0) decimals else 0
    }

    /**
     * The getter returns null when no start date is stored, otherwise the stored value passed
     * through convertToCalendar. The setter stores the value as given on the working copy.
     */
    var beganDate: Date?
        get() {
            return if (operationsHistoryFilterScreenData.beginDateFrom != null) {
                operationsHistoryFilterScreenData.beginDateFrom?.convertToCalendar()?.time
            } else {
                null
            }
        }
        set(value) {
            operationsHistoryFilterScreenData.beginDateFrom = value
        }

    /**
     * Same pattern as beganDate, backed by beginDateTo.
     */
    var endDate: Date?
        get() {
            return if (operationsHistoryFilterScreenData.beginDateTo != null) {
                operationsHistoryFilterScreenData.beginDateTo?.convertToCalendar()?.time
            } else {
                null
            }
        }
        set(value) {
            operationsHistoryFilterScreenData.beginDateTo = value
        }

    /**
     * Pass-through to the working copy's amountFrom; null means no lower bound as far as
     * amountSectionContainsFilters is concerned.
     */
    var selectedMinAmount: Double?
        get() {
            return operationsHistoryFilterScreenData.amountFrom
        }
        set(value) {
            operationsHistoryFilterScreenData.amountFrom = value
        }

    var selectedMaxAmount: Double?
        get() {
            return operationsHistoryFilterScreenData.amountTo
        }
        set(value) {
            operationsHistoryFilterScreenData.amountTo = value
        }

    /**
     * Builds status items only when neither the applied filter nor the working copy has them, so
     * later calls return the cached list with its selections. If only the applied filter has
     * items, nothing is built and an empty list is returned. Items are sorted by dto.value and
     * numbered by sorted position, so "Pending" and "Done" become Done id 0 and Pending id 1, each
     * keeping its source object as tag.
     */
    open fun mapOperationStatusToPickerItems(): List<EbkPickerViewItem> {
        if (operationsHistoryFilter.mOperationStatusItems == null &&
            operationsHistoryFilterScreenData.mOperationStatusItems == null
        ) {
            operationsHistoryFilterScreenData.mOperationStatusItems =
                operationsHistoryFilterScreenData.status?.sortedBy { it.dto.value }
                    ?.mapIndexed { index, item ->
                        EbkPickerViewItem(
                            id = index,
                            label1 = item.dto.value,
                            isSelected = item.isSelected,
                            tag = item
                        )
                    }
        }
        return operationsHistoryFilterScreenData.mOperationStatusItems ?: emptyList()
    }

    /**
     * Prefers the working copy's picker items, in picker order. Only when those are null does it
     * fall back to the applied filter's status list, sorted; if both are null it returns an empty
     * list.
     */
    val selectedStatusList: List<String>
        get() {
            // The return inside let exits the getter, so the fallback after ?: runs only when the
            // items are null.
            operationsHistoryFilterScreenData.mOperationStatusItems?.let {
                return it.filter { item -> item.isSelected }
                    .map { item -> (item.tag as OperationsHistoryStatusFilter).dto.value }

            } ?: operationsHistoryFilter.status?.let {
                return it.filter { item -> item.isSelected }
                    .map { item -> item.dto.value }.sorted()
            }
            return emptyList()
        }

    /**
     * Same precedence as selectedStatusList, labelled by description, with an empty string for a
     * missing description.
     */
    val selectedCategoriesList: List<String>
        get() {
            operationsHistoryFilterScreenData.mOperationCategoryItems?.let {
                return it.filter { item -> item.isSelected }
                    .map { item -> (item.tag as OperationsHistoryCategoriesFilter).dto.description ?: "" }

            } ?: operationsHistoryFilter.categories?.let {
                return it.filter { item -> item.isSelected }
                    .map { item -> item.dto.description ?: "" }.sorted()
            }
            return emptyList()
        }

    /**
     * Same precedence, over the operation items first and then the applied operations list.
     */
    val selectedOperationsList: List<String>
        get() {
            operationsHistoryFilterScreenData.mOperationsItems?.let {
                return it.filter { item -> item.isSelected }
                    .map { item -> (item.tag as OperationsHistoryOperationsFilter).dto.description ?: "" }

            } ?: operationsHistoryFilter.operations?.let {
                return it.filter { item -> item.isSelected }
                    .map { item -> item.dto.description ?: "" }.sorted()
            }
            return emptyList()
        }

    fun creationDateSectionContainsFilters(): Boolean {
        return (beganDate != null || endDate != null)
    }

    /**
     * Each is*ListEmpty getter is true when its items are null or none is selected, so this
     * section counts as filtered once any of the four pickers has a selection.
     */
    fun operationSectionContainsFilters(): Boolean =
        !isOperationsListEmpty || !isOperationStatusListEmpty || !isOperationCreatorListEmpty || !isOperationCategoryListEmpty

    fun amountSectionContainsFilters(): Boolean {
        return (selectedMinAmount != null || selectedMaxAmount != null)
    }

    /**
     * Same lazy build as the status picker, sorted by description. A null description sorts before
     * the others under sortedBy and is shown as an empty label.
     */
    open fun mapOperationCategoriesToPickerItems(): List<EbkPickerViewItem> {
        if (operationsHistoryFilter.mOperationCategoryItems == null &&
            operationsHistoryFilterScreenData.mOperationCategoryItems == null
        ) {
            operationsHistoryFilterScreenData.mOperationCategoryItems =
                operationsHistoryFilterScreenData.categories?.sortedBy { it.dto.description }
                    ?.mapIndexed { index, item ->
                        EbkPickerViewItem(
                            id = index,
                            label1 = item.dto.description ?: "",
                            isSelected = item.isSelected,
                            tag = item
                        )
                    }
        }
        return operationsHistoryFilterScreenData.mOperationCategoryItems ?: emptyList()
    }

    /**
     * Rebuilds when no operation items exist yet or updateOperationsPicker is set. Otherwise it
     * returns the cached items and ignores categoryList.
     */
    open fun mapOperationsToPickerItems(categoryList: List<Int> = emptyList()): List<EbkPickerViewItem> {
        if ((operationsHistoryFilter.mOperationsItems == null &&
                    operationsHistoryFilterScreenData.mOperationsItems == null) || updateOperationsPicker
        ) {
            // Starts filteredOperations from a new empty list. An operation is added once when
            // any of its category ids is found in categoryList. Nothing is added when
            // filteredOperations is null.
            if (operationsHistoryFilterScreenData.filteredOperations != null) {
                operationsHistoryFilterScreenData.filteredOperations = arrayListOf()
            }
            // Example: categoryList [3], with operation A in categories [1, 3] and B in [2],
            // leaves filteredOperations as [A]. An operation whose categories are null never
            // matches.
            operationsHistoryFilterScreenData.operations?.forEach { operation ->
                if (operation.dto.categories?.any { categoryId -> categoryList.contains(categoryId) } == true) {
                    operationsHistoryFilterScreenData.filteredOperations?.add(operation)
                }
            }

            // Uses the filtered subset when it has entries or a category selection was flagged;
            // the flagged case gives an empty picker when nothing matched. Otherwise it shows the
            // full operations list, which covers the case where no category is chosen.
            operationsHistoryFilterScreenData.mOperationsItems = if ((operationsHistoryFilterScreenData.filteredOperations?.isNotEmpty() == true) || categorySelected) {
                operationsHistoryFilterScreenData.filteredOperations?.sortedBy { it.dto.description }
                        ?.mapIndexed { index, item ->
                            EbkPickerViewItem(
                                id = index,
                                label1 = item.dto.description ?: "",
                                isSelected = item.isSelected,
                                tag = item
                            )
                        }
            } else {
                operationsHistoryFilterScreenData.operations?.sortedBy { it.dto.description }
                        ?.mapIndexed { index, item ->
                            EbkPickerViewItem(
                                id = index,
                                label1 = item.dto.description ?: "",
                                isSelected = item.isSelected,
                                tag = item
                            )
                        }
            }

            // Both flags are consumed here, so callers must set them again before each call that
            // needs a rebuild.
            updateOperationsPicker = false
            categorySelected = false
        }
        return operationsHistoryFilterScreenData.mOperationsItems ?: emptyList()
    }

    /**
     * Reads the working picker items first, otherwise the applied creator list sorted by
     * aliasValue; in both cases it reports aliasValue labels.
     */
    fun getSelectedCreatedBy(): List<String> {
        operationsHistoryFilterScreenData.mOperationCreatedByItems?.let {
            return it.filter { item -> item.isSelected }
                .map { item -> (item.tag as OperationsHistoryCreatorFilter).dto.aliasValue }
        }
        return operationsHistoryFilter.operationCreatorList?.let {
            it.filter { item -> item.isSelected }.map { item -> item.dto.aliasValue }.sorted()
        } ?: emptyList()
    }

    /**
     * Matches selections by dto.userId, not by the aliasValue that getSelectedCreatedBy returns,
     * so callers pass user ids here. Items not in the list are deselected, and the call does
     * nothing before the items are built.
     */
    fun setSelectedCreatedBy(selectedCreatedBy: List<String>) {
        operationsHistoryFilterScreenData.mOperationCreatedByItems?.forEach { item ->
            item.isSelected =
                selectedCreatedBy.contains((item.tag as OperationsHistoryCreatorFilter).dto.userId)
        }
    }

    /**
     * Resets only the working copy. The applied filter stays unchanged until setNewFilters, so
     * revertFilters can still restore it.
     */
    fun clearFilters() {
        operationsHistoryFilterScreenData.beginDateFrom = null
        operationsHistoryFilterScreenData.beginDateTo = null
        operationsHistoryFilterScreenData.amountFrom = null
        operationsHistoryFilterScreenData.amountTo = null
        // A non-null empty list lets the next operations rebuild add matches, because that rebuild
        // only appends to an existing list.
        operationsHistoryFilterScreenData.filteredOperations = arrayListOf()

        operationsHistoryFilterScreenData.mOperationStatusItems?.forEach { item ->
            item.isSelected = false
        }
        operationsHistoryFilterScreenData.mOperationCreatedByItems?.forEach { item ->
            item.isSelected = false
        }
        operationsHistoryFilterScreenData.mOperationsItems?.forEach { item ->
            item.isSelected = false
        }
        operationsHistoryFilterScreenData.mOperationCategoryItems?.forEach { item ->
            item.isSelected = false
        }
        operationsHistoryFilterScreenData.transactionInclusionMode = null
        // Makes the next mapOperationsToPickerItems call regenerate the operations items instead
        // of returning the cleared cached ones.
        updateOperationsPicker = true
    }

    fun setNewFilters() {
        // Picker lists are new lists built by calling copy() on each item. status,
        // operationCreatorList, categories, operations and filteredOperations are handed over as
        // the same list references, shared by both filters.
        operationsHistoryFilter = OperationsHistoryFilter(
            operationsHistoryFilterScreenData.beginDateFrom,
            operationsHistoryFilterScreenData.beginDateTo,
            operationsHistoryFilterScreenData.amountFrom,
            operationsHistoryFilterScreenData.amountTo,
            operationsHistoryFilterScreenData.status,
            operationsHistoryFilterScreenData.operationCreatorList,
            operationsHistoryFilterScreenData.categories,
            operationsHistoryFilterScreenData.operations,
            operationsHistoryFilterScreenData.filteredOperations,
            operationsHistoryFilterScreenData.mOperationStatusItems?.map { it.copy() },
            operationsHistoryFilterScreenData.mOperationCreatedByItems?.map { it.copy() },
            operationsHistoryFilterScreenData.mOperationsItems?.map { it.copy() },
            operationsHistoryFilterScreenData.mOperationCategoryItems?.map { it.copy() },
            operationsHistoryFilterScreenData.transactionInclusionMode
        )
    }

    fun revertFilters() {
        // Mirror of setNewFilters in the other direction; it discards uncommitted edits to the
        // working copy.
        operationsHistoryFilterScreenData = OperationsHistoryFilter(
            operationsHistoryFilter.beginDateFrom,
            operationsHistoryFilter.beginDateTo,
            operationsHistoryFilter.amountFrom,
            operationsHistoryFilter.amountTo,
            operationsHistoryFilter.status,
            operationsHistoryFilter.operationCreatorList,
            operationsHistoryFilter.categories,
            operationsHistoryFilter.operations,
            operationsHistoryFilter.filteredOperations,
            operationsHistoryFilter.mOperationStatusItems?.map { it.copy() },
            operationsHistoryFilter.mOperationCreatedByItems?.map { it.copy() },
            operationsHistoryFilter.mOperationsItems?.map { it.copy() },
            operationsHistoryFilter.mOperationCategoryItems?.map { it.copy() },
            operationsHistoryFilter.transactionInclusionMode
        )
    }

    /**
     * True when the items are null or none is selected. filter runs only on non-null items, and
     * isNullOrEmpty covers both outcomes.
     */
    val isOperationStatusListEmpty
        get() = operationsHistoryFilterScreenData.mOperationStatusItems?.filter { it.isSelected }
            .isNullOrEmpty()
    val isOperationCategoryListEmpty
        get() = operationsHistoryFilterScreenData.mOperationCategoryItems?.filter { it.isSelected }
            .isNullOrEmpty()
    val isOperationsListEmpty
        get() = operationsHistoryFilterScreenData.mOperationsItems?.filter { it.isSelected }
            .isNullOrEmpty()
    val isOperationCreatorListEmpty
        get() = operationsHistoryFilterScreenData.mOperationCreatedByItems?.filter { it.isSelected }
            .isNullOrEmpty()

    /**
     * Seeds both filters from the same input, each with its own picker lists. A null input passes
     * null for every argument, so the pickers are built lazily on the next request.
     */
    fun setFiltersInput(filterInput: OperationsHistoryFilter?) {
        operationsHistoryFilter = OperationsHistoryFilter(
            filterInput?.beginDateFrom,
            filterInput?.beginDateTo,
            filterInput?.amountFrom,
            filterInput?.amountTo,
            filterInput?.status,
            filterInput?.operationCreatorList,
            filterInput?.categories,
            filterInput?.operations,
            filterInput?.filteredOperations,
            filterInput?.mOperationStatusItems?.map { it.copy() },
            filterInput?.mOperationCreatedByItems?.map { it.copy() },
            filterInput?.mOperationsItems?.map { it.copy() },
            filterInput?.mOperationCategoryItems?.map { it.copy() },
            filterInput?.transactionInclusionMode
        )

        // A separate construction gives the working copy picker lists of its own, distinct from
        // those of the applied filter.
        operationsHistoryFilterScreenData = OperationsHistoryFilter(
            filterInput?.beginDateFrom,
            filterInput?.beginDateTo,
            filterInput?.amountFrom,
            filterInput?.amountTo,
            filterInput?.status,
            filterInput?.operationCreatorList,
            filterInput?.categories,
            filterInput?.operations,
            filterInput?.filteredOperations,
            filterInput?.mOperationStatusItems?.map { it.copy() },
            filterInput?.mOperationCreatedByItems?.map { it.copy() },
            filterInput?.mOperationsItems?.map { it.copy() },
            filterInput?.mOperationCategoryItems?.map { it.copy() },
            filterInput?.transactionInclusionMode
        )
    }

    /**
     * Returns the live working instance, so changes a caller makes to it change the screen state
     * directly.
     */
    fun getFilterInputScreenData() = operationsHistoryFilterScreenData

    /**
     * False only when both bounds are set and max is below min. Min 100 with max 50 fails, min 50
     * with max 50 passes, and a missing bound always passes.
     */
    fun checkAmount(
        minValue: Double?,
        maxValue: Double?,
    ): Boolean = (minValue == null || maxValue == null || !(maxValue < minValue))

    /**
     * Same lazy build as the other pickers, sorted and labelled by aliasValue.
     */
    fun mapOperationCreatedByToPickerItems(): List<EbkPickerViewItem> {
        if (operationsHistoryFilter.mOperationCreatedByItems == null &&
            operationsHistoryFilterScreenData.mOperationCreatedByItems == null
        ) {
            operationsHistoryFilterScreenData.mOperationCreatedByItems =
                operationsHistoryFilterScreenData.operationCreatorList?.sortedBy { it.dto.aliasValue }
                    ?.mapIndexed { index, item ->
                        EbkPickerViewItem(
                            id = index,
                            label1 = item.dto.aliasValue,
                            isSelected = item.isSelected,
                            tag = item
                        )
                    }
        }
        return operationsHistoryFilterScreenData.mOperationCreatedByItems ?: emptyList()
    }

    /**
     * Matches on dto.key, while selectedStatusList reports dto.value, so callers pass keys here;
     * items not in the list are deselected.
     */
    fun setSelectedStatus(selectedStatus: List<String>) {
        operationsHistoryFilterScreenData.mOperationStatusItems?.forEach { item ->
            item.isSelected =
                selectedStatus.contains((item.tag as OperationsHistoryStatusFilter).dto.key)
        }
    }

    /**
     * Matches on dto.categoryId and does nothing until the category picker items have been built.
     */
    fun setSelectedCategories(selectedCategories: List<Int>) {
        operationsHistoryFilterScreenData.mOperationCategoryItems?.forEach { item ->
            item.isSelected =
                selectedCategories.contains((item.tag as OperationsHistoryCategoriesFilter).dto.categoryId)
        }
    }

    fun setSelectedOperations(selectedOperations: List<Int>) {
        operationsHistoryFilterScreenData.mOperationsItems?.forEach { item ->
            item.isSelected =
                selectedOperations.contains((item.tag as OperationsHistoryOperationsFilter).dto.transactionId)
        }

        // Stores true when any operation is chosen and null otherwise; false is never stored.
        operationsHistoryFilterScreenData.transactionInclusionMode =
            if (selectedOperations.isNotEmpty()) selectedOperations.isNotEmpty() else null
    }

    /**
     * Replaces the working filteredOperations with the caller's list as it is. Because the list is
     * non-null, a later rebuild in mapOperationsToPickerItems swaps it for a fresh list and adds
     * matches.
     */
    fun setFilteredOperations(fOperations: MutableList<OperationsHistoryOperationsFilter>) {
        operationsHistoryFilterScreenData.filteredOperations = fOperations
    }

    /**
     * Set to true before calling mapOperationsToPickerItems to force a rebuild; that call clears
     * the flag again.
     */
    fun setUpdateOperationsPickerFlag(isToUpdate: Boolean) {
        updateOperationsPicker = isToUpdate
    }

    /**
     * When true, the next rebuild keeps the picker limited to matching operations even if none
     * match.
     */
    fun setCategorySelectedFlag(isCategorySelected: Boolean) {
        categorySelected = isCategorySelected
    }
}
