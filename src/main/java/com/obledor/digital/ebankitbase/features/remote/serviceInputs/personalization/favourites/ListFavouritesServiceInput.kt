/*
 * Holds the query for listing favourites for one contract-user relation, with optional sorting,
 * paging, functionality, image, visibility and order filters.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import java.util.UUID

/**
 * contractUserRelationId is the only required argument and is a var. Every other option defaults
 * to null, so ListFavouritesServiceInput(id, pageSize = 10, pageNumber = 1) leaves orderBy,
 * ignorePagination and the rest null.
 */
class ListFavouritesServiceInput(
        var contractUserRelationId: UUID,
        val orderBy: String? = null,
        val orderDescending: Boolean? = null,
        val pageSize: Int? = null,
        val pageNumber: Int? = null,
        val functionalityId: Int? = null,
        val includeImage: Boolean? = null,
        val showImage: Boolean? = null,
        val visibility: Boolean? = null,
        val order: Int? = null,
        val ignorePagination: Boolean? = null,
        extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
        extraHeaders: MutableMap<String, String> = mutableMapOf(),
        useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
