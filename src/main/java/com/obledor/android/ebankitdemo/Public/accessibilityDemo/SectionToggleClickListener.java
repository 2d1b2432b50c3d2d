package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Toggle of a demo section: kind picks the section's action; target is the section's layout.
 */
public final class SectionToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SectionToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                // kind 3: the picker view section of the accessibility demo opens or closes.
                AccessibilityDemoFragment.onPickerViewToggleClicked((LinearLayout) target, view);
        }
    }
}
