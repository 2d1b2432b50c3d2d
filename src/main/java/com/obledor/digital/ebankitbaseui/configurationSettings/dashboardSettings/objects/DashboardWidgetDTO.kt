/*
 * Describes one dashboard widget as read from JSON. Each @SerializedName gives the capitalized key
 * Gson reads into the field, and only Settings is declared nullable.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DashboardWidgetDTO(
    @SerializedName("Name") val name: String,
    @SerializedName("Order") val order: Int,
    @SerializedName("SegmentIds") val segmentIds: List<Int>,
    @SerializedName("VisibleByDefault") val visibleByDefault: Boolean,
    @SerializedName("IsMandatory") val isMandatory: Boolean,
    @SerializedName("Settings") val settings: DashboardWidgetSettingsDTO?
): Serializable
