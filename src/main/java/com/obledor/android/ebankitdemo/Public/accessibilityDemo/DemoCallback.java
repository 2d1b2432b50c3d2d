package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import java.io.Serializable;

import menu.FloatingMenuItem;

/**
 * Holds no state, so serializing it only records the type. Selecting the item always forwards to
 * the second FAB menu action.
 */
public final class DemoCallback implements FloatingMenuItem.ContactSelectionListener, Serializable {
    @Override
    public final void onItemSelected() {
        AccessibilityDemoFragment.onFabMenuSecondItemClicked();
    }
}
