package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.content.Context
import android.os.IBinder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import java.util.Locale

/**
 * Keyboard, layout direction and resource helpers shared by the components and the screens that
 * use them.
 */
object ComponentsUtils {

    /**
     * Hides the soft keyboard of the window that owns [windowToken], whatever opened it.
     */
    fun forceHideKeyboard(context: Context, windowToken: IBinder?) {
        inputMethodManager(context)?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Hides the soft keyboard unless the user opened it explicitly.
     */
    fun hideKeyboard(context: Context, windowToken: IBinder?) {
        inputMethodManager(context)?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Shows the soft keyboard for [view], which should hold the focus.
     */
    fun showKeyboard(view: View, context: Context) {
        inputMethodManager(context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * True when the current locale is written right to left.
     */
    fun isRtlEnabled(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * Reads a float dimen (an item of type dimen and format float, such as an opacity).
     */
    fun getValueFromDimen(context: Context, @DimenRes dimenRes: Int): Float {
        val typedValue = TypedValue()
        context.resources.getValue(dimenRes, typedValue, true)
        return typedValue.float
    }

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
