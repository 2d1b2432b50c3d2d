/*
 * Bundles transaction limit figures (an available amount, a count of available operations,
 * per-limit DTOs, an execution date and a currency) into a BaseOutput alongside the usual
 * operation id, progress, refresh flag and headers.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.transactions

import com.obledor.digital.ebankitbase.features.remote.objects.transactions.TransactionLimitsDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Date and currency stay plain strings with no parsing here; the limits list is mutable, so any
 * holder can change its entries in place.
 */
class GetTransactionLimitsOutput(
    val availableAmount: Double? = null,
    val availableOperations: Int? = null,
    val limits:  MutableList<TransactionLimitsDTO>? = null,
    val executionDate: String? = null,
    val currency: String? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap(),
) : BaseOutput(operationId, progressObj, refreshContext, headers)
