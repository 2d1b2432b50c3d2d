/*
 * Carries the full detail of one favourite, including its labels, as parsed by Gson from JSON
 * keyed by the @SerializedName values.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is a var, so callers can change the object in place; labels nests
 * FavouriteLabelResponse entries and is nullable, like name and image.
 */
data class FavouriteDetailsResponse(@SerializedName("id") var id: Int, @SerializedName("functionalityId") var functionalityId: Int,
                               @SerializedName("name") var name: String?, @SerializedName("image") var image: String?,
                               @SerializedName("visibility") var visibility: Boolean, @SerializedName("order") var order: Int,
                               @SerializedName("labels") var labels: List<FavouriteLabelResponse>?,
                               @SerializedName("creationDate") var creationDate: String,
                               @SerializedName("isShared") var isShared: Boolean) : Serializable
