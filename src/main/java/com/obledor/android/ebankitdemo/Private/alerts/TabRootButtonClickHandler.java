/*
 * Handles an alert button click with one of three actions chosen by the integer kind set at
 * construction. Each action casts the held fragment to the screen it belongs to.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.transactionsHistory.TransactionsHistoryFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.contacts.ContactsFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

public final class TabRootButtonClickHandler implements ButtonClickListener {
    public final int kind;
    public final BaseFragment fragment;

    public TabRootButtonClickHandler(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void buttonClicked() {
        // Kind 0 returns the alerts manager to its root and kind 1 returns the transaction history
        // to its root. Any other value runs the contacts failure back-navigation. A fragment of
        // the wrong type for its kind throws ClassCastException.
        switch (kind) {
            case 0:
                ((AlertsManagerFragment) fragment).navigateToRoot();
                return;
            case 1: {
                ((TransactionsHistoryFragment) fragment).navigateToRoot();
                return;
            }
            default: {
                ContactsFragment.goBackOnContactsFailed((ContactsFragment) fragment);
                return;
            }
        }
    }
}
