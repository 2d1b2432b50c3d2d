/*
 * Extensions that replace a view's accessibility delegate so screen readers announce it as a
 * heading or as a button. Each call installs a new delegate, so applying one after the other
 * leaves only the last in place.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.obledor.digital.ebankitcomponentsui.R

internal fun View.setAsHeadForAccessibility() =
    ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The node is refreshed and filled by the superclass first, and the heading
                    // flag is set last so that default initialization cannot reset it.
                    info.refresh()
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.isHeading = true
                }
            }
        )

internal fun View.setAsButtonForAccessibility() =
    ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // The role description is set before the superclass call, and the label comes
                    // from the host view's own context resources.
                    info.roleDescription =
                        context.getString(R.string.accessibility_buttonClassLabel)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            }
        )
