/*
 * Merges the dashboard widget layout read from JSON configuration with the layout saved locally,
 * and takes titles and subtitles from registered custom widgets where one matches. Custom widgets
 * live in a top-level list that setCustomWidgets fills once and that every merge reads, so they
 * must be registered before merging for their overrides to apply. The merge turns both sources
 * into DashboardWidgetConfig lists, keeps only saved widgets that the JSON still names, and fills
 * in the rest from JSON defaults.
 */
package com.obledor.digital.ebankitbaseui.features.util

import android.content.Context

import com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects.DashboardWidget
import com.obledor.digital.ebankitcore.datastore.local.dashboardConfiguration.DashboardLocalWidget

/**
 * Shared by every merge call below; getCustomWidgets hands out this same list rather than a copy.
 */
private val customWidgets : MutableList<CustomDashboardWidget> = mutableListOf()

fun setCustomWidgets(list: List<CustomDashboardWidget>) {
    // Only the first non-empty registration takes effect; later calls are ignored while the list
    // holds entries.
    if(customWidgets.isEmpty()) {
        customWidgets.addAll(list)
    }
}

fun getCustomWidgets(): List<CustomDashboardWidget> = customWidgets

fun dashboardWidgetsMergeLocalConfigWithJsonConfig(
    context: Context,
    jsonConfig: List<DashboardWidget>,
    localConfig: List<DashboardLocalWidget> = emptyList(),
    isCorporateGroup: Boolean = false,
): List<DashboardWidgetConfig> {
    val listJsonConfig = mutableListOf<DashboardWidgetConfig>()
    val listLocalConfig = mutableListOf<DashboardWidgetConfig>()

    jsonConfig.forEach { widget ->
        val customWidget = customWidgets.firstOrNull { it.id == widget.name }
        if (customWidget != null) {
            listJsonConfig.add(
                DashboardWidgetConfig(
                    widgetId = DashboardWidgetId.valueOf(customWidget.id),
                    title = customWidget.title,
                    subtitle = customWidget.subtitle,
                    order = widget.order,
                    isVisible = widget.visibleByDefault,
                    isMandatory = widget.isMandatory
                )
            )
        } else {
            listJsonConfig.add(
                DashboardWidgetConfig(
                    widgetId = DashboardWidgetId.valueOf(widget.name),
                    title = DashboardWidgetId.valueOf(widget.name).getTitle(context, isCorporateGroup),
                    subtitle = DashboardWidgetId.valueOf(widget.name).getSubtitle(context, isCorporateGroup),
                    order = widget.order,
                    isVisible = widget.visibleByDefault,
                    isMandatory = widget.isMandatory
                )
            )
        }
    }

    localConfig.forEach { widget ->
        val customWidget = customWidgets.firstOrNull { it.id == widget.className.toString() }
        if (customWidget != null) {
            listLocalConfig.add(
                DashboardWidgetConfig(
                    widgetId = DashboardWidgetId.valueOf(customWidget.id),
                    title = customWidget.title,
                    subtitle = customWidget.subtitle,
                    order = widget.order,
                    isVisible = widget.isVisible
                )
            )
        } else {
            listLocalConfig.add(
                DashboardWidgetConfig(
                    widgetId = DashboardWidgetId.valueOf(widget.className.toString()),
                    title = DashboardWidgetId.valueOf(widget.className.toString()).getTitle(context, isCorporateGroup),
                    subtitle = DashboardWidgetId.valueOf(widget.className.toString()).getSubtitle(context, isCorporateGroup),
                    order = widget.order,
                    isVisible = widget.isVisible
                )
            )
        }
    }

    // Keyed by widget id for the lookups below; if the JSON names an id twice, the later entry
    // wins.
    val mMapJsonConfig = listJsonConfig.associateBy { it.widgetId.id }

    // Saved entries come first so that distinctBy keeps them over the JSON entry with the same id,
    // which preserves the saved order and visibility. Example: JSON A(order 1), B(order 2); local
    // B(order 0, hidden), C(order 3). C is dropped, B keeps order 0, A is added from JSON, and the
    // result is B, A.
    return listLocalConfig.asSequence()
        .filter {
            val jsonContainsPersistedWidget = mMapJsonConfig.containsKey(it.widgetId.id)
            jsonContainsPersistedWidget
        }.map {
            val isWidgetMandatory = mMapJsonConfig[it.widgetId.id]?.isMandatory ?: false
            // A mandatory widget is always shown, whatever visibility was saved.
            val widgetVisibility = if (isWidgetMandatory) true else it.isVisible

            it.copy(
                isVisible = widgetVisibility,
                isMandatory = isWidgetMandatory
            )
        }.plus(listJsonConfig)
        .distinctBy { it.widgetId.id }
        .sortedBy { it.order }
        .toList()
}
