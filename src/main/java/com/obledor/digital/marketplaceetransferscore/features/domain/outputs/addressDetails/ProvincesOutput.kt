/*
 * Holds a list of Provinces as result and passes the operation id, progress object, refresh flag
 * and headers unchanged to BaseOutput. Only headers has no default, so callers must always supply
 * it.
 */
package com.obledor.digital.marketplaceetransferscore.features.domain.outputs.addressDetails

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class ProvincesOutput(
    var result: List<Provinces>,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>>
) : BaseOutput(
    operationId = operationId,
    progressObj = progressObj,
    refreshContext = refreshContext,
    headers = headers
)
