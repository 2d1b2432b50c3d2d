/*
 * Holds one international phone code option as a Gson-mapped id and description pair, both
 * nullable and Java-serializable.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.createInteracProfile.fragment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneNumberInternationalCode(
    @SerializedName(value = "id")
    var id: String? = null,
    @SerializedName(value = "description")
    var description: String? = null,
) : Serializable
