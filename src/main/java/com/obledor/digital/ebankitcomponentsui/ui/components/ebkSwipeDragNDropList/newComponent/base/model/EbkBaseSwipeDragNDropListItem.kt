package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import java.io.Serializable

/**
 * Being Serializable, any instance written out needs its itemContentData and tag values to be
 * serializable too. By default both swipe directions are enabled.
 */
open class EbkBaseSwipeDragNDropListItem<CD>(
    /**
     * Represents unique key for each item in the linked RecyclerView adapter
     */
    val itemId: String,
    var itemContentData: CD,
    var itemAccessibilityText: String? = null,
    var listIcon: ListIcon? = null,
    var strokeInfo: StrokeInfo = StrokeInfo(false),
    var isEnabled: Boolean = true,
    var swipeActionsInfo: List<ItemSwipeInfo> = listOf(
        ItemSwipeInfo(SwipeDirection.Left, true),
        ItemSwipeInfo(SwipeDirection.Right, true)
    ),

    /**
     * Keeps track of wether an item is selected or not during selection mode
     */
    var isSelected: Boolean = false,

    var hasActions: Boolean = true,
    /**
     * To store some information about an item if needed (.e.g Order index in current filter selection etc...)
     */
    val tag: Any? = null
) : Serializable
