/*
 * Carries one credential to validate: the interaction, the credential's type and its value, under
 * capitalized JSON keys.
 */
package com.obledor.digital.ebankitapiauthentication.remote.requests

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RequestValidate(
    @SerializedName("Interaction") val interaction: String?,
    @SerializedName("CredentialType") val credentialType: String?,
    @SerializedName("CredentialValue") val credentialValue: String?
) : Serializable
