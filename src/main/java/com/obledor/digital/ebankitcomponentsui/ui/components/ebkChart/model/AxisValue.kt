package com.obledor.digital.ebankitcomponentsui.ui.components.ebkChart.model

/**
 * One label of an axis: the chart value it stands at and the text drawn there.
 */
class AxisValue(var value: Float, var label: CharArray = value.toString().toCharArray())
