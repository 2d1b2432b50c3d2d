/*
 * A reusable button view that inflates a layout holding a MaterialButton inside a LinearLayout and
 * styles it from XML attributes. Construction reads the attributes and binds the inner views
 * through BindingManager. It then applies the background, text, content description, text
 * appearance and a type-specific text colour. The button type selects a ViewState whose custom
 * attribute is merged into this view's drawable state, together with pressed and enabled entries,
 * so state-list resources can react. Most public setters forward to the inner button and do
 * nothing when that button was not found.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListener
import com.google.android.material.button.MaterialButton
import java.io.Serializable

open class EbkButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * True while a touch is held on the inner button; onCreateDrawableState adds state_pressed
     * from it.
     */
    private var mButtonIsPressed = false
    /**
     * The last requested enabled state, kept so onAttachedToWindow can reapply it.
     */
    private var mIsEnabled = DEFAULT_IS_ENABLED

    private lateinit var bindingManager: BindingManager

    /**
     * A ButtonType id, 0 (Primary) when the attribute is absent. For example, an id of 7 maps to
     * ViewState.Default and gets no text colour from defineTextColor.
     */
    private var mButtonType: Int = 0

    /**
     * 0 means no custom background, so defineBackground leaves the inner button's own background.
     */
    @DrawableRes
    private var mButtonBackground = 0

    private lateinit var mButtonText: String
    private var mButtonAccessibilityText: String? = null

    @StyleRes
    private var mButtonTextStyle: Int = 0
    /**
     * Custom state merged into the drawable state; it stays null until init assigns it.
     */
    private var mActualState: ViewState? = null

    companion object {
        const val DEFAULT_IS_ENABLED = true
    }

    init {

        // Passes 0 for both defaults, so the constructor's defStyleAttr plays no part in these
        // values.
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.EbkButton,
                0,
                0
            )

        try {

            // Inflation comes first so that defineBackground and the text setup below can use the
            // inner views; because it sits inside try, a failure here still recycles the
            // TypedArray.
            bindingManager = getBindingManager()

            mButtonType =
                typedArray.getInt(
                    R.styleable.EbkButton_buttonType,
                    0
                )
            mButtonBackground =
                typedArray.getResourceId(
                    R.styleable.EbkButton_buttonBackground,
                    0
                )
            // orEmpty keeps the lateinit field set even when the attribute is missing, and the
            // blank check below then skips the text setup.
            mButtonText =
                typedArray.getString(R.styleable.EbkButton_buttonText).orEmpty()
            mButtonAccessibilityText =
                typedArray.getString(R.styleable.EbkButton_buttonAccessibilityText)
            mButtonTextStyle =
                typedArray.getResourceId(
                    R.styleable.EbkButton_buttonTextStyle,
                    0
                )
            mIsEnabled =
                typedArray.getBoolean(
                    R.styleable.EbkButton_android_enabled,
                    DEFAULT_IS_ENABLED
                )
        } finally {
            typedArray.recycle()
        }

        defineBackground()

        // Only non-blank text is applied. The wrapper is marked unimportant for accessibility, and
        // the inner button's description falls back to the visible text when no accessibility text
        // was given.
        if (mButtonText.isNotBlank()) {
            setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
            bindingManager.ebkButton?.text = mButtonText
            bindingManager.ebkButton?.contentDescription =
                if (mButtonAccessibilityText.isNullOrEmpty())
                    mButtonText
                else
                    mButtonAccessibilityText
        }

        if (mButtonTextStyle != 0) {
            // Posting defers this until after init, so values the style sets are applied after
            // those defineTextColor sets below.
            bindingManager.ebkButton?.post {
                setTextAppearance(mButtonTextStyle)
            }
        }

        defineTextColor()

        // Mirrors the inner button's pressed state into this view's drawable state
        bindingManager.ebkButton?.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_BUTTON_PRESS -> {
                    mButtonIsPressed = true
                    refreshDrawableState()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_BUTTON_RELEASE -> {
                    mButtonIsPressed = false
                    refreshDrawableState()
                }
            }
            // Returning false lets the inner button handle the event as usual, so clicks still
            // reach it.
            false
        }

        // Assigned after the view setup; later drawable-state refreshes merge this type state.
        mActualState =
            getActualStateAccordingButtonType()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves three extra slots, for the type state, pressed and enabled entries merged
        // below, because mergeDrawableStates needs free space in the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 3)

        // The null check covers drawable-state requests made before init assigns the state.
        mActualState?.apply {
            View.mergeDrawableStates(drawableState, this.attrStates)
        }

        if (mButtonIsPressed) {
            View.mergeDrawableStates(drawableState, intArrayOf(android.R.attr.state_pressed))
        }

        // Adds state_enabled when enabled and its negative value otherwise.
        View.mergeDrawableStates(
            drawableState,
            intArrayOf(if (isEnabled) android.R.attr.state_enabled else -android.R.attr.state_enabled)
        )

        return drawableState
    }

    /**
     * Going through the overridden setEnabled also updates the inner layout and button and
     * refreshes the drawable state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reapplies the last enabled state, from XML android:enabled or from setEnabled.
        isEnabled = mIsEnabled
    }

    /**
     * Stores the flag first so a later attach reapplies the same value.
     */
    override fun setEnabled(enabled: Boolean) {
        mIsEnabled = enabled
        super.setEnabled(enabled)
        if (enabled) enable() else disable()
    }

    /**
     * Only non-null listeners are forwarded, and only to the inner button; passing null leaves any
     * existing listener in place.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        onClickListener?.run { bindingManager.ebkButton?.setOnSingleClickListener(onClickListener) }
    }

    private fun disable() {
        mActualState = getActualStateAccordingButtonType()
        bindingManager.ebkButtonLl?.isEnabled = false
        bindingManager.ebkButton?.isEnabled = false
        refreshDrawableState()
    }

    private fun enable() {
        mActualState =
            getActualStateAccordingButtonType()
        bindingManager.ebkButtonLl?.isEnabled = true
        bindingManager.ebkButton
            ?.isEnabled = true
        // Restores alpha from the fullOpacity dimension through ComponentsUtils.
        alpha = ComponentsUtils.getValueFromDimen(context, R.dimen.fullOpacity)
        refreshDrawableState()
    }

    /**
     * Maps the stored id to a drawable state. For example, id 3 gives DarkLink, and any id outside
     * 0..4 gives Default.
     */
    private fun getActualStateAccordingButtonType(): ViewState {
        return when (mButtonType) {
            ButtonType.Primary.id -> ViewState.Primary
            ButtonType.Secondary.id -> ViewState.Secondary
            ButtonType.Destructive.id -> ViewState.Destructive
            ButtonType.DarkLink.id -> ViewState.DarkLink
            ButtonType.LightLink.id -> ViewState.LightLink
            else -> ViewState.Default
        }
    }

    /**
     * An overload taking a resource id: it stores the id and reapplies it to the inner button,
     * while this wrapper's own background is unchanged.
     */
    open fun setBackground(@DrawableRes resId: Int) {
        mButtonBackground = resId
        defineBackground()
    }

    open fun setText(text: CharSequence) {
        bindingManager.ebkButton?.text = text
    }

    open fun setAccessibilityText(text: CharSequence) {
        bindingManager.ebkButton?.contentDescription = text
    }

    open fun setButtonType(type: ButtonType) {
        // The id must be stored before defineTextColor and getActualStateAccordingButtonType run,
        // since both read mButtonType.
        mButtonType = type.id
        defineTextColor()
        mActualState = getActualStateAccordingButtonType()
        refreshDrawableState()
    }

    open fun setEllipsizeText(ellipsize: Boolean) {
        // true forces a single line truncated at the end; false turns single-line mode off and
        // clears ellipsizing.
        bindingManager.ebkButton?.isSingleLine = ellipsize
        if (ellipsize) {
            bindingManager.ebkButton?.ellipsize = TextUtils.TruncateAt.END
        } else {
            bindingManager.ebkButton?.ellipsize = null
        }
    }

    open fun setTextAppearance(@StyleRes resId: Int) {
        bindingManager.ebkButton?.setTextAppearance(resId)
    }

    open fun setTextColor(@ColorInt color: Int) {
        bindingManager.ebkButton?.setTextColor(color)
    }

    open fun setTextColor(color: ColorStateList?) {
        // A null colour list is ignored, which keeps the current colour.
        color?.let { bindingManager.ebkButton?.setTextColor(it) }
    }

    open fun setTextSize(unit: Int, size: Float) {
        bindingManager.ebkButton?.setTextSize(unit, size)
    }

    open fun setTypeFace(typeFace: Typeface?) {
        bindingManager.ebkButton?.typeface = typeFace
    }

    open fun setTypeFace(typeFace: Typeface?, style: Int) {
        bindingManager.ebkButton?.setTypeface(typeFace, style)
    }

    open fun setMaxLines(maxLine: Int) {
        bindingManager.ebkButton?.maxLines = maxLine
    }

    private enum class ViewState(val attrStates: IntArray) {
        Primary(intArrayOf(R.attr.state_primary)),
        Secondary(intArrayOf(R.attr.state_secondary)),
        Destructive(intArrayOf(R.attr.state_destructive)),
        DarkLink(intArrayOf(R.attr.state_dark_link)),
        LightLink(intArrayOf(R.attr.state_light_link)),
        /**
         * Default reuses the primary state attribute, so unknown types match the same selector
         * entries as Primary.
         */
        Default(intArrayOf(R.attr.state_primary))
    }

    /**
     * Holds the two inner views found by id; either is null when missing or of another type, which
     * turns the forwarded calls into no-ops.
     */
    class BindingManager(
        val ebkButtonLl: LinearLayout? = null,
        val ebkButton: MaterialButton? = null,
    ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.run {
                    val view = root?.findViewById<View>(R.id.ebkButtonLl)
                    val materialButton = root?.findViewById<View>(R.id.ebkButton)
                    return BindingManager(view as? LinearLayout, materialButton as? MaterialButton)
                }
                // Reached only for a null binding; it yields a manager with both views null.
                return BindingManager()
            }
        }
    }

    /**
     * Inflates the layout and attaches it to this view. Because init calls it, a subclass override
     * runs before the subclass's own properties are initialised. Any replacement layout needs the
     * ebkButtonLl and ebkButton ids for bind to find them.
     */
    protected open fun getContentBinding(): ViewDataBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.ebk_button_view,
            this,
            true
        )

    private fun getBindingManager(): BindingManager = BindingManager.bind(getContentBinding())

    private fun defineTextColor() {
        // Applies a type-specific colour selector; unknown ids set nothing, so the layout's colour
        // remains.
        when (mButtonType) {
            ButtonType.Primary.id -> setTextColor(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.ebk_button_primary_text_color_selector,
                    context.theme
                )
            )
            ButtonType.Secondary.id -> setTextColor(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.ebk_button_secondary_text_color_selector,
                    context.theme
                )
            )
            ButtonType.Destructive.id -> setTextColor(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.ebk_button_destructive_text_color_selector,
                    context.theme
                )
            )
            ButtonType.DarkLink.id -> setTextColor(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.ebk_button_dark_link_text_color_selector,
                    context.theme
                )
            )
            ButtonType.LightLink.id -> setTextColor(
                ResourcesCompat.getColorStateList(
                    context.resources,
                    R.color.ebk_button_light_link_text_color_selector,
                    context.theme
                )
            )
        }
    }

    private fun defineBackground() {
        // 0 skips the change; otherwise the drawable goes to the inner button, not this wrapper.
        if (mButtonBackground != 0) {
            bindingManager.ebkButton?.background = ResourcesCompat.getDrawable(
                resources, mButtonBackground,
                context?.theme
            )
        }
    }

    /**
     * The integer from the buttonType XML attribute is compared against these ids, so the two must
     * match.
     */
    enum class ButtonType(val id: Int) {
        Primary(0),
        Secondary(1),
        Destructive(2),
        DarkLink(3),
        LightLink(4)
    }
}
