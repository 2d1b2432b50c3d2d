/*
 * Carries a page of devices read from the "contents" key, and the list may be null.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DevicePaginationResultDTO(
    @SerializedName("contents")
    var contents: MutableList<DeviceInfoDTO>?
) : Serializable
