/*
 * Wraps the device pagination result so the orchestrator can handle it as a step body.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class DeviceListBody(
    @SerializedName("devicePaginationResult")
    var devicePaginationResult: DevicePaginationResultDTO
) : BaseBody
