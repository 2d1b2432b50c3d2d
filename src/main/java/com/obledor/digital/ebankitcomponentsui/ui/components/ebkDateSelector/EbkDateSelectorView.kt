package com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.ViewState
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.getStringPref
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.convertDateTimeToCalendar
import com.obledor.digital.ebankitcomponentsui.ui.utils.convertLongToCalendar
import com.obledor.digital.ebankitcomponentsui.ui.utils.toEditable
import com.obledor.digital.ebankitcomponentsui.ui.utils.LabelBehaviour
import com.obledor.digital.ebankitcomponentsui.ui.utils.LabelBehaviour.ONLY_OPTIONAL
import com.obledor.digital.ebankitcomponentsui.ui.utils.LabelBehaviour.ONLY_REQUIRED
import com.obledor.digital.ebankitcomponentsui.ui.utils.LabelBehaviour.REQUIRED_AND_OPTIONAL
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

@SuppressLint("CustomViewStyleable")
open class EbkDateSelectorView constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), View.OnFocusChangeListener {

    private companion object {
        val DEFAULT_LABEL_BEHAVIOUR = LabelBehaviour.ONLY_REQUIRED
        const val SPACE_CHAR = " "
        const val NO_ATTR_VALUE = -1

        const val DEFAULT_RESOURCE_VALUE = 0

        const val DEFAULT_LABEL_REQUIRED = false

        const val DEFAULT_IS_ENABLED = true
    }

    // Region: vars
    private var mDateSelectorLabelBehaviour: LabelBehaviour =
        DEFAULT_LABEL_BEHAVIOUR

    @StyleRes
    private var mDateSelectorLabelStyle: Int = R.style.EbkDateSelectorFieldLabel

    @StyleRes
    private var mDateSelectorLabelRequiredStyle: Int = R.style.EbkDateSelectorLabelRequired

    @StyleRes
    private var mDateSelectorLabelOptionalStyle: Int = R.style.EbkDateSelectorLabelOptional

    @StyleRes
    private var mDateSelectorHelperStyle: Int = R.style.EbkDateSelectorFieldHelper

    @DrawableRes
    private var mDateSelectorErrorIconDrawable: Int = R.drawable.ic_textfield_error

    @StyleRes
    private var mDateSelectorErrorStyle: Int = R.style.EbkDateSelectorFieldError
    private var mDateSelectorIsEnabled: Boolean = true

    private var mActualState: ViewState? = null

    private var mInputTextBeforeError: String = ""

    /**
     * Maximum selectable date.
     * Setting it wraps the [DateTime] with [Calendar] so it cuts the hours and minutes.
     */
    var maxDate: DateTime? = null
        set(value) {
            // Converted through Calendar so the stored bound drops the time of day, as described
            // above.
            field = if (value != null) DateTime(value.convertDateTimeToCalendar().timeInMillis) else null
        }

    var minDate: DateTime? = null
        /**
         * Set the minimum date selectable.
         * This method wraps the [DateTime] with [Calendar] so it cuts the hours and minutes.
         *
         * @param value Date.
         */
        set(value) {
            field = if (value != null) DateTime(value.convertDateTimeToCalendar().timeInMillis) else null
        }

    // region binding
    private val mDateFormat: DateFormat by lazy {
        // The locale is captured on first use; later changes to Locale.getDefault() are not
        // reflected.
        DateFormat.getDateTimeInstance(
            DateFormat.SHORT,
            DateFormat.SHORT,
            Locale.getDefault()
        )
    }
    private var datePickerDialog: MaterialDatePicker<Long>? = null

    private var mSelectedDate: Calendar? = null
    private var mSimpleDateFormat: SimpleDateFormat? = null

    private var mOnDateChosenListener: OnEbkDateSelectorViewListener? = null

    /**
     * getContentBinding() is open and runs here, during this class's own construction, before any
     * subclass fields are initialized. An override must not read its own subclass properties.
     * Every field declared below this line is assigned only after inflation.
     */
    private var bindingManager: BindingManager = getBindingManager()

    //endregion

    class BindingManager(
        val ebkDateSelectorMainLayout: LinearLayout? = null,
        val ebkDateSelectorTextInputLayout: TextInputLayout? = null,
        val ebkDateSelectorTextInputEditText: TextInputEditText? = null
    ) : Serializable {
        companion object {
            /**
             * A null binding or a missing id gives null fields. All later access uses safe calls,
             * so missing views turn the updates into no-ops.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let {
                    return BindingManager(
                        it.findViewById<View>(R.id.ebkDateSelectorMainLayout) as? LinearLayout,
                        it.findViewById<View>(R.id.ebkDateSelectorTextInputLayout) as? TextInputLayout,
                        it.findViewById<View>(R.id.ebkDateSelectorTextInputEditText) as? TextInputEditText
                    )
                } ?: kotlin.run {
                    return BindingManager()
                }
            }
        }
    }

    // End Region: vars

    private var mDateSelectorStartIconDrawable: Int = 0
    private var mDateSelectorStartIconContentDescription: String? = null
    private var mDateSelectorLabelText: String? = null
    private var mDateSelectorLabelRequired: Boolean = false
    private var mDateSelectorHelperText: String? = null
    private var mDateSelectorErrorText: String? = null
    private var mDateSelectorErrorAccessibilityText: String? = null

    init {
        // Set label behaviour defined by your component
        val labelBehaviour: LabelBehaviour = DEFAULT_LABEL_BEHAVIOUR
        // Read default label behaviour accessible in shared preferences
        val defaultLabelBehaviour: String? = (context as Context).getStringPref("inputLabelBehaviour", null)
        // theme attributes definition
        val styledAttributes: TypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.EbkDateSelector,
                0, 0
            )

        // The shared preference is used only when the XML attribute is absent (read as
        // NO_ATTR_VALUE) and the preference exists. Otherwise the XML value is used, falling back
        // to the default behaviour's id.
        try {
            // Load default/custom label behaviour according to...
            mDateSelectorLabelBehaviour = if (styledAttributes.getInt(
                    R.styleable.EbkDateSelector_dateSelectorLabelBehaviour,
                    NO_ATTR_VALUE
                ) == NO_ATTR_VALUE && defaultLabelBehaviour != null) {
                //  ...shared preference
                LabelBehaviour.valueOfName(
                    defaultLabelBehaviour
                )
            } else {
                //  ...or by xml defined
                LabelBehaviour.valueOf(
                    styledAttributes.getInt(
                        R.styleable.EbkDateSelector_dateSelectorLabelBehaviour,
                        labelBehaviour.id
                    )
                )
            }
            mDateSelectorStartIconDrawable = styledAttributes.getResourceId(
                R.styleable.EbkDateSelector_dateSelectorStartIconDrawable,
                DEFAULT_RESOURCE_VALUE
            )
            mDateSelectorStartIconContentDescription = styledAttributes.getString(
                R.styleable.EbkDateSelector_dateSelectorStartIconContentDescription
            )
            mDateSelectorLabelText = styledAttributes.getString(
                R.styleable.EbkDateSelector_dateSelectorLabelText
            )
            mDateSelectorLabelStyle = styledAttributes.getResourceId(
                R.styleable.EbkDateSelector_dateSelectorLabelStyle,
                R.style.EbkDateSelectorFieldLabel
            )
            mDateSelectorLabelRequired =
                styledAttributes.getBoolean(R.styleable.EbkDateSelector_dateSelectorRequired,
                    DEFAULT_LABEL_REQUIRED
                )
            mDateSelectorLabelRequiredStyle = styledAttributes.getResourceId(
                R.styleable.EbkDateSelector_dateSelectorLabelRequiredStyle,
                R.style.EbkDateSelectorLabelRequired
            )
            mDateSelectorLabelOptionalStyle = styledAttributes.getResourceId(
                R.styleable.EbkDateSelector_dateSelectorLabelOptionalStyle,
                R.style.EbkDateSelectorLabelOptional
            )
            mDateSelectorHelperText = styledAttributes.getString(
                R.styleable.EbkDateSelector_dateSelectorHelperText
            )
            mDateSelectorHelperStyle = styledAttributes.getResourceId(
                R.styleable.EbkDateSelector_dateSelectorHelperStyle,
                R.style.EbkDateSelectorFieldHelper
            )
            mDateSelectorErrorIconDrawable = styledAttributes.getResourceId(
                R.styleable.EbkDateSelector_dateSelectorErrorIconDrawable,
                R.drawable.ic_textfield_error
            )
            mDateSelectorErrorText = styledAttributes.getString(
                R.styleable.EbkDateSelector_dateSelectorErrorText
            )
            mDateSelectorErrorAccessibilityText = styledAttributes.getString(
                R.styleable.EbkDateSelector_dateSelectorErrorAccessibilityText
            )
            mDateSelectorErrorStyle = styledAttributes.getResourceId(
                R.styleable.EbkDateSelector_dateSelectorErrorStyle,
                R.style.EbkDateSelectorFieldError
            )
            mDateSelectorIsEnabled =
                styledAttributes.getBoolean(R.styleable.EbkDateSelector_android_enabled,
                    DEFAULT_IS_ENABLED
                )
            // An empty attribute string means no bound. A malformed one makes the ISO parser throw
            // IllegalArgumentException, which fails inflation; the finally block still recycles
            // the array.
            this.minDate =
                styledAttributes.getString(R.styleable.EbkDateSelector_android_minDate)?.let { minDateString ->
                    minDateString.ifEmpty {
                        null
                    }?.let {
                        ISODateTimeFormat.dateTimeParser().parseDateTime(it)
                    }
                }
            this.maxDate = styledAttributes.getString(R.styleable.EbkDateSelector_android_maxDate)?.let { maxDateString ->
                maxDateString.ifEmpty {
                    null
                }?.let {
                    ISODateTimeFormat.dateTimeParser().parseDateTime(it)
                }
            }
        } finally {
            // release TypedArray ref
            styledAttributes.recycle()
        }
    }

    /**
     * Sets whether this view is enabled.
     *
     * @param value View enabled status.
     */
    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        mDateSelectorIsEnabled = value
        updateDateSelectorIsEnabled()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val additionalSpace: Int = if (mActualState == null) {
            0
        } else {
            mActualState?.states?.size ?: 0
        }

        // Asks for room for the custom states on top of extraSpace, because mergeDrawableStates
        // writes into the same array and needs free slots. A state holding 2 entries adds 2 to the
        // requested size.
        val mDrawableState: IntArray = super.onCreateDrawableState(extraSpace + additionalSpace)
        mActualState?.let {
            mergeDrawableStates(
                mDrawableState, it.states
            )
        }

        return mDrawableState
    }

    /**
     * Runs on every attach, so all styles, texts and the focus listener are re-applied each time
     * the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview, where no real binding or preferences are in play.
        if (!isInEditMode) {
            setupUI()
        }
    }

    /**
     * Click event action.
     *
     * @param v Clicked view.
     * @param hasFocus True if view has the focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // At first step, we clear the initial focus from a Text Input Edit Text
            this.clearFocus()

            // At second step, we hide the "virtual" keyboard and open the picker
            openDatePicker()
        } else {
            // Checks if it has some ebkDateSelectorErrorText set, if so, check if its input text has changed, if so, clears the error.
            if (mDateSelectorErrorText != null) {
                // The error is cleared only if the text changed since it was captured by
                // setDateSelectorErrorText or showError. Unchanged text keeps the error shown.
                if (bindingManager.ebkDateSelectorTextInputEditText?.text.toString() != mInputTextBeforeError) {
                    clearDateSelectorErrorText()
                }
            }
        }
    }

    // Region: public methods
    /**
     * Hides keyboard if it is open.
     */
    fun hideKeyboard() {
        // The keyboard is hidden only when the main layout was found in the binding.
        if (bindingManager.ebkDateSelectorMainLayout != null) {
            ComponentsUtils.forceHideKeyboard(
                this.context as Context, windowToken
            )
        }
    }

    /**
     * Updates the label only with its simpler label.
     *
     * @param dateSelectorLabelText String that overrides actual text label.
     * @param dateSelectorLabelRequired Overrides DateSelectorView label requires behaviour.
     */
    fun setDateSelectorLabelText(dateSelectorLabelText: String, dateSelectorLabelRequired: Boolean? = null) {
        mDateSelectorLabelText = dateSelectorLabelText
        dateSelectorLabelRequired?.let {
            mDateSelectorLabelRequired = it
        }
        updateDateSelectorLabelText()
    }

    /**
     * Updates the label required accordingly to behaviour defined.
     *
     * @param dateSelectorLabelRequiredStyle Int that overrides actual text label required style.
     */
    fun setDateSelectorLabelRequiredStyle(dateSelectorLabelRequiredStyle: Int) {
        mDateSelectorLabelRequiredStyle = dateSelectorLabelRequiredStyle
        updateDateSelectorLabelRequiredStyle()
    }

    /**
     * Updates the helper text style.
     *
     * @param textFieldHelperStyle Int with helper style.
     */
    fun setDateSelectorHelperStyle(@StyleRes textFieldHelperStyle: Int) {
        mDateSelectorHelperStyle = textFieldHelperStyle
        updateDateSelectorHelperStyle()
    }

    /**
     * Updates the helper text.
     *
     * @param dateSelectorHelperText String with new text.
     */
    fun setDateSelectorHelperText(dateSelectorHelperText: String) {
        mDateSelectorHelperText = dateSelectorHelperText
        updateDateSelectorHelperText()
    }
    /**
     * Updates the error icon.
     *
     * @param dateSelectorErrorIconDrawable Int with new drawable.
     */
    fun setDateSelectorErrorIconDrawable(@DrawableRes dateSelectorErrorIconDrawable: Int) {
        mDateSelectorErrorIconDrawable = dateSelectorErrorIconDrawable
        updateDateSelectorErrorIconDrawable()
    }

    /**
     * Updates the error text.
     *
     * @param dateSelectorErrorText String with new text.
     */
    fun setDateSelectorErrorText(dateSelectorErrorText: String) {
        // It stores the actual input text
        mInputTextBeforeError = bindingManager.ebkDateSelectorTextInputEditText?.text.toString()
        mDateSelectorErrorText = dateSelectorErrorText
        updateDateSelectorErrorText()
        updateDateSelectorErrorIconDrawable()
    }

    /**
     * Updates the label text.
     *
     * @param behaviour LabelBehaviour.
     */
    fun setDateSelectorLabelBehaviour(behaviour: LabelBehaviour) {
        mDateSelectorLabelBehaviour = behaviour
        updateDateSelectorLabelText()
    }

    /**
     * Clears the error
     */
    fun clearDateSelectorErrorText() {
        bindingManager.ebkDateSelectorTextInputLayout?.apply {
            error = null
            isErrorEnabled = false
            errorIconDrawable = null
        }

        // With no state, onCreateDrawableState merges nothing extra.
        mActualState = null
    }

    fun showError() {
        // Captures the current text so a later focus loss clears the error only after the text
        // changes.
        mInputTextBeforeError = bindingManager.ebkDateSelectorTextInputEditText?.text.toString()
        updateDateSelectorErrorText()
        updateDateSelectorErrorIconDrawable()
        updateDateSelectorErrorAccessibilityText()
        updateDateSelectorErrorStyle()
    }

    /**
     * Updates the error accessibility content description.
     *
     * @param dateSelectorErrorAccessibilityText String with new accessibility error content description.
     */
    fun setDateSelectorErrorAccessibilityText(dateSelectorErrorAccessibilityText: String) {
        mDateSelectorErrorAccessibilityText = dateSelectorErrorAccessibilityText
        updateDateSelectorErrorAccessibilityText()
    }

    /**
     * Updates the Error Text Appearance.
     *
     * @param dateSelectorErrorStyle Theme's style identifier.
     */
    fun setDateSelectorErrorStyle(@StyleRes dateSelectorErrorStyle: Int) {
        mDateSelectorErrorStyle = dateSelectorErrorStyle
        updateDateSelectorErrorStyle()
    }

    /**
     * Allows to set the DateSelectorView start icon.
     *
     * @param dateSelectorEndIconDrawable Resource drawable identifier.
     */
    fun setDateSelectorStartIconDrawable(@DrawableRes dateSelectorEndIconDrawable: Int) {
        mDateSelectorStartIconDrawable = dateSelectorEndIconDrawable
        updateDateSelectorStartIconDrawable()
    }

    /**
     * Sets the [SimpleDateFormat] to be used on the text displayed on the [TextInputEditText] of the [EbkDateSelectorView].
     *
     * @param simpleDateFormat Format.
     */
    fun setDateFormat(simpleDateFormat: SimpleDateFormat) {
        this.mSimpleDateFormat = simpleDateFormat
    }

    /**
     * Sets the date on the [EbkDateSelectorView] according to the [Long] passed, this value must be a timestamp.
     *
     * @param timestamp Timestamp.
     */
    fun setSelectedDateTimestamp(timestamp: Long) {
        // Like a pick from the dialog, this also updates the text, clears the error and notifies
        // the listener through setDate. The timestamp's day is kept as local midnight, as a pick is.
        mSelectedDate = midnightOfTheDay(timestamp.convertLongToCalendar())
        mSelectedDate?.let { setDate(it) }
    }

    /** Midnight, in [zone], of the day that [day] shows in its own zone. */
    private fun midnightOfTheDay(day: Calendar, zone: TimeZone = TimeZone.getDefault()): Calendar =
        Calendar.getInstance(zone).apply {
            clear()
            set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        }

    /**
     * @return [Calendar] with the selected date if any, else returns null.
     */
    fun getSelectedCalendar(): Calendar? {
        return mSelectedDate
    }

    /**
     * @return [Date] with the selected date if any, else returns null.
     */
    fun getSelectedDate(): Date? {
        return mSelectedDate?.time
    }

    /**
     * @return [Long] timestamp with the selected date if any, else returns 0.
     */
    fun getSelectedDateTimestamp(): Long {
        // Returns 0 when nothing is selected, so an absent date cannot be told apart from the
        // epoch itself.
        return mSelectedDate?.timeInMillis ?: 0
    }

    /**
     * Resets the [EbkDateSelectorView] to 0, so it doesn't contain any date and there is no error.
     * Sets the [minDate] and [maxDate] to null so it means that there is no limit.
     */
    fun reset() {
        // Clears the bounds as well as the date and error, so limits must be set again after a
        // reset.
        mSelectedDate = null
        clearDateSelectorErrorText()
        bindingManager.ebkDateSelectorTextInputLayout?.editText?.text = null
        minDate = null
        maxDate = null
    }

    /**
     * Simple getter method that returns the text in the date selector.
     *
     * @return String value in Text Input Text of the DateSelectorView.
     */
    fun getTextEditText(): String {
        return bindingManager.ebkDateSelectorTextInputLayout?.editText?.text.toString()
    }

    /**
     * Sets the date chosen listener.
     *
     * @param listener New OnEbkDateSelectorViewListener to be added.
     */
    fun setOnDateChosenListener(listener: OnEbkDateSelectorViewListener) {
        this.mOnDateChosenListener = listener
    }

    /**
     * Interface for callback when date is chosen on the [EbkDateSelectorView].
     */
    fun interface OnEbkDateSelectorViewListener {
        /**
         * Method called when date is chosen on [EbkDateSelectorView].
         *
         * @param calendar [Calendar] representing the date.
         */
        fun onDateChosen(calendar: Calendar)
    }
    // End Region: public methods

    // Region: protected methods
    /**
     * Allows to add custom implementations that use DataBinding with types that extends ViewDataBinding class
     * Could be implemented by custom XML layouts: <layout> </layout>
     * */
    protected open fun getContentBinding(): ViewDataBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ebk_date_selector_view,
            this,
            true
        )
    }
    // End Region: protected methods

    // region: private methods
    /**
     * Binds variables to UI elements and setups default configurations.
     */
    private fun setupUI() {
        updateDateSelectorLabelText()
        updateDateSelectorLabelStyle()
        updateDateSelectorHelperText()
        updateDateSelectorHelperStyle()
        updateDateSelectorErrorIconDrawable()
        updateDateSelectorErrorAccessibilityText()
        updateDateSelectorErrorStyle()
        updateDateSelectorIsEnabled()
        updateDateSelectorStartIconDrawable()
        // The edit text's focus, not a click, is what opens the picker.
        bindingManager.ebkDateSelectorTextInputEditText?.onFocusChangeListener = this
        // Applies the state set by updateDateSelectorIsEnabled to the drawables.
        this.refreshDrawableState()
    }

    /**
     * Updates the current error text appearance style.
     */
    private fun updateDateSelectorErrorStyle() {
        bindingManager.ebkDateSelectorTextInputLayout?.setErrorTextAppearance(mDateSelectorErrorStyle)
    }

    /**
     * Update current error accessibility text.
     */
    private fun updateDateSelectorErrorAccessibilityText() {
        bindingManager.ebkDateSelectorTextInputLayout?.errorContentDescription = mDateSelectorErrorAccessibilityText
    }

    /**
     * Updates the error text.
     */
    private fun updateDateSelectorErrorText() {
        val ebkDateSelectorTextInputLayout = bindingManager.ebkDateSelectorTextInputLayout
        // Does nothing when no error text is stored, so showError alone cannot show an empty
        // error.
        if(ebkDateSelectorTextInputLayout != null && mDateSelectorErrorText != null) {
            // Sets the Error drawable state merged in onCreateDrawableState.
            mActualState = BasicViewStates.Error
            ebkDateSelectorTextInputLayout.run {
                isErrorEnabled = true
                error = mDateSelectorErrorText
                val errorTextView: TextView? = findViewById(R.id.textinput_error)
                // Error text wraps to at most two lines, then ends with an ellipsis.
                errorTextView?.maxLines = 2
                errorTextView?.ellipsize = TextUtils.TruncateAt.END
                refreshDrawableState()
                // The hint is hidden while an error is shown; setDate turns it back on.
                isHintEnabled = false
            }
        }
    }

    /**
     * Updates the drawable of the start icon in view class instance
     */
    private fun updateDateSelectorStartIconDrawable() {
        // 0 means no resource, so passing 0 leaves the current icon in place instead of removing
        // it.
        if (mDateSelectorStartIconDrawable != DEFAULT_RESOURCE_VALUE) {
            bindingManager.ebkDateSelectorTextInputLayout?.startIconDrawable =
                ResourcesCompat.getDrawable(
                    resources,
                    mDateSelectorStartIconDrawable,
                    context?.theme
                )
        }
    }

    /**
     * Updates the error in view class instance
     */
    private fun updateDateSelectorErrorIconDrawable() {
        // As with the start icon, 0 keeps the existing error icon.
        if (mDateSelectorErrorIconDrawable != DEFAULT_RESOURCE_VALUE) {
            bindingManager.ebkDateSelectorTextInputLayout?.errorIconDrawable =
                ResourcesCompat.getDrawable(
                    resources,
                    mDateSelectorErrorIconDrawable,
                    context?.theme
                )
        }
    }
    /**
     * Updates the helper in view class instance
     */
    private fun updateDateSelectorHelperText() {
        bindingManager.ebkDateSelectorTextInputLayout?.helperText = mDateSelectorHelperText

        val errorTextView : TextView? = bindingManager.ebkDateSelectorTextInputLayout?.findViewById<TextView?>(R.id.textinput_helper_text)
        // Helper text is limited the same way: two lines, then an ellipsis.
        errorTextView?.maxLines = 2
        errorTextView?.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Evaluates the actual state of the DateSelectorView to determine if it needs to be updated accordingly to it.
     * */
    private fun updateDateSelectorLabelText() {
        // The required marker is shown only while enabled; a disabled field falls back to the
        // plain or optional label.
        if (mDateSelectorLabelRequired && mDateSelectorIsEnabled) {
            updateDateSelectorLabelWithRequiredStyle()
        } else {
            updateDateSelectorLabelWithoutRequiredStyle()
        }
    }

    /**
     * Updates the label style.
     */
    private fun updateDateSelectorLabelStyle() {
        if (mDateSelectorLabelRequired && mDateSelectorIsEnabled) {
            updateDateSelectorLabelWithRequiredStyle()
        } else {
            bindingManager.ebkDateSelectorTextInputLayout?.setHintTextAppearance(mDateSelectorLabelStyle)
            updateDateSelectorLabelWithoutRequiredStyle()
        }
    }

    /**
     * Updates the label required style, and the label behaviour + the actual DateSelectorView label behaviour to generate a new Hint text in the EditText.
     */
    private fun updateDateSelectorLabelRequiredStyle() {
        if (mDateSelectorLabelRequired && mDateSelectorIsEnabled) {
            updateDateSelectorLabelWithRequiredStyle()
        }
    }
    /**
     * Updates the helper style.
     */
    private fun updateDateSelectorHelperStyle() {
        bindingManager.ebkDateSelectorTextInputLayout?.setHelperTextTextAppearance(mDateSelectorHelperStyle)
    }

    /**
     * Updates the DateSelectorView's enabled state.
     */
    private fun updateDateSelectorIsEnabled() {
        // Calls super directly so the overridden setEnabled is not re-entered. Calling setEnabled
        // here would recurse through updateDateSelectorIsEnabled forever.
        super.setEnabled(mDateSelectorIsEnabled)
        bindingManager.ebkDateSelectorTextInputLayout?.isEnabled = mDateSelectorIsEnabled
        // Overwrites any Error state, so enabling or disabling drops the error's drawable state.
        mActualState = if (mDateSelectorIsEnabled) BasicViewStates.Default else BasicViewStates.Disabled
        // A disabled field is drawn at 12% opacity.
        alpha = if (mDateSelectorIsEnabled) 1F else 0.12F
        // The label depends on the enabled flag, so a required field must rebuild its label when
        // it is enabled or disabled.
        if (mDateSelectorLabelRequired) {
            updateDateSelectorLabelText()
            updateDateSelectorLabelStyle()
        }
        refreshDrawableState()
    }

    /**
     * Updates the label without any required indicator in the EditText instance
     */
    private fun updateDateSelectorLabelWithoutRequiredStyle() {
        val label = SpannableString(mDateSelectorLabelText ?: "")
        label.setSpan(
            TextAppearanceSpan(
                context,
                mDateSelectorLabelStyle
            ), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val optional = SpannableString(resources.getString(R.string.general_labelOptional))
        optional.setSpan(
            TextAppearanceSpan(
                context,
                mDateSelectorLabelOptionalStyle
            ), 0, optional.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Resets the hint appearance so the spans below decide how each part of the hint looks.
        bindingManager.ebkDateSelectorTextInputLayout?.setHintTextAppearance(0)
        // The optional suffix appears only for REQUIRED_AND_OPTIONAL or ONLY_OPTIONAL while
        // enabled. For example, "Date" becomes "Date", a space, the optional text, then a trailing
        // space.
        bindingManager.ebkDateSelectorTextInputLayout?.hint = if (mDateSelectorLabelBehaviour == REQUIRED_AND_OPTIONAL || mDateSelectorLabelBehaviour == ONLY_OPTIONAL)
            if (mDateSelectorIsEnabled)
            TextUtils.concat(
                label, SPACE_CHAR, optional, SPACE_CHAR
            ) else
                // A disabled view shows only the simpler label.
                label else label
    }

    /**
     * Updates the label required in the EditText instance
     */
    private fun updateDateSelectorLabelWithRequiredStyle() {
        val label = SpannableString(mDateSelectorLabelText ?: "")
        label.setSpan(
            TextAppearanceSpan(
                context,
                mDateSelectorLabelStyle
            ), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val required = SpannableString(resources.getString(R.string.general_labelRequired))
        required.setSpan(
            TextAppearanceSpan(
                context,
                mDateSelectorLabelRequiredStyle
            ), 0, required.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        bindingManager.ebkDateSelectorTextInputLayout?.setHintTextAppearance(0)
        // The required suffix is added for REQUIRED_AND_OPTIONAL and ONLY_REQUIRED; ONLY_OPTIONAL
        // shows the bare label.
        bindingManager.ebkDateSelectorTextInputLayout?.hint = when (mDateSelectorLabelBehaviour) {
            REQUIRED_AND_OPTIONAL, ONLY_REQUIRED -> TextUtils.concat(
                label,
                SPACE_CHAR,
                required,
                SPACE_CHAR
            )
            else -> label
        }
    }

    /**
     * Opens the Material Design DatePicker in a dialog.
     * The Picker's theme differs on whether the theme is Material 2 or 3.
     */
    private fun openDatePicker() {
        hideKeyboard()

        // Remove actual showing dialog
        datePickerDialog?.dismiss()
        // Create Validator with minDate and maxDate, if there is no one it uses 0 if it is the min Date and it uses MAX_LONG if it is the max Date.
        // Both bounds are inclusive and are kept in the validator, which the picker writes to its
        // saved state and reads back when it is made again. With minDate at 1000 ms, 1000 is valid
        // and 999 is not; a missing bound opens to 0 or Long.MAX_VALUE.
        val dateValidator = CompositeDateValidator.allOf(listOf(
            DateValidatorPointForward.from(minDate?.millis ?: 0L),
            DateValidatorPointBackward.before(maxDate?.millis ?: Long.MAX_VALUE)
        ))
        // Create CalendarConstraints with the Validator
        val calendarConstraints =
            CalendarConstraints.Builder()
                .apply {
                    // Start and end are set only for existing bounds; otherwise the builder's own
                    // defaults apply.
                    minDate?.let { setStart(it.millis) }
                    maxDate?.let { setEnd(it.millis) }
                }
                .setValidator(dateValidator)
                .build()
        // Create and Show Material Date Picker with a custom style theme (M2 or M3)
        datePickerDialog = MaterialDatePicker.Builder.datePicker()
            .apply {
                setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                setCalendarConstraints(calendarConstraints)
            }.setTheme(if (context.isToApplyM3Design()) R.style.EbkDatePickerCalendarStyle else R.style.EbkDateSelectorDatePicker)
            .apply {
                // Opens on the current selection when there is one.
                // The picker takes midnight UTC of the day the selection shows in its own zone.
                mSelectedDate?.let {
                    setSelection(midnightOfTheDay(it, TimeZone.getTimeZone("UTC")).timeInMillis)
                }
            }
            .build().apply {
                addOnPositiveButtonClickListener { selection ->
                    // Get selected date from material date picker dialog.
                    // The picker's selection is midnight UTC; its UTC day is kept as local
                    // midnight of the same day in a default Calendar.
                    val calendar: Calendar = midnightOfTheDay(
                        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
                    )
                    mSelectedDate = calendar
                    mSelectedDate?.run {
                        // Set the selected date; setDate notifies the listener.
                        setDate(this)
                    }
                }
                // Show the dialog
                show(findFragment<Fragment>().childFragmentManager, EbkDateSelectorView::class.java.name)
            }
    }

    /**
     * Sets a new date on the DateSelectorView.
     *
     * @param calendar Date represented as a [Calendar].
     */
    private fun setDate(calendar: Calendar) {
        bindingManager.ebkDateSelectorTextInputLayout?.editText?.text =
            (mSimpleDateFormat?.let { simpleDateFormat ->
                calendar.time.let { date -> simpleDateFormat.format(date) }
            } ?: run {
                calendar.time.let { date -> mDateFormat.format(date) }
            })?.toEditable()
        clearDateSelectorErrorText()
        // Restores the hint hidden when an error was shown.
        bindingManager.ebkDateSelectorTextInputLayout?.isHintEnabled = true

        // Runs on every setDate, including setSelectedDateTimestamp, so a programmatic date also
        // reaches the listener.
        mOnDateChosenListener?.onDateChosen(calendar)
    }

    /**
     * Perform DataBindingUtil.inflate() over a specific XML layout.
     * */
    private fun getBindingManager(): BindingManager {
        return BindingManager.bind(getContentBinding())
    }

}
