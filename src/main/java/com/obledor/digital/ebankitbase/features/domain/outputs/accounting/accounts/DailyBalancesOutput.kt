/*
 * Carries a currency and a list of DailyBalance entries, forwarding the response metadata fields
 * unchanged to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * DailyBalance has no currency field, so the only currency here is the one on this output.
 */
class DailyBalancesOutput(
    var currency: String? = null,
    var balances: List<DailyBalance>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf(),
): BaseOutput(
    operationId = operationId,
    progressObj = progressObj,
    refreshContext = refreshContext,
    headers = headers
)
