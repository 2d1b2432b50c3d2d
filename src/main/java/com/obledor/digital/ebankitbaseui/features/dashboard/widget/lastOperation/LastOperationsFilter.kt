package com.obledor.digital.ebankitbaseui.features.dashboard.widget.lastOperation

import com.obledor.digital.ebankitbase.features.remote.objects.muc.operationHistory.OperationStatusType
import java.io.Serializable

/**
 * By default this asks for 5 items, with status ExecutedStatusType only and transaction id 639
 * only. It is Serializable so it can be passed in fragment arguments.
 */
open class LastOperationsFilter(
      // Total number of items upper the limit
    var pageSize: Int = 5,

    var orderBy: String? = null,
    // Enable order by descending
    var orderDescending: Boolean? = null,
    // Date from which the consult will be based
    var beginDate: String? = null,
    // Date until where the consult will go
    var endDate: String? = null,
    // Transactions with amount greater than this
    var minTransactionValue: Double? = null,
    // Transactions with value lower than this
    var maxTransactionValue: Double? = null,
    var statusIds: List<Int> = listOf(OperationStatusType.ExecutedStatusType.id),
    var operationCreatorIds: List<String>? = null,
    // Ids of different possible transactions
    var transactionIds: List<Int> = listOf(639),
    var canAuthorize: Boolean? = null,
    var statusGroup: List<String>? = null,
    var transactionInclusionMode: Boolean? = null,
    var isAccounting: Boolean? = null
) : Serializable
