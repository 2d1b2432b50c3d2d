/*
 * Holds one shared favourite as Gson maps it from JSON keys with the same names. Serializable lets
 * it be carried in a Bundle.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails.step

import com.obledor.digital.ebankitbase.features.domain.inputs.security.Label
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only image and originalFavouriteId may be null. Both dates stay raw strings and are not parsed.
 */
data class SharedFavoriteDetailsResponse(
    @SerializedName("creationDate")
    val creationDate: String,
    @SerializedName("functionalityId")
    val functionalityId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String?,
    @SerializedName("isShared")
    val isShared: Boolean,
    @SerializedName("labels")
    val labels: List<Label>,
    @SerializedName("name")
    val name: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("originalFavouriteId")
    val originalFavouriteId: Int?,
    @SerializedName("sharedDate")
    val sharedDate: String,
    @SerializedName("visibility")
    val visibility: Boolean
) : Serializable
