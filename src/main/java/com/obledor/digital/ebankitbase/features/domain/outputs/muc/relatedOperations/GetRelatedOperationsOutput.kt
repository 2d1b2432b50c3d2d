/*
 * Wraps a list of related-operation items, taken as remote DTOs without mapping, in a BaseOutput
 * that also carries the operation id, progress, refresh flag and response headers.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.relatedOperations

import com.obledor.digital.ebankitbase.features.remote.objects.muc.relatedOperations.RelatedOperationsItemDTO
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * The list is a var and may stay null, so code can set or replace it after construction and
 * readers must handle null.
 */
class GetRelatedOperationsOutput(
    var relatedOperationsList: List<RelatedOperationsItemDTO>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap(),
) : BaseOutput(operationId, progressObj, refreshContext, headers)
