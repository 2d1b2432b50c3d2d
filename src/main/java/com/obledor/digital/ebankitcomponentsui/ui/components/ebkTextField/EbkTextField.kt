/*
 * Wraps a Material TextInputLayout and its TextInputEditText in one compound view that adds a
 * label with required or optional markers, error and success states, numeric formatting and SMS
 * one-time-code filling. The constructor inflates the layout and reads every XML attribute into a
 * private field. onAttachedToWindow then pushes all fields into the inner views through setupUI,
 * and each public setter stores its value and calls the matching update method. actualState
 * (Default, Disabled, Error, Success or null) controls the drawable state, helper text, end icon
 * and background, and the show and clear methods switch it. For number input types the view is the
 * text watcher and focus listener of its own edit text, so it regroups digits and normalises
 * separators using numberFormat.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.ViewState
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.LabelBehaviour
import com.obledor.digital.ebankitcomponentsui.ui.utils.formatNumber
import com.obledor.digital.ebankitcomponentsui.ui.utils.getActivity
import com.obledor.digital.ebankitcomponentsui.ui.utils.getDoubleValue
import com.obledor.digital.ebankitcomponentsui.ui.utils.getStringPref
import com.obledor.digital.ebankitcomponentsui.ui.utils.registerReceiver
import com.obledor.digital.ebankitcomponentsui.ui.utils.toEditable
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.Serializable
import java.text.DecimalFormat
import java.util.Locale

/**
 * Subclasses can supply their own layout through getContentBinding, as long as it has the three
 * view ids that BindingManager looks up.
 */
open class EbkTextField constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnFocusChangeListener, TextWatcher {
    /**
     * id is the value used by the textFieldEndIconType XML attribute, and textInputLayoutId is the
     * TextInputLayout end icon mode it stands for.
     */
    enum class EbkTextFieldEndIconType(
        val id: Int,
        val textInputLayoutId: Int,
    ) {
        Custom(-1, TextInputLayout.END_ICON_CUSTOM),
        None(0, TextInputLayout.END_ICON_NONE),
        PasswordToggle(1, TextInputLayout.END_ICON_PASSWORD_TOGGLE),
        ClearText(2, TextInputLayout.END_ICON_CLEAR_TEXT),
        DropdownMenu(3, TextInputLayout.END_ICON_DROPDOWN_MENU);

        companion object {
            /**
             * Looks up by XML id rather than by name. An unknown id falls back to None, which
             * removes the end icon.
             */
            fun valueOf(value: Int) = values().firstOrNull { it.id == value } ?: None
        }
    }

    /**
     * id is the value of the textFieldInputType XML attribute, and the second value is the Android
     * InputType bit set given to the edit text.
     */
    enum class EbkTextFieldInputType(
        val id: Int,
        val textInputEditTextInputType: Int,
    ) {
        None(-1, InputType.TYPE_NULL),
        Text(0, InputType.TYPE_CLASS_TEXT),
        TextCapCharacters(1, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),
        TextCapWords(2, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS),
        TextCapSentences(3, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
        TextAutoCorrect(4, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT),
        TextAutoComplete(5, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE),
        TextMultiLine(6, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE),
        TextImeMultiLine(7, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE),
        TextNoSuggestions(8, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
        TextUri(9, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI),
        TextEmailAddress(10, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        TextEmailSubject(11, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT),
        TextShortMessage(12, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE),
        TextLongMessage(13, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE),
        TextPersonName(14, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME),
        TextPostalAddress(15, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS),
        TextPassword(16, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD),
        TextVisiblePassword(17, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD),
        TextWebEditText(18, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT),
        TextFilter(19, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER),
        TextPhonetic(20, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PHONETIC),
        TextWebEmailAddress(21, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS),
        TextWebPassword(22, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD),
        Number(23, InputType.TYPE_CLASS_NUMBER),
        NumberSigned(24, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED),
        NumberDecimal(25, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL),
        NumberPassword(26, InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD),
        Phone(27, InputType.TYPE_CLASS_PHONE),
        Datetime(28, InputType.TYPE_CLASS_DATETIME),
        Date(29, InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE),
        Time(30, InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME);

        companion object {
            /**
             * An unknown id falls back to None, which is InputType.TYPE_NULL and not Text. For
             * example, 25 gives NumberDecimal, which is TYPE_CLASS_NUMBER combined with
             * TYPE_NUMBER_FLAG_DECIMAL.
             */
            fun valueOf(value: Int) = values().firstOrNull { it.id == value } ?: None
        }
    }

    /**
     * Assigned as the first step of init. Every method reaches the inner views only through its
     * nullable fields, so if a view is missing the call does nothing.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Null means no special state. The value is merged into the drawable state, and the helper,
     * end icon and background update methods branch on Success.
     */
    private var actualState: ViewState? = null
    /**
     * Holds the caller's focus listener. The inner edit text keeps this view as its own listener,
     * and onFocusChange forwards every event here.
     */
    private var ebkTextFieldOnFocusChangeListener: OnFocusChangeListener? = null
    /**
     * The receiver currently registered for SMS consent broadcasts, kept so that it can be
     * unregistered before a new one is added or when the view detaches.
     */
    private var mSmsBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Launches the consent intent that the receiver delivers. It is only assigned while the
     * activity or fragment lifecycle still allows result registration.
     */
    private var mSmsRetrieverResultLauncher: ActivityResultLauncher<Intent?>? = null
    /**
     * When set, autofilled SMS content goes to this listener instead of into the edit text.
     */
    private var mOnAutoFillContentListener: OnAutoFillContentListener? = null

    /**
     * Drawable resource id. DEFAULT_RESOURCE_VALUE (0) means none is configured, and the update
     * method then leaves the layout's icon unchanged.
     */
    private var mTextFieldStartIconDrawable: Int = DEFAULT_RESOURCE_VALUE
    private var mTextFieldStartIconContentDescription: String? = null
    /**
     * A color state list resource id, applied only when it is non-zero.
     */
    private var mTextFieldStartIconTint: Int = DEFAULT_RESOURCE_VALUE

    /**
     * The configured end icon mode. The Success state shows the custom success icon instead and
     * restores this mode once success is cleared.
     */
    private var mTextFieldEndIconType = EbkTextFieldEndIconType.None
    private var mTextFieldEndIconDrawable: Int = DEFAULT_RESOURCE_VALUE
    private var mTextFieldEndIconContentDescription: String? = null

    /**
     * Decides whether the label shows a required marker, an optional marker, or both, together
     * with mTextFieldRequired.
     */
    private var mTextFieldLabelBehaviour = DEFAULT_LABEL_BEHAVIOUR
    private var mTextFieldLabelText: String? = null
    private var mTextFieldLabelStyle = R.style.EbkTextFieldLabel
    /**
     * Together with the enabled flag, chooses between the required and the non-required label
     * rendering.
     */
    private var mTextFieldRequired: Boolean = DEFAULT_REQUIRED
    private var mTextFieldLabelRequiredStyle = R.style.EbkTextFieldLabelRequired
    private var mTextFieldLabelOptionalStyle = R.style.EbkTextFieldLabelOptional

    /**
     * Number, NumberDecimal and NumberSigned turn on the numeric handling in afterTextChanged,
     * onFocusChange, the getters and updateTextFieldInputText.
     */
    private var mTextFieldInputType = EbkTextFieldInputType.Text
    /**
     * The text that updateTextFieldInputText writes into the edit text. Typing does not update it,
     * and it is written again on every attach.
     */
    private var mTextFieldInputText: String? = null
    private var mTextFieldInputStyle: Int = R.style.EbkTextFieldTextInputEditText

    private var mTextFieldPlaceholderText: String? = null
    private var mTextFieldPlaceholderStyle = R.style.EbkTextFieldPlaceholder

    private var mTextFieldHelperText: String? = null
    private var mTextFieldHelperStyle = R.style.EbkTextFieldHelper

    private var mTextFieldPrefixText: String? = null
    private var mTextFieldPrefixStyle = R.style.EbkTextFieldPrefix

    private var mTextFieldSuffixText: String? = null
    private var mTextFieldSuffixStyle = R.style.EbkTextFieldSuffix

    /**
     * Error and success icon defaults are real drawables, so unlike the start and end icons they
     * are applied unless explicitly set to 0.
     */
    private var mTextFieldErrorIconDrawable = R.drawable.ic_textfield_error
    private var mTextFieldErrorText: String? = null
    private var mTextFieldErrorAccessibilityText: String? = null
    private var mTextFieldErrorStyle = R.style.EbkTextFieldError

    private var mTextFieldSuccessIconDrawable = R.drawable.ic_textfield_success
    private var mTextFieldSuccessIconContentDescription: String? = null
    private var mTextFieldSuccessText: String? = null
    private var mTextFieldSuccessStyle = R.style.EbkTextFieldSuccess

    /**
     * Passed straight to the edit text's maxLines.
     */
    private var mTextFieldMaxLines = DEFAULT_MAX_LINES
    /**
     * Mirrors the enabled state. updateTextFieldIsEnabled applies it to this view and the layout,
     * and the label rendering reads it.
     */
    private var mTextFieldIsEnabled = DEFAULT_IS_ENABLED

    /**
     * When true, number input types get a key listener limited to NUMBER_DIGITS.
     */
    private var mWithDefaultNumberType = DEFAULT_NUMBER_TYPE
    /**
     * When true, the SMS consent flow is started on each attach.
     */
    private var mAutoOtp: Boolean = DEFAULT_AUTO_FILL_OTP
    /**
     * If non-null, this replaces the key listener with one that accepts only these characters.
     * Null restores the default listener and reapplies the input type.
     */
    private var mTextFieldDigits: String? = null

    /**
     * Its first capture group is taken from the SMS text. If this is null, the whole message is
     * used.
     */
    private var mAutoFillRegex: Regex? = DEFAULT_SMS_REGEX
    /**
     * A snapshot of the text taken when an error is shown. Losing focus with different text clears
     * the error.
     */
    private var inputTextBeforeError: String = ""

    /**
     * Uses the default locale at construction time. Setting it to null turns off all numeric
     * reformatting and makes the numeric getters fall back or return null.
     */
    private var numberFormat: DecimalFormat? = DecimalFormat.getInstance(Locale.getDefault()) as DecimalFormat

    /**
     * Receives the SMS consent result. Null, meaning no content, only re-arms the receiver without
     * registering a new launcher.
     */
    private val mActivityResultCallback = ActivityResultCallback<String?> { result ->
        if (result == null) registerAutoFillReceiver(false)
        else {
            // With a listener set, the raw message is handed over and the receiver is not re-armed
            // here.
            if (mOnAutoFillContentListener != null) {
               mOnAutoFillContentListener?.onAutoFillContentReceived(result)
            } else {
                // With the default regex, "Code 12 expires, use 3456." gives "3456". A
                // non-matching regex gives an empty string, and a null regex keeps the full
                // message.
                val newContent = mAutoFillRegex?.let { regex ->
                    val regexResult = regex.find(result)
                    if (regexResult != null && regexResult.groupValues.size >= 2) regexResult.groupValues[1] else ""
                } ?: result
                // setText triggers afterTextChanged, so numeric fields reformat the filled digits
                // as usual.
                bindingManager.ebkTextFieldTextInputEditText?.setText(newContent, TextView.BufferType.EDITABLE)
                // Re-arms the receiver and restarts the consent request, keeping the existing
                // launcher.
                registerAutoFillReceiver(false)
            }
        }
    }

    /**
     * Runs after the property initialisers above, so the result callback already exists. Only
     * attributes are read here, and the inner views are configured later in setupUI.
     */
    init {
        // getContentBinding runs here, during this constructor, so an override must not read
        // properties of its own subclass, which are not yet initialised.
        bindingManager = getBindingManager()
        // A stored label behaviour name that applies when the XML does not set one.
        val stringPref =
            context.getStringPref("inputLabelBehaviour", null)

        context.theme.obtainStyledAttributes(attrs, R.styleable.EbkTextField, 0, 0).apply {
            try {
                // Order of precedence: an explicit XML attribute, then the stored preference, then
                // the default. NO_ATTR_VALUE (-1) signals that the attribute was not given.
                mTextFieldLabelBehaviour = if (getInt(R.styleable.EbkTextField_textFieldLabelBehaviour, NO_ATTR_VALUE) != NO_ATTR_VALUE) {
                    LabelBehaviour.valueOf(
                        getInt(
                            R.styleable.EbkTextField_textFieldLabelBehaviour,
                            DEFAULT_LABEL_BEHAVIOUR.id
                        )
                    )
                } else if (stringPref != null) {
                    LabelBehaviour.valueOfName(stringPref)
                } else {
                    // When the attribute is absent, this getInt returns
                    // DEFAULT_LABEL_BEHAVIOUR.id, so the default behaviour applies.
                    LabelBehaviour.valueOf(
                        getInt(
                            R.styleable.EbkTextField_textFieldLabelBehaviour,
                            DEFAULT_LABEL_BEHAVIOUR.id
                        )
                    )
                }
                // Missing resource attributes read as DEFAULT_RESOURCE_VALUE, which the update
                // methods treat as not configured.
                mTextFieldStartIconDrawable = getResourceId(
                    R.styleable.EbkTextField_textFieldStartIconDrawable,
                    DEFAULT_RESOURCE_VALUE
                )
                mTextFieldStartIconContentDescription =
                    getString(R.styleable.EbkTextField_textFieldStartIconContentDescription)
                mTextFieldStartIconTint = getResourceId(
                    R.styleable.EbkTextField_textFieldStartIconTint,
                    DEFAULT_RESOURCE_VALUE
                )
                // The default passed is the current field's id, so a missing attribute keeps None.
                mTextFieldEndIconType = EbkTextFieldEndIconType.valueOf(
                    getInt(
                        R.styleable.EbkTextField_textFieldEndIconType,
                        mTextFieldEndIconType.id
                    )
                )
                mTextFieldEndIconDrawable = getResourceId(
                    R.styleable.EbkTextField_textFieldEndIconDrawable,
                    DEFAULT_RESOURCE_VALUE
                )
                mTextFieldEndIconContentDescription =
                    getString(R.styleable.EbkTextField_textFieldEndIconContentDescription)
                mTextFieldLabelText = getString(R.styleable.EbkTextField_textFieldLabelText)
                mTextFieldLabelStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldLabelStyle,
                    R.style.EbkTextFieldLabel
                )
                mTextFieldRequired =
                    getBoolean(R.styleable.EbkTextField_textFieldRequired, DEFAULT_REQUIRED)
                mTextFieldLabelRequiredStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldLabelRequiredStyle,
                    R.style.EbkTextFieldLabelRequired
                )
                mTextFieldLabelOptionalStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldLabelOptionalStyle,
                    R.style.EbkTextFieldLabelOptional
                )
                // A missing attribute keeps Text, because the current field value is passed as the
                // default.
                mTextFieldInputType = EbkTextFieldInputType.valueOf(
                    getInt(
                        R.styleable.EbkTextField_textFieldInputType,
                        mTextFieldInputType.id
                    )
                )
                mTextFieldInputText = getString(R.styleable.EbkTextField_textFieldInputText)
                mTextFieldInputStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldInputStyle,
                    R.style.EbkTextFieldTextInputEditText
                )
                mTextFieldPlaceholderText = getString(R.styleable.EbkTextField_textFieldPlaceholderText)
                mTextFieldPlaceholderStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldPlaceholderStyle,
                    R.style.EbkTextFieldPlaceholder
                )
                mTextFieldHelperText = getString(R.styleable.EbkTextField_textFieldHelperText)
                mTextFieldHelperStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldHelperStyle,
                    R.style.EbkTextFieldHelper
                )
                mTextFieldPrefixText = getString(R.styleable.EbkTextField_textFieldPrefixText)
                mTextFieldPrefixStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldPrefixStyle,
                    R.style.EbkTextFieldPrefix
                )
                mTextFieldSuffixText = getString(R.styleable.EbkTextField_textFieldSuffixText)
                mTextFieldSuffixStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldSuffixStyle,
                    R.style.EbkTextFieldSuffix
                )
                mTextFieldErrorIconDrawable = getResourceId(
                    R.styleable.EbkTextField_textFieldErrorIconDrawable,
                    R.drawable.ic_textfield_error
                )
                mTextFieldErrorText = getString(R.styleable.EbkTextField_textFieldErrorText)
                mTextFieldErrorAccessibilityText =
                    getString(R.styleable.EbkTextField_textFieldErrorAccessibilityText)
                mTextFieldErrorStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldErrorStyle,
                    R.style.EbkTextFieldError
                )
                mTextFieldSuccessIconDrawable = getResourceId(
                    R.styleable.EbkTextField_textFieldSuccessIconDrawable,
                    R.drawable.ic_textfield_success
                )
                mTextFieldSuccessIconContentDescription =
                    getString(R.styleable.EbkTextField_textFieldSuccessIconContentDescription)
                mTextFieldSuccessText = getString(R.styleable.EbkTextField_textFieldSuccessText)
                mTextFieldSuccessStyle = getResourceId(
                    R.styleable.EbkTextField_textFieldSuccessStyle,
                    R.style.EbkTextFieldSuccess
                )
                // Read here but only applied when setupUI runs on attach.
                mTextFieldMaxLines = getInt(R.styleable.EbkTextField_textFieldMaxLines, DEFAULT_MAX_LINES)
                mAutoOtp = getBoolean(R.styleable.EbkTextField_textFieldAutoFillOtp, DEFAULT_AUTO_FILL_OTP)
                mWithDefaultNumberType = getBoolean(R.styleable.EbkTextField_textFieldWithDefaultNumberType, DEFAULT_NUMBER_TYPE)
                // Reads the standard android:enabled attribute declared in this view's styleable.
                mTextFieldIsEnabled =
                    getBoolean(R.styleable.EbkTextField_android_enabled, DEFAULT_IS_ENABLED)
                // Reads android:digits. Null here means the edit text keeps its normal key
                // listener.
                mTextFieldDigits = getString(R.styleable.EbkTextField_android_digits)
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                recycle()
            }
        }
    }

    private companion object {
        /**
         * Both comma and dot are allowed whatever the locale, and afterTextChanged turns a
         * trailing one into the format's own decimal separator.
         */
        const val NUMBER_DIGITS = "0123456789,."
        const val SPACE_CHAR = " "
        const val NO_ATTR_VALUE = -1
        /**
         * Captures the last run of digits that is followed only by non-digits up to the end. For
         * example, "PIN 42, ref 7781." gives "7781".
         */
        val DEFAULT_SMS_REGEX = Regex("(\\d+)[^\\d]*\$")

        val DEFAULT_LABEL_BEHAVIOUR = LabelBehaviour.ONLY_REQUIRED

        const val DEFAULT_MAX_LINES = 1

        const val DEFAULT_IS_ENABLED = true

        const val DEFAULT_REQUIRED = false

        const val DEFAULT_AUTO_FILL_OTP = false

        const val DEFAULT_NUMBER_TYPE = true

        /**
         * 0 is never a valid Android resource id, so it marks a resource as unset.
         */
        const val DEFAULT_RESOURCE_VALUE = 0
    }

    /**
     * Inflates the layout and attaches it to this LinearLayout. BindingManager then finds the
     * inner views by id in the binding root.
     */
    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_text_field,
            this,
            true
        )
    }

    /**
     * Reserves extra slots for the current state's entries before merging them. Without the larger
     * array, mergeDrawableStates would have no room for them.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add states that will modify the drawable
        val drawableState = super.onCreateDrawableState(
            extraSpace + (this.actualState?.states?.size ?: 0)
        )

        this.actualState?.let {
            mergeDrawableStates(drawableState, it.states)
        }

        return drawableState
    }

    /**
     * Every attach reapplies all stored properties, including rewriting the edit text from
     * mTextFieldInputText, and resets actualState through updateTextFieldIsEnabled.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupUI()
        // Starts the SMS consent flow as a first request, so a result launcher may be registered
        // if the lifecycle still allows it.
        if (mAutoOtp) {
            registerAutoFillReceiver(true)
        }
    }

    /**
     * Removes the SMS receiver so that a detached view no longer receives consent broadcasts.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterSmsBroadcastReceiver()
    }

    /**
     * Does not call super. The listener is kept and called from onFocusChange, because the edit
     * text, not this container, is what receives focus.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
        ebkTextFieldOnFocusChangeListener = onFocusChangeListener
    }

    /**
     * Stores the flag and goes through updateTextFieldIsEnabled, which also updates the layout,
     * alpha, actualState and label.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mTextFieldIsEnabled = enabled
        updateTextFieldIsEnabled()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // Only runs when a default error text is configured. An error shown through showError
            // with no default text set stays after focus is lost.
            mTextFieldErrorText?.let {
                if ((bindingManager.ebkTextFieldTextInputEditText?.text).toString() != inputTextBeforeError) {
                    clearError()
                }
            }
            // On losing focus, number types are re-parsed and fully reformatted in the locale of
            // numberFormat.
            if (listOf(EbkTextFieldInputType.Number, EbkTextFieldInputType.NumberDecimal, EbkTextFieldInputType.NumberSigned).contains(mTextFieldInputType)) {
                bindingManager.ebkTextFieldTextInputEditText?.let { editText ->
                    val newText = editText.text?.let { text ->
                        if (!text.isBlank()) {
                            // Example with German symbols: "1.234,5" loses its grouping dot, and
                            // its comma becomes a dot, giving "1234.5". That is formatted back to
                            // "1.234,5". Digits past the maximum fraction digits are rounded.
                            numberFormat?.let { df ->
                                val value = text.toString()
                                    .replace(df.decimalFormatSymbols.groupingSeparator.toString(), "")
                                    .replace(df.decimalFormatSymbols.decimalSeparator.toString(), ".")
                                    .toBigDecimalOrNull()
                                value?.let { df.format(it) } ?: ""
                            } ?: ""
                        } else ""
                    }
                    // Text that cannot be parsed gives an empty string and is left as it is.
                    if (!newText.isNullOrBlank()) {
                        // The watcher is removed during setText so that afterTextChanged does not
                        // reprocess the formatted value.
                        editText.removeTextChangedListener(this)
                        editText.setText(newText)
                        editText.addTextChangedListener(this)
                    }
                }
            }
        }
        // Runs on both focus gain and loss. The caller's listener is notified after the internal
        // handling.
        updateTextFieldBackground()
        ebkTextFieldOnFocusChangeListener?.onFocusChange(v, hasFocus)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Reformats number input while the user types. Blank text and non-number types pass through
     * unchanged.
     */
    override fun afterTextChanged(s: Editable?) {
        val nextText = s.toString()
        if (listOf(EbkTextFieldInputType.Number, EbkTextFieldInputType.NumberDecimal, EbkTextFieldInputType.NumberSigned).contains(mTextFieldInputType) && nextText.isNotBlank()) {
            numberFormat?.let { df ->
                val textValue = if (nextText.length == 1 && (nextText == "," || nextText == ".")) {
                    String.format("0%s", nextText)
                } else nextText
                // Pipeline: fix a trailing separator, split on the locale decimal separator,
                // regroup the integer part, then trim the fraction. Each step reports whether it
                // changed anything.
                val decimalSeparatorValidation = validateDecimalSeparator(textValue, df)
                val numberAndDecimalSplit = decimalSeparatorValidation.first.split(df.decimalFormatSymbols.decimalSeparator)
                val groupSeparatorValidation = validateGroupSeparator(df, numberAndDecimalSplit)
                val decimalNumberSizeValidation = validateDecimalNumberSize(df, numberAndDecimalSplit)

                // Regrouping reports a change for any integer part longer than three digits, so
                // such text is rewritten, and the cursor moved to the end, after each edit.
                val wasAnyValidationApplied = decimalSeparatorValidation.second || groupSeparatorValidation.second || decimalNumberSizeValidation.second
                if (wasAnyValidationApplied) {
                    bindingManager.ebkTextFieldTextInputEditText?.let { editText ->
                        editText.removeTextChangedListener(this)
                        // Rebuilds the text as the grouped integer part, plus the decimal
                        // separator and fraction only when a fraction part exists. For example, in
                        // US English "12345.678" becomes "12,345.678".
                        val newText = StringBuilder().let { sb ->
                            sb.append(groupSeparatorValidation.first)
                            decimalNumberSizeValidation.first?.let {
                                sb.append(df.decimalFormatSymbols.decimalSeparator).append(it)
                            }
                            sb.toString()
                        }
                        editText.setText(newText)
                        // The cursor goes to the end, because the rewritten text can differ in
                        // length from what was typed.
                        editText.setSelection(newText.length)
                        editText.addTextChangedListener(this)
                    }
                }
            }
        }
    }

    /**
     * Clears every error field of the layout and resets the state to null. inputTextBeforeError is
     * kept.
     */
    open fun clearError() {
        bindingManager.ebkTextFieldTextInputLayout?.apply {
            error = null
            isErrorEnabled = false
            errorIconDrawable = null
            errorContentDescription = null
        }
        // Leaves actualState null rather than Default, so no extra drawable state is merged until
        // another state is set.
        actualState = null
        refreshDrawableState()
    }

    /**
     * clearSuccess comes first, so the end icon and helper text return to their normal
     * configuration. The style is set before the error text is shown.
     */
    open fun showDefaultError() {
        clearSuccess()
        updateTextFieldErrorStyle()
        actualState = BasicViewStates.Error
        // This snapshot lets onFocusChange clear the error once the user has edited the text and
        // left the field.
        inputTextBeforeError = bindingManager.ebkTextFieldTextInputEditText?.text.toString()
        // If no default error text is configured, nothing is shown, but actualState is still
        // Error.
        updateTextFieldErrorText(mTextFieldErrorText)
        updateTextFieldErrorIconDrawable()
        updateTextFieldErrorAccessibilityText(mTextFieldErrorAccessibilityText)
        refreshDrawableState()
    }

    /**
     * Each null argument falls back to the configured default text. The steps are otherwise the
     * same as in showDefaultError.
     */
    open fun showError(errorText: String?, accessibilityErrorText: String?) {
        clearSuccess()
        updateTextFieldErrorStyle()
        actualState = BasicViewStates.Error
        inputTextBeforeError = bindingManager.ebkTextFieldTextInputEditText?.text.toString()
        updateTextFieldErrorText(errorText ?: mTextFieldErrorText)
        updateTextFieldErrorIconDrawable()
        updateTextFieldErrorAccessibilityText(accessibilityErrorText ?: mTextFieldErrorAccessibilityText)
        refreshDrawableState()
    }

    /**
     * The end icon mode is re-applied only when it differs from the configured type, so an active
     * password toggle keeps its state while the success icon is still replaced.
     */
    open fun clearSuccess() {
        // actualState must be cleared before the update calls, because each of them branches on
        // Success.
        actualState = null
        updateTextFieldHelperText()
        updateTextFieldHelperStyle()
        if(bindingManager.ebkTextFieldTextInputLayout?.endIconMode != mTextFieldEndIconType.textInputLayoutId) updateTextFieldEndIconType()
        updateTextFieldEndIconDrawable()
        updateTextFieldEndIconContentDescription()
        refreshDrawableState()
        updateTextFieldBackground()
    }

    /**
     * clearError runs first. actualState is then set to Success before the update calls, so they
     * pick the success helper text, style, custom end icon and tint.
     */
    open fun showDefaultSuccess() {
        clearError()
        actualState = BasicViewStates.Success
        updateTextFieldHelperText()
        updateTextFieldHelperStyle()
        updateTextFieldEndIconType()
        updateTextFieldEndIconDrawable()
        updateTextFieldEndIconContentDescription()
        refreshDrawableState()
        updateTextFieldBackground()
    }

    /**
     * successText replaces mTextFieldSuccessText for this call only. Null falls back to the
     * configured success text.
     */
    open fun showSuccess(successText: String?) {
        clearError()
        actualState = BasicViewStates.Success
        updateTextFieldHelperText(successText)
        updateTextFieldHelperStyle()
        updateTextFieldEndIconType()
        updateTextFieldEndIconDrawable()
        updateTextFieldEndIconContentDescription()
        refreshDrawableState()
        updateTextFieldBackground()
    }

    /**
     * Only changes the drawable state. Helper text, icons and background are not updated.
     */
    fun setActualState(state: ViewState?) {
        actualState = state
        refreshDrawableState()
    }

    /**
     * Clears error and success, re-enables the field and empties both the stored and the displayed
     * text.
     */
    fun reset() {
        cleanAllStates()
        clearTextFieldInputText()
    }

    /**
     * Calling it again with no receiver registered does nothing, because the field is cleared
     * afterwards.
     */
    fun unregisterSmsBroadcastReceiver() {
        mSmsBroadcastReceiver?.run {
            context.unregisterReceiver(this)
        }
        mSmsBroadcastReceiver = null
    }

    /**
     * Re-enables the field and clears error and success. updateTextFieldIsEnabled then leaves
     * actualState as Default.
     */
    fun cleanAllStates() {
        mTextFieldIsEnabled = true
        clearError()
        clearSuccess()

        bindingManager.ebkTextFieldTextInputEditText?.onFocusChangeListener ?: this

        updateTextFieldIsEnabled()
    }

    /**
     * Empties the stored text and, through updateTextFieldInputText, the edit text.
     */
    fun clearTextFieldInputText() {
        mTextFieldIsEnabled = true
        mTextFieldInputText = null
        updateTextFieldInputText(isToFormatContent = true)
    }

    /**
     * For number types with a format, this returns the formatNumber extension's result on the
     * current text, or null when the text is blank. Other types return the raw text, trimmed by
     * default.
     */
    fun getTextFieldInputText(trim: Boolean = true) = if (listOf(EbkTextFieldInputType.Number, EbkTextFieldInputType.NumberDecimal, EbkTextFieldInputType.NumberSigned).contains(mTextFieldInputType) && numberFormat != null) {
        bindingManager.ebkTextFieldTextInputEditText?.text?.let { text ->
            if (!text.isBlank()) {
                text.toString().formatNumber(numberFormat!!)
            } else null
        }
    } else {
        if (trim) {
            bindingManager.ebkTextFieldTextInputEditText?.text.toString().trim()
        } else bindingManager.ebkTextFieldTextInputEditText?.text.toString()
    }

    /**
     * Returns null for non-number types or when numberFormat is null. Otherwise it delegates to
     * the getDoubleValue extension with the current format.
     */
    fun getDoubleValueFromText() = if (listOf(EbkTextFieldInputType.Number, EbkTextFieldInputType.NumberDecimal, EbkTextFieldInputType.NumberSigned).contains(mTextFieldInputType)) {
        numberFormat?.let {
            bindingManager.ebkTextFieldTextInputEditText?.text.toString().getDoubleValue(it)
        }
    } else null

    /**
     * Attaches to the inner edit text, where this view also registers itself as a watcher.
     */
    fun addTextChangedListener(textWatcher: TextWatcher) {
        bindingManager.ebkTextFieldTextInputEditText?.addTextChangedListener(textWatcher)
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        bindingManager.ebkTextFieldTextInputEditText?.removeTextChangedListener(textWatcher)
    }

    /**
     * Only later typing, focus changes and text updates use the new format. Text already shown is
     * not reformatted.
     */
    fun setNumberFormat(numberFormat: DecimalFormat?) {
        this.numberFormat = numberFormat
    }

    /**
     * Like most setters below, this stores the value and immediately pushes it to the inner views
     * through the matching update method.
     */
    fun setTextFieldStartIconDrawable(@DrawableRes textFieldStartIconDrawable: Int) {
        mTextFieldStartIconDrawable = textFieldStartIconDrawable
        updateTextFieldStartIconDrawable()
    }

    fun setTextFieldStartIconContentDescription(textFieldStartIconContentDescription: String) {
        mTextFieldStartIconContentDescription = textFieldStartIconContentDescription
        updateTextFieldStartIconContentDescription()
    }

    fun setTextFieldStartIconTint(@ColorRes textFieldStartIconTint: Int) {
        mTextFieldStartIconTint = textFieldStartIconTint
        updateTextFieldStartIconTint()
    }

    /**
     * Goes straight to the layout. It is not stored, so it is not reapplied on attach.
     */
    fun setTextFieldStartIconOnClickListener(textFieldStartIconOnClickListener: OnClickListener) {
        bindingManager.ebkTextFieldTextInputLayout?.setStartIconOnClickListener(textFieldStartIconOnClickListener)
    }

    fun getActualState(): ViewState? {
        return actualState
    }

    /**
     * While in the Success state, updateTextFieldEndIconType keeps the custom success icon, and
     * the new type shows once success is cleared.
     */
    fun setTextFieldEndIconType(textFieldEndIconType: EbkTextFieldEndIconType) {
        mTextFieldEndIconType = textFieldEndIconType
        updateTextFieldEndIconType()
    }

    fun setTextFieldEndIconDrawable(@DrawableRes textFieldEndIconDrawable: Int) {
        mTextFieldEndIconDrawable = textFieldEndIconDrawable
        updateTextFieldEndIconDrawable()
    }

    fun setTextFieldEndIconContentDescription(textFieldEndIconContentDescription: String) {
        mTextFieldEndIconContentDescription = textFieldEndIconContentDescription
        updateTextFieldEndIconContentDescription()
    }

    fun setTextFieldEndIconOnClickListener(textFieldEndIconOnClickListener: OnClickListener) {
        bindingManager.ebkTextFieldTextInputLayout?.setEndIconOnClickListener(textFieldEndIconOnClickListener)
    }

    /**
     * A null required flag keeps the current setting. Only a non-null value overrides it.
     */
    fun setTextFieldLabelText(textFieldLabelText: String, textFieldLabelRequired: Boolean? = null) {
        mTextFieldLabelText = textFieldLabelText
        textFieldLabelRequired?.let {
            mTextFieldRequired = it
        }
        updateTextFieldLabelText()
    }

    /**
     * Re-renders the label so the required or optional marker follows the new behaviour.
     */
    fun setTextFieldLabelBehaviour(behaviour: LabelBehaviour) {
        mTextFieldLabelBehaviour = behaviour
        updateTextFieldLabelText()
    }

    fun setTextFieldLabelStyle(@StyleRes textFieldLabelStyle: Int) {
        mTextFieldLabelStyle = textFieldLabelStyle
        updateTextFieldLabelStyle()
    }

    /**
     * Applied immediately only while the field is required and enabled. Otherwise the style is
     * used at the next label rendering.
     */
    fun setTextFieldLabelRequiredStyle(@StyleRes textFieldLabelRequiredStyle: Int) {
        mTextFieldLabelRequiredStyle = textFieldLabelRequiredStyle
        updateTextFieldLabelRequiredStyle()
    }

    /**
     * Reapplying the input type also reinstalls the number key listener when
     * isToApplyDefaultNumber holds.
     */
    fun setTextFieldInputType(textFieldInputType: EbkTextFieldInputType) {
        mTextFieldInputType = textFieldInputType
        updateTextFieldInputType()
    }

    /**
     * isToFormatContent lets number values be reformatted through numberFormat before they are
     * written.
     */
    fun setTextFieldInputText(textFieldInputText: String, isToFormatContent: Boolean = true) {
        mTextFieldInputText = textFieldInputText
        updateTextFieldInputText(isToFormatContent)
    }

    fun setTextFieldInputStyle(@StyleRes textFieldInputStyle: Int) {
        mTextFieldInputStyle = textFieldInputStyle
        updateTextFieldInputStyle()
    }

    /**
     * Regex.matches needs the whole text to match, not just a part of it.
     */
    fun isTextFieldInputTextMatchWithRegex(regex: Regex) = regex.matches(bindingManager.ebkTextFieldTextInputEditText?.text.toString())

    /**
     * Returns true only if every regex matches the whole text, so an empty list gives true.
     */
    fun isTextFieldInputTextMatchWithRegexList(regexList: List<Regex>): Boolean {
        regexList.forEach { regex ->
            if (!regex.matches(bindingManager.ebkTextFieldTextInputEditText?.text.toString())) return false
        }
        return true
    }

    fun setTextFieldPlaceholderText(textFieldPlaceholderText: String) {
        mTextFieldPlaceholderText = textFieldPlaceholderText
        updateTextFieldPlaceholderText()
    }

    fun setTextFieldPlaceholderStyle(@StyleRes textFieldPlaceholderStyle: Int) {
        mTextFieldPlaceholderStyle = textFieldPlaceholderStyle
        updateTextFieldPlaceholderStyle()
    }

    fun setTextFieldHelperText(textFieldHelperText: String) {
        mTextFieldHelperText = textFieldHelperText
        updateTextFieldHelperText()
    }

    fun setTextFieldHelperStyle(@StyleRes textFieldHelperStyle: Int) {
        mTextFieldHelperStyle = textFieldHelperStyle
        updateTextFieldHelperStyle()
    }

    fun setTextFieldPrefixText(textFieldPrefixText: String) {
        mTextFieldPrefixText = textFieldPrefixText
        updateTextFieldPrefixText()
    }

    fun setTextFieldPrefixStyle(@StyleRes textFieldPrefixStyle: Int) {
        mTextFieldPrefixStyle = textFieldPrefixStyle
        updateTextFieldPrefixStyle()
    }

    fun setTextFieldSuffixText(textFieldSuffixText: String) {
        mTextFieldSuffixText = textFieldSuffixText
        updateTextFieldSuffixText()
    }

    fun setTextFieldSuffixStyle(@StyleRes textFieldSuffixStyle: Int) {
        mTextFieldSuffixStyle = textFieldSuffixStyle
        updateTextFieldSuffixStyle()
    }

    /**
     * The error icon, text, accessibility text and style setters only store the value, which takes
     * effect at the next showError or showDefaultError.
     */
    fun setTextFieldErrorIconDrawable(@DrawableRes textFieldErrorIconDrawable: Int) {
        mTextFieldErrorIconDrawable = textFieldErrorIconDrawable
    }

    fun setTextFieldErrorText(textFieldErrorText: String) {
        mTextFieldErrorText = textFieldErrorText
    }

    /**
     * Reapplying the end icon drawable shows the new icon only while in Success. Otherwise the
     * normal end icon is applied again.
     */
    fun setTextFieldSuccessIconDrawable(@DrawableRes textFieldSuccessIconDrawable: Int) {
        mTextFieldSuccessIconDrawable = textFieldSuccessIconDrawable
        updateTextFieldEndIconDrawable()

    }

    fun setTextFieldSuccessIconContentDescription(textFieldSuccessIconContentDescription: String) {
        mTextFieldSuccessIconContentDescription = textFieldSuccessIconContentDescription
        updateTextFieldEndIconContentDescription()
    }

    /**
     * The new text is shown right away only in the Success state. Otherwise the helper text is
     * rewritten from mTextFieldHelperText.
     */
    fun setTextFieldSuccessText(textFieldSuccessText: String) {
        mTextFieldSuccessText = textFieldSuccessText
        updateTextFieldHelperText()
    }

    fun setTextFieldSuccessStyle(@StyleRes textFieldSuccessStyle: Int) {
        mTextFieldSuccessStyle = textFieldSuccessStyle
        updateTextFieldHelperStyle()
    }

    /**
     * Null restores the default key listener and reapplies the input type, including the number
     * key listener.
     */
    fun setTextFieldDigits(digits: String?) {
        mTextFieldDigits = digits
        updateTextFieldDigits()
    }

    fun setTextFieldErrorAccessibilityText(textFieldErrorAccessibilityText: String) {
        mTextFieldErrorAccessibilityText = textFieldErrorAccessibilityText
    }

    fun setTextFieldErrorStyle(@StyleRes textFieldErrorStyle: Int) {
        mTextFieldErrorStyle = textFieldErrorStyle
    }

    fun setTextFieldMaxLines(textFieldMaxLines: Int) {
        mTextFieldMaxLines = textFieldMaxLines
        updateTextFieldMaxLines()
    }

    /**
     * Starts the consent flow as a first request, which may register a new result launcher if the
     * lifecycle allows it.
     */
    fun enableAutoFill() {
        registerAutoFillReceiver(true)
    }

    /**
     * The first capture group is used, so a custom regex needs at least one group. Otherwise the
     * filled text is empty.
     */
    fun setAutoFillRegex(regex: Regex?) {
        mAutoFillRegex = regex
    }

    /**
     * Once set, autofilled content is only delivered here, and the edit text is left untouched.
     */
    fun setAutoFillContentListener(listener: OnAutoFillContentListener) {
        mOnAutoFillContentListener = listener
    }

    /**
     * Replaces all input filters on the edit text at once.
     */
    fun setInputFilters(inputFilters: Array<InputFilter>?) {
        bindingManager.ebkTextFieldTextInputEditText?.filters = inputFilters
    }

    fun getNumberFormat(): DecimalFormat? {
        return numberFormat
    }

    /**
     * The index must lie within the current text length of the edit text.
     */
    fun setSelection(index: Int) {
        bindingManager.ebkTextFieldTextInputEditText?.setSelection(index)
    }

    fun setSelection(start: Int, stop: Int) {
        bindingManager.ebkTextFieldTextInputEditText?.setSelection(start, stop)
    }

    /**
     * Success always uses the custom mode for the success icon. Otherwise the configured mode
     * applies.
     */
    fun updateTextFieldEndIconType() {
        if (actualState == BasicViewStates.Success) {
            bindingManager.ebkTextFieldTextInputLayout?.endIconMode = EbkTextFieldEndIconType.Custom.textInputLayoutId
        } else {
            bindingManager.ebkTextFieldTextInputLayout?.endIconMode = mTextFieldEndIconType.textInputLayoutId
            // A clear-text icon with no description gets the default description, which stays
            // stored after the type changes.
            if (mTextFieldEndIconType == EbkTextFieldEndIconType.ClearText && mTextFieldEndIconContentDescription.isNullOrEmpty()) {
                mTextFieldEndIconContentDescription =
                    resources.getString(R.string.accessibilityGeneral_clearText)
            }
        }
    }

    /**
     * Only the Success state tints the edit text background. Color.YELLOW is used if the theme
     * does not define colorSuccess.
     */
    protected open fun updateTextFieldBackground() {
        val background: Drawable? = bindingManager.ebkTextFieldTextInputEditText?.background
        if (actualState == BasicViewStates.Success && background != null) {
            background.setTint(MaterialColors.getColor(context, R.attr.colorSuccess, Color.YELLOW))
        }
    }

    /**
     * Replaces a trailing ',' or '.' with the decimal separator of the [DecimalFormat]
     */
    private fun validateDecimalSeparator(textValue: String, format: DecimalFormat): Pair<String, Boolean> {
        var wasValidationApplied = false
        var newTextValue = textValue
        // The caller passes non-blank text, so last() has a character. For example, in German
        // "12." becomes "12,", and in US English "12," becomes "12.".
        val lastChar = newTextValue.last()
        if (lastChar == ',' || lastChar == '.') {
            newTextValue = newTextValue.removeSuffix(lastChar.toString()) + format.decimalFormatSymbols.decimalSeparator
            wasValidationApplied = true
        }
        return Pair(newTextValue, wasValidationApplied)
    }

    /**
     * To validate the numbers group consistency and position. That depends on the [DecimalFormat]
     */
    private fun validateGroupSeparator(
        format: DecimalFormat,
        numberAndDecimal: List<String>
    ): Pair<String, Boolean> {
        // Only the integer part, element 0 of the split, is handled. A leading minus is removed
        // here and added back to the result.
        var wasValidationApplied = false
        val groupSeparatorSymbol = format.decimalFormatSymbols.groupingSeparator.toString()
        val sign = if (numberAndDecimal[0].startsWith("-")) "-" else ""
        val numberWithoutGroupSeparator = numberAndDecimal[0].removePrefix(sign).replace(groupSeparatorSymbol, "")
        // Three digits or fewer are returned without any grouping separators, so "1,23" in US
        // English becomes "123" with no change reported.
        return if (numberWithoutGroupSeparator.length > 3) {
            val numberWithoutGroupSeparatorReversed = numberWithoutGroupSeparator.replace(groupSeparatorSymbol, "").reversed()
            // Inserts the separator after every three digits of the reversed string, then strips
            // the leading one. For example, "123456" becomes "654,321,", then ",123,456", then
            // "123,456".
            val groupSeparatorNumberWithSeparator = "(.{3})".toRegex().replace(numberWithoutGroupSeparatorReversed, "$1$groupSeparatorSymbol").reversed().removePrefix(groupSeparatorSymbol)
            wasValidationApplied = true
            Pair(sign + groupSeparatorNumberWithSeparator, wasValidationApplied)
        } else {
            Pair(sign + numberWithoutGroupSeparator, wasValidationApplied)
        }
    }

    /**
     * Drops the last decimal digit when the decimal part is longer than the maximum fraction digits of the [DecimalFormat]
     */
    private fun validateDecimalNumberSize(
        format: DecimalFormat,
        numberAndDecimal: List<String>
    ): Pair<String?, Boolean> {
        var wasValidationApplied = false
        var decimalNumber: String? = null

        // A single split element means no decimal separator was typed, so the fraction stays null
        // and no separator is added back.
        if (numberAndDecimal.size > 1) {
            decimalNumber = numberAndDecimal[1]
            // Only the last character is dropped on each call. With a maximum of 3 fraction
            // digits, "2345" becomes "234".
            if (decimalNumber.length > format.maximumFractionDigits) {
                decimalNumber = decimalNumber.removeRange((decimalNumber.length - 1) until decimalNumber.length)
                wasValidationApplied = true
            }
        }
        return Pair(decimalNumber, wasValidationApplied)
    }

    /**
     * Applies every stored property in turn. Digits come after the input type, so an explicit
     * digits string replaces the number key listener. The enabled state is applied after the label
     * so that the label reflects it.
     */
    private fun setupUI() {
        updateTextFieldStartIconDrawable()
        updateTextFieldStartIconContentDescription()
        updateTextFieldStartIconTint()
        updateTextFieldEndIconType()
        updateTextFieldEndIconDrawable()
        updateTextFieldEndIconContentDescription()
        updateTextFieldLabelText()
        updateTextFieldLabelStyle()
        updateTextFieldInputType()
        updateTextFieldInputText(true)
        updateTextFieldInputStyle()
        updateTextFieldPlaceholderText()
        updateTextFieldPlaceholderStyle()
        updateTextFieldHelperText()
        updateTextFieldHelperStyle()
        updateTextFieldPrefixText()
        updateTextFieldPrefixStyle()
        updateTextFieldSuffixText()
        updateTextFieldSuffixStyle()
        updateTextFieldMaxLines()
        updateTextFieldIsEnabled()
        updateTextFieldDigits()
        // Focus and text events from the inner edit text come back to this view's onFocusChange
        // and afterTextChanged.
        bindingManager.ebkTextFieldTextInputEditText?.onFocusChangeListener = this
        bindingManager.ebkTextFieldTextInputEditText?.addTextChangedListener(this)
        refreshDrawableState()
    }

    /**
     * Only a non-zero id replaces the icon. Reverting to 0 does not remove an icon already shown.
     */
    private fun updateTextFieldStartIconDrawable() {
        if (mTextFieldStartIconDrawable != DEFAULT_RESOURCE_VALUE) {
            bindingManager.ebkTextFieldTextInputLayout?.startIconDrawable = ResourcesCompat.getDrawable(resources, mTextFieldStartIconDrawable, context?.theme)
        }
    }

    private fun updateTextFieldStartIconContentDescription() {
        bindingManager.ebkTextFieldTextInputLayout?.startIconContentDescription = mTextFieldStartIconContentDescription
    }

    /**
     * Resolves the color state list with the context's theme. An id of 0 leaves the current tint
     * unchanged.
     */
    private fun updateTextFieldStartIconTint() {
        context?.let {
            if (mTextFieldStartIconTint != DEFAULT_RESOURCE_VALUE) {
                bindingManager.ebkTextFieldTextInputLayout?.setStartIconTintList(ResourcesCompat.getColorStateList(it.resources, mTextFieldStartIconTint, it.theme))
            }
        }
    }

    /**
     * Success shows the success drawable. Otherwise the configured end icon is shown. Either is
     * skipped when its id is 0.
     */
    private fun updateTextFieldEndIconDrawable() {
        if (actualState == BasicViewStates.Success) {
            if (mTextFieldSuccessIconDrawable != DEFAULT_RESOURCE_VALUE) {
                bindingManager.ebkTextFieldTextInputLayout?.endIconDrawable =
                    ResourcesCompat.getDrawable(
                        resources,
                        mTextFieldSuccessIconDrawable,
                        context?.theme
                    )
            }
        } else {
            if (mTextFieldEndIconDrawable != DEFAULT_RESOURCE_VALUE) {
                bindingManager.ebkTextFieldTextInputLayout?.endIconDrawable =
                    ResourcesCompat.getDrawable(
                        resources,
                        mTextFieldEndIconDrawable,
                        context?.theme
                    )
            }
        }
    }

    private fun updateTextFieldEndIconContentDescription() {
        if (actualState == BasicViewStates.Success) {
            bindingManager.ebkTextFieldTextInputLayout?.endIconContentDescription = mTextFieldSuccessIconContentDescription
        } else {
            bindingManager.ebkTextFieldTextInputLayout?.endIconContentDescription = mTextFieldEndIconContentDescription
        }
    }

    /**
     * With no label text, the floating hint is turned off. Otherwise, required and enabled fields
     * get the required rendering, and every other case gets the non-required one.
     */
    private fun updateTextFieldLabelText() {
        if (mTextFieldLabelText != null) {
            if (mTextFieldRequired && mTextFieldIsEnabled) {
                updateTextFieldLabelWithRequiredStyle()
            } else {
                updateTextFieldLabelWithoutRequiredStyle()
            }
        } else {
            bindingManager.ebkTextFieldTextInputLayout?.isHintEnabled = false
        }
    }

    private fun updateTextFieldLabelStyle() {
        if (mTextFieldLabelText != null) {
            if (mTextFieldRequired && mTextFieldIsEnabled) {
                updateTextFieldLabelWithRequiredStyle()
            } else {
                updateTextFieldLabelWithoutRequiredStyle()
            }
            // Set after the hint is built, this overrides the appearance that both label builders
            // reset to 0.
            bindingManager.ebkTextFieldTextInputLayout?.setHintTextAppearance(mTextFieldLabelStyle)
        } else {
            bindingManager.ebkTextFieldTextInputLayout?.isHintEnabled = false
        }
    }

    /**
     * Only refreshes when the required marker is actually shown. Otherwise the new style waits for
     * the next label rendering.
     */
    private fun updateTextFieldLabelRequiredStyle() {
        if (mTextFieldRequired && mTextFieldIsEnabled) {
            updateTextFieldLabelWithRequiredStyle()
        }
    }

    private fun updateTextFieldLabelWithoutRequiredStyle() {
        bindingManager.ebkTextFieldTextInputLayout?.setHintTextAppearance(0)
        // The optional marker appears only for the REQUIRED_AND_OPTIONAL or ONLY_OPTIONAL
        // behaviours while the view is enabled. Otherwise the label is plain.
        bindingManager.ebkTextFieldTextInputLayout?.hint =
            if ((mTextFieldLabelBehaviour == LabelBehaviour.REQUIRED_AND_OPTIONAL || mTextFieldLabelBehaviour == LabelBehaviour.ONLY_OPTIONAL) && isEnabled) {
                val optionalLabel = resources.getString(R.string.general_labelOptional)
                // The label is followed by a space, the optional word and another space. The label
                // style covers the label characters, and the optional style covers the rest, so
                // with "Name" the spans are [0,4) and [4,end).
                val sb = SpannableString(TextUtils.concat(mTextFieldLabelText, SPACE_CHAR, optionalLabel, SPACE_CHAR))
                val tasLabel = TextAppearanceSpan(context, mTextFieldLabelStyle)
                sb.setSpan(
                    tasLabel,
                    0,
                    mTextFieldLabelText?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val tasOpOptionalLabel = TextAppearanceSpan(context, mTextFieldLabelOptionalStyle)
                sb.setSpan(
                    tasOpOptionalLabel,
                    mTextFieldLabelText?.length ?: 0,
                    sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb
            } else {
                val sb = SpannableString(mTextFieldLabelText)
                val taslabel = TextAppearanceSpan(context, mTextFieldLabelStyle)
                sb.setSpan(
                    taslabel,
                    0,
                    mTextFieldLabelText?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb
            }
    }

    private fun updateTextFieldLabelWithRequiredStyle() {
        bindingManager.ebkTextFieldTextInputLayout?.setHintTextAppearance(0)
        // The required marker appears only for REQUIRED_AND_OPTIONAL or ONLY_REQUIRED while the
        // view is enabled. It uses the same layout of spans as the optional marker.
        bindingManager.ebkTextFieldTextInputLayout?.hint =
            if ((mTextFieldLabelBehaviour == LabelBehaviour.REQUIRED_AND_OPTIONAL || mTextFieldLabelBehaviour == LabelBehaviour.ONLY_REQUIRED) && isEnabled) {
                val requiredLabel = resources.getString(R.string.general_labelRequired)
                val textLabel = TextUtils.concat(mTextFieldLabelText, SPACE_CHAR, requiredLabel, SPACE_CHAR)
                val sb = SpannableString(textLabel)
                val taslabel = TextAppearanceSpan(context, mTextFieldLabelStyle)
                sb.setSpan(
                    taslabel,
                    0,
                    mTextFieldLabelText?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val tasRequiredLabel = TextAppearanceSpan(context, mTextFieldLabelRequiredStyle)
                sb.setSpan(tasRequiredLabel, mTextFieldLabelText?.length ?: 0, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb
            } else {
                val sb = SpannableString(mTextFieldLabelText)
                val taslabel = TextAppearanceSpan(context, mTextFieldLabelStyle)
                sb.setSpan(
                    taslabel,
                    0,
                    mTextFieldLabelText?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb
            }
    }

    /**
     * Setting the input type replaces the key listener, so the number digits listener is installed
     * after it.
     */
    private fun updateTextFieldInputType() {
        bindingManager.ebkTextFieldTextInputEditText?.inputType = mTextFieldInputType.textInputEditTextInputType
        if (isToApplyDefaultNumber()) {
            bindingManager.ebkTextFieldTextInputEditText?.keyListener = DigitsKeyListener.getInstance(NUMBER_DIGITS)
        }
    }

    private fun isToApplyDefaultNumber() =
        listOf(EbkTextFieldInputType.Number, EbkTextFieldInputType.NumberDecimal, EbkTextFieldInputType.NumberSigned).contains(
            mTextFieldInputType
        ) && mWithDefaultNumberType

    /**
     * Only number types with isToFormatContent reformat. The watcher is detached while the value
     * is computed.
     */
    private fun updateTextFieldInputText(isToFormatContent: Boolean) {
        var inputText = mTextFieldInputText
        if (isToFormatContent && listOf(EbkTextFieldInputType.Number, EbkTextFieldInputType.NumberDecimal, EbkTextFieldInputType.NumberSigned).contains(mTextFieldInputType)) {
            removeTextChangedListener(this)
            inputText = inputText?.let {
                numberFormat?.let { format -> it.toDoubleOrNull()?.let { number -> format.format(number) } } ?: it
            }
            addTextChangedListener(this)
        }
        bindingManager.ebkTextFieldTextInputEditText?.setText(inputText?.toEditable())
    }

    private fun updateTextFieldInputStyle() {
        bindingManager.ebkTextFieldTextInputEditText?.setTextAppearance(mTextFieldInputStyle)
    }

    private fun updateTextFieldPlaceholderText() {
        bindingManager.ebkTextFieldTextInputLayout?.placeholderText = mTextFieldPlaceholderText
    }

    private fun updateTextFieldPlaceholderStyle() {
        bindingManager.ebkTextFieldTextInputLayout?.setPlaceholderTextAppearance(mTextFieldPlaceholderStyle)
    }

    /**
     * In Success, the argument or the success text is shown. Otherwise the argument or the helper
     * text is shown, and null for both clears the helper.
     */
    private fun updateTextFieldHelperText(text: String? = null) {
        bindingManager.ebkTextFieldTextInputLayout?.apply {
            val customHelperText = if (actualState == BasicViewStates.Success) {
                text ?: mTextFieldSuccessText
            } else {
                text ?: mTextFieldHelperText
            }
            helperText = customHelperText
            // Looks up the layout's helper TextView by its Material id to limit it to two lines
            // with an ellipsis at the end.
            findViewById<TextView>(R.id.textinput_helper_text)?.apply {
                maxLines = 2
                this.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    private fun updateTextFieldHelperStyle() {
        if (actualState == BasicViewStates.Success) {
            bindingManager.ebkTextFieldTextInputLayout?.setHelperTextTextAppearance(mTextFieldSuccessStyle)
        } else {
            bindingManager.ebkTextFieldTextInputLayout?.setHelperTextTextAppearance(mTextFieldHelperStyle)
        }
    }

    /**
     * Applied every time, even with null prefix text: the prefix view is single line, fills the
     * height and is centred.
     */
    private fun updateTextFieldPrefixText() {
        bindingManager.ebkTextFieldTextInputLayout?.apply {
            prefixText = mTextFieldPrefixText
            prefixTextView.setSingleLine()
            prefixTextView.layoutParams = prefixTextView.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            prefixTextView.gravity = Gravity.CENTER
        }
    }

    private fun updateTextFieldPrefixStyle() {
        bindingManager.ebkTextFieldTextInputLayout?.setPrefixTextAppearance(mTextFieldPrefixStyle)
    }

    private fun updateTextFieldSuffixText() {
        val displayedSuffix = mTextFieldSuffixText?.let {
            // Adds a space on the side facing the input. For example, "kg" shows as " kg" left to
            // right and as "kg " right to left.
            if (ComponentsUtils.isRtlEnabled()) "$it$SPACE_CHAR" else "$SPACE_CHAR$it"
        }
        bindingManager.ebkTextFieldTextInputLayout?.apply {
            suffixText = displayedSuffix
            suffixTextView?.let {
                // The suffix is hidden from accessibility services, so only the input and label
                // are announced.
                it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                it.setSingleLine()
                it.layoutParams = suffixTextView.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                it.gravity = Gravity.CENTER
            }
        }
    }

    private fun updateTextFieldSuffixStyle() {
        bindingManager.ebkTextFieldTextInputLayout?.setSuffixTextAppearance(mTextFieldSuffixStyle)
    }

    private fun updateTextFieldErrorIconDrawable() {
        if (mTextFieldErrorIconDrawable != DEFAULT_RESOURCE_VALUE) {
            bindingManager.ebkTextFieldTextInputLayout?.errorIconDrawable = ResourcesCompat.getDrawable(resources, mTextFieldErrorIconDrawable, context?.theme)
        }
    }

    /**
     * Null text leaves the layout's error untouched. Showing text enables the error line and
     * limits it to two lines with an ellipsis.
     */
    private fun updateTextFieldErrorText(text: String?) {
        if (text != null) {
            bindingManager.ebkTextFieldTextInputLayout?.isErrorEnabled = true
            bindingManager.ebkTextFieldTextInputLayout?.error = text
            bindingManager.ebkTextFieldTextInputLayout?.findViewById<TextView>(R.id.textinput_error)?.apply {
                maxLines = 2
                this.ellipsize = TextUtils.TruncateAt.END
            }
            // This sets the focus listener again, so that losing focus can clear the error through
            // onFocusChange.
            bindingManager.ebkTextFieldTextInputEditText?.onFocusChangeListener = this
        }
    }

    /**
     * The accessibility text is prefixed with the platform line separator. Null clears the
     * description.
     */
    private fun updateTextFieldErrorAccessibilityText(accessibilityText: String?) {
        bindingManager.ebkTextFieldTextInputLayout?.errorContentDescription =
            accessibilityText?.let { "${System.lineSeparator()}$it" }
    }

    private fun updateTextFieldErrorStyle() {
        bindingManager.ebkTextFieldTextInputLayout?.setErrorTextAppearance(mTextFieldErrorStyle)
    }

    private fun updateTextFieldMaxLines() {
        bindingManager.ebkTextFieldTextInputEditText?.maxLines = mTextFieldMaxLines
    }

    /**
     * super.setEnabled runs before the label is refreshed, so the label builders read the new
     * isEnabled.
     */
    private fun updateTextFieldIsEnabled() {
        super.setEnabled(mTextFieldIsEnabled)
        bindingManager.ebkTextFieldTextInputLayout?.isEnabled = mTextFieldIsEnabled
        // This overwrites any Error or Success state. For example, setupUI on attach leaves
        // Default or Disabled.
        actualState = if (mTextFieldIsEnabled) BasicViewStates.Default else BasicViewStates.Disabled
        // A disabled field is drawn at 12% opacity.
        alpha = if (mTextFieldIsEnabled) 1F else 0.12F
        // A required field redraws its label so the required marker follows the enabled state.
        if (mTextFieldRequired) {
            updateTextFieldLabelText()
            updateTextFieldLabelStyle()
        }
        refreshDrawableState()
    }

    /**
     * A non-null digits string wins over the number listener. Null creates a throwaway
     * TextInputEditText only to copy its default key listener.
     */
    private fun updateTextFieldDigits() {
        mTextFieldDigits?.let {
            bindingManager.ebkTextFieldTextInputEditText?.keyListener = DigitsKeyListener.getInstance(it)
        } ?: run {
            bindingManager.ebkTextFieldTextInputEditText?.keyListener = TextInputEditText(context).keyListener
            updateTextFieldInputType()
        }

    }

    /**
     * @param firstTime to indicate if the AutoFill was requested for the first time.
     * It is not definitive, so the user is able to launch manually the AutoFill flow
     * more than once
     */
    private fun registerAutoFillReceiver(firstTime: Boolean) {
        // Unregistering first keeps at most one receiver registered at a time.
        unregisterSmsBroadcastReceiver()
        if (firstTime) {
            // registerForActivityResult is only attempted while the activity is below STARTED.
            // Otherwise the enclosing fragment is tried while it is below RESUMED. If neither
            // qualifies, any launcher registered earlier is kept; without one, consent intents
            // from the receiver are not launched.
            mSmsRetrieverResultLauncher = getActivity()?.let { activity ->
                // Result launchers are only registered while the activity is not yet started
                activity.takeIf {
                    it.lifecycle.currentState < Lifecycle.State.STARTED
                }?.registerForActivityResult(EbkTextFieldSmsRetrieverContract(), mActivityResultCallback)
            } ?: kotlin.run {
                // If no launcher could be registered on the activity, try the enclosing Fragment
                runCatching {
                    findFragment<Fragment>()
                }.getOrNull()?.run {
                    // Result launchers are only registered while the fragment is not yet resumed
                    takeIf {
                        it.lifecycle.currentState < Lifecycle.State.RESUMED
                    }?.registerForActivityResult(EbkTextFieldSmsRetrieverContract(), mActivityResultCallback)
                }
            } ?: mSmsRetrieverResultLauncher
        }
        // The receiver hands each consent intent to the current launcher. With no launcher, the
        // intent is dropped.
        val receiver = object : EbkTextFieldSmsRetrieverReceiver() {
            override fun onConsentIntentRetrieved(intent: Intent) {
                mSmsRetrieverResultLauncher?.launch(intent)
            }
        }
        mSmsBroadcastReceiver = receiver
        // Registers through the imported registerReceiver extension, using
        // SmsRetriever.SEND_PERMISSION as the broadcast permission.
        context.registerReceiver(
            receiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION
        )
        // A null sender number asks the SMS User Consent API for messages from any sender.
        SmsRetriever.getClient(context).startSmsUserConsent(null)
    }

    /**
     * Holds the three inner views that every method works on. Each is nullable, so a layout
     * without one of the ids turns those calls into no-ops.
     */
    class BindingManager(
        val ebkTextFieldMainLayout: LinearLayout? = null,
        val ebkTextFieldTextInputLayout: TextInputLayout? = null,
        val ebkTextFieldTextInputEditText: TextInputEditText? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                val rootView = viewDataBinding?.root
                // The as? casts give null, rather than throwing, when an id belongs to a view of
                // another type.
                return if (rootView != null) {
                    BindingManager(
                        rootView.findViewById<View>(R.id.ebkTextFieldMainLayout) as? LinearLayout,
                        rootView.findViewById<View>(R.id.ebkTextFieldTextInputLayout) as? TextInputLayout,
                        rootView.findViewById<View>(R.id.ebkTextFieldTextInputEditText) as? TextInputEditText
                    )
                } else {
                    // Without a binding root, all three views are null, and the component renders
                    // nothing configurable.
                    BindingManager()
                }
            }
        }
    }

    /**
     * Calls the open getContentBinding, so a subclass layout is inflated here during construction.
     */
    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

    /**
     * A fun interface, so callers can pass a lambda that receives the full SMS text returned by
     * the consent flow.
     */
    fun interface OnAutoFillContentListener {
        fun onAutoFillContentReceived(content: String)
    }
}
