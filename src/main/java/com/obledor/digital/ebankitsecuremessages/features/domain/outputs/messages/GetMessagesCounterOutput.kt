/*
 * Wraps a single message count as a domain result.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * result is a nullable var, so it can be reassigned after construction and stays null when no
 * count was given.
 */
class GetMessagesCounterOutput(
    var result: Int? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
