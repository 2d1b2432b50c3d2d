/*
 * Serializable per-item flag pairing a swipe direction with whether it is enabled.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import java.io.Serializable

class ItemSwipeInfo(
    val swipeDirection: SwipeDirection,
    val isEnabled: Boolean
) : Serializable
