/*
 * An abstract ItemTouchHelper callback for a RecyclerView whose adapter is
 * EbkSwipeDragNDropListAdapter. Dragging reorders rows through the adapter's moveItem, and while a
 * drag is active it highlights the row's panel. Swiping paints a coloured strip with an icon
 * behind the row, and onSwiped only vibrates. The constructor's init() runs once and resolves the
 * icon drawables, their sizes, the strip colours and the allowed swipe and drag directions.
 * onChildDraw reads those values on every frame.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.adapter.EbkSwipeDragNDropListAdapter
import com.obledor.digital.ebankitcomponentsui.ui.utils.adjustAlpha
import com.obledor.digital.ebankitcomponentsui.ui.utils.vibrate
import com.google.android.material.color.MaterialColors

@Deprecated("Created new component logic that helps customizations")
abstract class EbkSwipeDragNDropHandler(
    private val context: Context,
    private val swipeLeftIcon: Int?,
    private val swipeRightIcon: Int?,
    private val dragDropIcon: Int?,
    private val swipeLeftColor: Int? = MaterialColors.getColor(
        context,
        R.attr.colorError,
        Color.YELLOW
    ),
    private val swipeRightColor: Int? = MaterialColors.getColor(
        context,
        R.attr.colorError,
        Color.YELLOW
    )
) :
    ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {

    private var swipeLeftIconDrawable: Drawable? = null
    private var swipeRightIconDrawable: Drawable? = null
    private var dragDropIconDrawable: Drawable? = null

    /**
     * Icon sizes are the drawable's intrinsic size, capped by a dimension resource. They stay 0
     * when no icon was given.
     */
    private var swipeLeftIconIntrinsicWidth: Int = 0
    private var swipeLeftIconIntrinsicHeight: Int = 0

    private var swipeRightIconIntrinsicWidth: Int = 0
    private var swipeRightIconIntrinsicHeight: Int = 0

    private var dragDropIconIntrinsicWidth: Int = 0
    private var dragDropIconIntrinsicHeight: Int = 0

    /**
     * One ColorDrawable is shared by every frame of every row, and each frame resets its colour
     * and bounds before drawing.
     */
    private val background = ColorDrawable()
    /**
     * These defaults use colorError, falling back to yellow. init() replaces each one only when
     * the matching constructor colour is non-null.
     */
    private var swipeLeftBackgroundColor: Int =
        MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)
    private var swipeRightBackgroundColor: Int =
        MaterialColors.getColor(context, R.attr.colorError, Color.YELLOW)

    /**
     * The CLEAR transfer mode makes every pixel under a drawn shape fully transparent.
     */
    private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the property
     * initializers. If it ran earlier, those initializers would overwrite the drawables, sizes and
     * colours that init() sets.
     */
    init {
        init()
    }

    companion object {
        private const val VIBRATION_DURATION_MS = 100L
    }

    /**
     * The plain cast throws if the RecyclerView holds a different adapter. Returning true tells
     * ItemTouchHelper the move happened, so the dragged holder now sits at the target position.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as EbkSwipeDragNDropListAdapter

        val from = viewHolder.adapterPosition
        val to = target.adapterPosition

        adapter.moveItem(
            from,
            to
        )
        adapter.notifyItemMoved(from, to)

        return true
    }

    /**
     * When a drag is released, ItemTouchHelper calls this with a null holder, so the let is
     * skipped, and clearView resets the highlight instead. The highlight is applied only to rows
     * whose end-icon container is visible.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        viewHolder?.let {
            val binding = (it as EbkSwipeDragNDropListAdapter.EbkSwipeDragNDropListViewHolder).binding
            if (binding.ebkSwipeDragNDropListItemEndIconLl.visibility == View.VISIBLE) {
                binding.ebkSwipeDragNDropListItemPanel.isSelected =
                    actionState == ItemTouchHelper.ACTION_STATE_DRAG
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        val binding = (viewHolder as EbkSwipeDragNDropListAdapter.EbkSwipeDragNDropListViewHolder).binding
        if (binding.ebkSwipeDragNDropListItemEndIconLl.visibility == View.VISIBLE) {
            binding.ebkSwipeDragNDropListItemPanel.isSelected = false
        }
    }


    /**
     * The strip colour is chosen per row: if the item has a swipe direction disabled, that side's
     * colour is replaced with adjustAlpha(color, 0.12f). The strip and icon are drawn before
     * super.onChildDraw, so the translated row is drawn on top of them.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView

        var swipeLeftColor: Int = swipeLeftBackgroundColor
        var swipeRightColor: Int = swipeRightBackgroundColor
        val adapter = recyclerView.adapter as? EbkSwipeDragNDropListAdapter
        adapter?.also {
            val item = it.getItemAt(viewHolder.bindingAdapterPosition)

            if (!item.swipeLeftActionEnable) {
                swipeLeftColor = adjustAlpha(swipeLeftBackgroundColor, 0.12f)
            }
            if (!item.swipeRightActionEnable) {
                swipeRightColor = adjustAlpha(swipeRightBackgroundColor, 0.12f)
            }
        }

        // A row at rest (dX is 0 and not being touched) gets no strip or icon, and only the
        // default row drawing runs.
        if (dX == 0f && !isCurrentlyActive) {
            clearCanvas(
                c,
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // A negative dX means the row moves left. A dX of exactly 0 while the row is still active
        // takes the right branch and gives a zero-width strip.
        val swipeLeft = dX < 0

        if (swipeLeft) {
            background.color = swipeLeftColor
            // The strip fills the gap the row leaves on the right. For example, right = 1080 and
            // dX = -200 give bounds 880..1080.
            background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
        } else {
            background.color = swipeRightColor
            background.setBounds(
                itemView.left,
                itemView.top,
                itemView.left + dX.toInt(),
                itemView.bottom
            )
        }

        background.draw(c)

        val itemHeight = itemView.bottom - itemView.top

        if (swipeLeftIconDrawable != null && swipeLeft) {
            // The icon is centred vertically, and the same margin is kept from the right edge. For
            // example, a row height of 160 and an icon of 48×48 give margin 56, iconTop = top + 56
            // and iconLeft = 1080 − 56 − 48 = 976.
            val iconTop = itemView.top + ((itemHeight - swipeLeftIconIntrinsicHeight) / 2)

            val iconMargin = (itemHeight - swipeLeftIconIntrinsicHeight) / 2
            val iconLeft = itemView.right - iconMargin - swipeLeftIconIntrinsicWidth
            val iconRight = itemView.right - iconMargin
            val iconBottom = iconTop + swipeLeftIconIntrinsicHeight

            swipeLeftIconDrawable!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)

            // The icon is drawn only once the strip has passed its left edge. With the numbers
            // above, 976 > 1080 + dX holds only when dX < −104, so the icon never shows
            // half-clipped.
            if (iconLeft > itemView.right + dX) {
                swipeLeftIconDrawable!!.draw(c)
            }
        }

        if (swipeRightIconDrawable != null && !swipeLeft) {
            val iconTop = itemView.top + ((itemHeight - swipeRightIconIntrinsicHeight) / 2)

            // This mirrors the left case from the row's left edge. With left = 0, margin 56 and
            // width 48, iconRight = 104, so the icon appears only when dX > 104.
            val iconMargin = (itemHeight - swipeRightIconIntrinsicHeight) / 2
            val iconLeft = itemView.left + iconMargin
            val iconRight = itemView.left + iconMargin + swipeRightIconIntrinsicWidth
            val iconBottom = iconTop + swipeRightIconIntrinsicHeight

            swipeRightIconDrawable!!.setBounds(iconLeft, iconTop, iconRight, iconBottom)

            if (iconRight < itemView.left + dX) {
                swipeRightIconDrawable!!.draw(c)
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * onSwiped only vibrates for VIBRATION_DURATION_MS here, and it stays open for subclasses to
     * override.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        context.vibrate(VIBRATION_DURATION_MS)
    }

    private fun init() {
        // Swipe directions follow which swipe icons were given; drag is UP|DOWN with a drag icon
        // and off without one. This replaces the defaults passed to the superclass. With no swipe
        // icons, swiping is disabled.
        val dragDirs = if (dragDropIcon != null) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        if (swipeLeftIcon != null && swipeRightIcon == null) {
            setDefaultSwipeDirs(ItemTouchHelper.LEFT)
            setDefaultDragDirs(dragDirs)
        } else if (swipeLeftIcon == null && swipeRightIcon != null) {
            setDefaultSwipeDirs(ItemTouchHelper.RIGHT)
            setDefaultDragDirs(dragDirs)
        } else if (swipeLeftIcon != null && swipeRightIcon != null) {
            setDefaultSwipeDirs(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            setDefaultDragDirs(dragDirs)
        } else if (swipeLeftIcon == null && swipeRightIcon == null) {
            setDefaultSwipeDirs(0)
            setDefaultDragDirs(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        }

        // getDrawable resolves the resource against the context theme. The !! throws if it returns
        // null. Each side is then capped at avatarXSmall; for example, a 96 px drawable with a 72
        // px cap gets 72.
        swipeLeftIcon?.let {

            swipeLeftIconDrawable = ResourcesCompat.getDrawable(context.resources, it, context.theme)
            swipeLeftIconIntrinsicWidth = swipeLeftIconDrawable?.intrinsicWidth!!.coerceAtMost(
                context.resources.getDimensionPixelSize(R.dimen.avatarXSmall)
            )
            swipeLeftIconIntrinsicHeight = swipeLeftIconDrawable?.intrinsicHeight!!.coerceAtMost(
                context.resources.getDimensionPixelSize(R.dimen.avatarXSmall)
            )
        }

        swipeRightIcon?.let {
            swipeRightIconDrawable =
                ResourcesCompat.getDrawable(context.resources, it, context.theme)
            swipeRightIconIntrinsicWidth = swipeRightIconDrawable?.intrinsicWidth!!.coerceAtMost(
                context.resources.getDimensionPixelSize(R.dimen.avatarXSmall)
            )
            swipeRightIconIntrinsicHeight = swipeRightIconDrawable?.intrinsicHeight!!.coerceAtMost(
                context.resources.getDimensionPixelSize(R.dimen.avatarXSmall)
            )
        }

        // The drag icon is capped by the reorder icon dimension rather than avatarXSmall.
        dragDropIcon?.let {
            dragDropIconDrawable = ResourcesCompat.getDrawable(context.resources, it, context.theme)
            dragDropIconIntrinsicWidth = dragDropIconDrawable?.intrinsicWidth!!.coerceAtMost(
                context.resources.getDimensionPixelSize(R.dimen.ebkSwipeDragNDropListItemIconSizeReorder)
            )
            dragDropIconIntrinsicHeight = dragDropIconDrawable?.intrinsicHeight!!.coerceAtMost(
                context.resources.getDimensionPixelSize(R.dimen.ebkSwipeDragNDropListItemIconSizeReorder)
            )
        }

        // A null constructor colour leaves the colorError default in place.
        swipeLeftColor?.let {
            swipeLeftBackgroundColor = it
        }

        swipeRightColor?.let {
            swipeRightBackgroundColor = it
        }
    }

    /**
     * Erases the given rectangle of the canvas to transparency, and does nothing when the canvas
     * is null.
     */
    private fun clearCanvas(
        c: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        c?.drawRect(left, top, right, bottom, clearPaint)
    }
}
