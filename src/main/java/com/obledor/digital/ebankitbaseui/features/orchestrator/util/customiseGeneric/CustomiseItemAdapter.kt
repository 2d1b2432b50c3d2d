/*
 * Binds customise items into rows of a swipe and drag-and-drop list and adjusts each row's
 * controls to the list's mode. The adapter only supplies view holders built from an inflated row
 * binding. The holder fills labels, icons, the new tag and an end-icon click hook from the item
 * data, and separately shows or hides the drag handle and the end-icon container for each
 * ListState. When an item has no explicit end icon, the holder draws an add or remove icon chosen
 * from the item's visibility flag, the same flag CustomiseHelper flips when it moves items.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.util.customiseGeneric

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.AdapterCustomiseItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadText
import com.obledor.digital.ebankitcomponentsui.ui.utils.setAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

open class CustomiseItemAdapter(
    tempList: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
    availableActions: List<AvailableActions<CustomiseItemData>> = mutableListOf(),
) : EbkBaseSwipeDragNDropListAdapter<CustomiseItemData, AdapterCustomiseItemBinding>(
    tempList.toMutableList(),
    availableActions.toMutableList()
) {

    override fun getViewHolder(parent: ViewGroup): EbkBaseSwipeDragNDropListViewHolder<AdapterCustomiseItemBinding, CustomiseItemData> {
        // Inflated without attaching to the parent, since the list attaches the row view itself.
        val binding = AdapterCustomiseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomiseItemViewHolder(binding)
    }

    open class CustomiseItemViewHolder(
        binding: AdapterCustomiseItemBinding,
    ) : EbkBaseSwipeDragNDropListViewHolder<AdapterCustomiseItemBinding, CustomiseItemData>(
        binding
    ) {

        override fun inflateBindingManager(): BaseBindingManager =
            BaseBindingManager(
                defaultIconView = viewDataBinding.customiseItemStartIcon,
                dragAndDropActionView = viewDataBinding.customiseItemStartIcon,
                swipePanelView = viewDataBinding.customiseItemPanel
            )

        override fun setupViewInfoData(
            items: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
            actualPosition: Int,
        ) {

            val binding = viewDataBinding
            // actualPosition must be a valid index into items.
            val item = items[actualPosition]

            binding.customiseItemFirstLabel.loadText(item.itemContentData.firstLabel)
            binding.customiseItemSecondLabel.loadText(item.itemContentData.secondLabel)
            binding.customiseItemThirdLabel.loadText(item.itemContentData.thirdLabel)
            binding.customiseItemNewTag.apply {
                visibility = (if (item.itemContentData.isNew) View.VISIBLE else View.GONE)
            }
            // A null second icon clears the image, so a rebound row does not keep the previous
            // item's icon.
            item.itemContentData.secondIcon?.apply {
                loadIcon(binding.customiseItemSecondIcon.context, binding.customiseItemSecondIcon)
            } ?: binding.customiseItemSecondIcon.setImageDrawable(null)
            item.itemContentData.startIcon?.apply {
                loadIcon(binding.customiseItemStartIcon.context, binding.customiseItemStartIcon)
            }
            // apply returns its receiver, so the fallback runs only when endIcon is null, and the
            // add or remove icon then follows visibility.
            item.itemContentData.endIcon?.apply {
                loadIcon(binding.customiseItemEndIcon.context, binding.customiseItemEndIcon)
            } ?: setEndIconImage(items, actualPosition)
            binding.customiseItemEndIconLl.apply {
                isEnabled = item.itemContentData.endIconIsEnabled
                // The callback is read at click time, so one assigned after binding, as the
                // CustomiseHelper builders do, still fires.
                setOnSingleClickListenerWithBlock {
                    item.itemContentData.onEndIconClick?.invoke(item)
                }
            }

            // Accessibility text is applied only when present; otherwise the panel keeps whatever
            // it already had.
            item.itemAccessibilityText?.apply {
                binding.customiseItemPanel.setAccessibility(this)
            }
        }

        override fun applyUIChangesByListState(
            listState: ListState,
            items: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
            actualPosition: Int,
        ) {
            when (listState) {
                ListState.ListMode -> {
                    viewDataBinding.customiseItemStartIcon.visibility = View.GONE
                    // In list mode the container shows only for an explicit endIcon, so the
                    // add/remove fallback icon stays hidden there.
                    viewDataBinding.customiseItemEndIconLl.visibility =
                        if (items[actualPosition].itemContentData.endIcon != null) View.VISIBLE else View.GONE
                }
                ListState.DragAndDropMode -> {
                    viewDataBinding.customiseItemStartIcon.visibility = View.VISIBLE
                    viewDataBinding.customiseItemEndIconLl.visibility = View.VISIBLE
                }
                ListState.EditMode -> {
                    viewDataBinding.customiseItemStartIcon.visibility = View.GONE
                    viewDataBinding.customiseItemEndIconLl.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        /**
         * Open so subclasses can swap the fallback icons. A visible item gets the remove icon and
         * the set-not-visible label, and a hidden one gets the add icon and the set-visible label.
         */
        protected open fun setEndIconImage(
            items: List<EbkBaseSwipeDragNDropListItem<CustomiseItemData>>,
            actualPosition: Int,
        ) {
            val binding = viewDataBinding
            val context = binding.customiseItemEndIcon.context

            items[actualPosition].let {
                if (it.itemContentData.visibility) {
                    binding.customiseItemEndIcon.setImageResourceAndTag(R.drawable.acti_customise_remove)
                    binding.customiseItemEndIconLl.setAccessibility(context.getString(R.string.accessibilityGeneral_setNotVisible))
                } else {
                    binding.customiseItemEndIcon.setImageResourceAndTag(R.drawable.acti_customise_add)
                    binding.customiseItemEndIconLl.setAccessibility(context.getString(R.string.accessibilityGeneral_setVisible))
                }
            }
        }
    }
}
