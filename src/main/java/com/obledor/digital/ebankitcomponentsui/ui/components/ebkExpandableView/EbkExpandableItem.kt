/*
 * Holds an expandable view together with its header icon, label, description and optional
 * callbacks for expanding and collapsing. When no values are passed, the open state and the
 * starting icon come from top-level helpers in this package.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkExpandableView

import android.view.View
import android.widget.ImageView
import android.widget.TextView

open class EbkExpandableItem(

    val expandableView: EbkExpandableView,
    val initialIcon: ImageView? = null,
    val mExpandableState: Map<Int, Boolean>? = null,
    val isOpened: Boolean = getExpandableViewState(expandableView, mExpandableState),
    val defaultIcon: Int = getDefaultIcon(isOpened),
    val contentDescription: String = "",
    val ebkGroupListItemHeaderExpandIcon: ImageView,
    val ebkExpandableViewLabel: String,
    val ebkGroupListItemHeaderDescription: TextView?,
    val onExpandedAction: (() -> Unit)? = null,
    val onCollapsedAction: (() -> Unit)? = null
) {

    // Shows the header description while collapsed and hides it while expanded.
    fun getHeaderDescriptionDefaultVisibility(isOpened: Boolean, headerDescription: TextView? = null){
        if (!isOpened) {
            headerDescription?.visibility = View.VISIBLE
        } else {
            headerDescription?.visibility = View.GONE
        }
    }

}
