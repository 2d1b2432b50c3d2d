/*
 * Carries the data of a copied favourite out of the domain layer, while the operation id,
 * progress, refresh flag and headers pass through to BaseOutput.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Every argument may be omitted: nullable fields default to null, the three flags default to
 * false, and headers default to an empty map.
 */
class CopyFavouriteOutput(
    val id: Int? = null,
    val functionalityId: Int? = null,
    val name: String? = null,
    val image: String? = null,
    val visibility: Boolean = false,
    val isShared: Boolean = false,
    val sharedDate: String? = null,
    val originalFavouriteId: Int? = null,
    val order: Int? = null,
    val creationDate: String? = null,
    val isNew: Boolean = false,
    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf(),
) : BaseOutput(
    operationId, progressObj, refreshContext, headers
)
