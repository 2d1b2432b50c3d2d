/*
 * Returns a list of Payees as the result, and hands the operation id, progress, refresh flag and
 * response headers to BaseOutput.
 */
package com.obledor.digital.marketplaceBillPaymentsCore.domain.outputs.payees

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class PayeesOutput(
    var result: List<Payees>,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>>
): BaseOutput(operationId, progressObj, refreshContext, headers)
