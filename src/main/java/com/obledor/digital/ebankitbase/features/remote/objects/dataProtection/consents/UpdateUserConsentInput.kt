/*
 * Describes one consent decision, accepted or not, for a given consent id and version, with an
 * optional document id, mapped to JSON keys by Gson.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.dataProtection.consents

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class UpdateUserConsentInput(
    @SerializedName("consentId")
    val consentId: Int,

    @SerializedName("versionId")
    val versionId: Int,

    @SerializedName("accepted")
    val accepted: Boolean,

    @SerializedName("documentId")
    val documentId: String?

) : Serializable
