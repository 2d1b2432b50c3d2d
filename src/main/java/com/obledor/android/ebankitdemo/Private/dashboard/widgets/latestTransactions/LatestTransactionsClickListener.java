package com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions;

import android.view.View;
import android.widget.LinearLayout;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

/**
 * Click listener for one of the demo sections' toggles. kind picks the action and the type that target must have.
 */
public final class LatestTransactionsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LatestTransactionsClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                // kind 2: the radio button section of the accessibility demo opens or closes.
                AccessibilityDemoFragment.onRadioButtonToggleClicked((LinearLayout) target, view);
        }
    }
}
