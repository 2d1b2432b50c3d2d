package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects

import java.io.Serializable

/**
 * Widget options where both fields are nullable, unlike the non-null fields of
 * DashboardWidgetSettingsDTO.
 */
data class DashboardWidgetSettings(
    val showMainFirst: Boolean?,
    val maxAccountsToShow: Int?
): Serializable
