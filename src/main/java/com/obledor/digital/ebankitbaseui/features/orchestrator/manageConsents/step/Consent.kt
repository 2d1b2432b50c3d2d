/*
 * Holds one consent record that Gson fills from the JSON keys given in each SerializedName, and
 * Serializable lets it be written with Java serialization. Only accepted is a var, so it alone can
 * change after parsing.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageConsents.step

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, its equals and hashCode use all ten constructor fields, so flipping accepted
 * makes a copy compare unequal to the original.
 */
data class Consent(
    @SerializedName("acceptContent")
    val acceptContent: String?,

    @SerializedName("accepted")
    var accepted: Boolean,

    @SerializedName("consentId")
    val consentId: Int,

    @SerializedName("consentTitle")
    val consentTitle: String?,

    @SerializedName("consentTypeId")
    val consentTypeId: Int,

    @SerializedName("content")
    val content: String?,

    @SerializedName("declineContent")
    val declineContent: String?,

    @SerializedName("isMandatory")
    val isMandatory: Boolean,

    @SerializedName("sequence")
    val sequence: Int,

    @SerializedName("versionId")
    val versionId: Int

) : Serializable
