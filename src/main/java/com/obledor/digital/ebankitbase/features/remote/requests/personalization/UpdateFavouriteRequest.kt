/*
 * Carries edits to an existing favourite's name, image, visibility and sharing; every field is
 * nullable, and isShared can be reassigned after construction.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.personalization

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateFavouriteRequest(
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("visibility")
    val visibility: Boolean?,
    @SerializedName("isShared")
    var isShared: Boolean?
):Serializable
