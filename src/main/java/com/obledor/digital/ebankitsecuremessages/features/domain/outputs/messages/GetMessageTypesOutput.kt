/*
 * Wraps the list of available message types as a domain result.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * A null messageTypes, the default, is distinct from an empty list; the last four parameters go
 * straight to BaseOutput.
 */
class GetMessageTypesOutput(
    val messageTypes: List<MessageType>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
