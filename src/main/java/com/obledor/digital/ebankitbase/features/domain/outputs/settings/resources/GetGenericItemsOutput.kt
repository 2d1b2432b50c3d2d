/*
 * Pairs an optional list of GenericItem records with the operation id, progress object, refresh
 * flag and headers it hands to BaseOutput; the list stays null unless set.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class GetGenericItemsOutput(
    var genericItems: List<GenericItem>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf(),
) : BaseOutput(operationId, progressObj, refreshContext, headers)
