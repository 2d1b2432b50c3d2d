/*
 * Holds a dashboard widget's plain string id, title and subtitle.
 */
package com.obledor.digital.ebankitbaseui.features.util

data class CustomDashboardWidget(
    var id: String,
    var title: String,
    var subtitle: String
)
