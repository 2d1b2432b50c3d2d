/*
 * Dispatches a view click to one of four fragment handlers, selected by the index fixed at
 * construction, and passes the clicked view through. Index 0 reaches the horizontal product
 * slider, 1 the terms and conditions decline handler, 2 the widgets settings screen, and any other
 * value the registration screen. Each branch casts the stored fragment to its handler's type, so
 * pairing an index with a different fragment type throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.TermsAndConditionsFragment;
import com.obledor.android.ebankitdemo.Private.settings.widgets.WidgetsSettingsFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.RegistrationFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class WidgetClickListener implements View.OnClickListener {

    public final int index;

    public final BaseFragment fragment;

    public WidgetClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                HorizontalProductSliderFragment.onSliderViewClicked((HorizontalProductSliderFragment) this.fragment, view);
                return;
            case 1:
                TermsAndConditionsFragment.onDeclineClicked((TermsAndConditionsFragment) this.fragment, view);
                return;
            case 2:
                WidgetsSettingsFragment.onViewClicked((WidgetsSettingsFragment) this.fragment, view);
                return;
            default:
                RegistrationFragment.onViewClicked((RegistrationFragment) this.fragment, view);
                return;
        }
    }
}
