/*
 * Recolors every item title in a menu with a span, giving the matching item one color and every
 * other item another.
 */
package com.obledor.digital.ebankitcoreui.utils.helper

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.iterator

class MenuHelper {
    companion object {

        @SuppressLint("RestrictedApi")
        fun selectMenuItem(menu: Menu, selectedMenuItem: MenuItem?, selectedColorInt: Int, unSelectedColorInt: Int) {
            menu.iterator().forEach {
                // Items are matched by itemId, and a null selection matches none, so every item
                // then gets the unselected color.
                val colorInt = if (selectedMenuItem?.itemId == it.itemId) selectedColorInt else unSelectedColorInt
                val s = SpannableString(it.title)
                s.setSpan(ForegroundColorSpan(colorInt), 0, s.length, 0)
                it.title = s
            }
        }
    }
}
