/*
 * Drives swipe and drag-and-drop gestures for a RecyclerView whose adapter is an
 * EbkBaseSwipeDragNDropListAdapter, as an ItemTouchHelper callback. At construction, init picks
 * the allowed drag and swipe directions from the list state and the configured actions, and fills
 * actionsUIInfo with one UIInfo per Action. While a row moves, onChildDraw first rewrites the
 * enabled flags in that shared map from the row's own swipeActionsInfo. It then paints a coloured
 * strip and an inflated icon and label layout behind the row. onSwiped checks the same row data
 * before vibrating and calling the matching listener, and onMove reorders the adapter during a
 * drag.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.adapter.EbkBaseSwipeDragNDropListViewHolder
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.AvailableActions
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListState
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.SwipeDirection
import com.obledor.digital.ebankitcomponentsui.ui.utils.vibrate

import java.io.Serializable

/**
 * The superclass starts with UP|DOWN drag and LEFT|RIGHT swipe; init narrows these. If neither
 * branch in init matches, for example DragAndDropMode with a null dragAndDropAction, those broad
 * defaults stay in effect.
 */
open class EbkSwipeDragNDropHandler<CD>(
    protected val context: Context,
    protected val actualListState: ListState,
    protected val swipeActions: List<AvailableActions.Swipe<CD>>,
    protected val dragAndDropAction: AvailableActions.DragAndDrop<CD>? = null,
) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {

    /**
     * iconSize is a dimension resource id, not pixels; init resolves it and uses it as the upper
     * bound for an action's icon width and height.
     */
    enum class Action(val iconSize: Int) {
        SwipeLeft(R.dimen.avatarXSmall),
        SwipeRight(R.dimen.avatarXSmall),
        DragAndDrop(R.dimen.ebkSwipeDragNDropListItemIconSizeReorder)
    }

    /**
     * isEnabled is a var because onChildDraw rewrites it for the row being drawn on every frame.
     */
    open class UIInfo(
        val iconDrawable: Drawable?,
        val iconIntrinsicWidth: Int,
        val iconIntrinsicHeight: Int,
        val backgroundColor: Int? = null,
        var isEnabled: Boolean = true,
        val labelText: String? = null,
        val labelTextColor: Int? = null,
    ) : Serializable


    /**
     * Holds at most one entry per Action, so with two swipe actions in the same direction the
     * later one in swipeActions wins.
     */
    private val actionsUIInfo = mutableMapOf<Action, UIInfo>()
    /**
     * Reused on every frame; its colour and bounds are set again before each draw.
     */
    private val background = ColorDrawable()
    /**
     * CLEAR mode makes drawn pixels fully transparent instead of painting a colour.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below actionsUIInfo;
     * moved above it, init would write into an uninitialized map.
     */
    init {
        init()
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The adapter must be an EbkBaseSwipeDragNDropListAdapter, or the cast throws. Returning
        // true makes ItemTouchHelper keep dragging, so dragging row 2 past rows 3 and 4 gives
        // moveItem(2, 3) and then moveItem(3, 4).
        val adapter = recyclerView.adapter as EbkBaseSwipeDragNDropListAdapter<*, *>
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        adapter.moveItem(from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    /**
     * The nullable cast is needed because the helper passes a null holder when the state goes back
     * to idle.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        (viewHolder as EbkBaseSwipeDragNDropListViewHolder<*, *>?)?.run {
            // Mark the swipe panel as selected while the item is dragged, if the drag handle is shown.
            bindingManager.dragAndDropActionView?.run {
                // Any state other than drag, such as a swipe, sets isSelected to false.
                if (isVisible) bindingManager.swipePanelView?.isSelected =
                    actionState == ItemTouchHelper.ACTION_STATE_DRAG
            }
        }
    }

    /**
     * Called once the gesture and its settle animation end, so the drag highlight set in
     * onSelectedChanged does not remain on a recycled row.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as EbkBaseSwipeDragNDropListViewHolder<*, *>).run {
            // Reset the selection of the swipe panel, if the drag handle is shown.
            bindingManager.dragAndDropActionView?.run {
                if (isVisible) {
                    bindingManager.swipePanelView?.isSelected = false
                }
            }
        }
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val view = viewHolder.itemView
        val adapter = recyclerView.adapter as? EbkBaseSwipeDragNDropListAdapter<*, *>
        // If the adapter has another type, size is 0 and the range check returns at once. The row
        // then is not drawn with its offset on that frame.
        val size = adapter?.itemCount ?: 0
        val holderPosition = viewHolder.bindingAdapterPosition
        /**
         * When we pass a size that belongs to the old adapter, instead of the new one
         * we get an IndexOutOfBoundException, so we are checking if the child size is out of
         * bounds[0, adapterSize)
         */
        if (holderPosition !in 0 until size) {
            return
        }
        if (adapter != null) {
            val item = adapter.getItemAt(viewHolder.bindingAdapterPosition)
            val swipeActions = item.swipeActionsInfo
            // Both directions are reset before the row's own flags are copied. For a row whose
            // only action is Left, SwipeRight stays false and SwipeLeft takes that action's
            // isEnabled.
            actionsUIInfo[Action.SwipeLeft]?.isEnabled = false
            actionsUIInfo[Action.SwipeRight]?.isEnabled = false
            swipeActions?.forEach {
                val action =
                    if (it.swipeDirection == SwipeDirection.Left) Action.SwipeLeft else Action.SwipeRight
                // A row with no info for a direction is drawn as disabled, matching onSwiped.
                actionsUIInfo[action]?.isEnabled = it.isEnabled
            }
            if (dX == 0f && !isCurrentlyActive) {
                // Clear the background and return when dX is 0 and there is no user interaction.
                clearCanvas(
                    c,
                    view.right + dX,
                    view.top.toFloat(),
                    view.right.toFloat(),
                    view.bottom.toFloat()
                )
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                return
            }

            // The sign of dX picks the side. dX = -120 uses SwipeLeft, while any dX >= 0,
            // including 0 while the finger is still down, uses SwipeRight.
            val isLeftDirection = dX < 0
            val action = if (isLeftDirection) Action.SwipeLeft else Action.SwipeRight

            drawSwipeBackground(action, isLeftDirection, view, dX, c)
            drawSwipeLayoutOnCanvas(view, action, dX, c)
        }
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    /**
     * ItemTouchHelper.LEFT maps to Left and every other direction to Right. Vibration and the
     * listener run only when the swiped row has an enabled action for that side.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        with(viewHolder as EbkBaseSwipeDragNDropListViewHolder<*, CD>) {
            val item = adapter?.getItemAt(bindingAdapterPosition)
            val dir = if (direction == ItemTouchHelper.LEFT) {
                SwipeDirection.Left
            } else SwipeDirection.Right

            val swipeAction = item?.swipeActionsInfo?.find { it.swipeDirection == dir }

            if (swipeAction?.isEnabled == true) {
                context.vibrate(VIBRATION_DURATION_MS)
                // The listener comes from the constructor's swipeActions matched by direction, not
                // from the row data; it receives the item and its current position.
                adapter?.getItemAt(bindingAdapterPosition)?.let { swipedItem ->
                    swipeActions.find { it.direction == dir }?.swipeListener
                        ?.invoke(swipedItem, bindingAdapterPosition)
                }
            }

            // Runs whether or not an action fired, so the row is rebound and drawn in place
            // instead of staying swiped away.
            adapter?.notifyItemChanged(bindingAdapterPosition)
        }
    }
    /**
     * Inflates a fresh detached layout on every call, which means every frame. Because it is never
     * attached, it must be measured and laid out by hand at exactly the row's size before drawing.
     * The !! calls throw if the layout lacks any of the six ids. Subclasses may override it to
     * draw something else.
     */
    protected open fun drawSwipeLayoutOnCanvas(
        itemView: View, action: Action, dX: Float, canvas: Canvas
    ) {
        val swipeDragNDropSwipeLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.ebk_drag_n_drop_swipe_layout, null)

        val swipeRightLayout =
            swipeDragNDropSwipeLayout.findViewById<ConstraintLayout>(R.id.swipeRightLayout)!!
        val swipeLeftLayout =
            swipeDragNDropSwipeLayout.findViewById<ConstraintLayout>(R.id.swipeLeftLayout)!!
        val swipeRightIcon =
            swipeDragNDropSwipeLayout.findViewById<ImageView>(R.id.swipeRightIcon)!!
        val swipeLeftIcon = swipeDragNDropSwipeLayout.findViewById<ImageView>(R.id.swipeLeftIcon)!!
        val swipeRightTv = swipeDragNDropSwipeLayout.findViewById<TextView>(R.id.swipeRightTv)!!
        val swipeLeftTv = swipeDragNDropSwipeLayout.findViewById<TextView>(R.id.swipeLeftTv)!!

        // With no UIInfo for the action, both halves keep the visibility set in the layout XML.
        actionsUIInfo[action]?.let {
            if (action == Action.SwipeLeft) {
                applyUiInfo(swipeLeftTv, swipeLeftIcon, it)
                swipeLeftLayout.isVisible = true
                swipeRightLayout.isVisible = false
            } else {
                applyUiInfo(swipeRightTv, swipeRightIcon, it)
                swipeLeftLayout.isVisible = false
                swipeRightLayout.isVisible = true
            }
        }

        swipeDragNDropSwipeLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                itemView.width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(itemView.height, View.MeasureSpec.EXACTLY)
        )
        swipeDragNDropSwipeLayout.layout(
            itemView.left,
            itemView.top,
            itemView.right,
            itemView.bottom
        )
        canvas.save()
        // draw paints in the view's local coordinates, so the canvas is moved to the row's
        // top-left corner first and restored afterwards.
        canvas.translate(itemView.left.toFloat(), itemView.top.toFloat())
        // The layout is drawn only past a threshold. For example, with swipeRightIcon.left = 48 it
        // draws once dX >= 48, and with swipeLeftIcon.right = 1032 in a 1080 wide row it draws
        // once dX < -48.
        if (
            dX >= swipeRightIcon.left //Draw when swipe to the right
            || dX < swipeLeftIcon.right - itemView.width //Draw when swipe to the left
        ) {
            swipeDragNDropSwipeLayout.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * The text colour changes only when one is given, so a null colour keeps the layout's default.
     * A null or empty label hides the TextView. Setting isEnabled lets the tint selector applied
     * in init switch the icon's state colour.
     */
    protected fun applyUiInfo(label: TextView, icon: ImageView, uIInfo: UIInfo) {
        label.text = uIInfo.labelText
        uIInfo.labelTextColor?.let { label.setTextColor(it) }
        label.isEnabled = uIInfo.isEnabled
        label.isVisible = !uIInfo.labelText.isNullOrEmpty()

        icon.setImageDrawable(uIInfo.iconDrawable)
        icon.isEnabled = uIInfo.isEnabled
    }

    /**
     * Draws nothing unless the action has a backgroundColor. The strip covers only the exposed
     * gap: with right = 1080 and dX = -200 it spans 880..1080, and with left = 0 and dX = 150 it
     * spans 0..150.
     */
    protected fun drawSwipeBackground(
        action: Action, isLeftDirection: Boolean, itemView: View, dX: Float, canvas: Canvas
    ) {
        actionsUIInfo[action]?.let {
            it.backgroundColor?.let { backgroundTint ->
                val tintColor = if (!it.isEnabled) getDisabledColor() else backgroundTint
                background.color = tintColor
                background.setBounds(
                    if (isLeftDirection) itemView.right + dX.toInt() else itemView.left,
                    itemView.top,
                    if (isLeftDirection) itemView.right else itemView.left + dX.toInt(),
                    itemView.bottom
                )
                background.draw(canvas)
            }
        }
    }

    /**
     * Open so subclasses can supply another colour for disabled actions; it resolves against the
     * context theme.
     */
    protected open fun getDisabledColor() = ResourcesCompat.getColor(
        context.resources, R.color.color_on_surface_opacity_12, context.theme
    )


    /**
     * Erases the given rectangle to transparent; a null canvas does nothing.
     */
    private fun clearCanvas(
        c: Canvas?, left: Float, top: Float, right: Float, bottom: Float
    ) {
        c?.drawRect(left, top, right, bottom, clearPaint)
    }

    private fun init() {
        // In the DragAndDropMode only drag and drop is enabled, otherwise only the configured swipe actions.
        if (actualListState == ListState.DragAndDropMode && dragAndDropAction != null) {
            setDefaultSwipeDirs(0)
            setDefaultDragDirs(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        } else if (actualListState != ListState.DragAndDropMode && swipeActions.isNotEmpty()) {
            // Two or more actions enable both swipe directions, whatever sides they name. A single
            // action enables only its own side.
            if (swipeActions.size > 1) {
                setDefaultSwipeDirs(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
                setDefaultDragDirs(0)
            } else {
                val swipeDirection = swipeActions[0].direction
                setDefaultSwipeDirs(
                    if (swipeDirection == SwipeDirection.Left) ItemTouchHelper.LEFT else ItemTouchHelper.RIGHT)
                setDefaultDragDirs(0)
            }
        }
        // The icon is capped by the DragAndDrop size. For example, a 48 px wide drawable with a 32
        // px limit records 32, and a missing icon records 0 for both sizes.
        dragAndDropAction?.let {
            val drawable =
                it.iconResId?.let { iconResId ->
                    ResourcesCompat.getDrawable(
                        context.resources, iconResId,
                        context.theme
                    )
                }
            val intrinsicWidth =
                drawable?.intrinsicWidth?.coerceAtMost(context.resources.getDimensionPixelSize(Action.DragAndDrop.iconSize))
                    ?: 0
            val intrinsicHeight =
                drawable?.intrinsicHeight?.coerceAtMost(context.resources.getDimensionPixelSize(Action.DragAndDrop.iconSize))
                    ?: 0

            actionsUIInfo[Action.DragAndDrop] =
                UIInfo(drawable, intrinsicWidth, intrinsicHeight)
        }
        swipeActions.forEach {
            val drawable =
                it.iconResourceId?.let { iconResId ->
                    ResourcesCompat.getDrawable(
                        context.resources, iconResId,
                        context.theme
                    )
                }
            // The selector tint lets applyUiInfo switch the icon colour by setting
            // ImageView.isEnabled.
            drawable?.setTintList(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.swipe_drag_and_drop_icon_tint_selector,
                    context.theme
                )
            )
            val action =
                if (it.direction == SwipeDirection.Left) Action.SwipeLeft else Action.SwipeRight

            val intrinsicWidth =
                drawable?.intrinsicWidth?.coerceAtMost(context.resources.getDimensionPixelSize(action.iconSize))
                    ?: 0
            val intrinsicHeight =
                drawable?.intrinsicHeight?.coerceAtMost(context.resources.getDimensionPixelSize(action.iconSize))
                    ?: 0

            // isEnabled starts at the UIInfo default here; onChildDraw sets it per row before
            // anything is drawn.
            actionsUIInfo[action] =
                UIInfo(
                    drawable,
                    intrinsicWidth,
                    intrinsicHeight,
                    it.backgroundColor,
                    labelText = it.labelText,
                    labelTextColor = it.labelTextColor
                )
        }
    }

    companion object {
        /**
         * Length in milliseconds of the vibration fired when an enabled swipe action completes.
         */
        private const val VIBRATION_DURATION_MS = 100L
    }
}
