/*
 * Holds the content of one row in the manage-devices list. It reuses the generic swipe-row labels
 * and end icon, and adds an optional end icon callback, which EbkManageDevicesAdapter.ViewHolder
 * reads when binding.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step.adapter

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon

/**
 * Only middleLabel is required; every other label and the icon default to new empty instances.
 * endIconListener is a var, so it can be set after construction; while it is null, no click
 * handler is attached.
 */
class EbkManageDevicesContentData(
    middleLabel: TextLabel,
    topLabel: TextLabel = TextLabel(),
    bottomLabel: TextLabel = TextLabel(),
    endLabel: TextLabel = TextLabel(),
    endIcon: ListIcon = ListIcon(),
    var endIconListener: ((item: EbkBaseSwipeDragNDropListItem<EbkManageDevicesContentData>) -> Unit)? = null
) : EbkGenericListSwipeAdapterContentData(middleLabel, topLabel, bottomLabel, endLabel, endIcon)
