/*
 * Carries one page of scheduled operations with its paging counters. Each paging field and
 * contents default to null, and the last four parameters go unchanged to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class ListScheduledOperationsOutput(
    var pageIndex: Int? = null,
    var pageSize: Int? = null,
    var totalResults: Int? = null,
    var totalPages: Int? = null,
    var contents: List<ScheduledOperation>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
