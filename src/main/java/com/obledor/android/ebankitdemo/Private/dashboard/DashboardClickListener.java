/*
 * Dispatches a view click to a static handler on one of three fragment types, chosen by the
 * integer code stored with the fragment at construction. The fragment is cast to the type that the
 * code selects, so a mismatched pair fails with ClassCastException only when the view is actually
 * clicked.
 */
package com.obledor.android.ebankitdemo.Private.dashboard;

import android.view.View;

import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginOptionsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class DashboardClickListener
    implements android.view.View.OnClickListener
{

    // 0 = dashboard profile, 1 = accessibility demo, anything else = pre-login options
    public final int actionType;
    public final BaseFragment fragment;

    public DashboardClickListener(BaseFragment fragment, int actionType)
    {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (actionType)
        {
            case 0:
                // The clicked view is passed on, so the handler gets the same argument a plain
                // OnClickListener would.
                DashboardProfileFragment.onProfileButtonClick((DashboardProfileFragment) fragment, view);
                return;
            case 1:
                AccessibilityDemoFragment.onInfoAlertClicked((AccessibilityDemoFragment) fragment, view);
                return;
            default:
                PreLoginOptionsFragment.onSettingsClick((PreLoginOptionsFragment) fragment, view);
                return;
        }
    }
}
