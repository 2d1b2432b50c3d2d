/*
 * Use case output that carries the mapped offline flags, or null when the reply had no result,
 * along with the base output's operation id, progress, refresh flag and headers.
 */
package com.obledor.digital.ebankitcore.offline.domain.outputs

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class OfflineSettingsOutput(
    var result: OfflineCoreSettings? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
