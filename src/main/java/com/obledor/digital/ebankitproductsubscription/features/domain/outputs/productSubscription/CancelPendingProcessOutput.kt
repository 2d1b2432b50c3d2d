/*
 * Result of cancelling a pending process: it holds a nullable code, message and status id, and
 * passes the operation id, progress object, refresh flag and headers straight to BaseOutput.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class CancelPendingProcessOutput(
    var code: String? = null,
    var message: String? = null,
    var statusId: Int? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers) {
}
