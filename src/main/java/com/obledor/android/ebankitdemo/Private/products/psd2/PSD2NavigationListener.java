/*
 * Bridges two callbacks to static handlers through one stored fragment that is cast on use.
 * onDebouncedClick needs a PSD2ManagerFragment and onSuccess needs a TransactionsCartFragment, so
 * each instance serves only the callback that matches its fragment, and the other throws
 * ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2;

import android.view.View;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class PSD2NavigationListener
       implements DebouncedClickListener.OnDebouncedClickListener,
        TransactionsCartFragment.ShowDeleteAlertInterface {

    public final BaseFragment fragment;

    public PSD2NavigationListener(BaseFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDebouncedClick(View view) {
        PSD2ManagerFragment.handleNavigationClick((PSD2ManagerFragment) this.fragment, view);
    }

    @Override
    public void onSuccess() {
        TransactionsCartFragment.handleDeleteAlertSuccess((TransactionsCartFragment) this.fragment);
    }

}
