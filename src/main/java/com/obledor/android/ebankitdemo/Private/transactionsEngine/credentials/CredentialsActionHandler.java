package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials;

import app.alert.ButtonClickListener;

import android.os.Bundle;

import callbacks.CampaignCallback;
import app.network.callbacks.FavoriteDetailCallback;
import callbacks.RequestKeys;

import com.obledor.android.ebankitdemo.Public.login.LoginActivity;

import common.Conditions;
import common.OfferSelectionHandler;

import selection.SelectionResult;

// Shared callback holder; actionId selects which action buttonClicked runs
public final class CredentialsActionHandler implements ButtonClickListener, CampaignCallback.Factory, OfferSelectionHandler.Callback {
    /**
     * Decides which branch buttonClicked runs.
     */
    public final int actionId;

    public CredentialsActionHandler(int actionId) {
        this.actionId = actionId;
    }

    /**
     * Ignores both arguments and fixes actionId at 3, so buttonClicked takes the default branch.
     */
    public CredentialsActionHandler(SelectionResult.Entry entry, String key) {
        this.actionId = 3;
    }

    /**
     * The cast throws ClassCastException for any other type, and getClass() throws
     * NullPointerException for null; nothing else is done with the result.
     */
    @Override // common.OfferSelectionHandler.Callback
    public final void onSelected(Object result) {
        ((SelectionResult) result).getClass();
    }

    @Override // app.alert.ButtonClickListener
    public final void buttonClicked() {
        // Only 0 has its own branch; every other actionId, including 3, runs the login action.
        switch (this.actionId) {
            case 0:
                GenericTransactionMatrixFragment.notifyAuthorizedCodeInput$lambda$2();
                return;
            default:
                LoginActivity.onCreate$lambda$9$lambda$8();
                return;
        }
    }

    @Override // callbacks.CampaignCallback.Factory
    public final CampaignCallback create(Bundle args) {
        // A missing request type reads as -1 and so fails the check, as does any value other than
        // 0.
        Conditions.assertTrue(args.getInt(RequestKeys.REQUEST_TYPE, -1) == 0);
        String showKey = FavoriteDetailCallback.KEY_SHOW;
        boolean isSelected = false;
        // Without the show flag the no-arg callback is built; with it, a missing selected flag
        // counts as false.
        if (args.getBoolean(showKey, false)) {
            String selectedKey = FavoriteDetailCallback.KEY_SELECTED;
            if (args.getBoolean(selectedKey, false)) {
                isSelected = true;
            }
            return new FavoriteDetailCallback(isSelected);
        }
        return new FavoriteDetailCallback();
    }
}
