/*
 * Exposes a mutable, nullable LineChartData that a chart can read or replace.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.provider

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data.LineChartData

interface LineChartDataProvider {
    var lineChartData: LineChartData?
}
