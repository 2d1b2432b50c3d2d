/*
 * Adapts a list of EbkPickerViewItem objects into a RecyclerView picker that supports single or
 * multiple selection, optional section headers and filtering. The full list stays in pickerItems,
 * and each item's isVisible flag decides whether it is shown, so adapter positions are indexes
 * into the visible subset, recomputed on every count and bind. Sections are built once, when the
 * adapter is attached to a RecyclerView, and a header row is shown only when there is more than
 * one section and the query is empty. The view holder looks up its views through an adapter-wide
 * BindingManager, which it replaces on every bind and which updateHeaderSection then reads.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.BR
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkPickerListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.util.EbkPickerListItems
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.util.toEbkPickerListItem
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper

import java.io.Serializable

open class EbkPickerListAdapter(
    private var pickerItems: List<EbkPickerViewItem>,
    private val isMultiSelection: Boolean,
    private var selectedListener: (item: EbkPickerViewItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only in single-selection mode, so that handleItemClick can find the earlier choice by id
     * and clear it.
     */
    private var previouslySelectedItem: EbkPickerViewItem? = null
    /**
     * Stays null until onAttachedToRecyclerView builds it, so until then updateHeadersVisibility
     * does nothing and no headers are shown.
     */
    private var sectionedList: EbkPickerListItems? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Shared by all holders and replaced on every bind, so it always holds the views of the row
     * bound last; updateHeaderSection must run only after bind has set it, or lateinit throws.
     */
    private lateinit var bindingManager: BindingManager

    private var isHeadersVisible = true
    /**
     * Adapter positions where a header was shown, kept so header rows can be redrawn when header
     * visibility changes; positions are added but never removed here, and the set ignores
     * duplicates.
     */
    private var headerItemsPosition: MutableSet<Int> = mutableSetOf()

    open inner class EbkPickerListViewHolder(
        val viewDataBinding: ViewDataBinding,
        private var selectedListener: (item: EbkPickerViewItem) -> Unit,
    ) : RecyclerView.ViewHolder(viewDataBinding.root) {

        open fun bind(item: EbkPickerViewItem, position: Int) {
            // Assigned first because updateHeaderSection and the steps below read the shared
            // bindingManager.
            bindingManager = BindingManager.bind(viewDataBinding)

            updateHeaderSection(item, position)

            viewDataBinding.setVariable(BR.itemData, item)

            run {
                val picture = item.mIconBase64
                // The icon source is picked by priority: a non-blank Base64 picture, then
                // iconResource, then a generated initials icon from label1; iconResource also
                // serves as the fallback passed to the Base64 loader.
                when {
                    !picture.isNullOrBlank() -> {
                        val iconStart = bindingManager.ebkPickerListItemIconStart
                        iconStart?.visibility = View.VISIBLE
                        iconStart?.let {
                            picture.loadBase64RoundedImage(it, ImageCropType.CircleCrop, item.iconResource)
                        }
                    }

                    item.iconResource != null -> {
                        val iconStart = bindingManager.ebkPickerListItemIconStart
                        iconStart?.visibility = View.VISIBLE
                        iconStart?.setImageResourceAndTag(item.iconResource)
                    }

                    item.isToUseInitialsIcon -> item.label1.let { label ->
                        bindingManager.ebkPickerListItemIconStart?.let {
                            it.visibility = View.VISIBLE
                            IconConstructorHelper.generateInitialsIcon(
                                text = label,
                                context = it.context
                            ).loadImage(it, ImageCropType.CenterInside, null, Bitmap.CompressFormat.JPEG)
                        }
                    }
                }
            }

            // The panel's enabled and selected states mirror the item's flags, and its click
            // reports the item to the listener passed in from the adapter.
            bindingManager.ebkPickerListItemPanel?.let {
                with(it) {
                    isEnabled = item.isEnable
                    isSelected = item.isSelected
                    setOnSingleClickListenerWithBlock { selectedListener.invoke(item) }

                    // When keepLabelsSpace is false, a blank or null label2 or label3 is set to
                    // GONE so the row collapses; when it is true, their visibility is left
                    // untouched.
                    if (!item.keepLabelsSpace) {
                        bindingManager.ebkPickerListItemLabel2?.let { label ->
                            label.visibility = if (item.label2.isNullOrBlank()) View.GONE else View.VISIBLE
                        }
                        bindingManager.ebkPickerListItemLabel3?.let { label ->
                            label.visibility = if (item.label3.isNullOrBlank()) View.GONE else View.VISIBLE
                        }
                    }
                }
            }

        }


    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The RecyclerView reference is stored here but is not read anywhere else in this class.
        this.recyclerView = recyclerView
        // Sections are built from the list as it is at attach time; items changed later do not
        // rebuild them.
        sectionedList = pickerItems.toEbkPickerListItem()
        updateHeadersVisibility(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed only for layout params, with attachToParent false, since
        // RecyclerView adds the row itself; there is a single view type.
        val binding = EbkPickerListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return EbkPickerListViewHolder(binding, selectedListener)
    }

    /**
     * Counts only visible items, for example 2 of 5 after a filter, so positions never reach
     * hidden items.
     */
    override fun getItemCount(): Int = pickerItems.filter { it.isVisible }.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? EbkPickerListViewHolder)?.bind(
            item = pickerItems.filter { it.isVisible }[position],
            position = position
        )
    }

    /**
     * Only the ids of newItems are used; for example, with items 1, 2 and 3 and newItems holding
     * only item 2, items 1 and 3 are hidden and getItemCount returns 1. The list itself is not
     * replaced.
     */
    fun updateListItems(newItems: List<EbkPickerViewItem>, isEmptyQuery: Boolean) {
        updateHeadersVisibility(isEmptyQuery)
        val mFilterIds = newItems.map { it.id }
        pickerItems.forEach { item ->
            item.isVisible = mFilterIds.contains(item.id)
        }
        notifyDataSetChanged()
    }

    fun updateHeadersVisibility(isEmptyQuery: Boolean) {
        (sectionedList as? EbkPickerListItems.SectionedList)?.sectionedItems?.let {
            // Headers appear only with more than one section and an empty query, so two sections
            // while searching, or a single section at any time, hide them.
            isHeadersVisible = it.keys.size > 1 && isEmptyQuery
            headerItemsPosition.forEach { item -> notifyItemChanged(item) }
        }
    }

    fun deselectAllItems() {
        pickerItems.forEach { item ->
            if (item.isSelected) {
                item.isSelected = false
                // These per-item notifications use the full-list index, and the
                // notifyDataSetChanged that follows redraws every row anyway.
                notifyItemChanged(pickerItems.indexOf(item))
            }
        }
        notifyDataSetChanged()
    }

    fun selectAllItems(
        mSearchItems: List<EbkPickerViewItem>?,
        isSearching: Boolean,
    ) {
        if (isSearching) {
            // While searching, only search items whose tag matches some picker item's tag are
            // marked, and the flag is set on the search item object itself; the notified position
            // is its index among the visible items.
            mSearchItems?.filter { item -> pickerItems.any { it.tag == item.tag } }?.forEach {
                if (!it.isSelected) {
                    it.isSelected = true
                    notifyItemChanged(pickerItems.filter { item -> item.isVisible }.indexOf(it))
                }
            }
        } else {
            // Without a search, every item is selected, hidden ones included.
            pickerItems.forEach { item ->
                if (!item.isSelected) {
                    item.isSelected = true
                    notifyItemChanged(pickerItems.indexOf(item))
                }
            }
        }
    }

    fun updateHeaderSection(item: EbkPickerViewItem, position: Int) {
        bindingManager.ebkPickerListItemSectionHeaderTitle?.let { textView ->
            // The header is shown only on the first item of its section
            val section = (sectionedList as? EbkPickerListItems.SectionedList)?.sectionedItems?.values
                ?.firstOrNull { it.firstOrNull()?.id == item.id }
                ?.firstOrNull()
            if (isHeadersVisible && !section?.groupLabel.isNullOrEmpty()) {
                textView.text = section?.groupLabel ?: ""
                textView.visibility = View.VISIBLE

                // Only the first row gets the larger header top margin from
                // R.dimen.ebkPickerListItemHeaderTopFirstMargin.
                if (position == 0) {
                    (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        topMargin =
                            textView.resources.getDimensionPixelSize(R.dimen.ebkPickerListItemHeaderTopFirstMargin)
                    }
                }
                headerItemsPosition.add(position)
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    fun handleItemClick(item: EbkPickerViewItem) {
        // In single selection, the earlier item is looked up by id, deselected, and redrawn only
        // if it is currently visible, because indexOf returns -1 for a hidden item; in multi
        // selection the item's flag is simply toggled.
        if (!isMultiSelection) {
            val mFilterSelectedItem = pickerItems.firstOrNull { it.id == previouslySelectedItem?.id }
            mFilterSelectedItem?.isSelected = false
            mFilterSelectedItem?.let { previous ->
                val previousPosition = pickerItems.filter { it.isVisible }.indexOf(previous)
                if (previousPosition >= 0) notifyItemChanged(previousPosition)
            }

            item.isSelected = true
            previouslySelectedItem = item
        } else item.isSelected = !item.isSelected
        // The clicked item is redrawn at its index among the visible items, matching the positions
        // used by onBindViewHolder.
        notifyItemChanged(pickerItems.filter { it.isVisible }.indexOf(item))
    }

    fun getSelectedItems(): List<EbkPickerViewItem> = pickerItems.filter { it.isSelected }

    /**
     * Only flags are changed and no notify is sent, so the caller must refresh the adapter itself.
     */
    fun setAllItemsVisibleWithoutNotify() = pickerItems.forEach { item ->
        if (!item.isVisible) {
            item.isVisible = true
        }
    }

    /**
     * These label lookups index the full pickerItems list, including hidden items, not the visible
     * positions used by the adapter.
     */
    fun getLabel1ForPosition(position: Int): String = pickerItems[position].label1
    fun getLabel2ForPosition(position: Int): String? = pickerItems[position].label2
    fun getLabel3ForPosition(position: Int): String? = pickerItems[position].label3
    fun getRightLabelForPosition(position: Int): String? = pickerItems[position].rightLabel
    fun getSelectedItem(): EbkPickerViewItem? = pickerItems.firstOrNull { it.isSelected }

    class BindingManager(
        val ebkPickerListItemSectionHeaderTitle: TextView? = null,
        val ebkPickerListItemPanel: ConstraintLayout? = null,
        val ebkPickerListItemIconStart: AppCompatImageView? = null,
        val ebkPickerListItemLabel2: TextView? = null,
        val ebkPickerListItemLabel1: TextView? = null,
        val ebkPickerListItemLabel3: TextView? = null,
        val ebkPickerListItemRightLabel: TextView? = null,
    ) : Serializable {
        companion object {
            /**
             * Each view is found by id and cast with as?, so a missing view or one of another type
             * becomes null and bind skips it; a null binding yields a BindingManager with every
             * view null.
             */
            fun bind(viewDataBinding: ViewDataBinding?) = viewDataBinding?.root?.let {
                BindingManager(
                    ebkPickerListItemSectionHeaderTitle = it.findViewById<View>(R.id.ebkPickerListItemSectionHeaderTitle) as? TextView,
                    ebkPickerListItemPanel = it.findViewById<View>(R.id.ebkPickerListItemPanel) as? ConstraintLayout,
                    ebkPickerListItemIconStart = it.findViewById<View>(R.id.ebkPickerListItemIconStart) as? AppCompatImageView,
                    ebkPickerListItemLabel2 = it.findViewById<View>(R.id.ebkPickerListItemLabel2) as? TextView,
                    ebkPickerListItemLabel1 = it.findViewById<View>(R.id.ebkPickerListItemLabel1) as? TextView,
                    ebkPickerListItemLabel3 = it.findViewById<View>(R.id.ebkPickerListItemLabel3) as? TextView,
                    ebkPickerListItemRightLabel = it.findViewById<View>(R.id.ebkPickerListItemRightLabel) as? TextView
                )
            } ?: BindingManager()
        }
    }
}
