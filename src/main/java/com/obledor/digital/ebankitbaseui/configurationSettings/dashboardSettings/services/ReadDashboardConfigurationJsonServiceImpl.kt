/*
 * Reads a dashboard settings JSON through readJsonAndParseResponse, handing it the file name, the
 * DTO type and an Android Context, and returns that helper's DataResponse as it is.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.services

import android.content.Context
import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardConfigurationDTO
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput
import com.obledor.digital.ebankitcore.util.readJsonAndParseResponse
import com.google.gson.reflect.TypeToken

class ReadDashboardConfigurationJsonServiceImpl(
    private val context: Context
) : ReadDashboardConfigurationJsonService {
    override suspend fun readDashboardSettingsJson(
        input: ReadJsonInput
    ): DataResponse<DashboardConfigurationDTO, ServiceError> {
        // An anonymous TypeToken subclass captures the full DashboardConfigurationDTO type at
        // runtime so Gson can parse into it.
        val type = object : TypeToken<DashboardConfigurationDTO>() {}.type

        return readJsonAndParseResponse(input.filename, type, context)
    }
}
