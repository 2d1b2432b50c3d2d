/*
 * Carries one page of favourite items with total and page counts, passing the base output fields
 * unchanged to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Every parameter has a default, so a no-argument instance is valid with null fields and empty
 * headers.
 */
class FavouritesListOutput(
    var result: List<FavouriteItem>? = null,
    var total: Int? = null,
    var pageSize: Int? = null,
    var pageNumber: Int? = null,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = emptyMap()
) : BaseOutput(operationId, progressObj, refreshContext, headers)
