/*
 * Adapts one BaseFragment to two callback interfaces: account selections from the horizontal
 * product slider adapter, and button clicks from an alert. Each callback casts the stored fragment
 * to the type its handler needs. An instance therefore works only for the callback matching the
 * fragment it wraps; the other cast throws ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.timeBasedOTP.AuthenticatorAppFragment;
import com.obledor.android.ebankitdemo.adapters.HorizontalProductSliderAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;

public final class AddAuthenticatorListener implements HorizontalProductSliderAdapter.AccountSelectedListener, ButtonClickListener {

    public final BaseFragment fragment;

    public AddAuthenticatorListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onAccountSelected(ProductInfo productInfo) {
        HorizontalProductSliderFragment.onSliderAccountSelected((HorizontalProductSliderFragment) this.fragment, productInfo);
    }

    @Override
    public void buttonClicked() {
        AuthenticatorAppFragment.removeAndRegister((AuthenticatorAppFragment) this.fragment);
    }
}
