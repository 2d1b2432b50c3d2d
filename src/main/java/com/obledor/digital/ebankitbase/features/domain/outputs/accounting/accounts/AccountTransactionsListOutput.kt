/*
 * Carries a page of AccountTransaction records with paging totals, handing the shared response
 * fields unchanged to BaseOutput's constructor.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.accounting.accounts

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Headers default to an empty map, and every other parameter defaults to null.
 */
class AccountTransactionsListOutput(
    var totalPages: Int? = null,
    var totalResults: Int? = null,
    var contents: List<AccountTransaction>? = null,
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
