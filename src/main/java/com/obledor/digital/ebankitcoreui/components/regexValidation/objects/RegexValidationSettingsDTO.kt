/*
 * Gson entry point for the settings JSON, where the Components array is read as component DTOs.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegexValidationSettingsDTO(
    @SerializedName("Components")
    val components: List<RegexValidationComponentDTO>
) : Serializable
