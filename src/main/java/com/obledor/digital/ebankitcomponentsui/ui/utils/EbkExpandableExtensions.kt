/*
 * Initializes each non-null expandable item in turn. It hooks every nested EbkPickerView so that
 * text changes recompute the view's height. It then sets up the icons, the initial open state, the
 * expand and collapse listeners, and the header description's default visibility, in that order.
 * Null items are skipped at every step.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.view.ViewGroup

import androidx.core.view.children

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView.EbkExpandableItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.OnEbkPickerTextChanged

internal fun List<EbkExpandableItem?>.setupExpandedDefault() {
    // map is used only for its side effects, and the list it builds is discarded.
    map { item ->
        item?.expandableView?.findAllEbkPickerViews()?.forEach {
            // Each listener captures its own item, so any picker edit that changes the content
            // size resizes the expandable view that encloses it.
            it.setTextChangedListener(OnEbkPickerTextChanged { _, _ ->
                item.expandableView.refreshHeight()
            })
        }
        item?.expandableView?.setupExpandableViewIcons()
        item?.expandableView?.setExpandableViewInitialState(
            item.isOpened,
            item.initialIcon,
            item.defaultIcon,
            item.contentDescription
        )
        item?.expandableView?.setupExpandableViewListeners(
            item.ebkGroupListItemHeaderExpandIcon,
            item.ebkExpandableViewLabel,
            item.ebkGroupListItemHeaderDescription,
            item.onExpandedAction,
            item.onCollapsedAction
        )
        item?.getHeaderDescriptionDefaultVisibility(
            item.isOpened,
            item.ebkGroupListItemHeaderDescription
        )
    }
}

/**
 * Depth-first search that collects EbkPickerView descendants in child order. A picker that is also
 * a ViewGroup is added and then searched itself. It returns an empty list when there are none.
 */
private fun ViewGroup.findAllEbkPickerViews(): List<EbkPickerView> {
    val ebkPickerViews = mutableListOf<EbkPickerView>()
    children.forEach { child ->
        if (child is EbkPickerView) {
            ebkPickerViews.add(child)
        }
        if (child is ViewGroup) {
            ebkPickerViews.addAll(child.findAllEbkPickerViews())
        }
    }
    return ebkPickerViews
}
