/*
 * Pairs an optional list of Country records with the operation id, progress object, refresh flag
 * and headers it hands to BaseOutput; the list stays null unless set.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

class GetCountriesListOutput(
    var countries: List<Country>? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf(),
) : BaseOutput(operationId, progressObj, refreshContext, headers)
