package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.model

import android.text.SpannableString
import com.obledor.digital.ebankitcomponentsui.R
import java.io.Serializable

/**
 * POJO class that defines the swipe list item properties.
 * <br></br><br></br>
 * This class must be able to simply set how each list item is created by describing certain
 * properties, such as the [itemId].<br></br>
 * Each item is uniquely identified by its [itemId].
 *
 *
 * @param itemContentDescription               The item's content description to handle ADA compliance.
 * This description will be applied to the item parent layout and propagated to all children views.
 * To personalize some views inside the item (E.g. startIcon) use instead the [EbkSwipeDragNDropItemViewHolder]
 * to implement your own views.
 * @param itemContentSelectedDescription       The item's content description when it is on selected state of swipe list.
 * @param itemContentUnselectedDescription     The item's content description when it is on unselected state of swipe list.
 * @param itemContentEndIconClickedDescription The item's content description when it is on clicked state of swipe list.
 * @param itemContentEndIconNotClickedDescription The item's content description when it is on NOT clicked state of swipe list.
 * @param labelLeftDrawable                    The item's LabelLeftDrawable resource.
 * @param labelLeftDrawableAccessibilityText           The item's LabelLeftDrawable accessibilityText.
 * @param swipeLeftActionEnable          Enable item swipe left.
 * @param swipeRightActionEnable         Enable item swipe right.
 * @param switchVisibility                         Make the switch visible.
 * @param switchToggle                             The switch state.
 * @param switchEnabled                            The switch enable-able
 *
 *
 * @property itemId              Id of the item. This must be unique for each different item.
 * @property text                The title of the item, which is always in the center and has higher value.
 *
 * @property label                     If applicable, the left side label of the item.
 * @property labelColor                If applicable, the color of the [label]. If this property is null, the list must use the default color.
 * @property value                     If applicable, the start right-aligned side label of the item.
 * @property mIconBase64                If applicable, the base64 of the item's string representation of an icon.<br></br>
 * If this property is not null and [startIconResource] property is null, a element icon will show based on the decode of this value.
 * @property startIconResource           If applicable, the start icon resource of the item.<br></br>
 * If this property is not null and the [mIconBase64] property is null, a element icon will show based on the resource of this value.
 * @property selectedIconResource        If applicable, the selected state icon resource of the item that will be used when item selected or deselected.
 * Default value is [R.drawable.ic_swipelist_selected].
 * @property isSelected                         If true item will be on selected state and [selectedIconResource] will be used else [startIconResource] will be used.
 * @property showOnlyOnReorder           If applicable, if true item will update layout changes only on reorder mode activation.
 * @property isEnable                   If applicable, if true item will update layout changes and active swipe action handling.
 * @property swipeLeftActionEnable      If applicable and only for both endIcon clickable and reorder enable, if true item will enable performing swipe left action.
 * @property swipeRightActionEnable     If applicable and only for both endIcon clickable and reorder enable, if true item will enable performing swipe right action.
 * @property tag                                If applicable, a tag object to identify the item.
 * It is recommended use natives ([Object] or [Serializable]) or static text resources entities.<br></br>
 * E.g.<br></br>
 * getString(R.string.LocationsFavoritesString)
 * @property secondText                   If applicable, the second part of the title of the item.
 * @property secondTextSpannable        If applicable, the second part of the title of the item. Override the secondText property.
 * Not serialized (a SpannableString cannot be), so a deserialized item shows [secondText].
 * @property isClickable                 If the item is clickable or not.
 */
@Deprecated("Created new component logic that helps customizations")
class EbkSwipeDragNDropListItem(
    val itemId: String, val text: String, val label: String? = null, val labelColor: Int? = null, val value: String? = null,
    val itemContentDescription: String? = null,
    var itemContentSelectedDescription: String? = null,
    var itemContentUnselectedDescription: String? = null,
    var itemContentEndIconClickedDescription: String? = null,
    var itemContentEndIconNotClickedDescription: String? = null,
    val mIconBase64: String? = null,
    val startIconResource: Int? = null,
    var endIconResource: Int? = null,
    val selectedIconResource: Int? = R.drawable.ic_swipelist_selected,
    val labelLeftDrawable: Int? = null,
    val labelLeftDrawableAccessibilityText: String? = null,
    var isSelected: Boolean = false,
    var isEndIconClicked: Boolean = false,
    var showOnlyOnReorder: Boolean = false,
    var isEnable: Boolean = true,
    var swipeLeftActionEnable: Boolean = true,
    var swipeRightActionEnable: Boolean = true,
    val tag: Any? = null,

    val secondText: String? = null,
    @Transient val secondTextSpannable: SpannableString? = null,
    val isClickable: Boolean = true,
    var switchVisibility: Boolean = false,
    var switchToggle: Boolean = false,
    var switchEnabled: Boolean = true
) : Serializable {

    /**
     * Overridden [Object.equals] method that allows for an instance to be compared with another
     * and check for a match.
     *
     * @param other     the instance to be compared with `this` instance for a match
     * @return          `true` if all property values are equal
     */
    override fun equals(other: Any?): Boolean {
        // The same instance needs no field checks. This also keeps comparing an item with itself
        // cheap and always true.
        if (this === other) return true

        // This also returns false for a null argument. The class is final by default in Kotlin, so
        // no subclass can make the comparison one-sided.
        if (other !is EbkSwipeDragNDropListItem) return false

        // Ids are meant to be unique, so two different items fail at this first field check. Every
        // later field is compared only when the ids already match, and equal ids alone never make
        // two items equal.
        if (itemId != other.itemId) return false

        if (text != other.text) return false

        if (label != other.label) return false

        // Kotlin == on Int? compares boxed values by value, not reference. Two equal color ints
        // match, and both null match.
        if (labelColor != other.labelColor) return false

        if (value != other.value) return false

        if (itemContentDescription != other.itemContentDescription) return false

        if (itemContentSelectedDescription != other.itemContentSelectedDescription) return false

        if (itemContentUnselectedDescription != other.itemContentUnselectedDescription) return false

        if (itemContentEndIconClickedDescription != other.itemContentEndIconClickedDescription) return false

        if (itemContentEndIconNotClickedDescription != other.itemContentEndIconNotClickedDescription) return false

        if (mIconBase64 != other.mIconBase64) return false

        if (startIconResource != other.startIconResource) return false

        if (endIconResource != other.endIconResource) return false

        if (selectedIconResource != other.selectedIconResource) return false

        if (labelLeftDrawable != other.labelLeftDrawable) return false

        if (labelLeftDrawableAccessibilityText != other.labelLeftDrawableAccessibilityText) return false

        // From here on, most compared fields are vars that the list changes at runtime. Equality
        // follows the current state, so an item stops equaling a copy taken before it was
        // selected, swiped or switched. The description vars and endIconResource above behave the
        // same way.
        if (isSelected != other.isSelected) return false

        if (isEndIconClicked != other.isEndIconClicked) return false

        if (showOnlyOnReorder != other.showOnlyOnReorder) return false

        if (isEnable != other.isEnable) return false

        if (swipeLeftActionEnable != other.swipeLeftActionEnable) return false

        if (swipeRightActionEnable != other.swipeRightActionEnable) return false

        // The tag is Any?, so this match uses the tag's own equals. Two tags of a type without an
        // equals override compare by identity, even when their contents are the same. Both null
        // counts as equal.
        if (tag != other.tag) return false

        if (secondText != other.secondText) return false

        // secondText and secondTextSpannable are both compared, even though the spannable
        // overrides the text when shown. Two items that render the same title can still be unequal
        // if only one of them sets secondText.
        if (secondTextSpannable != other.secondTextSpannable) return false

        if (isClickable != other.isClickable) return false

        if (switchVisibility != other.switchVisibility) return false

        if (switchToggle != other.switchToggle) return false

        if (switchEnabled != other.switchEnabled) return false

        // This is reached only when all 29 constructor properties match. Adding a property without
        // adding its check here leaves that property out of equality.
        return true
    }

    /**
     * Overridden [Object.hashCode] method consistent with [equals]: equal items always share
     * the same [itemId], so they always hash alike.
     */
    override fun hashCode(): Int = itemId.hashCode()
}
