/*
 * Base view holder for a list row whose behaviour depends on a list of action descriptors and on
 * the adapter's current ListState. bind must run before anything else. It stores the actions and
 * asks the subclass for a BaseBindingManager of optional views. It then clears listeners left from
 * earlier bindings, wires handlers for each action and installs a swipe accessibility delegate.
 * Finally the subclass fills the row data, after which icons, the panel and any state-specific
 * changes are applied. Selection toggles change the shared items list and the adapter's
 * selectedItems, notify the adapter, and can move the adapter between SelectionMode and ListMode.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeListAccessibilityDelegateCompat
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock

abstract class EbkBaseSwipeDragNDropListViewHolder<VB : ViewDataBinding, CD>(protected val viewDataBinding: VB) :
    RecyclerView.ViewHolder(
        viewDataBinding.root
    ) {

    /**
     * Set on every bind; reading it, or bindingManager, before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterBindingManager: BaseBindingManager

    private lateinit var availableActions: List<AvailableActions<CD>>

    /**
     * Null when the holder is not attached to an EbkBaseSwipeDragNDropListAdapter, so every
     * adapter access below is null-safe; the generic arguments are unchecked by the cast.
     */
    val adapter get() = bindingAdapter as? EbkBaseSwipeDragNDropListAdapter<CD, VB>
    val bindingManager: BaseBindingManager get() = adapterBindingManager

    /**
     * Every view is optional and each setup step skips the ones that are null, so a row layout may
     * omit any of them.
     */
    class BaseBindingManager(
        val listIconToSelectView: ImageView? = null,
        val dragAndDropActionView: ImageView? = null,
        val defaultIconView: ImageView? = null,
        val swipePanelView: View? = null
    )

    abstract fun setupViewInfoData(
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        actualPosition: Int
    )

    abstract fun inflateBindingManager(): BaseBindingManager

    fun bind(
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        availableActions: List<AvailableActions<CD>> = arrayListOf()
    ) {
        this.availableActions = availableActions
        // A new manager is requested on each bind, so the subclass decides which views the row
        // exposes every time it is reused.
        adapterBindingManager = inflateBindingManager()

        // Holders are recycled, so listeners from a previous item or state must be removed before
        // new ones are attached; otherwise stale handlers would fire for the wrong row.
        clearUIActions()

        // Swipe actions are gathered rather than handled one by one because they all go into a
        // single accessibility delegate after the loop.
        val swipeActions = arrayListOf<AvailableActions.Swipe<CD>>()
        availableActions.forEach {
            when (it) {
                is AvailableActions.DragAndDrop -> setupDragAndDrop(adapterBindingManager, it)
                is AvailableActions.Selection -> setupSelection(adapterBindingManager, items)
                is AvailableActions.Click -> setupClick(adapterBindingManager, it, items)
                is AvailableActions.Swipe -> {
                    swipeActions.add(it)
                }
            }
        }

        setupSwipeAccessibility(swipeActions, items)

        // Order matters: setupPanel runs after the action setup, so its isClickable and
        // isFocusable values replace whatever the click listeners set earlier.
        setupViewInfoData(items, bindingAdapterPosition)
        setupIcons(items)
        setupPanel(items)
        // The state hook runs last and only when an adapter with a non-null state is attached.
        adapter?.actualState?.let {
            applyUIChangesByListState(
                listState = it,
                items = items,
                actualPosition = bindingAdapterPosition
            )
        }
    }

    protected open fun setupPanel(items: List<EbkBaseSwipeDragNDropListItem<CD>>) {
        // bindingAdapterPosition indexes straight into items, so the list passed in must line up
        // with the adapter's positions.
        val actualItem = items[bindingAdapterPosition]
        adapterBindingManager.swipePanelView?.apply {
            // Without a stroke the background is left as it was, including any background from a
            // previous binding.
            if (actualItem.strokeInfo.hasStroke) {
                background = ResourcesCompat.getDrawable(
                    context.resources,
                    actualItem.strokeInfo.strokeBackground,
                    context.theme
                )
            }
            val hasSelectionAction =
                availableActions.firstOrNull { it is AvailableActions.Selection } != null
            val onClickAction =
                availableActions.firstOrNull { it is AvailableActions.Click } as? AvailableActions.Click<CD>
            // True only when a Click action exists and lists the adapter's current state among its
            // allowed states.
            val hasClickAction = onClickAction?.availableInListState
                ?.contains(adapter?.actualState) ?: false

            isClickable = hasClickAction
            isFocusable = hasClickAction

            // A long press on the panel starts or toggles selection, except in drag mode and for
            // items without actions.
            if (adapter?.actualState != ListState.DragAndDropMode && hasSelectionAction && actualItem.hasActions) {
                setOnLongClickListener {
                    adapterBindingManager.listIconToSelectView?.let {
                        adapter?.listSelectionModeConfigs?.selectionModeListener?.let { listener ->
                            setSelectionOnClick(it, items, listener)
                        }
                    }
                    // Returning true consumes the long press so no click is delivered after it.
                    true
                }
            }
            isEnabled = actualItem.isEnabled
            isSelected = actualItem.isSelected
            // A non-clickable panel gets a touch listener that consumes every event, so the view's
            // own touch handling never runs.
            if (!isClickable) {
                adapterBindingManager.swipePanelView?.setOnTouchListener { _, _ -> true }
            }
        }
    }

    protected open fun clearUIActions() {
        // Only listeners and content descriptions are cleared here; visibility and images are set
        // again by later steps.
        adapterBindingManager.dragAndDropActionView?.reset()
        adapterBindingManager.listIconToSelectView?.reset()
        adapterBindingManager.swipePanelView?.reset()
    }

    protected open fun setupIcons(items: List<EbkBaseSwipeDragNDropListItem<CD>>) {

        // The default icon is shown only when the item has a listIcon; otherwise that view's
        // visibility is not touched.
        items[bindingAdapterPosition].listIcon?.also { defaultIcon ->
            adapterBindingManager.defaultIconView?.apply {
                visibility = View.VISIBLE
                defaultIcon.loadIcon(context, this)
            }
        }

        adapter?.actualState?.let { state ->
            when (state) {
                // In selection mode the selection icon shows the selected resource or the item's
                // own icon, each with its matching description, but only when selectedIconResId is
                // set.
                ListState.SelectionMode -> {
                    val selectionActionData =
                        availableActions.firstOrNull { it is AvailableActions.Selection } as? AvailableActions.Selection<CD>
                    selectionActionData?.selectedIconResId?.let {
                        adapterBindingManager.listIconToSelectView?.apply {
                            visibility = View.VISIBLE
                            if (items[bindingAdapterPosition].isSelected) {
                                setImageResourceAndTag(it)
                                contentDescription =
                                    selectionActionData.itemContentSelectedDescription
                            } else {
                                items[bindingAdapterPosition].listIcon?.loadIcon(context, this)
                                contentDescription =
                                    selectionActionData.itemContentUnselectedDescription
                            }
                        }
                    }
                }
                ListState.DragAndDropMode -> {
                    val dragAndDropOptionsData =
                        availableActions.firstOrNull { it is AvailableActions.DragAndDrop } as? AvailableActions.DragAndDrop<CD>
                    dragAndDropOptionsData?.iconResId?.let {
                        adapterBindingManager.dragAndDropActionView?.apply {
                            visibility = View.VISIBLE
                            setImageResourceAndTag(it)
                        }
                    }
                    adapterBindingManager.listIconToSelectView?.apply {
                        // In drag mode a long press on the selection icon must not start
                        // selection.
                        isLongClickable = false
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Open so subclasses can clear extra state on the shared views during clearUIActions.
     */
    protected open fun View.reset() {
        setOnLongClickListener(null)
        setOnTouchListener(null)
        setOnClickListener(null)
        contentDescription = null
    }

    /**
     * Plays scale_out, then starts scale_in from the end callback, so the icon shrinks and grows
     * back; both animations are loaded on each call.
     */
    protected open fun startScaleAnimation(icon: ImageView) {
        val context = icon.context
        val existsIn = AnimationUtils.loadAnimation(context, R.anim.scale_in)
        val existsOut = AnimationUtils.loadAnimation(context, R.anim.scale_out)
        existsOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                icon.startAnimation(existsIn)
            }

            override fun onAnimationRepeat(animation: Animation?) {}

        })
        icon.startAnimation(existsOut)
    }

    /**
     * A tap or long press on the icon toggles selection, and so does a long press on the panel
     * outside drag mode. Without a selectionModeListener nothing toggles, but the long press is
     * still consumed.
     */
    protected open fun setupSelection(
        bindingManager: BaseBindingManager,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>
    ) {
        if (items[bindingAdapterPosition].hasActions) {
            bindingManager.listIconToSelectView?.apply {
                setOnClickListener {
                    adapter?.listSelectionModeConfigs?.selectionModeListener?.let {
                        setSelectionOnClick(this, items, it)
                    }
                }
                setOnLongClickListener {
                    adapter?.listSelectionModeConfigs?.selectionModeListener?.let {
                        setSelectionOnClick(this, items, it)
                    }
                    true
                }
            }
            bindingManager.swipePanelView?.takeIf { adapter?.actualState != ListState.DragAndDropMode }?.apply {
                setOnLongClickListener {
                    adapter?.listSelectionModeConfigs?.selectionModeListener?.let {
                        bindingManager.listIconToSelectView?.let { iconListSelect ->
                            setSelectionOnClick(iconListSelect, items, it)
                        }
                    }
                    true
                }
            }
        }
    }

    /**
     * Toggles the item at this position. Example: 3 items with actions and 2 selected; selecting
     * the third makes the counts 3 and 3, so the listener gets true and all-checked is set.
     * Deselecting the only selected item leaves the list empty and returns the adapter to
     * ListMode.
     */
    protected open fun setSelectionOnClick(
        imageView: ImageView,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        selectionModeListener: (Boolean) -> Unit
    ) {
        adapter?.apply {
            val item = items[bindingAdapterPosition]
            if (item.isSelected) {
                // The add or remove uses isSelected before it is flipped below, so the collection
                // and the flag stay in step.
                listSelectionModeConfigs?.selectedItems?.remove(item)
            } else {
                listSelectionModeConfigs?.selectedItems?.add(item)
            }
            startScaleAnimation(imageView)
            items[bindingAdapterPosition].isSelected = !item.isSelected
            // notifyItemChanged rebinds the row so setupIcons can swap the icon for the new
            // isSelected value.
            notifyItemChanged(bindingAdapterPosition)

            if (actualState != ListState.SelectionMode) {
                // Entering selection mode disables every item without actions through
                // verifyHasActionItem and passes along whether any such item exists.
                changeState(ListState.SelectionMode, verifyHasActionItem(items))
            }

            val listConfigs = listSelectionModeConfigs
            val selectedItems = listSelectionModeConfigs?.selectedItems

            // All-checked means the number of selected items equals the number of items that have
            // actions.
            if (listConfigs != null && selectedItems != null && items.count { it.hasActions } == selectedItems.size) {
                selectionModeListener(true)
                listConfigs.setSelectionAllChecked(true)
            } else {
                selectionModeListener(false)
                listConfigs?.setSelectionAllChecked(false, false)
            }

            if (listSelectionModeConfigs?.selectedItems?.isEmpty() == true) {
                changeState(ListState.ListMode)
            }
        }
    }

    // Enables only the items that have actions; returns whether any item has none.
    protected fun verifyHasActionItem(items: List<EbkBaseSwipeDragNDropListItem<CD>>): Boolean {
        for (item in items) {
            item.isEnabled = item.hasActions
        }
        return items.any { !it.hasActions }
    }

    protected open fun setupSwipeAccessibility(
        swipeActions: List<AvailableActions.Swipe<CD>>,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>
    ) {
        // The delegate captures the position and item at bind time, so it only stays correct while
        // the row is rebound when its position changes.
        adapterBindingManager.swipePanelView?.let { swipeView ->
            ViewCompat.setAccessibilityDelegate(
                swipeView,
                SwipeListAccessibilityDelegateCompat(
                    position = bindingAdapterPosition,
                    items[bindingAdapterPosition],
                    swipeActions
                )
            )
        }
    }

    protected open fun setupClick(
        bindingManager: BaseBindingManager,
        clickAction: AvailableActions.Click<CD>,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>
    ) {
        // Click handlers are attached only when the click action allows the adapter's current
        // state.
        if ((clickAction.availableInListState.contains(adapter?.actualState))) {
            // In selection mode, taps on the icon are left to the selection handlers.
            if (adapter?.actualState != ListState.SelectionMode) {
                bindingManager.listIconToSelectView?.setOnSingleClickListenerWithBlock {
                    clickAction.clickListener.invoke(items[bindingAdapterPosition])
                }
            }
            bindingManager.swipePanelView?.setOnSingleClickListenerWithBlock {
                // Panel taps, unlike icon taps, set isToClearCache to false before invoking the
                // click listener.
                adapter?.listSelectionModeConfigs?.isToClearCache = false
                clickAction.clickListener.invoke(items[bindingAdapterPosition])
            }
        }
    }

    protected open fun setupDragAndDrop(
        bindingManager: BaseBindingManager,
        dragAndDropAction: AvailableActions.DragAndDrop<CD>
    ) {
        adapter?.actualState?.let { state ->
            if (state == ListState.DragAndDropMode) {
                bindingManager.dragAndDropActionView?.apply {
                    visibility = View.VISIBLE
                    contentDescription = dragAndDropAction.accessibilityText
                    // The drag starts as soon as a finger touches the handle; returning true
                    // consumes every touch so the handle does nothing else.
                    setOnTouchListener { _, motionEvent ->
                        when (motionEvent.actionMasked) {
                            MotionEvent.ACTION_DOWN -> {
                                dragAndDropAction.dragAndDropListener?.onDragDropped(
                                    this@EbkBaseSwipeDragNDropListViewHolder
                                )
                            }
                        }
                        true
                    }
                }
            }
        }
    }

    /**
     * True when any action applies in the given state and false for a null state. Example: a list
     * holding only a Swipe action gives true for ListMode and false for DragAndDropMode. The when
     * covers the Click, Selection, Swipe and DragAndDrop kinds.
     */
    protected fun <CD> List<AvailableActions<CD>>.actionIsEnabled(listState: ListState?): Boolean =
        if (listState != null) {
            this.any {
                when (it) {
                    is AvailableActions.Click -> it.availableInListState.contains(listState)
                    is AvailableActions.Selection -> listState == ListState.SelectionMode
                    is AvailableActions.Swipe -> listState == ListState.ListMode
                    is AvailableActions.DragAndDrop -> listState == ListState.DragAndDropMode
                }
            }
        } else {
            false
        }

    /**
     * Default does nothing; subclasses override it to adjust the row for the adapter's state at
     * the end of bind.
     */
    open fun applyUIChangesByListState(
        listState: ListState,
        items: List<EbkBaseSwipeDragNDropListItem<CD>>,
        actualPosition: Int
    ) {}

}
