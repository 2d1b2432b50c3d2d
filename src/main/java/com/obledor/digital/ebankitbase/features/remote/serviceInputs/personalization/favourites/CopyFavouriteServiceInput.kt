/*
 * Holds the request data for copying one favourite, picked by its integer id. The extended
 * properties, extra headers and cache flag go straight to the ServiceInput constructor.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * Each call without arguments gets its own new empty list and map, because Kotlin evaluates
 * default values on every construction.
 */
class CopyFavouriteServiceInput(
    val favouriteId: Int,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = mutableMapOf(),
    useCache: Boolean = false
): ServiceInput(extendedProperties, extraHeaders, useCache)
