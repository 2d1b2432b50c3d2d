/*
 * Wraps an optional OperationDetail as result and passes the operation id, progress, refresh flag
 * and headers unchanged to BaseOutput; every parameter has a default, so it can be built with no
 * arguments.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class OperationDetailOutput(
    var result: OperationDetail? = null,
    operationId: String? = null, progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf()
) :
    BaseOutput(operationId, progressObj, refreshContext, headers) {
}
