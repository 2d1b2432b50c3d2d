/*
 * Carries one favourite's id, order, visibility and sharing flag for a multi-favourite edit; only
 * isShared cannot be null, so it is always written.
 */
package com.obledor.digital.ebankitbase.features.remote.requests.personalization

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RequestEditMultipleFavourites(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("visibility")
    val visibility: Boolean?,
    @SerializedName("isShared")
    val isShared: Boolean
) : Serializable
