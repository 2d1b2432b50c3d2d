/*
 * Routes a click to a static handler chosen by kind. Kind 0 casts target to LinearLayout and
 * toggles the accessibility demo's top-alert section. Any other kind casts target to
 * OAuthPreLoginFragment and opens its onboarding screen, so target must match kind or the cast
 * throws.
 */
package com.obledor.android.ebankitdemo.Public.accessibilityDemo;

import android.view.View;
import android.widget.LinearLayout;

import com.obledor.android.ebankitdemo.Public.preLogin.OAuthPreLoginFragment;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {

            case 0:
                AccessibilityDemoFragment.onTopAlertToggleClicked((LinearLayout) target, view);
                break;
            default:
                OAuthPreLoginFragment.openOnBoardingScreen((OAuthPreLoginFragment) target, view);
        }
    }
}
