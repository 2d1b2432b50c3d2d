package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import app.alert.ButtonClickListener;

/**
 * Listener of the bottom menu items of the accessibility demo's tab examples; index picks the item.
 */
public final class IndexedTabCallback implements ButtonClickListener {
    public final int index;

    public IndexedTabCallback(int index) {
        this.index = index;
    }

    @Override
    public void buttonClicked() {
        switch (index) {
            default:
                // index 2: the second item of the start-image tabs.
                AccessibilityDemoFragment.onTabStartImageSecondSelected();
        }
    }
}
