/*
 * Serializable content for a list row that also carries an optional tag state value. Only
 * middleLabel is required; the other labels default to empty TextLabels, endIcon to a default
 * ListIcon, and tagStateValue to null.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon

import java.io.Serializable

open class EbkGenericListStateAdapterContentData(
    val middleLabel: TextLabel,
    val topLabel: TextLabel = TextLabel(),
    val bottomLabel: TextLabel = TextLabel(),
    val endLabel: TextLabel = TextLabel(),
    val endIcon: ListIcon = ListIcon(),
    val tagStateValue: String? = null,
) : Serializable
