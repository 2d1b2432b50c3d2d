/*
 * Returns one page of secure messages together with paging counters, as a domain result.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Every paging field is a nullable var that defaults to null, so callers can fill or change the
 * result, totals, index and size after construction.
 */
class GetSecureMessagesOutput(
    var result: List<SecureMessage>? = null,
    var totalMessages: Int? = null,
    var pageIndex: Int? = null,
    var pageSize: Int? = null,
    var totalPages: Int? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
