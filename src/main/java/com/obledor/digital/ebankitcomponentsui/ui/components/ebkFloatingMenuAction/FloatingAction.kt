/*
 * Describes one floating menu entry: its label, the callback to run, an optional icon and
 * background colour, and a content description that defaults to the label.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction

import java.io.Serializable

open class FloatingAction(
    val actionLabel: String,
    val actionListener: () -> Unit,
    val actionIconResId: Int = 0,
    val actionLabelContentDescription: String = actionLabel,
    val actionBackgroundColor: Int? = null
): Serializable
