/*
 * Draws one step of a progress tracker as a frame that holds either a text label or an icon, sized
 * and styled by its item type. During construction it reads the label and type from XML
 * attributes, finds the layout's frame, text and image views through BindingManager, and applies
 * them in setupUI. Each type change goes through updateItemType, which swaps text and icon
 * visibility, resizes the frame and records a ViewState. refreshDrawableState must run after that
 * so onCreateDrawableState can merge the state's custom attribute into the view's drawable state.
 * The stored position is read only when the Active type is applied.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import java.io.Serializable

open class EbkProgressTrackerItemView constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var mLabelText: String? = null

    private var mType: EbkProgressTrackerItemType =
            EbkProgressTrackerItemType.Normal

    private var mActualState: ViewState? = null

    private var mPosition: Int = 0

    private var mCustomIcon: Int = INVALID_RESOURCE_ID

    /**
     * Assigned in init before any update runs, because every update method reads the bound views
     * through it.
     */
    private lateinit var bindingManager: BindingManager

    init {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.EbkProgressTrackerItemView,
                0, 0).apply {
            try {
                // A subclass can override getContentBinding with another layout. Views missing
                // from that layout, or of another type, stay null, and every update on them is
                // skipped by the safe calls.
                bindingManager = BindingManager.bind(getContentBinding())
                mLabelText = getString(R.styleable.EbkProgressTrackerItemView_itemLabelText)
                // An attribute value with no matching id, for example 7, falls back to Normal
                // through valueOf. A missing attribute reads as 0, which is also Normal.
                mType = EbkProgressTrackerItemType.valueOf(getInt(R.styleable.EbkProgressTrackerItemView_itemType, 0))
            } finally {
                // Runs in finally so the TypedArray is released even when inflation or parsing
                // throws.
                recycle()
            }
        }

        // Runs after the attributes are read, so the first render reflects the XML label and type.
        setupUI()
    }

    /**
     * Reserves extra slots for the current state's attributes and merges them in, so drawables can
     * react to the tracker_state attributes. While mActualState is still null, as it is before the
     * first updateItemType, nothing extra is reserved or merged.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Append the custom tracker state of the current item type
        return (super.onCreateDrawableState(extraSpace + (mActualState?.attrStates?.size ?: 0))).apply {
            mActualState?.let { FrameLayout.mergeDrawableStates(this, it.attrStates) }
        }
    }

    fun setLabel(label: String) {
        mLabelText = label
        updateLabel()
    }

    /**
     * Only stores the value. The displayed number changes on the next type update to Active. For
     * example, setItemPosition(2) followed by setProgressTrackerItemType(Active) shows "2".
     */
    fun setItemPosition(position: Int) {
        mPosition = position
    }

    /**
     * The icon is used only by the Custom type. Drawable state is refreshed last because
     * updateItemType is what sets mActualState.
     */
    fun setProgressTrackerItemType(itemType: EbkProgressTrackerItemType, icon: Int = INVALID_RESOURCE_ID) {
        mType = itemType
        mCustomIcon = icon
        updateItemType()
        refreshDrawableState()
    }

    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.ebk_progress_tracker_item_view,
                this,
                true)
    }

    private fun setupUI() {
        updateLabel()
        updateItemType()
        refreshDrawableState()
    }

    private fun updateLabel() {
        bindingManager.ebkProgressTrackerItemTv?.text = mLabelText
    }

    private fun updateItemType() {
        // These are defaults that each branch may override. Only Error changes the text size.
        var width = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemWidth)
        var height = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemHeight)
        var textSize = resources.getDimension(R.dimen.ebkProgressTrackerItemTextSize)

        when (mType) {
            EbkProgressTrackerItemType.Normal -> {
                bindingManager.ebkProgressTrackerItemTv?.apply {
                    text = mLabelText
                    visibility = View.VISIBLE
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                bindingManager.ebkProgressTrackerItemIv?.apply {
                    setImageResourceAndTag(0)
                    visibility = View.GONE
                }
            }
            EbkProgressTrackerItemType.Active -> {

                bindingManager.ebkProgressTrackerItemTv?.apply {
                    // Active shows the position number instead of the label.
                    text = mPosition.toString()
                    visibility = View.VISIBLE
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                bindingManager.ebkProgressTrackerItemIv?.apply {
                    setImageResourceAndTag(0)
                    visibility = View.GONE
                }
                width = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemSelectedWidth)
                height = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemSelectedHeight)

            }
            EbkProgressTrackerItemType.Completed -> {
                bindingManager.ebkProgressTrackerItemTv?.apply {
                    text = ""
                    visibility = View.VISIBLE
                    // The check icon is drawn to the left of an empty text, so only the icon is
                    // visible.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_progress_tracker_check, 0, 0, 0)
                }
                bindingManager.ebkProgressTrackerItemIv?.apply {
                    setImageResourceAndTag(0)
                    visibility = View.GONE
                }
                // Both sides come from the width dimension, so the completed item is square.
                width = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemWidth)
                height = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemWidth)

            }
            EbkProgressTrackerItemType.Error -> {
                bindingManager.ebkProgressTrackerItemIv?.apply {
                    // Clears the padding so the error icon fills the image view.
                    setPadding(0, 0, 0, 0)
                    setImageResourceAndTag(R.drawable.ic_other_error)
                    visibility = View.VISIBLE
                }
                bindingManager.ebkProgressTrackerItemTv?.apply {
                    visibility = View.GONE
                    text = ""
                }
                width = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemErrorWidth)
                height = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemErrorHeight)
                textSize = resources.getDimension(R.dimen.ebkProgressTrackerItemErrorTextSize)
            }
            EbkProgressTrackerItemType.Custom -> {
                bindingManager.ebkProgressTrackerItemIv?.apply {
                    setImageResourceAndTag(mCustomIcon)
                    visibility = View.VISIBLE
                }
                bindingManager.ebkProgressTrackerItemTv?.apply {
                    visibility = View.GONE
                    text = ""
                }
                width = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemSelectedWidth)
                height = resources.getDimensionPixelSize(R.dimen.ebkProgressTrackerItemSelectedHeight)
            }
        }

        // The size from getDimension is already in pixels, so it is applied with the PX unit to
        // avoid scaling it again.
        bindingManager.ebkProgressTrackerItemTv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Reassigning layoutParams makes the frame request a new layout with the new size. If the
        // frame view is missing, params is null and the size is left unchanged.
        val params = bindingManager.ebkProgressTrackerItemFm?.layoutParams?.apply {
            this.width = width
        }
        params?.height = height
        bindingManager.ebkProgressTrackerItemFm?.layoutParams = params

        // Only records the state. Callers must call refreshDrawableState afterwards for drawables
        // to update.
        mActualState = getActualStateAccordingButtonType()
    }

    private fun getActualStateAccordingButtonType() =
            when (mType) {
                EbkProgressTrackerItemType.Normal -> ViewState.Normal
                EbkProgressTrackerItemType.Active -> ViewState.Active
                EbkProgressTrackerItemType.Completed -> ViewState.Completed
                EbkProgressTrackerItemType.Error -> ViewState.Error
                EbkProgressTrackerItemType.Custom -> ViewState.Custom
            }

    /**
     * Holds nullable references to the three views, which lets a layout without them still work.
     */
    class BindingManager(val ebkProgressTrackerItemFm: FrameLayout? = null,
                         val ebkProgressTrackerItemTv: TextView? = null,
                         val ebkProgressTrackerItemIv: ImageView? = null) : Serializable {
        companion object {
            /**
             * A null binding or root gives a manager with all views null. The safe casts also give
             * null when an id maps to a view of another type.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let { view ->
                    BindingManager(
                            view.findViewById<View>(R.id.ebkProgressTrackerItemFm) as? FrameLayout,
                            view.findViewById<View>(R.id.ebkProgressTrackerItemTv) as? TextView,
                            view.findViewById<View>(R.id.ebkProgressTrackerItemIv) as? ImageView)
                } ?: BindingManager()
            }
        }
    }

    /**
     * The ids are the integers read from the itemType attribute.
     */
    enum class EbkProgressTrackerItemType(val id: Int) {
        Normal(0), Active(1), Completed(2), Error(3), Custom(4);

        companion object {
            fun valueOf(id: Int): EbkProgressTrackerItemType {
                // Any id with no match maps to Normal rather than throwing.
                return values().firstOrNull { it.id == id } ?: Normal
            }
        }
    }

    /**
     * Each state wraps a single custom drawable-state attribute, which onCreateDrawableState
     * merges into the view's drawable state.
     */
    private enum class ViewState constructor(val attrStates: IntArray) {
        Normal(intArrayOf(R.attr.tracker_state_normal)),
        Active(intArrayOf(R.attr.tracker_state_active)),
        Completed(intArrayOf(R.attr.tracker_state_completed)),
        Error(intArrayOf(R.attr.tracker_state_error)),
        Custom(intArrayOf(R.attr.tracker_state_custom))

    }

    companion object {

        /**
         * The default for mCustomIcon when no custom icon is passed.
         */
        private const val INVALID_RESOURCE_ID = 0
    }
}
