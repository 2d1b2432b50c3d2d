/*
 * Holds the changes for one favourite, picked by its integer id. Name, image, visibility and
 * isShared are all nullable and have no default, so a caller must pass each of them, even if only
 * as null.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites

import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

class EditFavouriteServiceInput(
    val favouriteId: Int,
    val name: String?,
    val image: String?,
    val visibility: Boolean?,
        val isShared: Boolean?,
    extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
    extraHeaders: MutableMap<String, String> = mutableMapOf(),
    useCache: Boolean = false
): ServiceInput(extendedProperties, extraHeaders, useCache)
