/*
 * Routes a view click to one of two static handlers chosen by kind. Kind 0 passes target as a
 * LinearLayout to the accessibility demo toggle, and any other value passes it as an
 * AddPhotoDialogFragment to the photo chooser, so target must be of that type or the cast throws
 * ClassCastException.
 */
package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import android.view.View;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.components.AddPhotoDialogFragment;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                AccessibilityDemoFragment.onToggleExampleClicked((LinearLayout) target, v);
                break;
            case 1:
            default:
                AddPhotoDialogFragment.onChoosePhotoClick((AddPhotoDialogFragment) target, v);
                break;
        }
    }
}
