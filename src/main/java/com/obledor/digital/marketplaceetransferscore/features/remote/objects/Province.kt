/*
 * Maps a province's id, description and countryCode from JSON through Gson; unlike its siblings,
 * it is not Serializable.
 */
package com.obledor.digital.marketplaceetransferscore.features.remote.objects

import com.google.gson.annotations.SerializedName

data class Province (
    @SerializedName("id") var id: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("countryCode") var countryCode: String?
)
