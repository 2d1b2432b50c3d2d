/*
 * A serializable floating menu item listener whose click calls the accessibility demo fragment's
 * static second-item handler.
 */
package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import java.io.Serializable;

import android.ebankit.com.uicomponents.button.FloatingMenuItem;

public final class DemoCallback implements FloatingMenuItem.OnMenuItemClickListener, Serializable {
    @Override
    public final void onMenuItemClicked() {
        AccessibilityDemoFragment.onFabMenuSecondItemClicked();
    }
}
