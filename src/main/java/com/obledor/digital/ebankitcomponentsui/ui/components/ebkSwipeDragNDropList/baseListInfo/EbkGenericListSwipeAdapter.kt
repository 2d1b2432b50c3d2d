/*
 * Supplies the swipe-style list rows. It passes copies of its item and action lists to the
 * swipe/drag-and-drop base adapter. For each requested row holder, it inflates the swipe item
 * layout into an EbkGenericListSwipeViewHolder.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo

import android.view.LayoutInflater
import android.view.ViewGroup

import com.obledor.digital.ebankitcomponentsui.databinding.EbkGenericListSwipeItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem

/**
 * Unlike the state adapter, this one fixes the binding type to EbkGenericListSwipeItemBinding.
 * availableActions defaults to empty, and both lists are copied into new mutable lists.
 */
open class EbkGenericListSwipeAdapter(
    items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>,
    availableActions: List<AvailableActions<EbkGenericListSwipeAdapterContentData>> = arrayListOf()
) : EbkBaseSwipeDragNDropListAdapter<EbkGenericListSwipeAdapterContentData, EbkGenericListSwipeItemBinding>(
    items.toMutableList(),
    availableActions.toMutableList()
) {

    override fun getViewHolder(parent: ViewGroup): EbkBaseSwipeDragNDropListViewHolder<EbkGenericListSwipeItemBinding, EbkGenericListSwipeAdapterContentData> {
        // Inflated without attaching; the parent provides only the context and layout params.
        val binding =
            EbkGenericListSwipeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EbkGenericListSwipeViewHolder(binding)
    }
}
