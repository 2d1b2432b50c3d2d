/*
 * Routes a view click to one of three fragment handlers picked by the constructor's index, passing
 * the clicked view along. Index 0 goes to the horizontal product slider, 1 to the biometric
 * settings details, and any other value to the custom login screen.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.settings.biometrics.BiometricSettingsDetailsFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.CustomLoginFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class DeactivateClickListener implements View.OnClickListener {

    public final int index;

    public final BaseFragment fragment;

    public DeactivateClickListener(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the stored fragment, so an index paired with a fragment of another
        // type throws ClassCastException on the first click.
        switch (this.index) {
            case 0:
                HorizontalProductSliderFragment.onSliderButtonClicked((HorizontalProductSliderFragment) this.fragment, view);
                return;
            case 1:
                BiometricSettingsDetailsFragment.onViewClicked((BiometricSettingsDetailsFragment) this.fragment, view);
                return;
            default:
                CustomLoginFragment.onViewClicked((CustomLoginFragment) this.fragment, view);
                return;
        }
    }
}
