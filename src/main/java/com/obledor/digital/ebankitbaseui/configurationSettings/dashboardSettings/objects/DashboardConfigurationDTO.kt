/*
 * Gson-mapped wrapper whose "DashboardWidgets" JSON array becomes a list of widget DTOs.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DashboardConfigurationDTO(
    @SerializedName("DashboardWidgets") val dashboardWidgets: List<DashboardWidgetDTO>
): Serializable
