/*
 * Holds one favourite entry as a mutable Serializable value whose labels reuse the remote label
 * response type directly.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.favourites

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites.FavouriteLabelResponse

import java.io.Serializable

/**
 * isShared defaults to null, so omitting it leaves sharing unknown rather than false.
 */
data class FavouriteItem(
    var id: Int,
    var functionalityId: Int,
    var name: String?,
    var image: String?,
    var creationDate: String,
    var visibility: Boolean,
    var labels: List<FavouriteLabelResponse>?,
    var order: Int,
    var isShared: Boolean? = null,
) : Serializable
