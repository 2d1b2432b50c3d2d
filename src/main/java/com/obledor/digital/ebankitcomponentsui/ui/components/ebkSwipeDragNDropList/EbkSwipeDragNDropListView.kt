/*
 * Turns a vertical RecyclerView into a list whose rows can be swiped left or right and dragged to
 * reorder. Icons, colors and accessibility labels come from XML attributes at construction. The
 * public setters can change them later. Each setter stores its values and, once an adapter is set,
 * rebinds the rows and pushes the labels and callback to it. Each change then rebuilds one
 * ItemTouchHelper with an EbkSwipeDragNDropHandler, or detaches it when no icon is set. The
 * adapter receives this view as its OnDragDropListener and starts drags through onDragDropped.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators.EbkVerticalSpaceItemDecoration
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.adapter.EbkSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model.EbkSwipeDragNDropListItem
import com.google.android.material.color.MaterialColors

@Deprecated(message = "Created new component logic that helps customizations")
open class EbkSwipeDragNDropListView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), OnDragDropListener {

    /**
     * Set only by setAdapter(adapter, listener). Most uses first check isInitialized, so actions
     * can be configured before an adapter exists.
     */
    private lateinit var mEbkSwipeDragNDropListAdapter: EbkSwipeDragNDropListAdapter
    /**
     * Holds the helper that is currently attached, or null when no action is set or after a
     * detach. setSwipeDragNDropHandler detaches the old helper before attaching a new one, so at
     * most one is ever attached.
     */
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Receives the item, its adapter position and the ItemTouchHelper direction after a swipe the
     * item allows. setAccessibility also forwards it to the adapter.
     */
    private var mSwipeCallback: ((EbkSwipeDragNDropListItem, position: Int, direction: Int) -> Unit)? =
        null

    /**
     * These are drawable resource ids. A value of 0, whether from XML or from a setter, is turned
     * into null by setSwipeDragNDropHandler, and null turns that action off.
     */
    private var mSwipeLeftIcon: Int? = null
    private var mSwipeRightIcon: Int? = null
    private var mDragDropIcon: Int? = null

    /**
     * The swipe background colors handed to the handler. They default to the theme's colorError,
     * or yellow when the theme does not resolve that attribute.
     */
    private var mSwipeLeftColor: Int? = null
    private var mSwipeRightColor: Int? = null

    /**
     * Labels forwarded to the adapter. They are null when the matching XML attribute is absent.
     */
    private var mDragDropAccessibility: String? = null
    private var mSwipeLeftActionAccessibility: String? = null
    private var mSwipeRightActionAccessibility: String? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EbkSwipeDragNDropListView,
            0,
            0
        ).apply {
            try {
                mSwipeLeftIcon = getResourceId(R.styleable.EbkSwipeDragNDropListView_swipeLeftIcon, 0)
                mSwipeRightIcon = getResourceId(R.styleable.EbkSwipeDragNDropListView_swipeRightIcon, 0)
                mDragDropIcon = getResourceId(R.styleable.EbkSwipeDragNDropListView_dragDropIcon, 0)
                mSwipeLeftColor =
                    getColor(R.styleable.EbkSwipeDragNDropListView_swipeLeftColor, MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW))
                mSwipeRightColor =
                    getColor(R.styleable.EbkSwipeDragNDropListView_swipeRightColor, MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW))
                mDragDropAccessibility = getString(R.styleable.EbkSwipeDragNDropListView_dragDropActionAccessibility)
                mSwipeLeftActionAccessibility = getString(R.styleable.EbkSwipeDragNDropListView_swipeLeftActionAccessibility)
                mSwipeRightActionAccessibility = getString(R.styleable.EbkSwipeDragNDropListView_swipeRightActionAccessibility)
            } finally {
                // Recycling inside finally releases the TypedArray even if reading an attribute
                // throws.
                recycle()
            }
        }

        // The handler is built from the XML values alone. When no icon attribute is given, no
        // helper is attached.
        setupUI()
        setSwipeDragNDropHandler()
    }

    override fun onDetachedFromWindow() {
        // This resolves to RecyclerView's own setAdapter(null). The typed adapter field still
        // keeps its reference. The helper is not re-attached when the view returns to a window
        // until a setter runs again.
        adapter = null
        detachSwipeDragNDropHandler()
        super.onDetachedFromWindow()
    }

    fun setAdapter(
        adapter: EbkSwipeDragNDropListAdapter,
        swipeListener: ((EbkSwipeDragNDropListItem, position: Int, direction: Int) -> Unit)? = null,
    ) {
        mEbkSwipeDragNDropListAdapter = adapter
        // The cast makes this call resolve to RecyclerView.setAdapter instead of recursing into
        // this overload.
        setAdapter(adapter as Adapter<*>)
        mSwipeCallback = swipeListener
        setAccessibility()
    }

    /**
     * Swipe actions are always cleared first, so this call leaves only drag. If an adapter is set
     * and enableReorderMode is false, the helper built here is detached again at once. Without an
     * adapter, the helper stays attached but the rows never receive the drag icon.
     */
    fun setDragDropAction(@DrawableRes dragDropIcon: Int, actionAccessibility: String? = null, enableReorderMode: Boolean) {
        clearSwipeActions()
        mDragDropIcon = dragDropIcon
        mDragDropAccessibility = actionAccessibility

        setSwipeDragNDropHandler()
        setDragDropIconAndActions(enableReorderMode)
    }

    fun setSwipeLeftAction(
        @DrawableRes swipeLeftIcon: Int,
        actionAccessibility: String? = null,
        @ColorInt swipeLeftColor: Int? = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW),
    ) {
        mSwipeLeftIcon = swipeLeftIcon
        mSwipeLeftColor = swipeLeftColor
        mSwipeLeftActionAccessibility = actionAccessibility
        if (::mEbkSwipeDragNDropListAdapter.isInitialized) {
            // Rebinds every row so it reflects the new icon state.
            mEbkSwipeDragNDropListAdapter.notifyDataSetChanged()
        }
        setSwipeDragNDropHandler()
        setAccessibility()
    }

    fun setSwipeRightAction(
        @DrawableRes swipeRightIcon: Int,
        actionAccessibility: String? = null,
        @ColorInt swipeRightColor: Int? = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW),
    ) {
        mSwipeRightIcon = swipeRightIcon
        mSwipeRightColor = swipeRightColor
        mSwipeRightActionAccessibility = actionAccessibility
        if (::mEbkSwipeDragNDropListAdapter.isInitialized) {
            mEbkSwipeDragNDropListAdapter.notifyDataSetChanged()
        }
        setSwipeDragNDropHandler()
        setAccessibility()
    }

    /**
     * Sets both sides before a single rebind and a single helper rebuild.
     */
    fun setSwipeLeftAndRightActions(
        @DrawableRes swipeLeftIcon: Int,
        actionLeftAccessibility: String? = null,
        @ColorInt swipeLeftColor: Int? = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW),
        @DrawableRes swipeRightIcon: Int,
        actionRightAccessibility: String? = null,
        @ColorInt swipeRightColor: Int? = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW),
    ) {
        mSwipeLeftIcon = swipeLeftIcon
        mSwipeLeftColor = swipeLeftColor
        mSwipeLeftActionAccessibility = actionLeftAccessibility

        mSwipeRightIcon = swipeRightIcon
        mSwipeRightColor = swipeRightColor
        mSwipeRightActionAccessibility = actionRightAccessibility

        if (::mEbkSwipeDragNDropListAdapter.isInitialized) {
            mEbkSwipeDragNDropListAdapter.notifyDataSetChanged()
        }
        setSwipeDragNDropHandler()
        setAccessibility()
    }

    /**
     * Rebuilds the helper without swipe, keeping drag if set, and does not rebind rows.
     */
    fun clearSwipeActions() {
        mSwipeRightIcon = null
        mSwipeLeftIcon = null
        mSwipeLeftActionAccessibility = null
        mSwipeRightActionAccessibility = null
        // Colors reset to the theme default rather than null, so the handler always receives a
        // color.
        mSwipeLeftColor = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
        mSwipeRightColor = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
        setSwipeDragNDropHandler()
        setAccessibility()
    }

    /**
     * If swipe icons remain, the rebuilt helper keeps swipe. Otherwise it is detached.
     */
    fun clearDragNDropActions() {
        mDragDropIcon = null
        mDragDropAccessibility = null
        if (::mEbkSwipeDragNDropListAdapter.isInitialized) {
            mEbkSwipeDragNDropListAdapter.notifyDataSetChanged()
        }
        setSwipeDragNDropHandler()
        setAccessibility()
    }

    fun clearSwipeDragNDropActions() {
        mSwipeRightIcon = null
        mSwipeLeftIcon = null
        mDragDropIcon = null

        mSwipeLeftActionAccessibility = null
        mSwipeRightActionAccessibility = null
        mDragDropAccessibility = null

        mSwipeLeftColor = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
        mSwipeRightColor = MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
        if (::mEbkSwipeDragNDropListAdapter.isInitialized) {
            mEbkSwipeDragNDropListAdapter.notifyDataSetChanged()
        }
        // All icons are null here, so detaching directly gives the same result
        // setSwipeDragNDropHandler would.
        detachSwipeDragNDropHandler()
        setAccessibility()
    }

    fun getAllItems(): List<EbkSwipeDragNDropListItem> {
        // Before setAdapter, this returns a new empty list.
        return if (::mEbkSwipeDragNDropListAdapter.isInitialized)
            mEbkSwipeDragNDropListAdapter.getAllItems()
            else
                ArrayList()
    }

    private fun setupUI() {
        context?.let { context ->
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            addItemDecoration(
                EbkVerticalSpaceItemDecoration(
                    context.resources?.getDimensionPixelSize(R.dimen.ebkGenericListItemSpaceDividerHeight)
                        ?: 0,
                    true
                )
            )
        }
    }

    private fun setSwipeDragNDropHandler() {
        // A resource id of 0 means the icon is not set
        if (mSwipeLeftIcon == 0) {
            mSwipeLeftIcon = null
        }
        if (mSwipeRightIcon == 0) {
            mSwipeRightIcon = null
        }
        if (mDragDropIcon == 0) {
            mDragDropIcon = null
        }

        // For example, XML with only dragDropIcon set gives left 0 → null and right 0 → null,
        // while drag stays non-null, so a handler is still built.
        if (mSwipeLeftIcon == null && mSwipeRightIcon == null && mDragDropIcon == null) {
            detachSwipeDragNDropHandler()
            return
        }

        val swipeHandler = object : EbkSwipeDragNDropHandler(
            context,
            mSwipeLeftIcon,
            mSwipeRightIcon,
            mDragDropIcon,
            mSwipeLeftColor,
            mSwipeRightColor
        ) {
            override fun onSwiped(
                viewHolder: ViewHolder,
                direction: Int,
            ) {
                // A swipe the item disallows is undone: notifyItemChanged rebinds the row so it
                // redraws in place, and neither the base handling nor the callback runs. For
                // example, a row whose swipeLeftActionEnable is false, swiped left, only redraws.
                if (direction == ItemTouchHelper.LEFT && !mEbkSwipeDragNDropListAdapter.getItemAt(
                        viewHolder.bindingAdapterPosition
                    ).swipeLeftActionEnable
                ) {
                    mEbkSwipeDragNDropListAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
                    return
                }
                if (direction == ItemTouchHelper.RIGHT && !mEbkSwipeDragNDropListAdapter.getItemAt(
                        viewHolder.bindingAdapterPosition
                    ).swipeRightActionEnable
                ) {
                    mEbkSwipeDragNDropListAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
                    return
                }
                // The base handling runs before the callback. The position passed to the callback
                // is read after it.
                super.onSwiped(viewHolder, direction)

                mSwipeCallback?.invoke(
                    mEbkSwipeDragNDropListAdapter.getItemAt(viewHolder.bindingAdapterPosition),
                    viewHolder.bindingAdapterPosition,
                    direction
                )
            }
        }

        // The old helper is detached first so two helpers never handle the same touches.
        detachSwipeDragNDropHandler()
        mItemTouchHelper = ItemTouchHelper(swipeHandler)
        mItemTouchHelper!!.attachToRecyclerView(this)

    }

    private fun detachSwipeDragNDropHandler() {
        mItemTouchHelper?.let {
            // Passing null makes the helper remove its listeners and decorations from this view.
            it.attachToRecyclerView(null)
            mItemTouchHelper = null
        }
    }

    private fun setAccessibility() {
        if (::mEbkSwipeDragNDropListAdapter.isInitialized) {
            // The callback goes along with the labels, so the adapter can fire the same action
            // that a swipe would.
            mEbkSwipeDragNDropListAdapter.setSwipeAccessibility(
                mSwipeLeftActionAccessibility,
                mSwipeRightActionAccessibility,
                mSwipeCallback
            )
        }
    }

    private fun setDragDropIconAndActions(enableReorderMode: Boolean) {
        if (::mEbkSwipeDragNDropListAdapter.isInitialized) {
            // Passes this view as the OnDragDropListener, so the row's drag control can start a
            // drag through onDragDropped.
            mEbkSwipeDragNDropListAdapter.setDragDropIconAndAccessibility(
                mDragDropAccessibility,
                mDragDropIcon,
                enableReorderMode,
                this
            )
            if (!enableReorderMode) {
                // With reorder mode off, the helper is gone. Drags then do nothing, and swipes
                // stay off until another setter rebuilds the helper.
                detachSwipeDragNDropHandler()
            }
        }
    }

    /**
     * Has effect only while a helper is attached; it is ignored after any detach or when no icon
     * is set.
     */
    override fun onDragDropped(viewHolder: ViewHolder) {
        mItemTouchHelper?.startDrag(viewHolder)
    }

}
