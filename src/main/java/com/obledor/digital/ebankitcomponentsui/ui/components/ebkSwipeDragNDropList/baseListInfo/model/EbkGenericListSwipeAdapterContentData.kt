/*
 * Serializable content that EbkGenericListSwipeViewHolder reads for each row. Only middleLabel is
 * required; the other labels default to empty TextLabels and endIcon to a default ListIcon.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon

import java.io.Serializable

open class EbkGenericListSwipeAdapterContentData(
    val middleLabel: TextLabel,
    val topLabel: TextLabel = TextLabel(),
    val bottomLabel: TextLabel = TextLabel(),
    val endLabel: TextLabel = TextLabel(),
    val endIcon: ListIcon = ListIcon(),
) : Serializable
