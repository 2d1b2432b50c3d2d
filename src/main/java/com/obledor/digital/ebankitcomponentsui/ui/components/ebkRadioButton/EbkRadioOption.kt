/*
 * Holds everything needed to render one radio option: the option's id, text and accessibility
 * strings (as resource ids or raw strings), styles, tint, background, gravity, size, margins,
 * paddings and state flags. Every property is a mutable constructor parameter with a default, so
 * callers set only what differs. equals and hashCode give value equality over all 27 properties.
 * Because every property is a var, changing one after the object is stored in a hash-based
 * collection changes its hash code.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton

import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.obledor.digital.ebankitcomponentsui.R

/**
 * Contains all the information to show a radio button.
 */
class EbkRadioOption constructor(
    var optionId: String,
    @StringRes var label: Int? = null,
    @StringRes var labelAccessibilityText: Int? = null,
    @StringRes var description: Int? = null,
    @StringRes var descriptionAccessibilityText: Int? = null,
    @ColorRes @Suppress("SpellCheckingInspection") var buttonStateListTint: Int = R.color.ebk_radio_button_tint_selector,
    @StyleRes var labelStyle: Int = R.style.EbkRadioButtonGroupLabel,
    @StyleRes var descriptionStyle: Int = R.style.EbkRadioButtonGroupDescription,
    @StyleRes var descriptionVerticalStyle: Int = R.style.EbkRadioButtonGroupDescription_Vertical,
    @DrawableRes var backgroundDrawable: Int? = null,
    var gravity: Int = Gravity.TOP or Gravity.START,
    var width: Int? = null,
    var height: Int? = null,
    var marginStart: Int? = null,
    var marginEnd: Int? = null,
    var marginBottom: Int? = null,
    var marginTop: Int? = null,
    var paddingStart: Int? = null,
    var paddingEnd: Int? = null,
    var paddingBottom: Int? = null,
    var paddingTop: Int? = null,
    var isChecked: Boolean = false,
    var isEnabled: Boolean = true,
    var showLabelOnTheLeft: Boolean = false,
    var labelString: String? = null,
    var labelAccessibilityTextString: String? = null,
    var hideRadioButton: Boolean = false,
) {


    /**
     * Compares the 27 properties one by one in declaration order and stops at the first mismatch.
     * Two options with the same optionId but different isChecked are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also rejects null, since null is not an instance of any type.
        if (other !is EbkRadioOption) return false

        if (optionId != other.optionId) return false
        // Nullable Ints compare by value, so two nulls match, but null and a resource id of 0 do
        // not.
        if (label != other.label) return false
        if (labelAccessibilityText != other.labelAccessibilityText) return false
        if (description != other.description) return false
        if (descriptionAccessibilityText != other.descriptionAccessibilityText) return false
        if (buttonStateListTint != other.buttonStateListTint) return false
        if (labelStyle != other.labelStyle) return false
        if (descriptionStyle != other.descriptionStyle) return false
        if (descriptionVerticalStyle != other.descriptionVerticalStyle) return false
        if (backgroundDrawable != other.backgroundDrawable) return false
        if (gravity != other.gravity) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (marginStart != other.marginStart) return false
        if (marginEnd != other.marginEnd) return false
        if (marginBottom != other.marginBottom) return false
        if (marginTop != other.marginTop) return false
        if (paddingStart != other.paddingStart) return false
        if (paddingEnd != other.paddingEnd) return false
        if (paddingBottom != other.paddingBottom) return false
        if (paddingTop != other.paddingTop) return false
        // The state flags count toward equality, so toggling isChecked makes an option unequal to
        // a copy taken before the toggle.
        if (isChecked != other.isChecked) return false
        if (isEnabled != other.isEnabled) return false
        if (showLabelOnTheLeft != other.showLabelOnTheLeft) return false
        // Strings compare by content, not by reference.
        if (labelString != other.labelString) return false
        if (labelAccessibilityTextString != other.labelAccessibilityTextString) return false
        if (hideRadioButton != other.hideRadioButton) return false

        return true
    }

    /**
     * Folds the same 27 properties, in the same order as equals, so equal options always hash
     * alike. A property added to one method must also be added to the other.
     */
    override fun hashCode(): Int {
        // optionId is non-null, so its hash is used directly as the seed.
        var result = optionId.hashCode()
        // Null folds to 0, so null and an id of 0 hash alike even though equals tells them apart.
        // For optionId "a" (hash 97) and a null label, the result is 31 * 97 + 0 = 3007.
        result = 31 * result + (label ?: 0)
        result = 31 * result + (labelAccessibilityText ?: 0)
        result = 31 * result + (description ?: 0)
        result = 31 * result + (descriptionAccessibilityText ?: 0)
        // Non-null resource ids are added as they are.
        result = 31 * result + buttonStateListTint
        result = 31 * result + labelStyle
        result = 31 * result + descriptionStyle
        result = 31 * result + descriptionVerticalStyle
        result = 31 * result + (backgroundDrawable ?: 0)
        result = 31 * result + gravity
        result = 31 * result + (width ?: 0)
        result = 31 * result + (height ?: 0)
        result = 31 * result + (marginStart ?: 0)
        result = 31 * result + (marginEnd ?: 0)
        result = 31 * result + (marginBottom ?: 0)
        result = 31 * result + (marginTop ?: 0)
        result = 31 * result + (paddingStart ?: 0)
        result = 31 * result + (paddingEnd ?: 0)
        result = 31 * result + (paddingBottom ?: 0)
        result = 31 * result + (paddingTop ?: 0)
        // Boolean hashes are fixed constants, so only the flag's value affects the result.
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + showLabelOnTheLeft.hashCode()
        result = 31 * result + (labelString?.hashCode() ?: 0)
        result = 31 * result + (labelAccessibilityTextString?.hashCode() ?: 0)
        result = 31 * result + hideRadioButton.hashCode()
        // Int overflow wraps silently during folding, which only affects hash spread and not
        // correctness.
        return result
    }
}
