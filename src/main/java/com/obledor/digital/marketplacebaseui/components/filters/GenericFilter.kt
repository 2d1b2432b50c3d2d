/*
 * Carries a filter's whole state: date range values and defaults with DateTime bounds, status,
 * schedule type, transfer method, target accounts, accounts, an amount range, a check-number range
 * and per-field activity flags. Most domain lists sit beside a matching list of picker view items,
 * so the filter values and their picker form travel together.
 */
package com.obledor.digital.marketplacebaseui.components.filters

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import java.io.Serializable
import java.util.HashMap
import org.joda.time.DateTime

/**
 * Every property is nullable and defaults to null, so callers set only the sections they need.
 */
class GenericFilter(
    var creationDateSectionTitle: String? = null,
    var beginDateFrom: String? = null,
    var beginDateTo: String? = null,
    var defaultDateFrom: String? = null,
    var defaultDateTo: String? = null,
    var maxDate: DateTime? = null,
    var minDate: DateTime? = null,
    var status: List<StatusFilter>? = null,
    var mOperationStatusItems: List<EbkPickerViewItem>? = null,
    var scheduleType: List<ScheduleTypeFilter>? = null,
    var mOperationScheduleTypeItems: List<EbkPickerViewItem>? = null,
    var transferMethod: List<GenericFilterPickerItem>? = null,
    var mOperationTransferMethodItems: List<EbkPickerViewItem>? = null,
    var targetAccounts: List<GenericFilterPickerItem>? = null,
    var mTargetAccountsItems: List<EbkPickerViewItem>? = null,
    var accounts: List<AccountFilter>? = null,
    var mAccountsItems: List<EbkPickerViewItem>? = null,
    var minAmount: Double? = null,
    var maxAmount: Double? = null,
    var firstCheckNumber: String? = null,
    var lastCheckNumber: String? = null,
    var fieldsActive: HashMap<String, Boolean>? = null
) : Serializable
