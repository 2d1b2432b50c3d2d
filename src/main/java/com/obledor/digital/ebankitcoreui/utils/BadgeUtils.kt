package com.obledor.digital.ebankitcoreui.utils

import android.content.Context
import androidx.appcompat.widget.Toolbar
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

/**
 * This method creates a badge item to be displayed in a specific toolbar menu item with the number specified
 *
 * @receiver context
 * @param number the value to be displayed
 * @param menuItemId the id of the menu item to be attached
 * @param maxCharacterCount maximum number of characters to be displayed in the strip
 * @param backgroundColorInt int value to set the color of the background as the requested android color format conversion
 * to int value
 * @param textColorInt int value to set the color of the text as the requested android color format conversion to int value
 * @param toolbarView the toolbar with the menu item to be attached of the specific menu item id
 *
 * @return a new Badge Drawable item attached to the toolbar menu item
 * */
fun Context.createBadgeMenuItem(
    number: Int,
    menuItemId: Int,
    maxCharacterCount: Int,
    backgroundColorInt: Int,
    textColorInt: Int,
    toolbarView: Toolbar,
) =
    BadgeDrawable.create(this).apply {
        // The badge is configured before it is attached, so its first draw already uses these
        // values.
        this.number = number
        // Longer numbers are shortened with a trailing "+" that counts toward the limit. For
        // example, a limit of 3 shows 150 as "99+".
        this.maxCharacterCount = maxCharacterCount
        this.backgroundColor = backgroundColorInt
        this.badgeTextColor = textColorInt
    }.also { badgeDrawable ->
        BadgeUtils.attachBadgeDrawable(
            badgeDrawable,
            toolbarView,
            menuItemId
        )
    }

/**
 * This method updates the value to be displayed in a specific menu item
 *
 * @param badgeDrawable the specific badge drawable to update its value
 * @param value the int number to be displayed
 * */
inline fun updateBadgeValue(badgeDrawable: BadgeDrawable, value: Int) =
    badgeDrawable.setNumber(value)

/**
 * This method removes the badge item from its toolbar
 *
 * @param badgeDrawable the specific badge drawable to update its value
 * @param toolbarView the toolbar with the menu item to be removed of the specific menu item id
 * @param menuItemId the menu item id to be detached
 * */
inline fun removeBadge(badgeDrawable: BadgeDrawable, toolbarView: Toolbar, menuItemId: Int) {
    // Pass the same toolbar and menu item id that were used when attaching the badge.
    BadgeUtils.detachBadgeDrawable(badgeDrawable, toolbarView, menuItemId)
}
