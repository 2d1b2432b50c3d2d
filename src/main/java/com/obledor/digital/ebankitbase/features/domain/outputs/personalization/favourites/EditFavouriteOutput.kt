/*
 * Wraps the favourite returned by an edit request together with the shared BaseOutput data, in the
 * same shape as the create output.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * result defaults to null and stays writable, while the other four arguments pass unchanged to
 * BaseOutput.
 */
class EditFavouriteOutput(
    var result: FavouriteItem? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf(),
) : BaseOutput(
    operationId, progressObj, refreshContext, headers
)
