/*
 * Pairs a ReleaseNotes value with an UpdateType and forwards the remaining constructor arguments
 * to BaseOutput.
 */
package com.obledor.digital.ebankitpublishing.features.domain.outputs.publishing

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import com.obledor.digital.ebankitpublishing.utils.UpdateType

/**
 * releaseNotes and updateType are independent nullable properties, so either can be set without
 * the other. The base fields are constructor parameters only, not properties of this class.
 */
class GetReleaseNotesOutput(
    var releaseNotes: ReleaseNotes? = null,
    var updateType: UpdateType? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
