/*
 * Holds one device entry that Gson fills from JSON keys named like its properties. Every field is
 * nullable and mutable, and lastLoginDate stays a raw string.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DeviceInfoDTO(
    @SerializedName("deviceId")
    var deviceId: String?,

    @SerializedName("deviceExternalId")
    var deviceExternalId: String?,


    @SerializedName("model")
    var model: String?,

    @SerializedName("operatingSystemDescription")
    var operatingSystemDescription: String?,

    @SerializedName("lastLoginDate")
    var lastLoginDate: String?
) : Serializable
