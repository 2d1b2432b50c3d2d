/*
 * Describes one favourite in summary form, without the labels that FavouriteDetailsResponse
 * carries, and is the element type of the paginated favourites listing.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is mutable, and Serializable lets an instance be written with Java serialization.
 */
data class FavouriteResponse(@SerializedName("id") var id: Int, @SerializedName("functionalityId") var functionalityId: Int,
                             @SerializedName("name") var name: String?, @SerializedName("image") var image: String?,
                             @SerializedName("creationDate") var creationDate: String,
                             @SerializedName("visibility") var visibility: Boolean,
                             @SerializedName("order") var order: Int,
                             @SerializedName("isShared") var isShared: Boolean) : Serializable
