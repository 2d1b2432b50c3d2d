/*
 * Holds the content of one stop-cheques row. Its labels and end icon go to the shared list content
 * base, while endIconListener and skipLabel stay here for StopChequesAdapter to read when it binds
 * the row.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.adapter

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.TextLabel
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon

/**
 * Only middleLabel is required, and the other labels and the icon default to empty instances. With
 * a null endIconListener, the adapter removes the click handler from the end icon container.
 */
open class StopChequesContentData(
    middleLabel: TextLabel,
    topLabel: TextLabel = TextLabel(),
    bottomLabel: TextLabel = TextLabel(),
    endLabel: TextLabel = TextLabel(),
    endIcon: ListIcon = ListIcon(),
    var endIconListener: ((item: EbkBaseSwipeDragNDropListItem<StopChequesContentData>) -> Unit)? = null,
    var skipLabel: TextLabel = TextLabel()
) : EbkGenericListSwipeAdapterContentData(
    middleLabel = middleLabel,
    topLabel = topLabel,
    bottomLabel = bottomLabel,
    endLabel = endLabel,
    endIcon = endIcon
)
