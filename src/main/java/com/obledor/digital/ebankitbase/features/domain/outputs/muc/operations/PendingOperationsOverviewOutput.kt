/*
 * Holds four optional integer figures about pending operations plus an hours interval, and passes
 * the operation id, progress, refresh flag and headers on to BaseOutput unchanged.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.muc.operations

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Every parameter has a default, so a bare instance carries four nulls and an empty header map.
 */
class PendingOperationsOverviewOutput(
    val pendingAuthorization: Int? = null,
    val awaitingThirdPartyAuthorization: Int? = null,
    val notExecuted: Int? = null,
    val hoursInterval: Int? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap(),
) : BaseOutput(operationId, progressObj, refreshContext, headers)
