/*
 * Declares the contract for reading the dashboard settings JSON named by a ReadJsonInput, giving
 * back either the parsed DTO or a ServiceError.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.services

import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardConfigurationDTO
import com.obledor.digital.ebankitcore.datastore.DataResponse
import com.obledor.digital.ebankitcore.datastore.remote.ServiceError
import com.obledor.digital.ebankitcore.readJsonFiles.inputs.ReadJsonInput

interface ReadDashboardConfigurationJsonService {
    suspend fun readDashboardSettingsJson(input: ReadJsonInput): DataResponse<DashboardConfigurationDTO, ServiceError>
}
