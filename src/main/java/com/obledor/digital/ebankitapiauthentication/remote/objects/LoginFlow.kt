/*
 * Carries the LoginFlow object of an authorize response. Every field is nullable, so Gson leaves
 * any missing JSON key as null.
 */
package com.obledor.digital.ebankitapiauthentication.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginFlow(
    @SerializedName("Username") val username: String?,
    @SerializedName("Credentials") val credentials: List<String>?,
    @SerializedName("NextStep") val nextStep: String?,
    @SerializedName("Interaction") val interaction: String?
): Serializable
