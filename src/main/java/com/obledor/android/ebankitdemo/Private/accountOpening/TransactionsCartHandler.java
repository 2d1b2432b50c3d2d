/*
 * Adapts one stored fragment to three callback types, each with a fixed action. A carousel item
 * click goes to the offer list, a debounced click executes all selected cart items, and a dialog
 * button enables permissions on pre-login.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public final class TransactionsCartHandler implements ItemClickListener, DebouncedClickListener.OnDebouncedClickListener, ButtonClickListener {

    /**
     * Must be the fragment type of the callback that fires; each callback casts it to a different
     * type, so an instance fits one callback.
     */
    public final BaseFragment fragment;


    public TransactionsCartHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClicked(int index) {
        AccountOpeningOfferListFragment.onDynamicContentItemClicked((AccountOpeningOfferListFragment) this.fragment, index);
    }

    @Override
    public void onDebouncedClick(View v) {
        ((TransactionsCartFragment) this.fragment).onExecuteAllSelectedButtonClick();
    }

    @Override
    public void buttonClicked() {
        PreLoginManagerFragment.onPermissionEnableButtonClicked((PreLoginManagerFragment) this.fragment);
    }
}
