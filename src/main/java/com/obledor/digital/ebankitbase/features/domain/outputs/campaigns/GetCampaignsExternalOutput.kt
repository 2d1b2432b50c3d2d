/*
 * Returns a list of ExternalCampaign entries along with the BaseOutput fields for operation id,
 * progress, refresh flag and headers.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.campaigns

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * campaigns defaults to an empty list but can still be set to null. headers defaults to a new
 * HashMap instead of emptyMap.
 */
class GetCampaignsExternalOutput(
    val campaigns: List<ExternalCampaign>? = emptyList(),
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = HashMap(),
) : BaseOutput(operationId, progressObj, refreshContext, headers)
