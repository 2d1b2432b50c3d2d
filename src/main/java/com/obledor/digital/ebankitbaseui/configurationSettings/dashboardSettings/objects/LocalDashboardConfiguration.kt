/*
 * Serializable holder for a list of DashboardWidget models, with no Gson names.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects

import java.io.Serializable

data class LocalDashboardConfiguration(
    val dashboardWidgets: List<DashboardWidget>
): Serializable
