/*
 * Binds scheduled-operation rows into the shared swipe and drag-and-drop list. The base adapter
 * gets copies of the items and available actions, then asks getViewHolder for a holder per row.
 * Each holder maps the base icons and swipe panel through inflateBindingManager, and
 * setupViewInfoData fills one row's labels, end icon and click handler from its item.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obledor.digital.ebankitbaseui.databinding.AdapterEbkScheduledOperationsBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadText
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

/**
 * Converts items and availableActions to new mutable lists, so the base adapter never shares the
 * caller's list instances.
 */
open class EbkScheduledOperationsAdapter constructor(
    items: List<EbkBaseSwipeDragNDropListItem<EbkScheduledOperationsContentData>>,
    availableActions: List<AvailableActions<EbkScheduledOperationsContentData>> = mutableListOf()
) : EbkBaseSwipeDragNDropListAdapter<EbkScheduledOperationsContentData, AdapterEbkScheduledOperationsBinding>(
    items.toMutableList(),
    availableActions.toMutableList()
) {
    /**
     * Inflates the row layout without attaching it to the parent, because the RecyclerView
     * attaches the row itself.
     */
    override fun getViewHolder(parent: ViewGroup): EbkBaseSwipeDragNDropListViewHolder<AdapterEbkScheduledOperationsBinding, EbkScheduledOperationsContentData> {
        return ScheduledOperationsViewHolder(
            AdapterEbkScheduledOperationsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    open class ScheduledOperationsViewHolder constructor(binding: AdapterEbkScheduledOperationsBinding) :
        EbkBaseSwipeDragNDropListViewHolder<AdapterEbkScheduledOperationsBinding, EbkScheduledOperationsContentData>(binding) {

        /**
         * Uses the same start icon view for both the default icon and the icon shown during
         * selection. The base holder then switches state on that single view.
         */
        override fun inflateBindingManager(): BaseBindingManager {
            return with(viewDataBinding) {
                BaseBindingManager(
                    defaultIconView = ebkSwipeDragNDropListItemStartIcon,
                    listIconToSelectView = ebkSwipeDragNDropListItemStartIcon,
                    swipePanelView = ebkSwipeDragNDropListItemPanel
                )
            }
        }

        @SuppressLint("CheckResult")
        override fun setupViewInfoData(
            items: List<EbkBaseSwipeDragNDropListItem<EbkScheduledOperationsContentData>>,
            actualPosition: Int
        ) {

            // Reads the row at actualPosition from the list passed in, so actualPosition must be a
            // valid index into items.
            val item: EbkBaseSwipeDragNDropListItem<EbkScheduledOperationsContentData> = items.get(actualPosition)

            with(viewDataBinding) {
                ebkSwipeDragNDropListItemPanel.contentDescription = item.itemAccessibilityText

                ebkSwipeDragNDropListItemLabel.loadText(item.itemContentData.topLabel
                )

                ebkSwipeDragNDropListItemText.loadText(item.itemContentData.middleLabel
                )

                ebkSwipeDragNDropListItemSecondText.loadText(item.itemContentData.bottomLabel
                )

                ebkSwipeDragNDropListItemValue.loadText(item.itemContentData.endLabel
                )

                ebkSwipeDragNDropListItemSkipLabel.loadText(item.itemContentData.skipLabel
                )

                // Rows are reused, so any handler from a previous binding is cleared first.
                // Without this, a row whose item has no endIconListener would still fire the old
                // item's handler.
                ebkSwipeDragNDropListItemEndIconLl.setOnClickListener(null)
                item.itemContentData.endIconListener?.let{
                    ebkSwipeDragNDropListItemEndIconLl.setOnSingleClickListenerWithBlock{
                        // Looks the item up in items again when the click happens, rather than
                        // using the item captured at bind time.
                        it.invoke(items.get(actualPosition))
                    }
                }
                item.itemContentData.endIcon.loadIcon(
                    root.context,
                    ebkSwipeDragNDropListItemEndIcon
                )

                // Runs after loadIcon, so the container follows the icon's final visibility. For
                // example, an INVISIBLE or GONE icon gives a GONE container, so no empty clickable
                // area is left behind.
                ebkSwipeDragNDropListItemEndIconLl.visibility =
                    if (ebkSwipeDragNDropListItemEndIcon.visibility!= View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }


}
