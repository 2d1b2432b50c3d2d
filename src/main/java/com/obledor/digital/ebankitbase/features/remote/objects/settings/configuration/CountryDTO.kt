/*
 * Holds one country as Gson reads it from JSON; every field is nullable so absent keys stay null,
 * and Serializable allows Java serialization.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.settings.configuration

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CountryDTO(
    @field:SerializedName("abbreviation") var abbreviation: String?,
    @field:SerializedName("defaultName") var defaultName: String?,
    @field:SerializedName("internationalCode") var internationalCode: String?,
    @field:SerializedName("displayName") var displayName: String?
) : Serializable
