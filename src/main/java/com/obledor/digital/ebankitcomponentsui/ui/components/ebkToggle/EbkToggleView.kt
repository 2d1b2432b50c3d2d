/*
 * A switch with an optional text label on its left or right, set up from XML attributes and
 * changeable at runtime. The constructor reads the attributes into fields and inflates the layout,
 * but those fields reach the views only in setupUI, which runs from onFinishInflate. When the view
 * is built in code, nothing is applied until a setter is called. Each setter stores its value and
 * then updates the views held by BindingManager. Any of those views may be null, and every update
 * then skips it. Disabling the view also sets a custom Disabled view state, which
 * onCreateDrawableState merges into the drawable state.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.ViewState
import com.google.android.material.materialswitch.MaterialSwitch
import java.io.Serializable

open class EbkToggleView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Extra states merged into the drawable state; null adds none.
     */
    private var actualState: ViewState? = null
    /**
     * Assigned in init by inflating the content layout into this view, so the child views exist
     * before any attribute is applied.
     */
    private var bindingManager: BindingManager

    private var mToggleLabelPosition: EbkToggleLabelPosition = EbkToggleLabelPosition.None
    /**
     * A null label text hides whichever label the position would show.
     */
    private var mLabelText: String?
    private var mLabelAccessibilityText: String?
    private var mLabelTextStyle: Int
    private var mToggleChecked: Boolean
    /**
     * Read only in setupUI; setEnabled does not update it.
     */
    private var mToggleDisabled: Boolean

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EbkToggleView,
            0,
            0
        )

        try {
            // Inflation runs inside the try so the typed array is recycled even if inflation
            // throws.
            this.bindingManager = getBindingManager()
            mLabelText = typedArray.getString(R.styleable.EbkToggleView_toggleLabelText)
            mLabelAccessibilityText =
                typedArray.getString(R.styleable.EbkToggleView_toggleLabelAccessibilityText)
            mToggleDisabled =
                typedArray.getBoolean(R.styleable.EbkToggleView_toggleDisabled, false)
            mToggleChecked = typedArray.getBoolean(R.styleable.EbkToggleView_toggleChecked, false)
            // Defaults to 0, which updateLabelTextStyle treats as no style to apply.
            mLabelTextStyle = typedArray.getResourceId(R.styleable.EbkToggleView_toggleLabelStyle, 0)
            // Unknown ids fall back to None, so a value of 5 hides both labels.
            mToggleLabelPosition = EbkToggleLabelPosition.valueOf(
                typedArray.getInt(
                    R.styleable.EbkToggleView_toggleLabelPosition,
                    0
                )
            )
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * With one custom state and extraSpace 0, the parent array is sized for one extra entry, which
     * the merge then fills.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserve room for the custom view state before merging it in
        val additionalStates = this.actualState?.states?.size ?: 0
        val drawableState = super.onCreateDrawableState(extraSpace + additionalStates)
        this.actualState?.let { mergeDrawableStates(drawableState, it.states) }
        return drawableState
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupUI()
    }

    /**
     * Mirrors the tag onto the switch, so code that finds the switch can read the same tag.
     */
    override fun setTag(tag: Any?) {
        super.setTag(tag)
        bindingManager.toggleButton?.tag = tag
    }

    fun setActualState(state: ViewState?) {
        this.actualState = state
        refreshDrawableState()
    }

    /**
     * Enabling clears actualState whatever it held, not only the Disabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            enable()
        } else {
            disable()
        }
    }

    /**
     * Changing the switch this way also calls any registered listener when the value changes, as
     * with any CompoundButton.
     */
    fun setChecked(isChecked: Boolean) {
        this.mToggleChecked = isChecked
        bindingManager.toggleButton?.isChecked = isChecked
    }

    /**
     * Same effect as setEnabled(true) on the children, but the view's own enabled flag is left
     * unchanged.
     */
    fun cleanAllStates() {
        this.actualState = null
        enable()
    }

    fun setLabelText(text: String) {
        this.mLabelText = text
        updateLabel()
    }

    fun setAccessibilityText(text: String) {
        this.mLabelAccessibilityText = text
        updateToggleContentDescription()
    }

    fun setLabelTextStyle(@StyleRes resId: Int) {
        this.mLabelTextStyle = resId
        updateLabelTextStyle()
    }

    fun setToggleLabelPosition(position: EbkToggleLabelPosition) {
        this.mToggleLabelPosition = position
        updateLabel()
    }

    /**
     * Reads the switch rather than mToggleChecked, so user taps are reflected; returns false when
     * the switch is missing.
     */
    fun isChecked(): Boolean {
        return bindingManager.toggleButton?.isChecked ?: false
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        bindingManager.toggleButton?.setOnCheckedChangeListener(listener)
    }

    /**
     * Attaches the inflated layout directly to this view; subclasses may supply another layout
     * that uses the same view ids.
     */
    protected open fun getContentBinding(): ViewDataBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.ebk_toggle_view, this, true)

    private fun enable() {
        this.actualState = null
        bindingManager.leftLabel?.isEnabled = true
        bindingManager.rightLabel?.isEnabled = true
        bindingManager.toggleButton?.isEnabled = true
        refreshDrawableState()
    }

    private fun disable() {
        this.actualState = BasicViewStates.Disabled
        bindingManager.leftLabel?.isEnabled = false
        bindingManager.rightLabel?.isEnabled = false
        bindingManager.toggleButton?.isEnabled = false
        refreshDrawableState()
    }

    /**
     * The checked state is applied before disabling, and the drawable state is refreshed last so
     * the enabled path also refreshes.
     */
    private fun setupUI() {
        updateLabel()
        updateToggleContentDescription()
        updateLabelTextStyle()
        setChecked(mToggleChecked)
        if (mToggleDisabled) {
            disable()
        }
        refreshDrawableState()
    }

    /**
     * Left needs both the text and the left label to be non-null before showing it, while Right
     * uses safe calls. Either way the other label is always hidden.
     */
    private fun updateLabel() = with(bindingManager) {
        when (mToggleLabelPosition) {
            EbkToggleLabelPosition.None -> {
                leftLabel?.visibility = View.GONE
                rightLabel?.visibility = View.GONE
            }

            EbkToggleLabelPosition.Left -> {
                if (mLabelText != null && leftLabel != null) {
                    leftLabel.text = mLabelText
                    leftLabel.visibility = View.VISIBLE
                } else {
                    leftLabel?.visibility = View.GONE
                }
                rightLabel?.visibility = View.GONE
            }

            EbkToggleLabelPosition.Right -> {
                if (mLabelText != null) {
                    rightLabel?.text = mLabelText
                    rightLabel?.visibility = View.VISIBLE
                } else {
                    rightLabel?.visibility = View.GONE
                }
                leftLabel?.visibility = View.GONE
            }
        }
    }

    /**
     * With position None, the switch's existing description is left as it is, so switching to None
     * later keeps any description set earlier.
     */
    private fun updateToggleContentDescription() = with(bindingManager) {
        when (mToggleLabelPosition) {
            EbkToggleLabelPosition.None -> {}
            EbkToggleLabelPosition.Left,
            EbkToggleLabelPosition.Right -> {
                mLabelAccessibilityText?.let { accessibilityContentDescription ->
                    toggleButton?.contentDescription =
                        "${System.lineSeparator()}$accessibilityContentDescription"
                }
            }
        }
    }

    private fun updateLabelTextStyle() = with(bindingManager) {
        // A style resource of 0 means no custom label style
        if (mLabelTextStyle != 0) {
            leftLabel?.setTextAppearance(mLabelTextStyle)
            rightLabel?.setTextAppearance(mLabelTextStyle)
        }
    }

    private fun getBindingManager(): BindingManager =
        BindingManager.bind(getContentBinding())

    /**
     * The ids match the integer values of the toggleLabelPosition attribute read in init.
     */
    enum class EbkToggleLabelPosition(val id: Int) {
        None(0),
        Left(1),
        Right(2);

        companion object {
            fun valueOf(id: Int): EbkToggleLabelPosition = values().firstOrNull { it.id == id }
                ?: None
        }
    }

    class BindingManager(
        val toggleMainLayout: LinearLayout? = null,
        val leftLabel: TextView? = null,
        val toggleButton: MaterialSwitch? = null,
        val rightLabel: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or root gives a manager with all views null, so every later view
             * update in the toggle does nothing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    // Views of an unexpected type are left out rather than failing the cast
                    return with(it) {
                        BindingManager(
                            findViewById<View>(R.id.toggleMainLayout) as? LinearLayout,
                            findViewById<View>(R.id.leftLabel) as? TextView,
                            findViewById<View>(R.id.toggleButton) as? MaterialSwitch,
                            findViewById<View>(R.id.rightLabel) as? TextView
                        )
                    }
                }

                return BindingManager()
            }
        }
    }
}
