/*
 * Gson-mapped widget options read from the "ShowMainFirst" and "MaxAccountsToShow" JSON keys. Both
 * fields are declared non-null here.
 */
package com.obledor.digital.ebankitbaseui.configurationSettings.dashboardSettings.objects

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DashboardWidgetSettingsDTO(
    @SerializedName("ShowMainFirst") val showMainFirst: Boolean,
    @SerializedName("MaxAccountsToShow") val maxAccountsToShow: Int
): Serializable
