/*
 * Carries one page of card transactions with paging totals, and passes the common response fields
 * straight through to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.cards

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Only totalPages, totalResults and contents are stored here. The last four parameters are
 * forwarded unchanged to BaseOutput, and headers defaults to an empty map.
 */
class CardTransactionsListOutput(
    var totalPages: Int? = null,
    var totalResults: Int? = null,
    var contents: List<CardTransaction>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(
    operationId = operationId,
    progressObj = progressObj,
    refreshContext = refreshContext,
    headers = headers
)
