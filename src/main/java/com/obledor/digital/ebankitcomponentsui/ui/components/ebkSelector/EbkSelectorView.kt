package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSelector.objects.EbkSelectorData
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListener
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper

import java.io.Serializable

/**
 *
 * EbkSelectorView is a customizable UI component that allows users to select an item from a list.
 * It can display a title, a start icon (optional), a label, and a description. It also supports error handling and helper text.
 *
 * @constructor
 * @param context The Context within which to inflate the view.
 * @param attrs Optional attribute set for customization.
 *
 */
open class EbkSelectorView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Null means no extra drawable states. It is Error while an error is shown.
     */
    private var mActualState: BasicViewStates? = null
    private var helperTextAppearance: Int = R.style.EbkSelectorViewHelperText
        private set

    private var errorTextAppearance: Int = R.style.EbkSelectorViewErrorText
        private set

    /**
     * Defaults to the small error icon. Both XML and showErrorText replace it.
     */
    private var iconErrorResource: Int = R.drawable.ic_icon_small_error

    /**
     * BindingManager holding references to the views of the selector.
     */
    private var bindingManager: BindingManager

    /**
     * The default label value.
     */
    private var labelDefaultValue: String? = null

    /**
     * The default label value for accessibility purposes.
     */
    private var labelDefaultValueAccessibility: String? = null

    /**
     * The title of the selector.
     */
    private var title: String? = null

    /**
     * Resource ID for the start icon.
     */
    private var iconStartResource: Int? = null

    /**
     * Drawable for the start icon.
     */
    private var iconStartDrawable: Drawable? = null

    /**
     * Bitmap for the start icon.
     */
    private var iconStartBitmap: Bitmap? = null

    /**
     * Resource ID for the end icon.
     */
    private var iconEndResource: Int? = null

    /**
     * Helper text shown below the selector.
     */
    private var helperText: String? = null

    /**
     * Accessibility text for helper text.
     */
    private var helperTextAccessibility: String? = null

    /**
     * Text shown in the error state.
     */
    private var errorText: String? = null

    /**
     * Accessibility text for error text.
     */
    private var errorTextAccessibility: String? = null

    init {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.EbkSelectorView,
                0, 0
            )
        try {
            // The binding must be assigned before anything else here, because the isEnabled
            // assignment below goes through the overridden setEnabled, which reads bindingManager.
            // getContentBinding is open and runs during construction, so an override must not
            // depend on properties of the subclass, which are not yet initialised.
            bindingManager = getBindingManager()

            labelDefaultValue =
                typedArray.getString(R.styleable.EbkSelectorView_selectorLabelDefaultValue)

            labelDefaultValueAccessibility =
                typedArray.getString(R.styleable.EbkSelectorView_selectorLabelDefaultValueAccessibility)

            title =
                typedArray.getString(R.styleable.EbkSelectorView_selectorTitle)

            iconStartResource =
                getResourceId(
                    typedArray,
                    R.styleable.EbkSelectorView_selectorIconStart
                )

            iconEndResource =
                getResourceId(
                    typedArray,
                    R.styleable.EbkSelectorView_selectorIconEnd
                )

            // This goes through the setEnabled override, so it also applies the enabled flag and
            // alpha to the inflated views. A missing attribute counts as enabled.
            isEnabled =
                typedArray.getBoolean(R.styleable.EbkSelectorView_android_enabled, true)

            helperText =
                typedArray.getString(R.styleable.EbkSelectorView_selectorHelperText)

            helperTextAccessibility =
                typedArray.getString(R.styleable.EbkSelectorView_selectorHelperTextAccessibility)

            helperTextAppearance =
                typedArray.getResourceId(
                    R.styleable.EbkSelectorView_selectorHelperTextAppearance,
                    R.style.EbkSelectorViewHelperText
                )

            errorText =
                typedArray.getString(R.styleable.EbkSelectorView_selectorErrorText)

            errorTextAccessibility =
                typedArray.getString(R.styleable.EbkSelectorView_selectorErrorTextAccessibility)

            errorTextAppearance =
                typedArray.getResourceId(
                    R.styleable.EbkSelectorView_selectorErrorTextAppearance,
                    R.style.EbkSelectorViewErrorText
                )

            iconErrorResource = typedArray.getResourceId(
                R.styleable.EbkSelectorView_selectorErrorIcon,
                R.drawable.ic_icon_small_error
            )

        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle()
        }
        // Runs after every attribute has been read, because it pushes those stored values into the
        // views.
        setupUI()
    }

    /**
     * Overrides onCreateDrawableState to update the drawable states based on the view state.
     *
     * @param extraSpace The extra space needed for the drawable state.
     * @return The updated drawable state.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The three extra slots hold the entries of mActualState plus the single enabled or
        // not-enabled entry merged below. mergeDrawableStates writes after the last non-zero entry
        // of the array, so if the merged entries outgrow this reserve the merge runs past the end
        // of the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 3)
        mActualState?.also {
            mergeDrawableStates(drawableState, it.states)
        }
        // A negative attribute id marks the state as absent, so state lists can match on "not
        // enabled".
        mergeDrawableStates(
            drawableState,
            intArrayOf(if (isEnabled) android.R.attr.state_enabled else -android.R.attr.state_enabled)
        )
        return drawableState
    }

    /**
     * Sets the enabled state of the view.
     * Updates the enabled state and adjusts the alpha accordingly.
     *
     * @param enabled True to enable the view, false to disable.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        bindingManager.also {
            it.rootView?.also { rootView ->
                rootView.isEnabled = enabled
            }
            it.selectorPanel?.also { selectorPanel ->
                selectorPanel.isEnabled = enabled
            }
            it.rootView?.also { rootView ->
                rootView.alpha = if (enabled) {
                    1.0f
                } else {
                    // Disabled views stay on screen at low alpha rather than being hidden.
                    0.12f
                }
            }
        }
    }

    /**
     * Sets the click listener.
     *
     * @param clickListener The listener to be called when the view is clicked.
     */
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        // The listener goes on the panel, not on this view, and super is called only while the
        // view is still being built and the binding does not exist yet. A null
        // listener is ignored, so any earlier listener stays attached.
        @Suppress("SENSELESS_COMPARISON")
        if (bindingManager == null) {
            super.setOnClickListener(clickListener)
            return
        }
        bindingManager.selectorPanel?.also {
            clickListener?.also { onSingleClickListener ->
                it.setOnSingleClickListener(onSingleClickListener)
            }
        }
    }

    /**
     * Sets the content description.
     *
     * @param contentDescription The text for accessibility purposes.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        // The description is placed on the panel, which is the element that receives clicks. This
        // view itself keeps one only if it is set before the binding exists.
        @Suppress("SENSELESS_COMPARISON")
        if (bindingManager == null) {
            super.setContentDescription(contentDescription)
            return
        }
        bindingManager.selectorPanel?.also {
            it.contentDescription = contentDescription
        }
    }

    /**
     * Inflates and binds the layout for the selector view.
     *
     * @return ViewDataBinding The inflated view binding.
     */
    protected open fun getContentBinding(): ViewDataBinding {
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_selector_view,
            this,
            true
        )
    }

    /**
     * Sets the title of the selector.
     *
     * @param title The title text.
     * @param accessibilityText accessibility text for the title.
     */
    fun setTitle(title: String?, accessibilityText: String? = null) {
        this.title = title
        bindingManager.selectorTitle.also {
            setTextValue(it, title)
            // Falls back to the title when no accessibility text is given.
            it?.contentDescription = accessibilityText ?: title
        }
    }

    /**
     * Sets the default value for the label.
     *
     * @param labelDefaultValue The default label value.
     * @param accessibilityText accessibility text for the label.
     */
    fun setLabelDefaultValue(labelDefaultValue: String?, accessibilityText: String? = null) {
        this.labelDefaultValue = labelDefaultValue
        setTextValue(bindingManager.selectorLabel, labelDefaultValue)
        // The label's spoken text is placed on the panel through setContentDescription, not on the
        // label view.
        setContentDescription(accessibilityText ?: labelDefaultValue)
    }

    /**
     * Sets the data for the selector, including label, description, and icon.
     *
     * This function updates the label, description, and icon of the selector view based on the provided `EbkSelectorData`.
     * If an `iconBase64` is present, it will be used. Otherwise, it checks for an `iconDrawable`, then an `iconResourceId`,
     * and finally generates an initials icon if configured.
     *
     * @param selectorData The `EbkSelectorData` object containing the data to be displayed.
     * @param accessibilityText accessibility text.
     */
    fun setSelectorData(selectorData: EbkSelectorData, accessibilityText: String? = null) {
        // Start icon precedence: a non-blank iconBase64 wins, then iconDrawable, then
        // iconResourceId, then generated initials. If none applies, or initials are requested but
        // label is null, the icon keeps whatever image and visibility it had before.
        bindingManager.also {
            setTextValue(it.selectorLabel, selectorData.label)
            setTextValue(it.selectorDescription, selectorData.description)
            it.selectorIconStart?.also { iconStart ->
                selectorData.iconBase64
                    .takeIf { base64 -> !base64.isNullOrBlank() }
                    ?.let { base64 ->
                        base64.loadBase64RoundedImage(
                            iconStart,
                            ImageCropType.CircleCrop
                        )
                        iconStart.visibility = View.VISIBLE
                    } ?: run {
                    selectorData.iconDrawable?.also { drawable ->
                        iconStart.setImageDrawable(drawable)
                        iconStart.visibility = View.VISIBLE
                    } ?: run {
                        selectorData.iconResourceId?.also { resourceId ->
                            iconStart.setImageResource(resourceId)
                            iconStart.visibility = View.VISIBLE
                        } ?: run {
                            if (selectorData.isToUseInitialsIcon) {
                                selectorData.label?.also {
                                    val icon = with(IconConstructorHelper) {
                                        // Visibility is set before loadImage so the view is shown
                                        // while the image loads.
                                        it.generateInitialsIcon(iconStart.context)
                                    }
                                    iconStart.visibility = View.VISIBLE
                                    icon.loadImage(
                                        iconStart,
                                        ImageCropType.CenterInside,
                                        null,
                                        Bitmap.CompressFormat.JPEG
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Without accessibility text, label and description are joined with one space. For
        // example, label "A" and a null description give "A ", and when both are null the result
        // is a single space.
        setContentDescription(
            accessibilityText ?: StringBuilder()
                .append(selectorData.label.orEmpty())
                .append(" ")
                .append(selectorData.description.orEmpty())
                .toString()
        )
    }

    /**
     * Clears the data in the selector view.
     */
    fun clearData() {
        bindingManager.also {
            // This restores the default label and hides the description. The start icon returns to
            // whatever was set through the setIconStart methods, not to the icon last set by
            // setSelectorData.
            setTextValue(it.selectorLabel, labelDefaultValue)
            setTextValue(it.selectorDescription, null)
            setContentDescription(labelDefaultValueAccessibility ?: labelDefaultValue)
            resetStartIcon()
        }
    }

    /**
     * Sets the start icon drawable.
     *
     * @param drawable The start icon drawable.
     */
    fun setIconStartDrawable(drawable: Drawable?) {
        // The drawable is stored so resetStartIcon can restore it. The view is made visible even
        // when the drawable is null.
        iconStartDrawable = drawable
        iconStartBitmap = null
        iconStartResource = null
        bindingManager.selectorIconStart.also {
            it?.setImageDrawable(drawable)
            it?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the start icon bitmap.
     *
     * @param bitmap The start icon bitmap.
     */
    fun setIconStartBitmap(bitmap: Bitmap?) {
        iconStartBitmap = bitmap
        iconStartDrawable = null
        iconStartResource = null
        bindingManager.selectorIconStart.also {
            it?.setImageBitmap(bitmap)
            it?.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the start icon resource ID.
     *
     * @param resId The start icon resource ID.
     */
    fun setIconStartResourceId(@DrawableRes resId: Int?) {
        // A null resId clears the stored resource but leaves the image view as it is.
        iconStartResource = resId
        resId?.also {
            iconStartDrawable = null
            iconStartBitmap = null
            bindingManager.selectorIconStart.also { imageView ->
                imageView?.setImageResource(it)
                imageView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the end icon drawable.
     *
     * @param drawable The end icon drawable.
     */
    fun setIconEndDrawable(drawable: Drawable?) {
        // The end drawable and bitmap are not stored; only a resource id is kept in
        // iconEndResource.
        bindingManager.also {
            it.selectorIconEnd?.setImageDrawable(drawable)
        }
    }

    /**
     * Sets the end icon bitmap.
     *
     * @param bitmap The end icon bitmap.
     */
    fun setIconEndBitmap(bitmap: Bitmap?) {
        bindingManager.also {
            it.selectorIconEnd?.setImageBitmap(bitmap)
        }
    }

    /**
     * Sets the end icon resource ID.
     *
     * @param resId The end icon resource ID.
     */
    fun setIconEndResourceId(@DrawableRes resId: Int?) {
        iconEndResource = resId
        resId?.also {
            bindingManager.also { bindingManager ->
                bindingManager.selectorIconEnd?.setImageResource(it)
            }
        }
    }

    /**
     * Sets the helper text for the selector.
     *
     * This function updates the helper text displayed below the selector view.
     * It can also specify a different accessibility text for screen readers
     * and customize the appearance of the helper text.
     *
     * @param helperText The text to be displayed as the helper text.
     * @param accessibilityHelperText Optional accessibility text for the helper text. If null, the `helperText` is used.
     * @param errorTextAppearanceStyle Optional style resource ID to customize the appearance of the helper text. If null, the default helper text appearance is used.
     */
    fun setHelperText(
        helperText: String,
        accessibilityHelperText: String? = null,
        errorTextAppearanceStyle: Int? = null
    ) {
        this.helperText = helperText
        // The stored value falls back to helperText, but the view below receives
        // accessibilityHelperText exactly as passed, which may be null.
        this.helperTextAccessibility = accessibilityHelperText ?: helperText
        // The style passed here replaces helperTextAppearance for this call and for all later
        // calls.
        errorTextAppearanceStyle?.also { helperTextAppearance = errorTextAppearanceStyle }
        bindingManager.also {
            it.selectorHelperText?.also { helperTextView ->
                setTextValue(helperTextView, helperText)
                helperTextView.contentDescription = accessibilityHelperText
                helperTextView.setTextAppearance(helperTextAppearance)
                // Helper text is shown only while the error layout exists and is not visible. If
                // errorMessageLayout was not found in the layout, the helper text always stays
                // GONE.
                helperTextView.visibility =
                    if (it.errorMessageLayout?.let { layout -> layout.visibility != View.VISIBLE }
                            ?: false
                    ) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Displays the error text for the selector, optionally with icons or accessibility text.
     *
     * This function sets an error message and displays it, potentially along with an icon.
     * It also updates the view's state to `Error` and hides the helper text if it's visible.
     *
     * @param errorText The error message to be displayed. If null, the previously set `errorText` is used.
     * @param accessibilityErrorText accessibility text for the error message. If null, the previously set accessibility text is used, and if that is also null, the `errorText` is used.
     * @param errorIcon The drawable resource ID for the error icon. If null, the previously set error icon is used.
     * @param errorTextAppearanceStyle Optional style resource ID to customize the appearance of the error text. If null, the default error text appearance is used.
     */
    fun showErrorText(
        errorText: String? = null,
        accessibilityErrorText: String? = null,
        @DrawableRes errorIcon: Int? = null,
        errorTextAppearanceStyle: Int? = null,
    ) {
        // The state must be set before the refreshDrawableState call at the end so the error
        // states are merged.
        this.mActualState = BasicViewStates.Error
        this.errorText = errorText ?: this.errorText
        // Fallback order: the argument, then the earlier accessibility text, then the current
        // errorText.
        this.errorTextAccessibility = accessibilityErrorText ?: this.errorTextAccessibility
            ?: this.errorText
        // The icon passed here, like the style below, persists for later calls.
        this.iconErrorResource = errorIcon ?: iconErrorResource
        errorTextAppearanceStyle?.also { errorTextAppearance = errorTextAppearanceStyle }
        bindingManager.also { binding ->
            binding.errorMessageLayout?.also {
                it.visibility = View.VISIBLE
            }
            binding.selectorErrorIcon?.setImageResourceAndTag(iconErrorResource)
            binding.selectorErrorText?.apply {
                // A null errorText leaves the text already on the view unchanged.
                this@EbkSelectorView.errorText?.also {
                    setTextValue(this, it)
                }
                errorTextAccessibility?.also {
                    this.contentDescription = errorTextAccessibility
                }
                setTextAppearance(errorTextAppearance)
            }
            // Setting null hides the helper text. clearError restores it from the stored
            // helperText.
            binding.selectorHelperText?.also { helperTextView ->
                setTextValue(helperTextView, null)
            }
        }
        refreshDrawableState()
    }

    /**
     * Clears the error state of the selector view.
     *
     * This function hides the error layout and restores the helper text if it was previously present.
     * It also resets the view's state to remove the error visual indicators.
     */
    fun clearError() {
        // Clearing the state removes the error entries on the next drawable refresh. The stored
        // errorText is kept, so a later showErrorText() without arguments shows it again.
        mActualState = null
        bindingManager.also { binding ->
            binding.selectorHelperText?.also { helperTextView ->
                setTextValue(helperTextView, helperText)
            }
            binding.errorMessageLayout?.also {
                it.visibility = View.GONE
            }
        }
        refreshDrawableState()
    }

    /**
     * Applies the configured title, label, icons, touch handling and helper text to the bound views.
     */
    protected fun setupUI() {
        bindingManager.also { bindingManager ->
            setTextValue(bindingManager.selectorTitle, title)
            setTextValue(bindingManager.selectorLabel, labelDefaultValue)
            setTextValue(bindingManager.selectorDescription, null)
            setContentDescription(labelDefaultValueAccessibility ?: labelDefaultValue)
            iconStartResource?.also {
                bindingManager.selectorIconStart?.also { imageView ->
                    imageView.setImageResource(it)
                } ?: run {
                    bindingManager.selectorIconStart?.visibility = View.GONE
                }
            } ?: run {
                bindingManager.selectorIconStart?.visibility = View.GONE
            }
            // The end icon view is not hidden when no resource is given.
            iconEndResource?.also {
                bindingManager.selectorIconEnd?.setImageResource(it)
            }
            bindingManager.selectorPanel?.also {
                // Both branches return false so the event still reaches the panel's own click
                // handling. The pressed flag is set on this outer view so its drawable state
                // follows touches on the panel.
                it.setOnTouchListener { _, event ->
                    return@setOnTouchListener when (event.action) {
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_BUTTON_PRESS -> {
                            isPressed = true
                            refreshDrawableState()
                            false
                        }

                        MotionEvent.ACTION_UP,
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_BUTTON_RELEASE -> {
                            isPressed = false
                            refreshDrawableState()
                            false
                        }

                        else -> {
                            false
                        }
                    }
                }
            }
            // Applied only when the helper text came from XML. The XML appearance is already held
            // in helperTextAppearance.
            helperText?.also {
                setHelperText(it, helperTextAccessibility)
            }
        }
    }

    /**
     * Resets the start icon of the selector view to its initial state.
     */
    protected fun resetStartIcon() {
        // The drawable, bitmap and resource are applied in that order. Only the one set most
        // recently is stored, so that one is shown.
        bindingManager.selectorIconStart.also {
            it?.visibility = if (iconStartResource != null ||
                iconStartDrawable != null ||
                iconStartBitmap != null
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        iconStartDrawable?.also {
            bindingManager.selectorIconStart?.setImageDrawable(it)
        }
        iconStartBitmap?.also {
            bindingManager.selectorIconStart?.setImageBitmap(it)
        }
        iconStartResource?.also {
            bindingManager.selectorIconStart?.setImageResource(it)
        }
    }

    /**
     * Sets the text value for a given TextView and updates its visibility based on whether the text is null or blank.
     *
     * If the provided `value` is null or blank, the TextView's visibility is set to `View.GONE`.
     * Otherwise, the text is set, and the visibility is set to `View.VISIBLE`.
     * If the `textView` provided is null, no action is performed.
     *
     * @param textView The TextView to update. Can be null.
     * @param value The string value to set as the text of the TextView. Can be null or blank.
     */
    protected fun setTextValue(textView: TextView?, value: String?) {
        textView?.also {
            it.text = value
            // The text is assigned even when it is blank. Only the visibility depends on whether
            // the value is blank.
            it.visibility = if (value.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Retrieves the resource ID of an attribute from a TypedArray.
     *
     * @param typedArray The TypedArray containing the attribute values.
     * @param index The index of the attribute to retrieve.
     * @return The resource ID of the attribute, or null if the ID is 0.
     */
    protected fun getResourceId(typedArray: TypedArray, index: Int): Int? =
        typedArray.getResourceId(index, 0).takeIf { it != 0 }

    /**
     * Returns the BindingManager instance by binding the content binding.
     *
     * @return The BindingManager instance.
     */
    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    /**
     * BindingManager holds references to views in the selector view layout.
     *
     * @property rootView The root view of the selector layout. Can be null.
     * @property selectorTitle  The TextView that displays the title of the selector. Can be null.
     * @property selectorPanel  The ConstraintLayout which handles the panel for the selector. Can be null.
     * @property selectorIconStart  The ImageView that displays the start icon. Can be null.
     * @property selectorLabel  The TextView that displays the label. Can be null.
     * @property selectorDescription    The TextView that displays the description. Can be null.
     * @property selectorIconEnd    The ImageView that displays the end icon. Can be null.
     * @property selectorHelperText The TextView that displays the helper text. Can be null.
     * @property selectorErrorText  The TextView that displays the error text. Can be null.
     * @property selectorErrorIcon  The ImageView that displays the error icon. Can be null.
     * @property errorMessageLayout The ConstraintLayout that handles the error message layout. Can be null.
     */
    class BindingManager(
        val rootView: LinearLayoutCompat? = null,
        val selectorTitle: TextView? = null,
        val selectorPanel: ConstraintLayout? = null,
        val selectorIconStart: AppCompatImageView? = null,
        val selectorLabel: TextView? = null,
        val selectorDescription: TextView? = null,
        val selectorIconEnd: AppCompatImageView? = null,
        var selectorHelperText: TextView? = null,
        var selectorErrorText: TextView? = null,
        var selectorErrorIcon: AppCompatImageView? = null,
        var errorMessageLayout: ConstraintLayout? = null
    ) : Serializable {
        /**
         * bind falls back to an all-null manager when the binding or its root is null.
         */
        companion object {
            /**
             * Creates a BindingManager instance from a given ViewDataBinding.
             *
             * This function attempts to find and retrieve references to various views within the selector view layout.
             *
             * @param binding The ViewDataBinding of the selector view.
             * @return A BindingManager instance containing references to the views, or an empty BindingManager if the binding is null or root is null.
             */
            fun bind(binding: ViewDataBinding?) = binding?.root?.let {
                // Each view is looked up by id and cast with as?, so a missing id or a wrong view
                // type yields null, and calls made through that field are skipped. The error
                // layout uses the id errorMessageLayoutCl.
                BindingManager(
                    rootView = it.findViewById<View>(R.id.rootView) as? LinearLayoutCompat,
                    selectorTitle = it.findViewById<View>(R.id.selectorTitle) as? TextView,
                    selectorPanel = it.findViewById<View>(R.id.selectorPanel) as? ConstraintLayout,
                    selectorIconStart = it.findViewById<View>(R.id.selectorIconStart) as? AppCompatImageView,
                    selectorLabel = it.findViewById<View>(R.id.selectorLabel) as? TextView,
                    selectorDescription = it.findViewById<View>(R.id.selectorDescription) as? TextView,
                    selectorIconEnd = it.findViewById<View>(R.id.selectorIconEnd) as? AppCompatImageView,
                    selectorHelperText = it.findViewById<View>(R.id.selectorHelperText) as? TextView,
                    selectorErrorText = it.findViewById<View>(R.id.selectorErrorText) as? TextView,
                    selectorErrorIcon = it.findViewById<View>(R.id.selectorErrorIcon) as? AppCompatImageView,
                    errorMessageLayout = it.findViewById<View>(R.id.errorMessageLayoutCl) as? ConstraintLayout
                )
            } ?: BindingManager()
        }
    }

}
