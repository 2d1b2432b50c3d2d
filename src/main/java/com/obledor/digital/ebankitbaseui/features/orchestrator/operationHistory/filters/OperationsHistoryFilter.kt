/*
 * Holds the criteria of an operations history search in one mutable, Serializable object: a date
 * range, an amount range, lists of status, creator, category and operation filters, and the picker
 * items shown for them.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.operationHistory.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Every field except filteredOperations defaults to null. filteredOperations starts as an empty
 * ArrayList, so items can be added without a null check.
 */
open class OperationsHistoryFilter(
    var beginDateFrom: Date? = null,
    var beginDateTo: Date? = null,
    var amountFrom: Double? = null,
    var amountTo: Double? = null,
    var status: List<OperationsHistoryStatusFilter>? = null,
    var operationCreatorList: List<OperationsHistoryCreatorFilter>? = null,
    var categories: List<OperationsHistoryCategoriesFilter>? = null,
    var operations: List<OperationsHistoryOperationsFilter>? = null,
    var filteredOperations: MutableList<OperationsHistoryOperationsFilter>? = ArrayList(),
    var mOperationStatusItems: List<EbkPickerViewItem>? = null,
    var mOperationCreatedByItems: List<EbkPickerViewItem>? = null,
    var mOperationsItems: List<EbkPickerViewItem>? = null,
    var mOperationCategoryItems: List<EbkPickerViewItem>? = null,
    var transactionInclusionMode: Boolean? = null
) : Serializable
