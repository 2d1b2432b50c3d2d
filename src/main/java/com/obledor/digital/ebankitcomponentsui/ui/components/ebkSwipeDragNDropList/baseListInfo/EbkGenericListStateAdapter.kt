/*
 * Supplies the state-style list rows. It hands copies of its item and action lists to the generic
 * swipe/drag-and-drop base adapter. When a row holder is requested, it inflates the state item
 * layout and wraps it in EbkGenericListStateViewHolder.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListStateItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListStateAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem

/**
 * Both lists are copied with toMutableList, so the base adapter works on its own mutable lists and
 * not on the caller's. availableActions defaults to an empty list. The binding type stays the
 * general ViewDataBinding, matching the holder's type.
 */
open class EbkGenericListStateAdapter(
    items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListStateAdapterContentData>>,
    availableActions: List<AvailableActions<EbkGenericListStateAdapterContentData>> = arrayListOf()
) : EbkBaseSwipeDragNDropListAdapter<EbkGenericListStateAdapterContentData, ViewDataBinding>(
    items.toMutableList(),
    availableActions.toMutableList()
) {


    override fun getViewHolder(
        parent: ViewGroup
    ): EbkBaseSwipeDragNDropListViewHolder<ViewDataBinding, EbkGenericListStateAdapterContentData> {
        // attachToParent is false: the parent only supplies the context and layout params, and
        // attaching the view is left to the caller.
        val binding =
            EbkGenericListStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EbkGenericListStateViewHolder(binding)
    }
}
