/*
 * Carries the dashboard configuration that a successful load produces, as a BaseOutput the use
 * case can return.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.outputs

import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.LocalDashboardConfiguration
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

data class LoadDashboardConfigurationOutput(
    val localDashboardConfiguration: LocalDashboardConfiguration
) : BaseOutput()
