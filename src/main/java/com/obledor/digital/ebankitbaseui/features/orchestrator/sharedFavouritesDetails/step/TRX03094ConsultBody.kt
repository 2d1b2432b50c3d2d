/*
 * Declares the request body for the TRX03094 consult step, sending the shared favourite details
 * under the JSON key "favoriteDetails".
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.sharedFavouritesDetails.step

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class TRX03094ConsultBody(
    @SerializedName("favoriteDetails")
    val sharedFavoriteDetails: SharedFavoriteDetailsResponse,
) : BaseBody
