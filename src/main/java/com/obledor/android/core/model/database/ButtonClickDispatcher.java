/*
 * Turns a button click into a fragment reload chosen by the int code fixed at construction: code 1
 * calls getOperationsHistoricList on a TransactionsHistoryFragment, and any other code calls
 * ContactsFragment.reloadContacts.
 */
package com.obledor.android.core.model.database;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Private.transactionsHistory.TransactionsHistoryFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.contacts.ContactsFragment;

public final class ButtonClickDispatcher implements ButtonClickListener {
    public final int type;
    public final Object target;

    public ButtonClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void buttonClicked() {
        // The target is cast according to the code, so a target of the other fragment type throws
        // ClassCastException when the button is clicked.
        switch (this.type) {
            case 1:
                ((TransactionsHistoryFragment) this.target).getOperationsHistoricList();
                return;
            default:
                ContactsFragment.reloadContacts((ContactsFragment) this.target);
                return;
        }
    }
}
