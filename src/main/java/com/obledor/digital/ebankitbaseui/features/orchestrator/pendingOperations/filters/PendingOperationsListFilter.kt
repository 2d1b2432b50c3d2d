/*
 * Holds the criteria a user sets for filtering pending operations, and the picker item lists those
 * criteria are chosen from, in one mutable Serializable object. Date bounds, amount bounds, id
 * lists, beneficiary, page key and selected products are nullable properties, where null means the
 * criterion is unset. The picker lists come in through the constructor but are stored in body
 * properties set by init. reset clears the criteria but keeps those lists, and the companion holds
 * fixed key strings for the criteria.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.pendingOperations.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProductItem.model.EbkProductItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData

import java.io.Serializable

/**
 * Every parameter defaults to null, so PendingOperationsListFilter() starts with no criterion set
 * and no picker lists.
 */
open class PendingOperationsListFilter(
    var beginDateFrom: String? = null,
    var beginDateTo: String? = null,
    var beginExpirationDate: String? = null,
    var endExpirationDate: String? = null,
    var amountMin: Double? = null,
    var amountMax: Double? = null,
    var transactionTypeList: List<Int>? = null,
    mTransactionsTypes: List<EbkPickerViewItem>? = null,
    var operationCreatorsList: List<String>? = null,
    mOperationCreatorsItems: List<EbkPickerViewItem>? = null,
    var operationStatusList: List<Int>? = null,
    mOperationStatusItems: List<EbkPickerViewItem>? = null,
    var beneficiary: String? = null,
    var pageKey: Int? = null,
    var operationCurrencyList: List<String>? = null,
    mOperationsCurrencyItems: List<EbkPickerViewItem>? = null,
    var sourceAccount: List<String>? = null,
    mSourceAccounts: List<EbkPickerViewItem>? = null,
    var listSelectedProducts: MutableList<EbkProductItem>? = null,
    listAllNewProducts: List<EbkProductItem>? = null,
    var groupSelected: EbkSelectorData? = null,
    var expandableStateList: Map<Int, Boolean>? = null
    ) : Serializable {
    /**
     * These six properties are declared in the class body rather than as constructor properties,
     * so only the init block below fills them, and they stay writable afterwards.
     */
    var mTransactionsTypes: List<EbkPickerViewItem>? = null
    var mOperationCreatorsItems: List<EbkPickerViewItem>? = null
    var mOperationStatusItems: List<EbkPickerViewItem>? = null
    var mOperationsCurrencyItems: List<EbkPickerViewItem>? = null
    var mSourceAccounts: List<EbkPickerViewItem>? = null
    var listAllNewProducts: List<EbkProductItem>? = null

    init {
        this.mTransactionsTypes = mTransactionsTypes
        this.mOperationCreatorsItems = mOperationCreatorsItems
        this.mOperationStatusItems = mOperationStatusItems
        this.mOperationsCurrencyItems = mOperationsCurrencyItems
        this.mSourceAccounts = mSourceAccounts
        this.listAllNewProducts = listAllNewProducts
    }

    /**
     * Clears every criterion, including listAllNewProducts, but keeps the five picker lists and
     * only unticks their items, so the same options can be shown again with nothing chosen. For
     * example, a status list with two selected items comes back with isSelected set to false on
     * both items.
     */
    fun reset() {
        beginDateFrom = null
        beginDateTo = null
        beginExpirationDate = null
        endExpirationDate = null
        amountMin = null
        amountMax = null
        transactionTypeList = null
        operationCreatorsList = null
        operationStatusList = null
        beneficiary = null
        pageKey = null
        operationCurrencyList = null
        sourceAccount = null
        listSelectedProducts = null
        listAllNewProducts = null
        groupSelected = null
        expandableStateList = null
        // Each list is null-checked first because any of them may never have been supplied, and a
        // null list is skipped.
        if (mOperationCreatorsItems != null)
            for (item in mOperationCreatorsItems!!) item.isSelected = (false)
        if (mOperationStatusItems != null)
            for (item in mOperationStatusItems!!) item.isSelected = (false)
        if (mTransactionsTypes != null)
            for (item in mTransactionsTypes!!) item.isSelected = (false)
        if (mOperationsCurrencyItems != null)
            for (item in mOperationsCurrencyItems!!) item.isSelected = (false)
        if (mSourceAccounts != null)
            for (item in mSourceAccounts!!) item.isSelected = (false)
    }

    /**
     * Key strings for the criteria; nothing in this class reads them.
     */
    companion object {
        const val OPERATION_CREATION_DATE_BEGIN_DATE_PARAM_KEY = "BeginDate"
        const val OPERATION_CREATION_DATE_END_DATE_PARAM_KEY = "EndDate"
        const val OPERATION_EXPIRATION_DATE_BEGIN_DATE_PARAM_KEY = "BeginExpirationDate"
        const val OPERATION_EXPIRATION_DATE_END_DATE_PARAM_KEY = "EndExpirationDate"
        const val OPERATION_AMOUNT_MIN_VALUE_KEY = "MinAmountValue"
        const val OPERATION_AMOUNT_MAX_VALUE_KEY = "MaxAmountValue"
        const val OPERATION_TYPES_PARAM_KEY = "TransactionIds"
        const val OPERATION_TYPES_INCLUSION_MODE_PARAM_KEY = "TransactionInclusionMode"
        const val CREATOR_IDS_PARAM_KEY = "CreatorIds"
        const val OPERATION_STATUS_PARAM_KEY = "OperationStatus"
        const val OPERATION_BENEFICIARY_PARAM_KEY = "BeneficiaryAccount"
        const val OPERATION_CURRENCIES_PARAM_KEY = "Currencies"
        const val OPERATION_SOURCE_ACCOUNT = "AccountNumbers"
        const val OPERATION_VIEW_PARAM_KEY = "OperationView"
    }
}
