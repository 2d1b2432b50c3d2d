/*
 * Feeds contact rows into the shared swipe and drag-and-drop list adapter. The caller passes the
 * list items and, optionally, the swipe actions. Both are copied into new mutable lists before
 * they reach the base adapter, so later edits on either side do not affect the other. The base
 * adapter then asks getViewHolder for a new ContactListAdapterBinding whenever it needs a row
 * holder. That holder fills every row, so this class only chooses the layout and the holder type.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.marketplaceetransfersui.databinding.ContactListAdapterBinding as ContactListAdapterViewBinding

open class ContactsListAdapter(
    items: List<EbkBaseSwipeDragNDropListItem<EbkGenericListSwipeAdapterContentData>>,
    availableActions: List<AvailableActions<EbkGenericListSwipeAdapterContentData>> = arrayListOf()
) :
    EbkBaseSwipeDragNDropListAdapter<EbkGenericListSwipeAdapterContentData, ContactListAdapterViewBinding>(
        items.toMutableList(),
        availableActions.toMutableList()
    ) {
    /**
     * attachToRoot is false because the list attaches row views itself. The parent is still passed
     * so the layout's parameters are resolved against it.
     */
    override fun getViewHolder(parent: ViewGroup): EbkBaseSwipeDragNDropListViewHolder<ContactListAdapterViewBinding, EbkGenericListSwipeAdapterContentData> =
        ContactListAdapterBinding<EbkGenericListSwipeAdapterContentData>(
            ContactListAdapterViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
