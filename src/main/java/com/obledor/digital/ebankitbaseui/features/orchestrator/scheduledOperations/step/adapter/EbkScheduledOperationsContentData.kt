/*
 * Holds the display data for one scheduled-operation row. Only the middle label is required; the
 * other labels and the icon default to empty values and go to the generic list content base class.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.adapter

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon

open class EbkScheduledOperationsContentData constructor(
    middleLabel: TextLabel,
    topLabel: TextLabel = TextLabel(),
    bottomLabel: TextLabel = TextLabel(),
    endLabel: TextLabel = TextLabel(),
    endIcon: ListIcon = ListIcon(),
    var endIconListener: ((EbkBaseSwipeDragNDropListItem<EbkScheduledOperationsContentData>) -> Unit)? = null,
    var skipLabel: TextLabel = TextLabel()
) : EbkGenericListSwipeAdapterContentData(middleLabel, topLabel, bottomLabel, endLabel, endIcon)
