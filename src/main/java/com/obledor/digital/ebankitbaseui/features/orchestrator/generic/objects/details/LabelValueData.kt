/*
 * Holds one serializable label and value pair, with an optional value color.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.generic.objects.details

import java.io.Serializable

data class LabelValueData(
    val label: String,
    val value: String,
    val valueColor: Int? = null
):Serializable
