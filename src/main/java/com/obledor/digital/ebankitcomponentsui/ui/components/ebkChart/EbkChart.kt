package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.computator.ChartComputator
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model.data.ChartData

/**
 * What a chart view gives its renderers: the data it shows and the computator that maps values to
 * pixels.
 */
interface EbkChart {
    val chartData: ChartData?
    val chartComputator: ChartComputator?
}
