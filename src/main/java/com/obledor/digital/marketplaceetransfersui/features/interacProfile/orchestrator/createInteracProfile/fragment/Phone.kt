/*
 * Holds a mobile number with its extension and extension id, each read by Gson from its matching
 * JSON key and null when absent.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The three values are plain strings, and nothing here checks their format.
 */
data class Phone(
    @SerializedName(value = "mobileNumber")
    var mobileNumber: String? = null,
    @SerializedName(value = "mobileNumberExtension")
    var mobileNumberExtension: String? = null,
    @SerializedName(value = "mobileNumberExtensionId")
    var mobileNumberExtensionId: String? = null
) : Serializable
