package com.obledor.digital.ebankitcoreui.utils

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.obledor.digital.ebankitcore.util.ResourceType
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcore.util.resourceFromKey
import kotlin.LazyThreadSafetyMode

/**
 * This method creates the view binding variable defining its inflater
 *
 * @param bindingInflater functional interface - lambda function to get the view binding object
 * @return lazy generic view binding object
 * */
inline fun <T : ViewBinding> AppCompatActivity.viewBinding(crossinline bindingInflater: (LayoutInflater) -> T) =
    lazy(LazyThreadSafetyMode.NONE) {
        // Inflation runs on first access, not when the delegate is declared. NONE skips locking,
        // so read the binding from one thread only.
        bindingInflater.invoke(layoutInflater)
    }

/**
 * This method retrieve the id of a specific component on res folder
 *
 * @param name string with the name of the identifier
 * @return the id of the new res object by the name given
 * */
fun AppCompatActivity.getResIdFromIdentifierName(name: String) =
    resourceFromKey(
        key = name,
        context = this,
        resourceType = ResourceType.STRING
    )

fun Activity.setSoftInputModeOrResizeScreen(
    shouldAdjustPan: Boolean,
    root: View?,
    shouldApi29Resize: Boolean = false
) {

    // On API 30 and above the window soft input mode is never set here. The bottom padding follows
    // the IME inset instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (shouldAdjustPan) {
            root?.let { view ->
                val paddingDefaultBottom = view.paddingBottom
                // The starting bottom padding is captured once, so it can be restored whenever the
                // keyboard hides.
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                    val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    if (keyboardHeight > 0) {
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, keyboardHeight)
                    } else {
                        v.setPadding(
                            v.paddingLeft,
                            v.paddingTop,
                            v.paddingRight,
                            paddingDefaultBottom
                        )
                    }
                    // Consuming the insets stops them reaching child views, so children do not add
                    // keyboard padding a second time.
                    WindowInsetsCompat.CONSUMED
                }
            }
        } else {
            // No listener is installed on this path. The bottom padding is forced to zero, which
            // discards any padding from the layout.
            root?.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, 0)
        }
    } else {
        if (shouldApi29Resize) {
            var isKeyboardActive = false
            val paddingDefaultBottom = root?.paddingBottom ?: 0
            // Every call adds another listener, and nothing here removes it.
            root?.viewTreeObserver?.addOnGlobalLayoutListener {
                val rect = Rect()
                root.getWindowVisibleDisplayFrame(rect)
                val screenHeight = root.rootView.height
                val keyboardHeight = screenHeight - rect.bottom

                // A gap under 15% of the root height counts as no keyboard. For example, with a
                // 2000 px root the threshold is 300. A 800 px keyboard then gets 640 px of padding
                // (80%).
                if (keyboardHeight > screenHeight * 0.15) {
                    // The padding is set only on the hidden-to-shown change. Height changes while
                    // the keyboard stays open are not applied.
                    if (!isKeyboardActive) {
                        isKeyboardActive = true
                        root.setPadding(
                            root.paddingLeft,
                            root.paddingTop,
                            root.paddingRight,
                            (keyboardHeight * 0.8).toInt()
                        )
                    }
                } else {
                    if (isKeyboardActive) {
                        isKeyboardActive = false
                        root.setPadding(
                            root.paddingLeft,
                            root.paddingTop,
                            root.paddingRight,
                            paddingDefaultBottom
                        )
                    }
                }
            }
        }
        // On older APIs the window mode is always set, whether or not the resize listener was
        // installed.
        setSoftInputMode(shouldAdjustPan)
    }
}

@Suppress("DEPRECATION")
fun Activity.setSoftInputMode(shouldAdjustPan: Boolean) {
    if (shouldAdjustPan) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    } else {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

/**
 * This method receive a fragment to put on and a view to inflate, then inflate the fragment in the view on the FragmentManager
 * of supportFragmentManager instantly
 *
 * @param fragment the fragment to be inflated
 * @param viewToInflate the ID of the view that will inflate the fragment
 * */
inline fun FragmentActivity.inflateFragmentNowToSupportManager(
    fragment: Fragment,
    viewToInflate: Int,
) {
    // Any failure is only logged, so the container stays without the fragment. The log tag is the
    // activity's class name.
    try {
        supportFragmentManager.beginTransaction()
            .replace(viewToInflate, fragment)
            .commitNow()
    } catch (e: Exception) {
        Logger.error(javaClass.name, "Error instantiating the fragment ${fragment::class.java.name}")
    }
}
