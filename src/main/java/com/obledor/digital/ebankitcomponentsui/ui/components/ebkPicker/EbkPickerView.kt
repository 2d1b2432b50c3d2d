/*
 * A picker-style field built on a Material TextInputLayout and TextInputEditText: the inner field
 * is made non-focusable with no cursor, so it only shows a value set in code, and clicks are
 * forwarded to a listener. During construction initView reads the XML attributes and a stored
 * preference into member fields and inflates the layout into a BindingManager. Each attach then
 * pushes those fields onto the views through setupView. The hint is rebuilt as a styled label plus
 * an optional required or optional suffix whenever the label, suffixes, required flag, behaviour
 * or enabled state change. Errors appear in a separate error row, while the layout's own error
 * text stays hidden.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.utils.getStringPref
import com.obledor.digital.ebankitcomponentsui.ui.utils.LabelBehaviour
import com.obledor.digital.ebankitcomponentsui.ui.utils.toEditable
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListener
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.Serializable

/**
 * Open so that subclasses can override getContentBinding and inflate another layout, which must
 * use the same view ids.
 */
open class EbkPickerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Used as the "no resource" value: getResourceId returns it when pickerBackground is
         * absent, and setupView then leaves the background alone.
         */
        private const val DEFAULT_RESOURCE_VALUE = 0
        /**
         * Sentinel default for getInt, used only to tell whether pickerLabelBehaviour was set in
         * XML at all.
         */
        private const val NO_ATTR_VALUE = -1
        private const val SPACE_CHAR = " "

        /**
         * Used when neither the XML attribute nor the stored preference gives a behaviour; its id
         * is the default passed to getInt.
         */
        val DEFAULT_LABEL_BEHAVIOUR = LabelBehaviour.ONLY_REQUIRED
    }

    /**
     * Assigned in initView from init, before any of the methods below can touch the views.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Text from XML; setupView applies it through setText on the first attach only.
     */
    private var mPickerText: String? = null
    /**
     * Zero means no background was given, so setupView keeps the layout's own background.
     */
    private var mPickerBackgroundId: Int = DEFAULT_RESOURCE_VALUE
    private var mPickerLabel: String? = null
    /**
     * Picks the required path in updateLabelText, but only while mPickerIsEnabled is also true.
     */
    private var mIsRequired: Boolean = false
    private var mRequiredText: String? = null
    private var mOptionalText: String? = null
    /**
     * Called by setText and reset with the old and new text, before the edit text changes.
     */
    private var onTextChangedListener: OnEbkPickerTextChanged? = null
    private var mPickerLabelBehaviour: LabelBehaviour = DEFAULT_LABEL_BEHAVIOUR
    private var mPickerLabelStyle = R.style.EbkPickerViewLabel
    private var mPickerRequiredTextStyle = R.style.EbkPickerViewLabelRequired
    private var mPickerOptionalTextStyle = R.style.EbkPickerViewLabelOptional
    private var mPickerTextStyle = R.style.EbkPickerInputEditText
    private var mPickerContentDescription: String? = null
    private var mPickerTrailingIconId: Int = R.drawable.ic_arrow_down
    private var mPickerErrorIconId = R.drawable.ic_icon_small_error
    private var mErrorAppearance = R.style.EbkPickerErrorAppearance
    /**
     * Mirrors the last setEnabled call. setupView applies it again on each attach, and the label
     * builders read it to drop the suffix while disabled.
     */
    private var mPickerIsEnabled = true
    /**
     * The stored helper text. showError only hides it on screen, so hideError can show it again.
     */
    private var mPickerHelperText: String? = null
    private var mPickerHelperTextAppearance: Int = R.style.EbkPickerViewHelperText
    /**
     * When null, showDefaultError does nothing.
     */
    private var mPickerErrorDefaultText: String? = null
    private var mPickerAccessibilityErrorDefaultText: String? = null
    /**
     * Keeps a reattach from overwriting text or helper text that was changed at runtime with the
     * XML values.
     */
    private var mInitialTextApplied = false

    init {
        initView(attrs)
    }

    /**
     * This runs on every attach, so the background, trailing icon, enabled state and label are
     * reapplied each time the view is attached again. The XML text and helper text are applied on
     * the first attach only.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupView()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mPickerIsEnabled = enabled
        bindingManager.ebkPickerTextInputLayout?.isEnabled = enabled
        bindingManager.ebkPickerEditText?.isEnabled = enabled
        // A disabled picker is drawn at 12% opacity. An enabled one is drawn fully opaque.
        alpha = if (enabled) 1F else 0.12F
        // updateLabelText reads mPickerIsEnabled, set above. Every change of the enabled state
        // rebuilds the label, adding or dropping the suffix.
        updateLabelText()
        refreshDrawableState()
    }

    /**
     * super is not called, so the LinearLayout itself gets no listener. Only the edit text and the
     * layout receive it, through setOnSingleClickListener. A null listener is ignored, so it does
     * not remove a listener that is already set.
     */
    override fun setOnClickListener(clickListener: OnClickListener?) {
        clickListener?.let {
            bindingManager.ebkPickerEditText?.setOnSingleClickListener(it)
            bindingManager.ebkPickerTextInputLayout?.setOnSingleClickListener(it)
        }
    }

    /**
     * Puts the layout into error styling with no visible message. A non-empty error is what turns
     * on TextInputLayout's error state, and the "-" never shows because its TextView is made
     * INVISIBLE, which keeps its space. The floating hint is turned off while the text is blank.
     */
    open fun showErrorWithoutMessage(){
        bindingManager.ebkPickerTextInputLayout?.apply {
            this.setErrorTextAppearance(mErrorAppearance)
            bindingManager.ebkPickerEditText?.text?.let {
                this.isHintEnabled = !it.isBlank()
            }
            this.isErrorEnabled = true
            this.error = "-"
            this.findViewById<TextView>(R.id.textinput_error)?.visibility = View.INVISIBLE
        }
    }

    /**
     * The message goes to the separate error row with its icon. The layout's own error TextView is
     * set to GONE, unlike in showErrorWithoutMessage. The content description defaults to the
     * message, so showError("Pick one") sets both to "Pick one".
     */
    open fun showError(errorMessage: String?, errorContentDescription: String? = errorMessage) {
        bindingManager.errorMessageLayout?.visibility = View.VISIBLE
        bindingManager.errorIcon?.setImageResourceAndTag(mPickerErrorIconId)
        bindingManager.errorText?.apply {
            this.text = errorMessage
            this.contentDescription = errorContentDescription
            this.setTextAppearance(mErrorAppearance)
        }

        // This calls changeHelperText rather than setHelperText, so mPickerHelperText is kept and
        // hideError can restore it.
        changeHelperText(helperText = null)

        bindingManager.ebkPickerTextInputLayout?.apply {
            this.setErrorTextAppearance(mErrorAppearance)
            // The floating hint is turned off for blank text. On the required, enabled path,
            // updateLabelText below sets isHintEnabled back to true.
            bindingManager.ebkPickerEditText?.text?.let {
                this.isHintEnabled = !it.isBlank()
            }
            this.isErrorEnabled = true
            this.error = "-"
            this.findViewById<TextView>(R.id.textinput_error)?.visibility = View.GONE
        }
        updateLabelText()
        refreshDrawableState()
    }

    /**
     * Clears the error state, always turns the hint back on, and shows the stored helper text
     * again. A stored null keeps the helper view hidden.
     */
    open fun hideError() {
        bindingManager.errorMessageLayout?.visibility = View.GONE
        bindingManager.ebkPickerTextInputLayout?.apply {
            this.isErrorEnabled = false
            this.error = ""
            this.isHintEnabled = true
        }
        changeHelperText(helperText = mPickerHelperText)
    }

    fun setLabel(value: String) {
        mPickerLabel = value
        updateLabelText()
    }

    /**
     * The hint is rebuilt only when a label exists. Otherwise the new style is used the next time
     * a label is set.
     */
    fun setLabelAppearance(labelStyle: Int) {
        mPickerLabelStyle = labelStyle
        mPickerLabel?.let {
            updateLabelText()
        }
    }

    fun setRequiredText(value: String) {
        mRequiredText = value
        updateLabelText()
    }

    fun setOptionalText(value: String) {
        mOptionalText = value
        updateLabelText()
    }

    /**
     * The listener gets the current text and the new one before the edit text changes, even when
     * both are equal. When the edit text view is missing, the old value passed is null.
     */
    fun setText(text: String) {
        onTextChangedListener?.onTextChanged(bindingManager.ebkPickerEditText?.text?.toString(), text)
        bindingManager.ebkPickerEditText?.setText(text.toEditable())
    }

    fun setTextChangedListener(onEbkPickerTextChanged: OnEbkPickerTextChanged) {
        onTextChangedListener = onEbkPickerTextChanged
    }

    fun getText(): String {
        return bindingManager.ebkPickerEditText?.text.toString()
    }

    fun setTextAppearance(textStyle: Int) {
        mPickerTextStyle = textStyle
        updateTextAppearance()
    }

    /**
     * The resource goes on the inner TextInputLayout, not on this view. It is not stored, so on
     * the next attach a non-zero mPickerBackgroundId from XML replaces it.
     */
    fun setBackground(id: Int) {
        bindingManager.ebkPickerTextInputLayout?.setBackgroundResource(id)
    }

    fun setIsRequired(flag: Boolean) {
        mIsRequired = flag
        updateLabelText()
    }

    /**
     * The id is stored because setupView sets the end icon again from mPickerTrailingIconId on
     * every attach. The content description is replaced only when one is given, and setupView does
     * not apply it again.
     */
    fun setPickerTrailingIcon(iconId: Int, iconContentDescription: String? = null) {
        mPickerTrailingIconId = iconId
        bindingManager.ebkPickerTextInputLayout?.endIconDrawable =
            ResourcesCompat.getDrawable(resources, iconId, context?.theme)
        if (iconContentDescription != null)
            bindingManager.ebkPickerTextInputLayout?.endIconContentDescription = iconContentDescription
    }

    /**
     * The accessibility text is passed even when it is null, so the parameter default does not
     * apply. In that case the error text gets a null content description rather than the message.
     */
    fun showDefaultError() {
        mPickerErrorDefaultText?.let {
            showError(it, mPickerAccessibilityErrorDefaultText)
        }
    }

    /**
     * Clears the error first, then tells the listener the new text is null, then empties the
     * field.
     */
    fun reset() {
        hideError()
        onTextChangedListener?.onTextChanged(bindingManager.ebkPickerEditText?.text?.toString(), null)
        bindingManager.ebkPickerEditText?.setText(null)
    }

    /**
     * Stored as well as shown, so hideError shows it again after an error.
     */
    fun setHelperText(helperText: String?) {
        mPickerHelperText = helperText
        changeHelperText(helperText)
    }

    fun setPickerLabelBehaviour(behaviour: LabelBehaviour) {
        mPickerLabelBehaviour = behaviour
        updateLabelText()
    }

    /**
     * A null hides the helper view entirely. Any other value is shown with at most two lines, cut
     * off with an ellipsis at the end. The appearance is set again on each call.
     */
    private fun changeHelperText(helperText: String?){
        bindingManager.ebkPickerTextInputLayout?.apply {
            this.helperText = helperText
            this.setHelperTextTextAppearance(mPickerHelperTextAppearance)
            this.findViewById<TextView>(R.id.textinput_helper_text)?.run {
                if (helperText == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }

    /**
     * Chooses the builder from the flag and the state, and each builder then checks the behaviour.
     * For example, required with ONLY_OPTIONAL goes to the required builder, which matches neither
     * of its behaviours and shows the bare label. Not required with ONLY_REQUIRED shows the bare
     * label as well.
     */
    private fun updateLabelText() {
        if (mIsRequired && mPickerIsEnabled) updateLabelWithRequiredStyle()
        else {
            updateLabelStyle()
        }
    }

    private fun updateLabelStyle() {
        val label = SpannableString(mPickerLabel ?: "")
        label.setSpan(TextAppearanceSpan(context, mPickerLabelStyle), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val optionalTextString = mOptionalText ?: resources.getString(R.string.general_labelOptional)
        val optionalText = SpannableString(optionalTextString)
        optionalText.setSpan(
            TextAppearanceSpan(context, mPickerOptionalTextStyle),
            0,
            optionalTextString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The styling comes from the TextAppearanceSpans on the label and the suffix, not from a
        // hint text appearance.
        bindingManager.ebkPickerTextInputLayout?.setHintTextAppearance(DEFAULT_RESOURCE_VALUE)
        bindingManager.ebkPickerTextInputLayout?.hint =
            if (mPickerLabelBehaviour == LabelBehaviour.REQUIRED_AND_OPTIONAL
                || mPickerLabelBehaviour == LabelBehaviour.ONLY_OPTIONAL
            ) {
                if (mPickerIsEnabled) {
                    // Result is label + space + suffix + space. The optional suffix comes from
                    // mOptionalText, falling back to R.string.general_labelOptional.
                    TextUtils.concat(label, SPACE_CHAR, optionalText, SPACE_CHAR)
                } else label
            } else label
    }

    /**
     * With label "Account" and required text "*", an enabled picker with ONLY_REQUIRED or
     * REQUIRED_AND_OPTIONAL gets the hint "Account * ". With any other behaviour it gets
     * "Account".
     */
    private fun updateLabelWithRequiredStyle() {
        val label = SpannableString(mPickerLabel ?: "")
        label.setSpan(TextAppearanceSpan(context, mPickerLabelStyle), 0, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val requiredTextString = SpannableStringBuilder(mRequiredText)
        requiredTextString.setSpan(
            TextAppearanceSpan(context, mPickerRequiredTextStyle),
            0,
            requiredTextString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bindingManager.ebkPickerTextInputLayout?.setHintTextAppearance(DEFAULT_RESOURCE_VALUE)
        bindingManager.ebkPickerTextInputLayout?.hint =
            if (mPickerLabelBehaviour == LabelBehaviour.REQUIRED_AND_OPTIONAL
                || mPickerLabelBehaviour == LabelBehaviour.ONLY_REQUIRED
            ) {
                if (mPickerIsEnabled) {
                    TextUtils.concat(label, SPACE_CHAR, requiredTextString, SPACE_CHAR)
                } else label
            } else label
        // Only this builder forces the hint on; updateLabelStyle leaves isHintEnabled as it was.
        bindingManager.ebkPickerTextInputLayout?.isHintEnabled = true
    }

    private fun updateTextAppearance() {
        bindingManager.ebkPickerEditText?.setTextAppearance(mPickerTextStyle)
    }

    private fun initView(attrs: AttributeSet?) {
        // Read before the attributes. It is used only when the XML does not set
        // pickerLabelBehaviour.
        val customPickerLabelBehaviour = context.getStringPref("inputLabelBehaviour", null)
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.EbkPickerView, 0, 0)
        try {
            bindingManager = getBindingManager()
            // The XML attribute wins, then the stored preference, then the default behaviour
            mPickerLabelBehaviour =
                if (typedArray.getInt(
                        R.styleable.EbkPickerView_pickerLabelBehaviour,
                        NO_ATTR_VALUE
                    ) != NO_ATTR_VALUE
                ) LabelBehaviour.valueOf(
                    typedArray.getInt(
                        R.styleable.EbkPickerView_pickerLabelBehaviour,
                        DEFAULT_LABEL_BEHAVIOUR.id
                    )
                )
                else {
                    // When the preference is absent, the attribute is known to be missing, so
                    // getInt returns DEFAULT_LABEL_BEHAVIOUR.id.
                    if (customPickerLabelBehaviour != null) LabelBehaviour.valueOfName(
                        customPickerLabelBehaviour
                    )
                    else LabelBehaviour.valueOf(
                        typedArray.getInt(
                            R.styleable.EbkPickerView_pickerLabelBehaviour,
                            DEFAULT_LABEL_BEHAVIOUR.id
                        )
                    )
                }
            mPickerText = typedArray.getString(R.styleable.EbkPickerView_pickerText)
            mPickerTextStyle = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerTextStyle,
                R.style.EbkPickerInputEditText
            )

            mPickerHelperText = typedArray.getString(R.styleable.EbkPickerView_pickerHelpText)
            mPickerBackgroundId = typedArray.getResourceId(R.styleable.EbkPickerView_pickerBackground, DEFAULT_RESOURCE_VALUE)
            mPickerTrailingIconId = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerTrailingIcon,
                R.drawable.ic_arrow_down
            )
            mPickerErrorIconId = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerErrorIcon,
                R.drawable.ic_icon_small_error
            )

            mIsRequired = typedArray.getBoolean(R.styleable.EbkPickerView_pickerIsRequired, false)
            // Both suffixes fall back to string resources, so after init they are never null.
            // updateLabelWithRequiredStyle relies on this when it builds from mRequiredText.
            mRequiredText = typedArray.getString(R.styleable.EbkPickerView_pickerRequiredText)
                ?: context.getString(R.string.ebkPickerView_requiredText)
            mOptionalText = typedArray.getString(R.styleable.EbkPickerView_pickerOptionalText)
                ?: context.getString(R.string.general_labelOptional)
            mPickerLabel = typedArray.getString(R.styleable.EbkPickerView_pickerLabel)
            // Only read here. The views are not enabled or disabled until setupView calls
            // setEnabled.
            mPickerIsEnabled  = typedArray.getBoolean(R.styleable.EbkPickerView_android_enabled,true)
            mPickerLabelStyle = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerLabelStyle,
                R.style.EbkPickerViewLabel
            )
            mPickerRequiredTextStyle = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerRequiredTextStyle,
                R.style.EbkPickerViewLabelRequired
            )
            mPickerOptionalTextStyle = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerOptionalTextStyle,
                R.style.EbkPickerViewLabelOptional
            )
            mErrorAppearance = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerErrorAppearance,
                R.style.EbkPickerErrorAppearance
            )

            mPickerContentDescription =
                typedArray.getString(R.styleable.EbkPickerView_android_contentDescription)

            mPickerHelperTextAppearance = typedArray.getResourceId(
                R.styleable.EbkPickerView_pickerHelpTextAppearance,
                R.style.EbkPickerViewHelperText
            )

            mPickerErrorDefaultText =
                typedArray.getString(R.styleable.EbkPickerView_pickerDefaultErrorMessage)

            mPickerAccessibilityErrorDefaultText =
                typedArray.getString(R.styleable.EbkPickerView_pickerDefaultAccessibilityErrorMessage)
        } finally {
            // Runs in finally, so the TypedArray is recycled even if inflation or a behaviour
            // lookup throws.
            typedArray.recycle()
        }
    }

    /**
     * Runs on each attach. Focus and cursor are turned off so the field cannot be typed into, and
     * the values held in the fields are pushed onto the views.
     */
    private fun setupView() {
        bindingManager.ebkPickerTextInputLayout?.isFocusable = false
        bindingManager.ebkPickerEditText?.apply {
            isFocusable = false
            isCursorVisible = false
        }
        updateTextAppearance()
        if (!mInitialTextApplied) {
            mPickerText?.let {
                // This goes through setText, so a listener set before the first attach is notified
                // of the XML text.
                setText(it)
            }
        }
        if (mPickerBackgroundId != DEFAULT_RESOURCE_VALUE) {
            setBackground(mPickerBackgroundId)
        }
        bindingManager.ebkPickerTextInputLayout?.endIconDrawable =
            ResourcesCompat.getDrawable(context.resources, mPickerTrailingIconId, context.theme)
        if (!mInitialTextApplied) {
            mPickerHelperText?.let {
                setHelperText(it)
            }
            mInitialTextApplied = true
        }
        // Calls updateLabelText, so the hint already reflects the enabled state before the label
        // is handled below.
        setEnabled(mPickerIsEnabled)
        // A null or empty label turns the floating hint off. Any other label goes through
        // setLabel, which rebuilds the hint.
        mPickerLabel?.let { label ->
            if (label.isEmpty()) {
                bindingManager.ebkPickerTextInputLayout?.isHintEnabled = false
            } else {
                setLabel(label)
            }
        } ?: run {
            bindingManager.ebkPickerTextInputLayout?.isHintEnabled = false
        }
        // setRequiredText rebuilds the label again. On the required, enabled path this turns the
        // hint back on, even when the branch above has turned it off.
        mRequiredText?.let {
            setRequiredText(it)
        }
        mOptionalText?.let {
            setOptionalText(it)
        }
        // Applied to this LinearLayout, and set to null when the XML has no content description.
        setContentDescription(mPickerContentDescription)
    }

    /**
     * Inflates the layout and attaches it to this view. BindingManager then looks up views by
     * fixed ids, so an override must keep those ids or the matching fields become null.
     */
    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.ebk_picker_view, this, true
        )
    }

    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    /**
     * Holds nullable references to the inflated views. Every use goes through a safe call, so a
     * missing view is skipped without an error.
     */
    class BindingManager(
        val ebkPickerTextInputLayout: TextInputLayout? = null,
        val ebkPickerEditText: TextInputEditText? = null,
        val errorMessageLayout: RelativeLayout? = null,
        val errorIcon: AppCompatImageView? = null,
        val errorText: TextView? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding gives a manager with every view null. A view that has the id but the
             * wrong type is also stored as null, because of the as? casts.
             */
            fun bind(bindingView: ViewDataBinding?): BindingManager {

                val view = bindingView?.root

                return if (view != null) {
                    BindingManager(
                        view.findViewById<View>(R.id.ebkPickerTextInputLayout) as? TextInputLayout,
                        view.findViewById<View>(R.id.ebkPickerEditText) as? TextInputEditText,
                        view.findViewById<View>(R.id.errorMessageLayout) as? RelativeLayout,
                        view.findViewById<View>(R.id.errorIcon) as? AppCompatImageView,
                        view.findViewById<View>(R.id.errorText) as? TextView

                    )
                } else {
                    BindingManager()
                }
            }
        }
    }
}
