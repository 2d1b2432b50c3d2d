/*
 * Wraps a validate response read from lowercase JSON keys: login tokens and extra properties as
 * string maps, an optional ValidateError and the next step, all nullable.
 */
package com.obledor.digital.ebankitapiauthentication.remote.responses

import com.obledor.digital.ebankitapiauthentication.remote.objects.ValidateError
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseValidate(
    @SerializedName("loginTokens") val loginTokens: Map<String, String>?,
    @SerializedName("error") val error: ValidateError?,
    @SerializedName("nextStep") val nextStep: String?,
    @SerializedName("extraProperties") val extraProperties: Map<String, String>?
): Serializable
