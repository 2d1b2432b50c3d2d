/*
 * Binds stop-cheques rows into the shared swipe/drag list. getViewHolder inflates one binding per
 * holder, and setupViewInfoData fills it with an item's labels and end icon each time the holder
 * is bound. Because holders are reused, each per-row setting (skip-label layout, click handler,
 * icon container visibility) is set on every bind in both branches, not only when it applies.
 */
package com.obledor.digital.marketplaceChequesUI.features.stopCheques.orchestrator.stopChequesList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadText
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.marketplaceChequesUI.databinding.AdapterEbkStopChequesBinding

open class StopChequesAdapter(
    items: List<EbkBaseSwipeDragNDropListItem<StopChequesContentData>>,
    availableActions: List<AvailableActions<StopChequesContentData>> = arrayListOf()
) : EbkBaseSwipeDragNDropListAdapter<StopChequesContentData, AdapterEbkStopChequesBinding>(
    items.toMutableList(),
    availableActions.toMutableList()
) {
    /**
     * Inflates without attaching to the parent (false), leaving attachment to the list.
     */
    override fun getViewHolder(parent: ViewGroup): EbkBaseSwipeDragNDropListViewHolder<AdapterEbkStopChequesBinding, StopChequesContentData> {
        val binding = AdapterEbkStopChequesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StopChequesViewHolder(binding)
    }

    open class StopChequesViewHolder(
        binding: AdapterEbkStopChequesBinding
    ) : EbkBaseSwipeDragNDropListViewHolder<AdapterEbkStopChequesBinding, StopChequesContentData>(
        binding
    ) {

        /**
         * Captured once, when the holder is created, so a reused holder can restore the layout's
         * own params after an earlier bind replaced them with the margin version below.
         */
        private val skipLabelDefaultLayoutParams = binding.ebkSwipeDragNDropListItemSkipLabel.layoutParams

        /**
         * The start icon serves both as the default icon and as the icon shown for selection. The
         * panel is the view that swipes.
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

        override fun setupViewInfoData(
            items: List<EbkBaseSwipeDragNDropListItem<StopChequesContentData>>,
            actualPosition: Int
        ) {
            // This expects actualPosition to be a valid index into items.
            val item = items[actualPosition]

            with(viewDataBinding) {
                ebkSwipeDragNDropListItemPanel.contentDescription = item.itemAccessibilityText
                ebkSwipeDragNDropListItemLabel.loadText(item.itemContentData.topLabel)
                ebkSwipeDragNDropListItemText.loadText(item.itemContentData.middleLabel)
                ebkSwipeDragNDropListItemSecondText.loadText(item.itemContentData.bottomLabel)
                ebkSwipeDragNDropListItemValue.loadText(item.itemContentData.endLabel)
                ebkSwipeDragNDropListItemSkipLabel.loadText(item.itemContentData.skipLabel)
                // Without a top label, the skip label gets a fixed start margin
                if (item.itemContentData.topLabel.value.isNullOrEmpty()) {
                    val layoutParams = LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Layout params take pixel values, so this is 50 px and does not scale
                        // with screen density.
                        marginStart = 50
                    }
                    viewDataBinding.ebkSwipeDragNDropListItemSkipLabel.layoutParams =
                        layoutParams
                } else {
                    // Restores the captured params, so a margin set for an earlier item with no
                    // top label does not carry over.
                    ebkSwipeDragNDropListItemSkipLabel.layoutParams = skipLabelDefaultLayoutParams
                }
                // The click handler is attached only when a listener exists, and cleared otherwise. It reads
                // items[actualPosition] at click time, so it reports whatever that slot holds
                // then.
                val listener = item.itemContentData.endIconListener
                if (listener != null) {
                    ebkSwipeDragNDropListItemEndIconLl.setOnSingleClickListenerWithBlock {
                        listener.invoke(items[actualPosition])
                    }
                } else {
                    // Clears any handler left from an earlier item bound to this reused holder.
                    ebkSwipeDragNDropListItemEndIconLl.setOnClickListener(null)
                }
                item.itemContentData.endIcon.loadIcon(
                    root.context,
                    ebkSwipeDragNDropListItemEndIcon
                )
                // Must run after loadIcon, because the container's visibility follows the
                // visibility that loadIcon left on the icon.
                ebkSwipeDragNDropListItemEndIconLl.visibility =
                    if (ebkSwipeDragNDropListItemEndIcon.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }
}
