/*
 * Holds the display data and the visibility state for one customise row, and is declared
 * Serializable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon
import java.io.Serializable

open class CustomiseItemData(
    val firstLabel: TextLabel? = null,
    val secondLabel: TextLabel? = null,
    val thirdLabel: TextLabel? = null,
    var visibility: Boolean = true,
    val startIcon: ListIcon? = null,
    val secondIcon: ListIcon? = null,
    val endIcon: ListIcon? = null,
    var endIconIsEnabled: Boolean = true,
    var isNew: Boolean = false,
    var onEndIconClick: ((EbkBaseSwipeDragNDropListItem<CustomiseItemData>) -> Unit)? = null,
) : Serializable
