/*
 * Holds the server's reply describing a favourite copied from another one, parsed by Gson from
 * JSON whose keys match each @SerializedName value.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is read-only, so an instance stays as parsed; originalFavouriteId ties the copy
 * back to the favourite it came from.
 */
data class FavouriteCopyResponse(@SerializedName("id") val id: Int, @SerializedName("functionalityId") val functionalityId: Int,
@SerializedName("name") val name: String?, @SerializedName("image") val image: String?,
@SerializedName("visibility") val visibility: Boolean, @SerializedName("isShared") val isShared: Boolean,
@SerializedName("sharedDate") val sharedDate: String?, @SerializedName("originalFavouriteId") val originalFavouriteId: Int,
@SerializedName("order") val order: Int, @SerializedName("creationDate") val creationDate: String,
@SerializedName("isNew") val isNew: Boolean) : Serializable
