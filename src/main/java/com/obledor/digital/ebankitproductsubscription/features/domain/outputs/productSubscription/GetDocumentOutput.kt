/*
 * Result of fetching a document: it holds an optional DocumentResponseItem, which is null by
 * default, and passes its other constructor values straight to BaseOutput.
 */
package com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class GetDocumentOutput(
    var document: DocumentResponseItem? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers) {
}
