/*
 * Accessibility delegate for one list item that exposes its swipe actions as custom accessibility
 * actions. The node gets an action for a direction only when a swipe action exists for it and the
 * item's swipeActionsInfo marks that direction enabled. Activating such an action calls that swipe
 * action's listener with the item and the stored position.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class SwipeListAccessibilityDelegateCompat<CD>(
    val position: Int,
    private val actualItem: EbkBaseSwipeDragNDropListItem<CD>,
    private val swipeActions: List<AvailableActions.Swipe<CD>>
) : AccessibilityDelegateCompat() {


    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val actionList = mutableListOf<AccessibilityNodeInfoCompat.AccessibilityActionCompat>()

        // A direction with no matching swipe action still gets an action object, labelled with an
        // empty string, but it is never added below.
        SwipeDirection.values().forEach {
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                it.id,
                swipeActions.firstOrNull { direction ->
                    direction.direction.id == it.id
                }?.accessibilityText ?: "",
            ).apply {
                actionList.add(this)
                info.removeAction(this) // removing all actions so that later only the enabled ones are added
            }
        }

        swipeActions.forEach { swipeAction ->
            actualItem.swipeActionsInfo.firstOrNull {
                it.swipeDirection == swipeAction.direction
            }?.let {
                // A direction missing from swipeActionsInfo is treated the same as disabled.
                if (it.isEnabled)
                    info.addAction(actionList.firstOrNull { actions -> actions.id == swipeAction.direction.id })
            }
        }

    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        swipeActions.firstOrNull {
            // Action ids are the SwipeDirection view ids, so any other action matches nothing and
            // only reaches the default handling.
            it.direction.id == action
        }?.swipeListener?.invoke(actualItem, position)
        return super.performAccessibilityAction(host, action, args)
    }
}
