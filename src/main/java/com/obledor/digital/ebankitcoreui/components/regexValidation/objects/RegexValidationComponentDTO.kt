/*
 * Gson-readable form of one view's rules, read from the ViewId key and the Validations array as
 * RegexDTO entries.
 */
package com.obledor.digital.ebankitcoreui.components.regexValidation.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RegexValidationComponentDTO(
    @SerializedName("ViewId")
    val viewId: String,
    @SerializedName("Validations")
    val validations: List<RegexDTO>
) : Serializable
