/*
 * Bundles many per-item edits into one request. Each EditItemFavouriteServiceInput in the
 * read-only list carries its own functionality id, visibility, order and shared flag. The base
 * arguments go to ServiceInput as usual.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class EditMultipleFavouritesServiceInput(
    val listFavourites: List<EditItemFavouriteServiceInput>,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = mutableMapOf(),
    useCache: Boolean = false
): ServiceInput(extendedProperties, extraHeaders, useCache)
