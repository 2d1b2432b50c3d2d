package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects

import java.io.Serializable

/**
 * Serializable widget model with the same fields as DashboardWidgetDTO but no Gson names. Settings
 * defaults to null when omitted.
 */
data class DashboardWidget(
    val name: String,
    val order: Int,
    val segmentIds: List<Int>,
    val visibleByDefault: Boolean,
    val isMandatory: Boolean,
    val settings: DashboardWidgetSettings? = null
): Serializable
