/*
 * A multi-line text input built from an inflated layout, with a label, character counter, clear
 * button and a bottom line for helper or error text. Construction runs initView, which creates the
 * BindingManager and reads every XML attribute into fields. The first onAttachedToWindow runs
 * setupUI, which pushes those fields into the child views and installs the default text and focus
 * listeners. After that, typing, focus changes and showError move mActualState, and
 * onCreateDrawableState merges it into this view's drawable state. The public setters change the
 * counter, label and bottom message.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkLargeTextField

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnNextLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.transition.TransitionManager
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.BasicViewStates
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.ViewState
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils
import com.obledor.digital.ebankitcomponentsui.ui.utils.LabelBehaviour
import com.obledor.digital.ebankitcomponentsui.ui.utils.getStringPref
import com.obledor.digital.ebankitcomponentsui.ui.utils.setImageResourceAndTag
import com.obledor.digital.ebankitcomponentsui.ui.utils.toEditable
import java.io.Serializable

/**
 * Every method reaches its child views through bindingManager, which initView assigns during
 * construction. A missing child is null, so the calls that touch it are skipped.
 */
open class EbkLargeTextField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr) {

        private lateinit var bindingManager: BindingManager
        private var labelText: String? = null
        private var helperText: String? = null
        private var helperTextContentDescription: String? = null
        private var defaultErrorMessage: String? = null
        private var defaultErrorMessageContentDescription: String? = null
        private var isRequiredText: String? = null
        private var isOptionalText: String? = null
        private var isRequired: Boolean = false
        /**
         * Extra drawable states this view adds on top of the framework's, such as Error or
         * ViewSelected. Null adds none.
         */
        private var mActualState: ViewState? = null
        private var mTextValue: String? = null
        /**
         * Decides whether the required or the optional suffix is appended to the label. The choice
         * is made in initView and can be changed later with setLabelBehaviour.
         */
        private var mLargeTextFieldLabelBehaviour: LabelBehaviour = DEFAULT_LABEL_BEHAVIOUR
        private var showCounter = true
        private var maxChar: Int = MAX_CHARS
        private var counterSeparator: String = COUNTER_SEPARATOR
        private var mIsEnabled = true
        /**
         * Guards setupUI so that detaching and reattaching the view does not add a second
         * TextWatcher or rebuild the listeners.
         */
        private var isUiSetUp = false
        /**
         * Both are drawable resource ids that can be overridden from XML.
         */
        private var boxBackground: Int = R.drawable.shape_ebk_large_text_field_background
        private var errorIcon: Int = R.drawable.ic_icon_small_error

        init {
            initView(context, attrs)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Setup runs on the first attach, after initView has read every attribute, so the values set
            // through the setters are applied to the inflated views here.
            if (!isUiSetUp) {
                isUiSetUp = true
                setupUI()
            }
        }

        /**
         * The soft keyboard is hidden using this view's window token while that token is still
         * valid.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            ComponentsUtils.hideKeyboard(context, windowToken)
        }

        override fun onCreateDrawableState(extraSpace: Int): IntArray {
            // The array is enlarged by the number of custom states, because mergeDrawableStates
            // writes them into the free slots of the array. Without that room the merge would run
            // past its end.
            val drawableState = super.onCreateDrawableState(extraSpace + (mActualState?.states?.size ?: 0))
            mActualState?.let { mergeDrawableStates(drawableState, it.states) }
            return drawableState
        }

        override fun setOnFocusChangeListener(onFocusChangeListener: OnFocusChangeListener) {
            // The listener goes on the EditText, not on this layout. The default handling (state,
            // error clearing, focus forwarding) runs before the caller's listener.
            bindingManager.inputEditText?.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                getDefaultOnFocusChangeListener().onFocusChange(v, hasFocus)
                onFocusChangeListener.onFocusChange(v, hasFocus)
            }
        }

        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            mIsEnabled = enabled
            bindingManager.run {
                inputEditText?.isEnabled = enabled
                boxLayout?.isEnabled = enabled
                label?.isEnabled = enabled
                counter?.isEnabled = enabled
                clearText?.isEnabled = enabled
                clearIcon?.isEnabled = enabled
                inputEditText?.isEnabled = enabled
                bottomMessageIcon?.isEnabled = enabled
                bottomMessageText?.isEnabled = enabled
            }
        }

        private fun initView(context: Context, attrs: AttributeSet?) {
            // The stored preference is only a fallback. An explicit labelBehaviour attribute in
            // XML takes priority over it.
            val inputValueLabelBehaviour = context.getStringPref("inputLabelBehaviour", null)
            val arr: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EbkLargeTextField, 0, 0)
            try {
                bindingManager = getBindingManager()
                mLargeTextFieldLabelBehaviour = when {
                    // NO_ATTR_VALUE (-1) marks an attribute that is absent. Both the preference
                    // branch and the else branch are reached only when the attribute is missing,
                    // and the else branch then resolves to DEFAULT_LABEL_BEHAVIOUR's id.
                    arr.getInt(R.styleable.EbkLargeTextField_labelBehaviour, NO_ATTR_VALUE) != NO_ATTR_VALUE ->
                        LabelBehaviour.valueOf(arr.getInt(R.styleable.EbkLargeTextField_labelBehaviour,
                            DEFAULT_LABEL_BEHAVIOUR.id))
                    inputValueLabelBehaviour != null ->
                        LabelBehaviour.valueOfName(inputValueLabelBehaviour)
                    else -> LabelBehaviour.valueOf(arr.getInt(R.styleable.EbkLargeTextField_labelBehaviour,
                            DEFAULT_LABEL_BEHAVIOUR.id))
                }
                mIsEnabled = arr.getBoolean(R.styleable.EbkLargeTextField_android_enabled, true)
                labelText = arr.getString(R.styleable.EbkLargeTextField_label)
                showCounter = arr.getBoolean(R.styleable.EbkLargeTextField_showCounter, true)
                maxChar = arr.getInt(R.styleable.EbkLargeTextField_maxChar, MAX_CHARS)
                boxBackground = arr.getResourceId(
                    R.styleable.EbkLargeTextField_boxBackground,
                    R.drawable.shape_ebk_large_text_field_background
                )
                counterSeparator = arr.getString(R.styleable.EbkLargeTextField_counterSeparator) ?: COUNTER_SEPARATOR
                helperText = arr.getString(R.styleable.EbkLargeTextField_helperText)
                helperTextContentDescription = arr.getString(R.styleable.EbkLargeTextField_helperTextContentDescription)
                defaultErrorMessage = arr.getString(R.styleable.EbkLargeTextField_defaultErrorMessage)
                defaultErrorMessageContentDescription =
                    arr.getString(R.styleable.EbkLargeTextField_defaultErrorMessageContentDescription)
                errorIcon = arr.getResourceId(R.styleable.EbkLargeTextField_defaultErrorIcon,
                    R.drawable.ic_icon_small_error)
                isRequired = arr.getBoolean(R.styleable.EbkLargeTextField_isRequired, false)
                isRequiredText = arr.getString(R.styleable.EbkLargeTextField_isRequiredText)
                    ?: context.getString(R.string.general_labelRequired)
                isOptionalText = arr.getString(R.styleable.EbkLargeTextField_isOptionalText)
                    ?: context.getString(R.string.general_labelOptional)
                // The initial text is only stored here. It is written to the EditText in setupUI,
                // after the length filter is installed.
                mTextValue = arr.getString(R.styleable.EbkLargeTextField_android_text)
            } finally {
                // Recycling in finally releases the TypedArray even if a lookup such as
                // LabelBehaviour.valueOf throws.
                arr.recycle()
            }
        }

        private fun setupUI() {
            // This assignment goes through the setEnabled override, so the stored flag reaches
            // every child view.
            isEnabled = mIsEnabled
            // The label is styled from the EditText's current content, which at this point is
            // still empty.
            labelText?.let { setupLabel(it) }
            // The LengthFilter is installed before the initial text is set, and TextView runs its
            // filters on setText. An XML text longer than maxChar is therefore cut to maxChar
            // characters.
            setMaxChar(maxChar)
            setCounterVisibility(showCounter)
            bindingManager.inputEditText?.apply {
                // The text is set before the TextWatcher is added, so this first value does not
                // clear errors or set ViewSelected.
                mTextValue?.let { this.setText(it.toEditable()) }
                // Example: a 12-character initial text with maxChar 250 and separator "/" gives
                // "12/250".
                if (showCounter) setCounterValue(text?.length ?: 0)
                addTextChangedListener(getDefaultTextChangeListener())
                showSoftInputOnFocus = true
                onFocusChangeListener = getDefaultOnFocusChangeListener()
            }
            bindingManager.boxLayout?.apply {
                background = ResourcesCompat.getDrawable(context.resources, boxBackground, context.theme)
                onFocusChangeListener = getDefaultOnFocusChangeListener()
                // Tapping anywhere in the box gives it focus. The box's focus listener then passes
                // the focus on to the EditText, and the keyboard is opened.
                setOnClickListener {
                    it.requestFocus()
                    ComponentsUtils.showKeyboard(this, context)
                }
            }
            helperText?.let {
                setHelperText(it, helperTextContentDescription)
            } ?: run {
                // INVISIBLE, not GONE, so the bottom line keeps its space and a later error
                // message does not shift the layout.
                bindingManager.bottomMessage?.visibility = View.INVISIBLE
            }
            // Clearing the text fires the TextWatcher, which then hides this button again.
            bindingManager.clearText?.setOnClickListener { bindingManager.inputEditText?.text?.clear() }
            setupClearTextVisibility(bindingManager.inputEditText?.text)
            // The RTL label padding depends on the counter's measured width. If the counter has
            // not been laid out yet, the padding is computed after its next layout. The listener
            // removes itself so this runs only once.
            bindingManager.counter?.let { requestLayout ->
                if (requestLayout.isLaidOut && !requestLayout.isLayoutRequested) {
                    setupRtlLabel()
                } else {
                    requestLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            v.removeOnLayoutChangeListener(this)
                            setupRtlLabel()
                        }
                    })
                }
            }
        }

        /**
         * Open so a subclass can inflate a different layout. BindingManager.bind looks up children
         * by the ids listed there, and any id that is missing leaves that reference null.
         */
        protected open fun getContentBinding(): ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.ebk_large_text_field, this, true)

        private fun setErrorState() {
            // Setting the state and refreshing the drawable state lets state-aware drawables
            // switch to their error look.
            mActualState = BasicViewStates.Error
            refreshDrawableState()
            // The visibility and appearance changes below are animated as one delayed transition
            // of this layout.
            TransitionManager.beginDelayedTransition(this)
            bindingManager.run {
                bottomMessageIcon?.setImageResourceAndTag(errorIcon)
                bottomMessageIcon?.visibility = View.VISIBLE
                bottomMessage?.visibility = View.VISIBLE
                bottomMessageText?.setTextAppearance(R.style.EbkLargeTextFieldErrorMessage)
            }
        }

        private fun clearErrorState() {
            mActualState = null
            refreshDrawableState()
            TransitionManager.beginDelayedTransition(this)
            // The bottom line is hidden first. When a helper text exists, setHelperText makes it
            // visible again with the helper text and no icon.
            bindingManager.bottomMessage?.visibility = View.INVISIBLE
            bindingManager.bottomMessageText?.setTextAppearance(R.style.EbkLargeTextFieldBottomMessage)
            helperText?.let { setHelperText(it, helperTextContentDescription) }
        }

        private fun setupLabel(labelValue: String) {
            // The value is null only when there is no EditText. In that case the label is left
            // unchanged.
            val isTextFieldEmpty: Boolean? = bindingManager.inputEditText?.text?.isBlank()
            val textFieldLabelSpannable = SpannableString(labelValue)
            if (isTextFieldEmpty != null) {
                textFieldLabelSpannable.setSpan(
                    TextAppearanceSpan(
                        context, if (isTextFieldEmpty)
                            R.style.EbkLargeTextFieldLabelEmptyState
                        else
                            R.style.EbkLargeTextFieldLabel
                    ),
                    0, textFieldLabelSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                bindingManager.label?.apply {
                    // The suffix appears only while the field is enabled. When disabled, the plain
                    // styled label is shown. Example: label "Name", not required, behaviour
                    // ONLY_OPTIONAL, empty field gives "Name" followed by a space and the optional
                    // text, both in the empty-state styles.
                    if (isRequired.not() && mIsEnabled) {
                        text = if (mLargeTextFieldLabelBehaviour == LabelBehaviour.REQUIRED_AND_OPTIONAL ||
                            mLargeTextFieldLabelBehaviour == LabelBehaviour.ONLY_OPTIONAL
                        ) {
                            getFinalText(
                                isOptionalText ?: SPACE_CHAR,
                                textFieldLabelSpannable,
                                isTextFieldEmpty,
                                R.style.EbkLargeTextFieldOptionalEmptyState,
                                R.style.EbkLargeTextFieldOptional
                            )
                        } else {
                            TextUtils.concat(textFieldLabelSpannable)
                        }
                    } else if (isRequired && mIsEnabled) {
                        text = if (mLargeTextFieldLabelBehaviour == LabelBehaviour.REQUIRED_AND_OPTIONAL ||
                            mLargeTextFieldLabelBehaviour == LabelBehaviour.ONLY_REQUIRED
                        ) {
                            getFinalText(
                                isRequiredText ?: SPACE_CHAR,
                                textFieldLabelSpannable,
                                isTextFieldEmpty,
                                R.style.EbkLargeTextFieldRequiredEmptyState,
                                R.style.EbkLargeTextFieldRequired
                            )
                        } else {
                            TextUtils.concat(textFieldLabelSpannable)
                        }
                    } else {
                        text = textFieldLabelSpannable
                    }
                    // Accessibility services read the same text as the visible label, suffix
                    // included.
                    contentDescription = text
                }
            }
        }

        /**
         * Builds the label followed by a space and the suffix. Only the suffix gets its own span,
         * chosen by whether the field is blank.
         */
        private fun getFinalText(
            labelOptionText: String,
            textFieldLabelSpannable: SpannableString,
            isTextFieldEmpty: Boolean,
            emptyOptionLabelStyle: Int,
            optionLabelStyle: Int
        ): CharSequence {
            val optionLabelSpannable = SpannableString(labelOptionText)
            optionLabelSpannable.setSpan(
                TextAppearanceSpan(
                    context,
                    if (isTextFieldEmpty)
                        emptyOptionLabelStyle
                    else
                        optionLabelStyle
                ),
                0, optionLabelSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return TextUtils.concat(textFieldLabelSpannable,
                SPACE_CHAR,
                optionLabelSpannable)
        }

        private fun getDefaultTextChangeListener() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs after each edit. It restyles the label, updates the counter and the clear
            // button, and removes any error. The state is then set to ViewSelected, so an error
            // shown by showError disappears as soon as the text changes.
            override fun afterTextChanged(text: Editable?) {
                labelText?.let { setupLabel(it) }
                if (showCounter) setCounterValue(text?.length ?: 0)
                setupClearTextVisibility(text)
                // clearErrorState sets the state to null and refreshes. The next two lines then
                // replace it with ViewSelected and refresh again.
                clearErrorState()
                mActualState = BasicViewStates.ViewSelected
                refreshDrawableState()
            }
        }

        private fun setupClearTextVisibility(inputValue: CharSequence?) {
            TransitionManager.beginDelayedTransition(this)
            // Text made only of whitespace counts as empty, the same as null.
            val isTextFieldEmpty = inputValue.isNullOrBlank()
            bindingManager.clearText?.visibility = if (isTextFieldEmpty) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setupRtlLabel()
            // The counter's end-side margin is the padding dimension while the field is empty and
            // 0 once the clear button is showing. The margin goes on the left in RTL and on the
            // right otherwise.
            if (showCounter) {
                // Reads the counter's ConstraintLayout params, changes one side and assigns them
                // back so that the layout is updated.
                val params = bindingManager.counter?.layoutParams as LayoutParams
                val verticalMargin = if (isTextFieldEmpty) {
                    resources.getDimensionPixelOffset(R.dimen.ebkLargeTextFieldPadding)
                } else {
                    0
                }
                if (ComponentsUtils.isRtlEnabled()) {
                    params.setMargins(verticalMargin, params.topMargin, params.rightMargin, params.bottomMargin)
                } else {
                    params.setMargins(params.leftMargin, params.topMargin, verticalMargin, params.bottomMargin)
                }
                bindingManager.counter?.layoutParams = params
            }
        }

        // In RTL the label is padded on the left so it does not overlap the counter and the clear button
        private fun setupRtlLabel() {
            // Does nothing outside RTL.
            val isTextFieldEmpty = bindingManager.inputEditText?.text.isNullOrBlank()
            if (ComponentsUtils.isRtlEnabled()) {
                // Asks the counter to lay out again after its next layout pass, so its size
                // follows the new padding.
                bindingManager.counter?.doOnNextLayout { it.requestLayout() }
                val params = bindingManager.label?.layoutParams as LayoutParams
                params.width = LayoutParams.MATCH_PARENT
                bindingManager.label?.layoutParams = params
                bindingManager.clearText?.let { clearText ->
                    bindingManager.counter?.let { counter ->
                        val labelMargin = if (isTextFieldEmpty) {
                            counter.width
                        } else {
                            clearText.width + counter.width
                        }
                        bindingManager.label?.setPadding(
                            labelMargin + resources.getDimensionPixelOffset(R.dimen.ebkLargeTextFieldMarginBetweenLabelsItems),
                            bindingManager.label!!.paddingTop,
                            bindingManager.label!!.paddingRight,
                            bindingManager.label!!.paddingBottom
                        )
                    }
                }
            }
        }

        /**
         * Shared by the box layout and the EditText. Gaining focus on either one clears any error,
         * moves focus to the EditText and sets ViewSelected. Losing focus drops the EditText's
         * focus and removes the extra state.
         */
        private fun getDefaultOnFocusChangeListener() = OnFocusChangeListener { _, hasFocus ->
            mActualState = if (hasFocus) {
                clearErrorState()
                bindingManager.inputEditText?.requestFocus()
                BasicViewStates.ViewSelected
            } else {
                bindingManager.inputEditText?.clearFocus()
                null
            }
            refreshDrawableState()
        }

        /**
         * Example: 12 characters, separator "/", maxChar 250 gives "12/250".
         */
        private fun getCounterText(actualSize: Int) = "$actualSize$counterSeparator$maxChar"

        private fun getBindingManager() = BindingManager.bind(getContentBinding())

        /**
         * Called with no argument, it shows 0 as the count regardless of the current text.
         */
        private fun setCounterValue(actualSize: Int = 0) {
            bindingManager.counter?.text = getCounterText(actualSize)
        }

        /**
         * Returns null only when there is no EditText.
         */
        fun getText(): String? = bindingManager.inputEditText?.text?.toString()

        fun setText(textValue: String) {
            bindingManager.inputEditText?.setText(textValue.toEditable())
        }

        fun addTextChangedListener(textWatcher: TextWatcher) {
            bindingManager.inputEditText?.addTextChangedListener(textWatcher)
        }

        fun removeTextChangedListener(textWatcher: TextWatcher) {
            bindingManager.inputEditText?.removeTextChangedListener(textWatcher)
        }

        /**
         * Replaces every filter on the EditText with a single LengthFilter, then resets the
         * counter display to 0.
         */
        fun setMaxChar(maxChar: Int) {
            this.maxChar = maxChar
            bindingManager.inputEditText?.filters = arrayOf(InputFilter.LengthFilter(this.maxChar))
            setCounterValue()
        }

        /**
         * The flag also controls whether the TextWatcher and setupClearTextVisibility update the
         * counter and its margin.
         */
        fun setCounterVisibility(isVisible: Boolean) {
            this.showCounter = isVisible
            bindingManager.counter?.let { counter ->
                if (isVisible) {
                    setCounterValue()
                }
                counter.visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }

        /**
         * Regex.matches needs the whole text to match, so this returns true only when every
         * pattern matches all of the text. An empty list returns true.
         */
        fun isLargeTextFieldInputTextMatchWithRegexList(regexList: List<Regex>): Boolean {
            return !regexList.any { !it.matches(getText().toString()) }
        }

        /**
         * Shows the defaultErrorMessage attribute. The content description falls back to that same
         * message.
         */
        open fun showError() {
            bindingManager.bottomMessageText?.run {
                text = defaultErrorMessage
                contentDescription = defaultErrorMessageContentDescription ?: defaultErrorMessage
            }
            setErrorState()
        }

        /**
         * By default the content description equals the message. Passing null explicitly leaves it
         * null.
         */
        open fun showError(errorMessage: String, contentDescription: String? = errorMessage) {
            bindingManager.bottomMessageText?.run {
                text = errorMessage
                this.contentDescription = contentDescription
            }
            setErrorState()
        }

        /**
         * The helper text is stored so that clearErrorState can bring it back. The icon is hidden,
         * but the text appearance is not reset. If this is called while an error is showing, the
         * text changes but the error styling stays.
         */
        open fun setHelperText(helperText: String, contentDescription: String? = helperText) {
            this.helperText = helperText
            this.helperTextContentDescription = contentDescription
            bindingManager.bottomMessage?.visibility = View.VISIBLE
            bindingManager.bottomMessageIcon?.visibility = View.GONE
            bindingManager.bottomMessageText?.run {
                text = helperText
                this.contentDescription = contentDescription ?: helperText
            }
        }

        /**
         * The label is rebuilt at once, but only if a label text was set.
         */
        open fun setLabelBehaviour(behaviour: LabelBehaviour) {
            mLargeTextFieldLabelBehaviour = behaviour
            labelText?.let { setupLabel(it) }
        }

        open fun attachNestedScrollHandler(parentView: ViewParent) {
            // While a finger is on the EditText, the parent is asked not to intercept touches, so
            // the EditText can scroll its own content. ACTION_UP hands control back. Returning
            // false lets the EditText still handle the event.
            bindingManager.inputEditText?.setOnTouchListener { view, motionEvent ->
                parentView.requestDisallowInterceptTouchEvent(true)

                when (motionEvent.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> parentView.requestDisallowInterceptTouchEvent(false)
                }

                return@setOnTouchListener false
            }
        }

        /**
         * Nullable references to the inflated children. It is Serializable and has only val
         * properties.
         */
        class BindingManager(
            val ebkLargeTextFieldLayout: RelativeLayout? = null,
            val boxLayout: RelativeLayout? = null,
            val labelLayout: ConstraintLayout? = null,
            val label: TextView? = null,
            val counter: TextView? = null,
            val clearText: LinearLayout? = null,
            val clearIcon: ImageView? = null,
            val inputEditText: EditText? = null,
            val bottomMessage: RelativeLayout? = null,
            val bottomMessageIcon: ImageView? = null,
            val bottomMessageText: TextView? = null
        ) : Serializable {
            companion object {
                /**
                 * A null binding or root gives a BindingManager with every view null. Each view
                 * call then becomes a no-op through the safe calls. The as? casts also give null
                 * when an id points to a view of another type.
                 */
                fun bind(viewDataBinding: ViewDataBinding?): BindingManager = viewDataBinding?.let {
                    it.root?.run {
                        BindingManager(
                            findViewById<View>(R.id.ebkLargeTextFieldLayout) as? RelativeLayout,
                            findViewById<View>(R.id.boxLayout) as? RelativeLayout,
                            findViewById<View>(R.id.labelLayout) as? ConstraintLayout,
                            findViewById<View>(R.id.label) as? TextView,
                            findViewById<View>(R.id.counter) as? TextView,
                            findViewById<View>(R.id.clearText) as? LinearLayout,
                            findViewById<View>(R.id.clearIcon) as? ImageView,
                            findViewById<View>(R.id.inputEditText) as? EditText,
                            findViewById<View>(R.id.bottomMessage) as? RelativeLayout,
                            findViewById<View>(R.id.bottomMessageIcon) as? ImageView,
                            findViewById<View>(R.id.bottomMessageText) as? TextView
                        )
                    }
                } ?: BindingManager()
            }
        }


        /**
         * SPACE_CHAR is both the separator between label and suffix and the fallback suffix.
         * NO_ATTR_VALUE only detects a missing labelBehaviour attribute.
         */
        companion object {
            val DEFAULT_LABEL_BEHAVIOUR = LabelBehaviour.ONLY_REQUIRED

            private const val MAX_CHARS = 250
            private const val COUNTER_SEPARATOR = "/"
            private const val NO_ATTR_VALUE = -1
            private const val SPACE_CHAR = " "
        }
    }
