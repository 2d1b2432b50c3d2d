/*
 * Wraps the read state of a list of messages as a domain result.
 */
package com.obledor.digital.ebankitsecuremessages.features.domain.outputs.messages

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * result is a mutable, nullable list of SecureMessageIsRead pairs, null by default, while the call
 * metadata is forwarded to BaseOutput.
 */
class GetSecureMessagesIsReadOutput(
    var result: List<SecureMessageIsRead>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
