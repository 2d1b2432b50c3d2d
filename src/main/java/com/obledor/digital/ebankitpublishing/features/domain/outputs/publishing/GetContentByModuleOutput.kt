/*
 * Carries the list of Content items a module query returns, alongside the common BaseOutput
 * metadata forwarded unchanged to the base class.
 */
package com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * A null result is kept apart from an empty list, so callers can tell an unset result from an
 * empty one. Headers default to emptyMap().
 */
class GetContentByModuleOutput(
    var result: List<Content>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
