/*
 * Carries a list of Operation entries and a separate totalResults count, both null until set; the
 * other parameters go straight to BaseOutput, defaulting to null and an empty header map.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.operationHistory

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class OperationHistoryListOutput(
    var contents: List<Operation>? = null,
    var totalResults: Int? = null,
    operationId: String? = null, progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf()
) :
    BaseOutput(operationId, progressObj, refreshContext, headers)
