/*
 * Holds the icon drawable id, title and description shown on one feature tour page.
 */
package com.obledor.digital.ebankitonboardingui.features.orchestrator.onBoarding.featureTour

data class FeatureTourItem(
    val iconResource: Int,
    val title: String,
    val description: String
)
