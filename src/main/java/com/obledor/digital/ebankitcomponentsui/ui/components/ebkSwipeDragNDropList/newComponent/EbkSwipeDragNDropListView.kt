package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.OnDragDropListener
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState

/**
 * This class will customize a RecyclerView by adding a SwipeLeft and SwipeRight action and it will act as a wrapper for the adapter.
 *
 * This class can be use with its xml tag counterpart. When adding it to a view, the class will "consume" its custom xml attributes
 * ([R.styleable.EbkSwipeDragNDropListView_dragDropIcon], [R.styleable.EbkSwipeDragNDropListView_swipeLeftIcon] and [R.styleable.EbkSwipeDragNDropListView_swipeRightIcon]) in order to set up
 * a certain action on a swipe or mark that it is possible to drag and drop the items.
 *
 * When adding a new custom RecyclerView, to it, we should set a [EbkBaseSwipeDragNDropListAdapter] capable of handling the informations
 * that will be shown. With help of [AvailableActions], it will be possible to
 * specify which actions should be allowed for certain items in the adapter.
 *
 */
open class EbkSwipeDragNDropListView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    protected var mItemTouchHelper: ItemTouchHelper? = null
    protected var mSwipeLeftIcon: Int?
    protected var mSwipeRightIcon: Int?
    protected var mDragDropIcon: Int?
    protected var mSwipeLeftColor: Int?
    protected var mSwipeRightColor: Int?
    protected var mDragDropAccessibility: String?
    protected var mSwipeLeftActionAccessibility: String?
    protected var mSwipeRightActionAccessibility: String?

    init {

        // No default style attribute or resource is applied, only the values in attrs and the
        // theme.
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EbkSwipeDragNDropListView,
            0,
            0
        )

        try {
            mSwipeLeftIcon = attributes.getResourceId(R.styleable.EbkSwipeDragNDropListView_swipeLeftIcon, 0)
            mSwipeRightIcon = attributes.getResourceId(R.styleable.EbkSwipeDragNDropListView_swipeRightIcon, 0)
            mDragDropIcon = attributes.getResourceId(R.styleable.EbkSwipeDragNDropListView_dragDropIcon, 0)
            mSwipeLeftColor = attributes.getColor(R.styleable.EbkSwipeDragNDropListView_swipeLeftColor, 0)
            mSwipeRightColor = attributes.getColor(R.styleable.EbkSwipeDragNDropListView_swipeRightColor, 0)
            mDragDropAccessibility = attributes.getString(R.styleable.EbkSwipeDragNDropListView_dragDropActionAccessibility)
            mSwipeLeftActionAccessibility = attributes.getString(R.styleable.EbkSwipeDragNDropListView_swipeLeftActionAccessibility)
            mSwipeRightActionAccessibility = attributes.getString(R.styleable.EbkSwipeDragNDropListView_swipeRightActionAccessibility)

        } finally {
            // Runs even if a read throws, so the TypedArray is always released.
            attributes.recycle()
        }
    }

    fun getBaseAdapter() = adapter as? EbkBaseSwipeDragNDropListAdapter<*, *>

    override fun onDetachedFromWindow() {
        // setAdapter(null) reruns setupUI, which finds no base adapter and detaches the helper.
        // The call below then finds nothing left to detach.
        setAdapter(null) // dispose the adapter's references
        detachSwipeDragNDropHandler()
        super.onDetachedFromWindow()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Every adapter change, including null, rebuilds the layout manager and the touch helper.
        super.setAdapter(adapter)
        setupUI()
    }

    /**
     * This method will set the Adapter for a RecyclerView that handles Drag and Drop actions.
     * When [updateListHeight] is true, the recyclerView's height is set to the entire screen height.
     *
     * @param adapter [EbkBaseSwipeDragNDropListAdapter]
     */
    fun setDragAndDropAdapter(adapter: EbkBaseSwipeDragNDropListAdapter<*, *>, updateListHeight: Boolean = true) {
        if (updateListHeight) // set the height to the screen height
            // Needs layoutParams to be set, which is the case once the view has a parent. The
            // height is the full display height in pixels, for example 2400 on a 1080x2400
            // display.
            layoutParams.height = context.resources.displayMetrics.heightPixels
        setAdapter(adapter)
    }

    /**
     * This method is for managing the list state when using the drag and drop and the swipe actions.
     * By changing(ergo:turning on) the state to dragDropMode we will make possible to drag and drop the items inside the list.
     *
     * It will also reconfigure the swipe/drag&drop callback.
     *
     * In order to exit a state and go to the normal mode run this same method and pass as parameter [ListState.ListMode]
     *
     * @param state [ListState]
     */
    fun changeListState(state: ListState) {
        // Without a base adapter, the state is not changed and the helper is not rebuilt.
        getBaseAdapter()?.let {
            it.changeState(state)
            setupSwipeDragAndDropActions()
        }
    }

    fun getActualListState(): ListState {
        // Falls back to ListMode when there is no base adapter.
        return getBaseAdapter()?.actualState ?: ListState.ListMode
    }

    /**
     * This method is to handle creation/clearing of the swipe actions offered for the swipe gestures.
     *
     * @param swipeActions list of [AvailableActions.Swipe]
     */
    fun setSwipeActions(swipeActions: List<AvailableActions.Swipe<*>>) {
        getBaseAdapter()?.setSwipeActions(swipeActions)
        setupSwipeDragAndDropActions()
    }

    /**
     * Sets the flag in the adapter's selection mode configs that tells whether the cached items should be cleared.
     */
    fun setClearCachedItems(clearCachedItems: Boolean) {
        // Does nothing when there is no base adapter or no selection mode configs.
        getBaseAdapter()?.listSelectionModeConfigs?.isToClearCache = clearCachedItems
    }

    /**
     * Builds the swipe/drag and drop callback from the adapter and attaches a new ItemTouchHelper with it.
     * Icon and color values of 0 are treated as not set.
     *
     */
    protected open fun setupSwipeDragAndDropActions() {

        // getResourceId and getColor return 0 when an attribute is absent, so 0 is turned into
        // null here, the "not set" value the handler receives. A color of exactly 0 (fully
        // transparent) is also treated as not set.
        if (mSwipeLeftIcon != null && mSwipeLeftIcon == 0) mSwipeLeftIcon = null
        if (mSwipeRightIcon != null && mSwipeRightIcon == 0) mSwipeRightIcon = null
        if (mDragDropIcon != null && mDragDropIcon == 0) mDragDropIcon = null
        if (mSwipeLeftColor != null && mSwipeLeftColor == 0) mSwipeLeftColor = null
        if (mSwipeRightColor != null && mSwipeRightColor == 0) mSwipeRightColor = null

        val itemTouchHelperCallback =
            getBaseAdapter()?.getSwipeDragAndDropHandler(
                context,
                mSwipeLeftIcon,
                mSwipeLeftColor,
                mSwipeLeftActionAccessibility,
                mSwipeRightIcon,
                mSwipeRightColor,
                mSwipeRightActionAccessibility,
                mDragDropIcon,
                mDragDropAccessibility,
                object : OnDragDropListener {
                    override fun onDragDropped(viewHolder: RecyclerView.ViewHolder) {
                        // Reads the field when the drag starts rather than capturing a helper, so
                        // it reaches the helper attached below, after this callback is built.
                        mItemTouchHelper?.startDrag(viewHolder)
                    }
                }
            )

        // The old helper is removed before a new one is attached, so two helpers never handle
        // touches on this list at once. With no callback, the list is left without one.
        detachSwipeDragNDropHandler()

        itemTouchHelperCallback?.let {
            mItemTouchHelper = ItemTouchHelper(it)
            mItemTouchHelper?.attachToRecyclerView(this)
        }
    }

    protected open fun setupUI() {

        context?.let {
            // Set the Layout Manager
            val recyclerViewLayoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            // Adapter content changes are assumed not to change this view's size, which fits the
            // fixed height set above.
            setHasFixedSize(true)
            layoutManager = recyclerViewLayoutManager

            // Add the vertical spacing item decoration
            if (itemDecorationCount == 0) {
                val spaceHeight = context?.resources?.getDimensionPixelSize(R.dimen.ebkGenericListItemSpaceDividerHeight) ?: 0
                addItemDecoration(EbkVerticalSpaceItemDecoration(spaceHeight, true))
            }
        }

        // Attach the ItemTouchHelper for swipe/drag life cycle events
        setupSwipeDragAndDropActions()
    }

    protected fun detachSwipeDragNDropHandler() {
        // Removes the helper's touch listener and decoration from this list.
        mItemTouchHelper?.attachToRecyclerView(null) //remove attachment
        mItemTouchHelper = null
    }
}
