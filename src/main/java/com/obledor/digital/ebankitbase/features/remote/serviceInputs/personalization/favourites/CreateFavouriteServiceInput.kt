/*
 * Holds the request data for creating a favourite. It carries the functionality id, an optional
 * name and image, visibility, an operation UUID and a shared flag, and passes the base arguments
 * to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import java.util.UUID

/**
 * isShared is the only var here, so it can be changed after construction. The operationId must be
 * given and cannot be null.
 */
class CreateFavouriteServiceInput(
        val functionalityId: Int,
        val name: String?,
        val visibility: Boolean,
        val image: String?,
        val operationId: UUID,
        var isShared: Boolean,
        extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
        extraHeaders: MutableMap<String, String> = mutableMapOf(),
        useCache: Boolean = false
) : ServiceInput(extendedProperties, extraHeaders, useCache)
