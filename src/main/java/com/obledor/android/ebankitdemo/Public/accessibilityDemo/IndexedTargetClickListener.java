package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Click listener whose kind picks the action and the type that target must have.
 */
public final class IndexedTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedTargetClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                // kind 2: the info alert button of the accessibility demo.
                AccessibilityDemoFragment.onInfoAlertClicked((AccessibilityDemoFragment) target, view);
        }
    }
}
