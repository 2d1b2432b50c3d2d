/*
 * Holds the page count and step count for a progress tracker, with defaults.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker

open class EbkProgressTrackerContent(
        val nbOfPages: Int = 0,
        val nbOfSteps: Int = 3
)
