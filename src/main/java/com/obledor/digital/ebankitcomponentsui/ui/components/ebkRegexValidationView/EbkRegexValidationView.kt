package com.obledor.digital.ebankitcomponentsui.ui.components.ebkRegexValidationView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.obledor.digital.ebankitcomponentsui.R
import com.obledor.digital.ebankitcomponentsui.ui.utils.setAccessibility
import java.io.Serializable

/**
 * Display a list of regex validations in a vertical layout, passing to the input the correspondent
 * Regex and the String associated with it. The validation for each rule will be shown when the
 * correspondent regex is valid.
 */
open class EbkRegexValidationView: LinearLayout {
    private var mTextStyle : Int? = null
    private var mTextViewTopMargin :Int? = null
    private var mIconEndPadding: Int? = null
    private var mCheckedIcon: Int? = null
    private var mMissingIcon :Int? = null

    private var mAccessibilityChecked: String = ""
    private var mAccessibilityMissing:String = ""


    /**
     * Regex rule that allows combining the boolean regex with its respective error/message
     */
    data class RegexData(val message: String, val regex: Regex?, val ruleId: String?): Serializable

    private val regexList = mutableListOf<RegexData>()
    private var currentInput: String = ""


    /**
     * Generates the (Context) and (Context, AttributeSet) constructors used by code and XML
     * inflation.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr) {
        orientation = VERTICAL

        mTextStyle = R.style.EbkRegexValidationViewText
        // Set default values
        mTextViewTopMargin = resources.getDimensionPixelSize(R.dimen.ebkRegexValidationViewIconTopMargin)
        mIconEndPadding = resources.getDimensionPixelSize(R.dimen.ebkRegexValidationViewIconEndPadding)
        mCheckedIcon = R.drawable.ebk_regex_checked_icon
        mMissingIcon = R.drawable.ebk_regex_error_icon
        mAccessibilityChecked = context.getString(R.string.accessibilityPassword_regexCheckIcon)
        mAccessibilityMissing = context.getString(R.string.accessibilityPassword_regexCrossIcon)

    }

    /**
     * Sets regex rules with corresponding messages and label style
     */
    open fun setRegexList(
        regexList: List<RegexData>,
        textStyle: Int? = null,
        textViewTopMargin: Int? = null,
        iconEndPadding: Int? = null,
        checkedIcon: Int? = null,
        missingIcon :Int? = null,
        accessibilityChecked: String? = null,
        accessibilityMissing :String? = null
    ) {
        // Assign custom values if provided
        textStyle?.let { mTextStyle = it }
        textViewTopMargin?.let { mTextViewTopMargin = it }
        iconEndPadding?.let { mIconEndPadding = it }
        checkedIcon?.let { mCheckedIcon = it }
        missingIcon?.let { mMissingIcon = it }
        accessibilityChecked?.let { mAccessibilityChecked = it }
        accessibilityMissing?.let { mAccessibilityMissing = it }
        // Clearing first means each call replaces the rules instead of appending to them.
        this.regexList.clear()
        // New RegexData objects are stored, so later edits to the caller's list do not affect this
        // view.
        this.regexList.addAll(regexList.map { RegexData(it.message, it.regex, it.ruleId) })
        // This rebuilds every row and checks it against the input kept from the last setInput, so
        // state carries over.
        updateValidationViews()
    }


    /**
     * Sets the current input and updates the validation state
     */
    open fun setInput(input: String) {
        this.currentInput = input
        updateValidation()
    }

    /**
     * Replaces the regex of the rule with the given id, keeping its message
     */
    open fun updateRegex(ruleId: String, newRegex: Regex) {
        // Only the first rule with this id is replaced, and an unknown id changes nothing. The
        // views are not redrawn here; call setInput or updateValidation to show the new state.
        regexList.indexOfFirst { it.ruleId == ruleId }.takeIf { it != -1 }?.let { index ->
            val message = regexList[index].message
            regexList.removeAt(index)
            // The rule goes back at the same index so it stays paired with its child view.
            regexList.add(index, RegexData(message, newRegex, ruleId))
        }
    }

    /**
     * Returns true when every rule's regex matches the current input
     */
    open fun validate(): Boolean {
        // A rule with a null regex fails. An empty rule list returns true.
        return regexList.all { it.regex?.containsMatchIn(currentInput) ?: false }
    }

    /**
     * Updates the validation state for each item based on the current input
     */
    open fun updateValidation() {
        // Check if each regex has been met
        val updatedMetRegexes = regexList.mapNotNull {
            // A rule with a null or empty pattern is never counted as met, so its row always shows
            // the missing icon.
            if (it.regex?.pattern.isNullOrEmpty()) return@mapNotNull null
            if (it.regex?.containsMatchIn(currentInput) == true) it.regex else null
        }

        // Update each validation view
        regexList.forEachIndexed { index, _ ->
            updateValidationView(index, updatedMetRegexes.contains(regexList[index].regex))
        }
    }

    /**
     * Updates the validation view for a specific item
     */
    open fun updateValidationView(index: Int, isValid: Boolean) {
        // This relies on child i being the TextView built for rule i by updateValidationViews. Any
        // other child at that index is skipped.
        val validationView = getChildAt(index) as? TextView ?: return
        // Show checked/missing icon based on validation state
        val iconResId = if (isValid) mCheckedIcon else mMissingIcon
        val icon = iconResId?.let { ResourcesCompat.getDrawable(context.resources, it, context.theme) }

        icon?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }

        validationView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        mIconEndPadding?.let { validationView.compoundDrawablePadding = it }

        validationView.text = regexList[index].message

        // Screen readers hear the message, then the checked or missing label on a new line.
        val regexContent = if(isValid) regexList[index].message + "\n" + mAccessibilityChecked else regexList[index].message + "\n" + mAccessibilityMissing

        validationView.setAccessibility(regexContent)
    }

    /**
     * Updates the layout with regex rules
     */
    open fun updateValidationViews() {
        // This drops every child, including views not created here.
        removeAllViews() // Clear previous views

        // Iterate over each regex rule and create corresponding view
        regexList.forEach { regexData ->
            val validationView = TextView(context)
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )

            // Set text style
            mTextStyle?.let { validationView.setTextAppearance(it) }

            // Set margins
            mTextViewTopMargin?.let {
                layoutParams.setMargins(0, it, 0, 0)
            }
            validationView.layoutParams = layoutParams
            addView(validationView)
        }

        // Initial validation
        updateValidation()
    }
}
