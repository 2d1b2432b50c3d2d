package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;

/**
 * Alert and bottom-sheet button listener, rebuilt from its two uses: kind 0 is the contacts item of
 * the accessibility demo's bottom sheet, kind 1 the cancel button of the pre-login permissions
 * alert.
 */
public final class DemoActionHandler implements app.alert.ButtonClickListener {

    /** Selects which action buttonClicked() performs: 0 opens the accessibility demo action, any other value the pre-login one. */
    public final int kind;

    public DemoActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void buttonClicked() {
        if (kind == 0) {
            AccessibilityDemoFragment.onTabTopImageSecondSelected();
        } else {
            PreLoginManagerFragment.noOpPermissionsAction();
        }
    }
}
