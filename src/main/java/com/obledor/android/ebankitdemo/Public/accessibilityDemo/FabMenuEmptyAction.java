/*
 * Stateless floating-menu listener that forwards each click to
 * AccessibilityDemoFragment.onFabMenuEmptyAction. Having no fields, it serializes trivially.
 */
package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import android.ebankit.com.uicomponents.button.FloatingMenuItem;

import java.io.Serializable;

public final class FabMenuEmptyAction implements FloatingMenuItem.OnMenuItemClickListener, Serializable {
    @Override
    public final void onMenuItemClicked() {
        AccessibilityDemoFragment.onFabMenuEmptyAction();
    }
}
