/*
 * Acts as both an alert button listener and a debounced view click listener. The button behaviour
 * is picked by kind, but the click behaviour ignores kind.
 */
package com.obledor.android.ebankitdemo.Private.alerts;

import app.ui.helpers.DebouncedClickListener;

import android.view.View;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.ownPendingOperations.tabs.OwnPendingThirdPartyFragment;
import com.obledor.android.ebankitdemo.Private.transactionsHistory.TransactionsHistoryFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.contacts.ContactsFragment;

public final class MultiActionHandler implements DebouncedClickListener.OnDebouncedClickListener, ButtonClickListener {
    public final int kind;
    public final Object target;

    public MultiActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        // The default branch is written first, but it still catches every kind other than 1 and 2,
        // including 0. Those kinds all go to the contacts success back-navigation.
        switch (kind) {
            default:
                ContactsFragment.goBackOnContactsSuccess((ContactsFragment) target);
                return;
            case 1:
                OwnPendingThirdPartyFragment.loadThirdPartyPendingOperations((OwnPendingThirdPartyFragment) target);
                return;
            case 2: {
                TransactionsHistoryFragment.retryOperationDetail((TransactionsHistoryFragment) target);
                return;
            }
        }
    }

    @Override
    public void onDebouncedClick(View v) {
        // Every debounced click, whatever kind holds, treats target as an AlertsManagerFragment
        // and passes the clicked view on to its detail back handler.
        AlertsManagerFragment.onDetailBackClick((AlertsManagerFragment) target, v);
    }
}
