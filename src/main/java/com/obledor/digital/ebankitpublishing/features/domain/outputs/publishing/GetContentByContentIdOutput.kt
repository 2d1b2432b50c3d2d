/*
 * Wraps a single Content result together with the shared BaseOutput metadata. The base constructor
 * receives the operation id, progress object, refresh flag and headers unchanged.
 */
package com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Content is the only property declared here. The other parameters are plain constructor
 * arguments, and headers defaults to a new HashMap on each construction.
 */
class GetContentByContentIdOutput(
    var content: Content? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = HashMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
