/*
 * Bundles a floating menu's actions with label, icon and colour settings for its menu button and
 * floating button.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkFloatingMenuAction

import java.io.Serializable

open class EbkFloatingMenuData(
    val menuActions: List<FloatingAction>,
    var buttonMenuLabel: String,
    var buttonMenuIconResId: Int = 0,
    var buttonMenuContentColor: Int = 0,
    var buttonMenuBackgroundColor: Int = 0,

    var floatingButtonBackgroundColor: Int = 0,
    var floatingButtonContentColor: Int = 0,

    var buttonMenuLabelContentDescription: String = buttonMenuLabel,
): Serializable
