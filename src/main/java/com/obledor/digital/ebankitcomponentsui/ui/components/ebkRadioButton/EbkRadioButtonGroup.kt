/*
 * Builds a radio group whose buttons come from a list of EbkRadioOption values and maps the
 * checked button back to its option. setOptions stores the options, clears the old views, sets the
 * layout direction and then creates one EbkRadioButton per option with its label, state, styling
 * and layout. Each button carries a listener that unchecks its enabled siblings and then calls
 * check on the group. The group listener and getSelectedOption find the option again by comparing
 * the button's text with each option's label.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.obledor.digital.ebankitcomponentsui.ui.utils.ComponentsUtils

open class EbkRadioButtonGroup(context: Context, attrs: AttributeSet) : RadioGroup(context, attrs) {
    private val viewOptions: ArrayList<EbkRadioOption> = arrayListOf()

    open fun setOptions(options: List<EbkRadioOption>) {
        viewOptions.apply {
            clear()
            addAll(options)
        }

        removeAllViews()

        // The direction must be set before the loop, because getRadioButtonType reads
        // layoutDirection to choose each button's type.
        this.layoutDirection = if (ComponentsUtils.isRtlEnabled()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        options.forEach { option ->
            val radioButton = EbkRadioButton(context, getRadioButtonType(option)).apply {
                prepareLabelAndAccessibility(option = option, radioButton = this)
                setChecked(option.isChecked)
                isEnabled = option.isEnabled
                if (option.backgroundDrawable != null) {
                    background = ResourcesCompat.getDrawable(resources, option.backgroundDrawable!!, context?.theme)
                }
                setButtonTintList(ResourcesCompat.getColorStateList(context.resources, option.buttonStateListTint, context.theme))
                if (option.hideRadioButton) hideButton()
                updateMarginsAndPaddingValues(option, this)
                updateTextAppearance(option.showLabelOnTheLeft, option.labelStyle)
                setMaxLines()
                setEllipsize(TextUtils.TruncateAt.END)
                setOnCheckedChangeListener(getOnRadioButtonCheckedChanged())
                setDescription(
                    option.description,
                    option.descriptionAccessibilityText,
                    option.descriptionStyle,
                    option.descriptionVerticalStyle
                )
            }
            // Buttons are added in list order, so the child order matches viewOptions.
            addView(radioButton)
        }
    }

    fun interface OnCheckedChangeListener{
        fun onCheckedChangeListener(selectedOption: EbkRadioOption)
    }

    /**
     * Wraps the platform listener. The checked id is matched against the children, and the
     * listener fires only when getOption finds an option with the same text.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        super.setOnCheckedChangeListener { _, checkedId ->
            children.forEach { view ->
                if(view is EbkRadioButton && view.id == checkedId) {
                    val currentOption = getOption(view)
                    if(currentOption != null) {
                        listener.onCheckedChangeListener(currentOption)
                    }
                }
            }
        }
    }

    /**
     * Returns the option of the first checked child, or null when no child is checked or no
     * option's label matches its text.
     */
    fun getSelectedOption(): EbkRadioOption? {
        children.forEach { view ->
            if(view is EbkRadioButton && view.isChecked()) {
                return getOption(view)
            }
        }

        return null
    }

    /**
     * A literal labelString takes priority over the label resource. In the resource branch,
     * contentDescription becomes null when labelAccessibilityText is absent.
     */
    private fun prepareLabelAndAccessibility(option: EbkRadioOption, radioButton: EbkRadioButton) {
        val labelString = option.labelString
        if (labelString != null) {
            radioButton.setText(labelString)
            radioButton.contentDescription = option.labelAccessibilityTextString
        } else {
            option.label?.let { label ->
                radioButton.setText(context.getText(label))
            }
            radioButton.contentDescription = option.labelAccessibilityText?.let { context.getText(it) }
        }
    }

    /**
     * Options are matched by visible text, not by index, so two options with the same label both
     * resolve to the first one. If any option has a labelString, every option is compared by
     * labelString only.
     */
    private fun getOption(view: EbkRadioButton): EbkRadioOption? {
        if (isExistLabelString()) {
            viewOptions.forEach { option ->
                if (option.labelString == view.getText())
                    return option
            }
        } else {
            viewOptions.forEach { option ->
                if (context.getString(option.label!!) == view.getText())
                    return option
            }
        }
        return null
    }

    private fun isExistLabelString() = viewOptions.any { it.labelString != null }

    /**
     * Null values fall back to WRAP_CONTENT, to the defaults of the new params and to the button's
     * current padding. For example, marginTop = 8 with the other margins null gives topMargin 8
     * and zero for the rest.
     */
    private fun updateMarginsAndPaddingValues(option: EbkRadioOption, radioButton: EbkRadioButton){
        val layoutParams = LinearLayout.LayoutParams(
            (option.width ?: LayoutParams.WRAP_CONTENT),
            (option.height ?: LayoutParams.WRAP_CONTENT)
        ).apply {
            gravity = option.gravity
            topMargin = option.marginTop ?: topMargin
            bottomMargin = option.marginBottom ?: bottomMargin
            marginStart = option.marginStart ?: marginStart
            marginEnd = option.marginEnd ?: marginEnd
        }

        radioButton.setPaddingRelative(
            option.paddingStart ?: radioButton.paddingStart,
            option.paddingTop ?: radioButton.paddingTop,
            option.paddingEnd ?: radioButton.paddingEnd,
            option.paddingBottom ?: radioButton.paddingBottom
        )

        radioButton.setLayoutParams(layoutParams, getRadioButtonType(option))
    }

    // Keeps the buttons mutually exclusive by hand: enabled siblings are unchecked when one gets checked.
    private fun getOnRadioButtonCheckedChanged() = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            children.forEach { view ->
                if (
                    view is EbkRadioButton &&
                    view.id != buttonView.id &&
                    view.isEnabled
                ) {
                    // Disabled siblings are skipped, so a disabled button that starts checked
                    // stays checked next to the new choice.
                    view.setChecked(false)
                }
            }

            // Records the checked id in the RadioGroup, which is what the wrapped listener in
            // setOnCheckedChangeListener receives.
            check(buttonView.id)
        }
    }

    /**
     * A label on the left, or a group laid out right to left, both give the RTL type. Every other
     * case gives Vertical.
     */
    private fun getRadioButtonType(option: EbkRadioOption) = if (option.showLabelOnTheLeft || layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        EbkRadioButton.RadioButtonType.RTL
    } else {
        EbkRadioButton.RadioButtonType.Vertical
    }
}
