/*
 * Holds the user's filter choices for the scheduled operations list together with the picker and
 * product items that show them. It is Serializable so it can travel through a navigation saved
 * state. reset() clears the choices while keeping the paging.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.filters

import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

import java.io.Serializable

/**
 * Every field defaults to null except the paging fields, which start at 20 and 1.
 */
class ScheduleOperationListFilter(
    var accountIdList: MutableList<String>? = null,
    var mAccountItems: List<EbkPickerViewItem>? = null,
    var transactionTypeList: MutableList<Int>? = null,
    var mTransactionsTypes: List<EbkPickerViewItem>? = null,
    var scheduleTypeId: ScheduleRecurrenceType? = null,
    var mScheduleRecurrenceTypes: List<EbkPickerViewItem>? = null,
    var amountFrom: Double? = null,
    var amountTo: Double? = null,
    var pageSize: Int? = PAGE_SIZE_DEFAULT_VALUE,
    var pageNumber: Int? = PAGE_NUMBER_DEFAULT_VALUE,
    var listSelectedProducts: MutableList<EbkProductItem>? = null,
    var listAllNewProducts: List<EbkProductItem>? = null,
    var groupSelected: EbkSelectorData? = null,
    var expandableStateList: MutableMap<Int, Boolean>? = null
) : Serializable {

    /**
     * Leaves pageSize and pageNumber unchanged, so the next query keeps the current paging.
     */
    fun reset() {
        accountIdList = null
        transactionTypeList = null
        scheduleTypeId = null
        amountFrom = null
        amountTo = null
        listSelectedProducts = null
        listAllNewProducts = null
        groupSelected = null
        expandableStateList = null
        // The picker item lists themselves are kept; each item is only deselected, and a null list
        // is skipped.
        mAccountItems?.forEach { it.isSelected = false }
        mTransactionsTypes?.forEach { it.isSelected = false }
        mScheduleRecurrenceTypes?.forEach { it.isSelected = false }
    }

    companion object {
        const val ACCOUNT_IDS_PARAM_KEY = "AccountIds"
        const val TRANSACTION_TYPES_PARAM_KEY = "TransactionTypeIds"
        const val SCHEDULE_TYPES_PARAM_KEY = "ScheduleTypeId"
        const val OPERATION_AMOUNT_FROM_KEY = "AmountFrom"
        const val OPERATION_AMOUNT_TO_KEY = "AmountTo"

        /**
         * Defaults used by new filters and by the fragment's first start, sent as pageSize and
         * pageNumber.
         */
        const val PAGE_SIZE_DEFAULT_VALUE = 20
        const val PAGE_NUMBER_DEFAULT_VALUE = 1
    }
}
