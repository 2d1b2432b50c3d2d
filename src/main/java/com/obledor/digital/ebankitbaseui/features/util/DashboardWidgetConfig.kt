/*
 * Holds one widget's typed id, texts, order, visibility and mandatory flag (default false).
 */
package com.obledor.digital.ebankitbaseui.features.util

data class DashboardWidgetConfig(
    var widgetId: DashboardWidgetId,
    var title: String,
    var subtitle: String,
    var order: Int,
    var isVisible: Boolean,
    var isMandatory: Boolean = false,
)
