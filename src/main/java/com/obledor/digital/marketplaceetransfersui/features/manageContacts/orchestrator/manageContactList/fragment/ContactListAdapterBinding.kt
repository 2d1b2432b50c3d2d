/*
 * Binds one contact row of a swipe and drag-and-drop list. The base view holder calls
 * inflateBindingManager to learn which views fill which roles, then calls setupViewInfoData to
 * fill the row from the item at a given position. The generic content data's middle, top and
 * bottom labels feed the name, email and contact fields.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageContacts.orchestrator.manageContactList.fragment

import android.view.View

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.baseListInfo.model.EbkGenericListSwipeAdapterContentData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadText
import com.obledor.digital.marketplaceetransfersui.databinding.ContactListAdapterBinding as ContactListAdapterViewBinding

open class ContactListAdapterBinding<CD : EbkGenericListSwipeAdapterContentData>(
    binding: ContactListAdapterViewBinding
) :
    EbkBaseSwipeDragNDropListViewHolder<ContactListAdapterViewBinding, CD>(binding) {

    /**
     * The start icon view fills both the first and third slots, and the second slot gets no view.
     */
    override fun inflateBindingManager(): BaseBindingManager = with(viewDataBinding) {
        BaseBindingManager(
            ebkSwipeDragNDropListItemStartIcon,
            null,
            ebkSwipeDragNDropListItemStartIcon,
            ebkSwipeDragNDropListItemPanel
        )
    }

    override fun setupViewInfoData(
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        actualPosition: Int
    ) = with(viewDataBinding) {
        // actualPosition must be a valid index into items, or this throws
        // IndexOutOfBoundsException.
        val contentData = items[actualPosition].itemContentData
        nameValue.loadText(contentData.middleLabel)
        emailValue.loadText(contentData.topLabel)

        // A null bottom label hides the contact field with GONE, so the row collapses instead of
        // keeping an empty line. Setting VISIBLE again matters because a recycled row may have
        // been hidden earlier.
        if (contentData.bottomLabel != null) {
            contactValue.visibility = View.VISIBLE
            contactValue.loadText(contentData.bottomLabel)
        } else
            contactValue.visibility = View.GONE
    }


    override fun applyUIChangesByListState(
        listState: ListState,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        actualPosition: Int
    ) {

    }
}
