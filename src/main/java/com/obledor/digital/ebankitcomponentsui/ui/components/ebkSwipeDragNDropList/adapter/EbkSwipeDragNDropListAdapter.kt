/*
 * Renders a RecyclerView list where each row has a start icon, labels, an optional end icon or
 * toggle switch, and swipe actions for accessibility services. Two flags set the mode. Selection
 * mode lets long presses and start-icon taps toggle rows, tracked in selectedItems and reported
 * through selectionModeImplementation. Reorder mode hands the holder to an OnDragDropListener when
 * the end icon is touched. The holder reads adapter state (items, selectedItems, flags and the
 * m-prefixed settings) during each bind, so those setters must run before rows are bound or be
 * followed by a notify call.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.databinding.EbkSwipeDragdropListItemBinding
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.OnDragDropListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model.EbkSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.google.android.gms.common.util.CollectionUtils

/**
 * Text appearance and stroke drawable parameters are style and drawable resource ids applied to
 * every row; the listeners are handed to each view holder and receive the item plus its current
 * index.
 */
@Deprecated(message = "Created new component logic that helps customizations")
open class EbkSwipeDragNDropListAdapter(
    private var items: MutableList<EbkSwipeDragNDropListItem>,
    private var allowSelectionMode: Boolean = false,
    private var allowReorderMode: Boolean = false,
    private val withStroke: Boolean = false,
    private val listStrokeBackgroundDrawable: Int = R.drawable.shape_ebk_product_item_background_with_stroke,
    private val listLabelStyle: Int = R.style.EbkSwipeDragNDropListLabel,
    private val listTextStyle: Int = R.style.EbkSwipeDragNDropListText,
    private val listSecondTextStyle: Int = R.style.EbkSwipeDragNDropListSecondText,
    private val listValueStyle: Int = R.style.EbkSwipeDragNDropListValue,
    private val endIconClickListener: ((EbkSwipeDragNDropListItem, position: Int) -> Unit)? = null,
    private val switchOnCheckedChangeListener: ((EbkSwipeDragNDropListItem, position: Int, isChecked: Boolean) -> Unit)? = null,
    private val itemClickListener: (EbkSwipeDragNDropListItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inner class, so it reads and mutates the adapter's items, selectedItems, selection flags and
     * accessibility settings directly instead of receiving them as arguments.
     */
    open inner class EbkSwipeDragNDropListViewHolder(
        val binding: EbkSwipeDragdropListItemBinding,
        private val itemClickListener: (EbkSwipeDragNDropListItem) -> Unit,
        private val endIconClickListener: ((EbkSwipeDragNDropListItem, position: Int) -> Unit)? = null,
        private val switchOnCheckedChangeListener: ((EbkSwipeDragNDropListItem, position: Int, isChecked: Boolean) -> Unit)? = null,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binding order matters: setDragDropIconAndAccessibility runs after setupIcons, so a
         * configured drag icon replaces the end icon background that setupIcons set, and the
         * switch block runs last so it can replace the end-icon container contents.
         */
        open fun bind(item: EbkSwipeDragNDropListItem, items: List<EbkSwipeDragNDropListItem>, position: Int) {
            binding.setItemData(item)
            setupIcons(binding, item)
            setupLabels(binding, item)
            if (item.secondTextSpannable != null) {
                binding.ebkSwipeDragNDropListItemSecondTextSpannable.text = item.secondTextSpannable
            }
            setupPanel(binding, item, items, position)
            setAccessibility(item, position)
            setDragDropIconAndAccessibility()
            if (item.switchVisibility) {
                // Clears every child of the end-icon container before adding the toggle, so
                // rebinding the same holder does not stack a second switch.
                binding.ebkSwipeDragNDropListItemEndIconLl.removeAllViews()
                val frameLayout = LinearLayout(binding.ebkSwipeDragNDropListItemEndIconLl.context)
                val toggleButton =
                    EbkToggleView(binding.ebkSwipeDragNDropListItemEndIconLl.context)
                toggleButton.setChecked(item.switchToggle)
                toggleButton.isEnabled = item.switchEnabled
                toggleButton.setOnCheckedChangeListener { _, isChecked ->
                    switchOnCheckedChangeListener?.invoke(item, items.indexOf(item), isChecked)
                }
                frameLayout.addView(toggleButton)
                binding.ebkSwipeDragNDropListItemEndIconLl.addView(frameLayout)
            }
        }

        protected open fun setupPanel(
            itemBinding: EbkSwipeDragdropListItemBinding,
            item: EbkSwipeDragNDropListItem,
            items: List<EbkSwipeDragNDropListItem>,
            position: Int
        ) {
            // Click and long-press handlers use the item at bindingAdapterPosition, while the
            // visual state below comes from the item passed in; both normally refer to the same
            // row.
            val adapterItem = items[bindingAdapterPosition]
            val panel = itemBinding.ebkSwipeDragNDropListItemPanel
            // The stroke background is applied only when withStroke is true; otherwise the panel
            // keeps the layout's own background.
            panel.takeIf { withStroke }?.let { panelItem ->
                panelItem.background = ResourcesCompat.getDrawable(
                    panelItem.context.resources,
                    listStrokeBackgroundDrawable,
                    panelItem.context.theme
                )
            }
            panel.isClickable = item.isClickable
            panel.isEnabled = item.isEnable
            // Disabled panels are drawn at 12% opacity; enabled ones are reset to full opacity so
            // a recycled holder does not keep the faded look.
            panel.alpha = if (panel.isEnabled) 1.0f else 0.12f
            panel.isSelected = item.isSelected
            // Long press toggles selection only in selection mode with reordering off. In every
            // other case the long press is consumed with no action, so it is never passed on to
            // other handlers.
            if (allowSelectionMode && !allowReorderMode) {
                panel.setOnLongClickListener {
                    setSelectionOnClick(
                        itemBinding.ebkSwipeDragNDropListItemStartIcon,
                        adapterItem,
                        position,
                        itemBinding.root.context
                    )
                    true
                }
            } else
                panel.setOnLongClickListener { true }

            // Row and start-icon taps are forwarded only for clickable items outside reorder mode;
            // otherwise a no-op listener replaces any listener left from a previous bind of this
            // holder.
            if (adapterItem.isClickable && !allowReorderMode) {
                panel.setOnSingleClickListenerWithBlock {
                    itemClickListener(adapterItem)
                }
                binding.ebkSwipeDragNDropListItemStartIcon.setOnClickListener { itemClickListener(adapterItem) }
            } else {
                panel.setOnSingleClickListenerWithBlock {  }
            }

            // In reorder mode the drag starts from the touch listener that setActionDown puts on
            // the end icon, so long clicks there are turned off.
            if (allowReorderMode) {
                itemBinding.ebkSwipeDragNDropListItemEndIcon.isLongClickable = false
            }

            // Text appearances are reapplied on every bind, so any text style set elsewhere on
            // these views is overwritten with the constructor-supplied styles.
            itemBinding.ebkSwipeDragNDropListItemLabel.setTextAppearance(
                listLabelStyle
            )
            itemBinding.ebkSwipeDragNDropListItemText.setTextAppearance(
                listTextStyle
            )
            itemBinding.ebkSwipeDragNDropListItemSecondText.setTextAppearance(
                listSecondTextStyle
            )
            itemBinding.ebkSwipeDragNDropListItemSecondTextSpannable.setTextAppearance(
                listSecondTextStyle
            )
            itemBinding.ebkSwipeDragNDropListItemValue.setTextAppearance(
                listValueStyle
            )
        }

        protected open fun setupLabels(
            itemBinding: EbkSwipeDragdropListItemBinding,
            item: EbkSwipeDragNDropListItem
        ) {
            // The label drawable goes on the end side when RTL is enabled and on the start side
            // otherwise. When accessibility text is given, it is read before the label, for
            // example "Favourite Savings".
            item.labelLeftDrawable?.let { drawable ->
                item.labelLeftDrawableAccessibilityText?.let {
                    itemBinding.ebkSwipeDragNDropListItemLabel.contentDescription = "$it ${item.label}"
                }
                if (ComponentsUtils.isRtlEnabled())
                    itemBinding.ebkSwipeDragNDropListItemLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
                else
                    itemBinding.ebkSwipeDragNDropListItemLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            }
            // labelColor is a color resource id, resolved against the label's theme.
            item.labelColor?.let {
                itemBinding.ebkSwipeDragNDropListItemLabel.setTextColor(
                    ResourcesCompat.getColor(
                        itemBinding.ebkSwipeDragNDropListItemLabel.context.resources,
                        it,
                        itemBinding.ebkSwipeDragNDropListItemLabel.context.theme
                    )
                )
            }
        }

        protected open fun setupIcons(
            itemBinding: EbkSwipeDragdropListItemBinding,
            item: EbkSwipeDragNDropListItem
        ) {
            val itemContext = itemBinding.root.context
            // The Base64 image is loaded circle-cropped, with startIconResource as its placeholder
            // while loading or on failure.
            item.mIconBase64?.let { icon ->
                itemBinding.ebkSwipeDragNDropListItemStartIcon.visibility = View.VISIBLE
                icon.loadBase64RoundedImage(
                    itemBinding.ebkSwipeDragNDropListItemStartIcon,
                    ImageCropType.CircleCrop,
                    placeholder = item.startIconResource
                )
            }
            item.startIconResource?.let { icon ->
                itemBinding.ebkSwipeDragNDropListItemStartIcon.visibility = View.VISIBLE
                // Selected items skip the plain icon here; their icon is set near the end of this
                // method from selectedIconResource.
                if (!item.isSelected)
                    itemBinding.ebkSwipeDragNDropListItemStartIcon.setImageResourceAndTag(icon)
                // In selection mode the start icon becomes a selection toggle and its content
                // description follows the current selected state; outside it the default,
                // non-interactive behavior is applied.
                if (allowSelectionMode && !allowReorderMode) {
                    if (!item.isSelected)
                        (item.itemContentUnselectedDescription ?: itemContext.getString(R.string.general_unselectItemLabel)).let {
                            itemBinding.ebkSwipeDragNDropListItemStartIcon.contentDescription = it
                        }
                    else (item.itemContentSelectedDescription ?: itemContext.getString(R.string.general_selectItemLabel)).let {
                        itemBinding.ebkSwipeDragNDropListItemStartIcon.contentDescription = it
                    }
                    // Uses bindingAdapterPosition at tap time, so the toggle targets the row's
                    // current position even if it moved since binding.
                    itemBinding.ebkSwipeDragNDropListItemStartIcon.setOnClickListener {
                        setSelectionOnClick(
                            itemBinding.ebkSwipeDragNDropListItemStartIcon,
                            item,
                            bindingAdapterPosition,
                            itemContext
                        )
                    }
                    // Both branches flip isSelectionMode and toggle the item the same way.
                    // setSelectionOnClick then recomputes isSelectionMode from selectedItems, so
                    // the value set here lasts only until that call.
                    itemBinding.ebkSwipeDragNDropListItemStartIcon.setOnLongClickListener {
                        if (isSelectionMode) {
                            isSelectionMode = false
                            setSelectionOnClick(
                                itemBinding.ebkSwipeDragNDropListItemStartIcon,
                                item,
                                bindingAdapterPosition,
                                itemContext
                            )
                        } else {
                            isSelectionMode = true
                            setSelectionOnClick(
                                itemBinding.ebkSwipeDragNDropListItemStartIcon,
                                item,
                                bindingAdapterPosition,
                                itemContext
                            )
                        }
                        true
                    }
                }
                else
                    setupDefaultOrderBehavior(icon, item.itemContentUnselectedDescription, binding, itemContext)
            }

            item.endIconResource?.let { icon ->
                if (!item.showOnlyOnReorder || item.showOnlyOnReorder && allowReorderMode) {
                    itemBinding.ebkSwipeDragNDropListItemEndIconLl.visibility = View.VISIBLE
                    itemBinding.ebkSwipeDragNDropListItemEndIcon.visibility = View.VISIBLE
                    itemBinding.ebkSwipeDragNDropListItemEndIcon.background = ResourcesCompat.getDrawable(
                        itemContext.resources,
                        icon,
                        itemContext.theme
                    )
                    setupDefaultBehaviorEndIcon(binding, item)
                } else {
                    itemBinding.ebkSwipeDragNDropListItemEndIconLl.visibility = View.GONE
                    itemBinding.ebkSwipeDragNDropListItemEndIcon.visibility = View.GONE
                }
            } ?: run {
                itemBinding.ebkSwipeDragNDropListItemEndIconLl.visibility = View.GONE
                itemBinding.ebkSwipeDragNDropListItemEndIcon.visibility = View.GONE
            }
            // Runs after the start icon setup so the selected icon wins for selected rows; in
            // reorder mode the regular icon is kept.
            item.selectedIconResource?.let { icon ->
                if (item.isSelected && !allowReorderMode)
                    itemBinding.ebkSwipeDragNDropListItemStartIcon.setImageResourceAndTag(icon)
            }
        }

        /**
         * Decides add or remove from the current flag before flipping it, then animates the icon
         * and rebinds the row. It reports whether every item is selected by comparing sizes; with
         * 3 items and 2 selected, selecting the third gives 3 == 3, so the report is true.
         */
        private fun setSelectionOnClick(
            imageView: ImageView,
            item: EbkSwipeDragNDropListItem,
            position: Int,
            context: Context
        ) {
            // Does nothing when selection mode is disabled, so handlers left on recycled views
            // have no effect.
            if (allowSelectionMode) {
                if (items[position].isSelected) {
                    selectedItems.remove(item)
                } else {
                    selectedItems.add(item)
                }
                isSelectionMode = !CollectionUtils.isEmpty(selectedItems)
                items[position].isSelected = !items[position].isSelected
                startIconAnimation(imageView, context)
                // Passing a non-null payload lets the default item animator rebind the same holder
                // in place instead of cross-fading to a new one; the full bind still runs, since
                // no payload-aware overload is overridden.
                notifyItemChanged(position, Unit)
                selectionModeImplementation?.invoke(
                    isSelectionMode,
                    selectedItems,
                    items.size == selectedItems.size
                )
            }
        }

        /**
         * Chains two animations: the scale-out plays first, and its end callback starts the
         * scale-in, giving a shrink-then-grow effect on the icon.
         */
        private fun startIconAnimation(icon: ImageView, context: Context) {
            val animationScaleIn = AnimationUtils.loadAnimation(context, R.anim.scale_in)
            val animationScaleOut = AnimationUtils.loadAnimation(context, R.anim.scale_out)
            animationScaleOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(repeatedAnim: Animation?) {}
                override fun onAnimationStart(startAnim: Animation?) {}

                override fun onAnimationEnd(finishedAnim: Animation?) {
                    icon.startAnimation(animationScaleIn)
                }
            })
            icon.startAnimation(animationScaleOut)
        }

        /**
         * The delegate captures the bind-time position and the adapter's current swipe settings,
         * so changes made with setSwipeAccessibility reach a row only when it is rebound.
         */
        private fun setAccessibility(item: EbkSwipeDragNDropListItem, position: Int) {
            ViewCompat.setAccessibilityDelegate(
                binding.ebkSwipeDragNDropListItemPanel,
                SwipeListAccessibilityDelegate(
                    item,
                    position,
                    mSwipeLeftActionAccessibilityText,
                    mSwipeRightActionAccessibilityText,
                    mSwipeCallback
                )
            )
        }

        private fun setDragDropIconAndAccessibility() {
            // The local name shadows the holder's binding; inside this method it refers only to
            // the end icon view.
            val binding = binding.ebkSwipeDragNDropListItemEndIcon
            mDragDropIcon?.let {
                binding.background = ResourcesCompat.getDrawable(
                    binding.resources,
                    it,
                    binding.context.theme
                )
            }
            // Set on every bind, so a null drag text clears any content description set earlier by
            // setupDefaultBehaviorEndIcon.
            binding.contentDescription = mDragDropAccessibilityText
        }
    }

    /**
     * Exposes left and right swipe as custom accessibility actions on the row panel and routes
     * them to the swipe callback with the matching ItemTouchHelper direction.
     */
    private class SwipeListAccessibilityDelegate(
        val item: EbkSwipeDragNDropListItem,
        val position: Int,
        val swipeLeftActionAccessibilityText: String?,
        val swipeRightActionAccessibilityText: String?,
        val swipeCallback: ((EbkSwipeDragNDropListItem, Int, Int) -> Unit)?
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val swipeLeftAction = AccessibilityActionCompat(
                R.id.swipeLeftAction,
                this@SwipeListAccessibilityDelegate.swipeLeftActionAccessibilityText ?: ""
            )
            val swipeRightAction = AccessibilityActionCompat(
                R.id.swipeRightAction,
                this@SwipeListAccessibilityDelegate.swipeRightActionAccessibilityText ?: ""
            )
            // Removes both actions before adding them, so repeated node initialization does not
            // duplicate them. An action is offered only when its text is non-null and the item
            // enables that direction.
            info.removeAction(swipeLeftAction)
            info.removeAction(swipeRightAction)
            if (this@SwipeListAccessibilityDelegate.swipeLeftActionAccessibilityText != null && item.swipeLeftActionEnable) info.addAction(
                swipeLeftAction
            )
            if (this@SwipeListAccessibilityDelegate.swipeRightActionAccessibilityText != null && item.swipeRightActionEnable) info.addAction(
                swipeRightAction
            )
        }

        /**
         * The callback runs first, and then the action is still passed to the default delegate,
         * whose result is returned.
         */
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            if (action == R.id.swipeLeftAction) {
                swipeCallback?.invoke(
                    item,
                    position,
                    ItemTouchHelper.LEFT
                )
            } else if (action == R.id.swipeRightAction) {
                swipeCallback?.invoke(
                    item,
                    position,
                    ItemTouchHelper.RIGHT
                )
            }
            return super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * True only between selectCachedItems and the next holder creation, which applies the cached
     * ids and resets it.
     */
    private var hasCachedSelectedItems = false

    /**
     * Item ids waiting to be marked selected, matched against itemId.
     */
    private val cachedSelectedItemsId: ArrayList<String> = arrayListOf()

    /**
     * Items currently selected, in the order they were selected; returned to callers by reference.
     */
    private val selectedItems: ArrayList<EbkSwipeDragNDropListItem> = arrayListOf()

    /**
     * Recomputed from whether selectedItems is empty on every selection toggle, and cleared by
     * deselectAllItems.
     */
    private var isSelectionMode: Boolean = false

    /**
     * Called after each selection change with the mode flag, the live selectedItems list, and
     * whether every item is selected.
     */
    var selectionModeImplementation: (
        (isSelectionMode: Boolean, selectedItems: List<EbkSwipeDragNDropListItem>, isAllSelected: Boolean) -> Unit
    )? = null

    /**
     * Receives the item, its bind-time position and an ItemTouchHelper direction when an
     * accessibility swipe action is performed.
     */
    private var mSwipeCallback: ((EbkSwipeDragNDropListItem, Int, Int) -> Unit)? = null
    private var mSwipeLeftActionAccessibilityText: String? = null
    private var mSwipeRightActionAccessibilityText: String? = null
    private var mDragDropListener: OnDragDropListener? = null
    private var mDragDropIcon: Int? = null
    private var mDragDropAccessibilityText: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EbkSwipeDragdropListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return EbkSwipeDragNDropListViewHolder(
            binding,
            itemClickListener,
            endIconClickListener,
            switchOnCheckedChangeListener
        ).also {
            // Cached selections are applied when a holder is created, not when one is bound, so
            // ids passed to selectCachedItems take effect only once the RecyclerView creates
            // another holder.
            if (hasCachedSelectedItems)
                handleCachedSelectedItems()
        }
    }

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are ignored and left unbound.
        val eventHolder = holder as? EbkSwipeDragNDropListViewHolder
        eventHolder?.let {
            // The drag touch listener is attached only in reorder mode; leaving reorder mode does
            // not remove it from holders already bound.
            if (allowReorderMode)
                setActionDown(it)
            it.bind(items[position], items, position)
        }
    }

    /**
     * ACTION_DOWN on the end icon starts the drag through the listener. Returning true consumes
     * every touch event on that view, so its click listeners do not fire while this listener is
     * attached.
     */
    private fun setActionDown(viewHolder: EbkSwipeDragNDropListViewHolder) {
        viewHolder.binding.ebkSwipeDragNDropListItemEndIcon.setOnTouchListener { _, motionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                mDragDropListener?.onDragDropped(viewHolder)
            }

            true
        }
    }

    /**
     * Replaces the list reference and rebinds everything; selectedItems still holds objects from
     * the old list.
     */
    fun updateListItems(newItems: MutableList<EbkSwipeDragNDropListItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    fun getItemAt(position: Int): EbkSwipeDragNDropListItem {
        return this.items[position]
    }

    /**
     * Returns the backing mutable list itself, so changes made through it bypass adapter
     * notifications.
     */
    fun getAllItems(): List<EbkSwipeDragNDropListItem> {
        return items
    }

    /**
     * Configuring swipe accessibility also turns reorder mode off. Rows pick up the new texts and
     * callback on their next bind.
     */
    fun setSwipeAccessibility(
        swipeLeftActionAccessibilityText: String?,
        swipeRightActionAccessibilityText: String?,
        swipeListener: ((EbkSwipeDragNDropListItem, Int, Int) -> Unit)? = null
    ) {
        this.mSwipeLeftActionAccessibilityText = swipeLeftActionAccessibilityText
        this.mSwipeRightActionAccessibilityText = swipeRightActionAccessibilityText
        allowReorderMode = false
        mSwipeCallback = swipeListener
    }

    /**
     * Setting drag-and-drop options switches reorder mode on or off and always clears the
     * selection, which notifies every row and reports an empty selection.
     */
    fun setDragDropIconAndAccessibility(
        dragDropAccessibilityText: String?,
        dragDropIcon: Int?,
        isReSortMode: Boolean,
        onDragDropListener: OnDragDropListener
    ) {
        this.mDragDropAccessibilityText = dragDropAccessibilityText
        this.mDragDropIcon = dragDropIcon
        this.mDragDropListener = onDragDropListener
        allowReorderMode = isReSortMode
        deselectAllItems()
    }

    fun addMoreItems(items: List<EbkSwipeDragNDropListItem>) {
        // Captures the count before appending; for example, with 5 rows and 3 new items, rows 5 to
        // 7 are reported as inserted.
        val itemCount = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(itemCount, items.size)
    }

    fun getSelectedItems(): ArrayList<EbkSwipeDragNDropListItem> {
        return this.selectedItems
    }

    /**
     * Only mutates the list; the caller must notify the move. For example, moving 0 to 2 turns [A,
     * B, C] into [B, C, A].
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) return
        val item: EbkSwipeDragNDropListItem = items[fromPosition]
        items.removeAt(fromPosition)
        items.add(toPosition, item)
    }

    /**
     * Sets the switch flag on every item and rebinds all rows so toggles are added.
     */
    fun setSwitchButtonsVisibility(isVisible: Boolean) {
        items.forEach {
            it.switchVisibility = isVisible
        }
        notifyDataSetChanged()
    }

    /**
     * Changes only the model; the switch reflects it on the row's next bind.
     */
    fun setEnableSwitchButton(enable: Boolean, position: Int){
        items[position].switchEnabled = enable
    }

    /**
     * Changes only the model; an already bound toggle keeps its state until rebound.
     */
    fun setSwitchToggleButton(toggle: Boolean, position: Int){
        items[position].switchToggle = toggle
    }

    /**
     * Start icon setup outside selection mode: sets the icon and a description, and installs no-op
     * click and long-click handlers so ones from a previous bind do not remain.
     */
    protected open fun setupDefaultOrderBehavior(
        itemStartIconResource: Int,
        itemStartIconUnselectedDescription: String?,
        binding: EbkSwipeDragdropListItemBinding,
        context: Context
    ) {
        binding.ebkSwipeDragNDropListItemStartIcon.setImageResourceAndTag(itemStartIconResource)
        binding.ebkSwipeDragNDropListItemStartIcon.contentDescription = itemStartIconUnselectedDescription
            ?: context.getString(R.string.general_unselectItemLabel)
        binding.ebkSwipeDragNDropListItemStartIcon.setOnClickListener {  }
        binding.ebkSwipeDragNDropListItemStartIcon.setOnLongClickListener { true }
    }

    protected open fun setupDefaultBehaviorEndIcon(
        binding: EbkSwipeDragdropListItemBinding,
        item: EbkSwipeDragNDropListItem
    )
            {
                // Picks the content description from the item's clicked state; it is overwritten
                // later in bind by setDragDropIconAndAccessibility.
                if (!item.isEndIconClicked) {
                    binding.ebkSwipeDragNDropListItemEndIcon.contentDescription = item.itemContentEndIconNotClickedDescription
                } else
                    binding.ebkSwipeDragNDropListItemEndIcon.contentDescription =
                        item.itemContentEndIconClickedDescription

                // Both the container and the icon forward taps, and the index is resolved when
                // tapped. Long clicks on the icon are consumed with no action.
                binding.ebkSwipeDragNDropListItemEndIconLl.setOnClickListener {
                    endIconClickListener?.invoke(item, items.indexOf(item))
                }

                binding.ebkSwipeDragNDropListItemEndIcon.setOnClickListener {
                    endIconClickListener?.invoke(item, items.indexOf(item))
                }
                binding.ebkSwipeDragNDropListItemEndIcon.setOnLongClickListener { true }
            }

    /**
     * Ids are queued and applied in handleCachedSelectedItems the next time a holder is created;
     * calling this repeatedly appends to the queue.
     */
    fun selectCachedItems(cachedSelectedItemsList: List<String>) {
        this.cachedSelectedItemsId.addAll(cachedSelectedItemsList)
        this.hasCachedSelectedItems = true
    }

    /**
     * Marks every item whose itemId matches a queued id and adds it to selectedItems without
     * notifying rows. It then empties the queue and reports selection mode as active regardless of
     * how many ids matched.
     */
    private fun handleCachedSelectedItems() {
        cachedSelectedItemsId.forEach {
            items.forEach { item ->
                if (it == item.itemId) {
                    item.isSelected = true
                    selectedItems.add(item)
                }
            }
        }
        this.cachedSelectedItemsId.clear()
        this.hasCachedSelectedItems = false
        selectionModeImplementation?.invoke(
            true,
            selectedItems,
            items.size == selectedItems.size
        )
    }

    /**
     * Rebuilds selectedItems in list order and notifies only rows whose flag actually changed,
     * then reports all as selected.
     */
    fun selectAllItems() {
        this.selectedItems.clear()
        items.forEachIndexed { index, item ->
            if (!item.isSelected) {
                item.isSelected = true
                notifyItemChanged(index, Unit)
            }
            this.selectedItems.add(item)
        }
        selectionModeImplementation?.invoke(true, selectedItems, true)
    }

    /**
     * Clears the selection and rebinds every row, whether or not its flag changed.
     */
    fun deselectAllItems() {
        this.selectedItems.clear()
        this.isSelectionMode = false
        items.forEachIndexed { index, item ->
            if (item.isSelected) {
                item.isSelected = false
            }
            notifyItemChanged(index, Unit)
        }
        selectionModeImplementation?.invoke(false, selectedItems, false)
    }

    /**
     * Only stores the flag; bound rows keep their current handlers until rebound.
     */
    fun selectionModeController(enableSelectionMode: Boolean) {
        this.allowSelectionMode = enableSelectionMode
    }

    /**
     * Only stores the flag, with no deselection or rebind, unlike setDragDropIconAndAccessibility.
     */
    fun reorderModeController(enableReorderMode: Boolean) {
        this.allowReorderMode = enableReorderMode
    }
}
