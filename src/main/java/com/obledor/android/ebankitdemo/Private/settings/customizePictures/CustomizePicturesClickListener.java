package com.obledor.android.ebankitdemo.Private.settings.customizePictures;

import android.view.View;
import android.widget.LinearLayout;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;

/**
 * Click listener whose kind picks the action and the type that target must have.
 */
public final class CustomizePicturesClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CustomizePicturesClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                // kind 2: the alert example button of the accessibility demo.
                AccessibilityDemoFragment.onAlertExampleClicked((AccessibilityDemoFragment) target, view);
        }
    }
}
