/*
 * A list of pending processes: contents holds the entries and totalResults a count, both null by
 * default, and the other values go to BaseOutput.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class PendingProcessListOutput(
    var totalResults: Int? = null,
    var contents: List<PendingProcessItemOutput>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers) {
}
