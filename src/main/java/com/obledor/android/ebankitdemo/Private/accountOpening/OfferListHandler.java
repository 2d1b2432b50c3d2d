/*
 * Serves as a dialog button listener for one of two fragment actions, and as an ExoPlayer listener
 * event that reports the player's available commands.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * mode only affects buttonClicked. invoke() ignores it and needs a Player target.
 */
public final class OfferListHandler implements ButtonClickListener, ListenerSet.Event {

    // Selects which action runs on callback.
    public final int mode;
    public final Object target;

    public OfferListHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void buttonClicked() {
        // Mode 0 handles the pending-process alert; any other value goes to the permissions-denied
        // action on the pre-login screen.
        switch (this.mode) {
            case 0:
                AccountOpeningOfferListFragment.onPendingProcessAlertButtonClicked((AccountOpeningOfferListFragment) this.target);
                break;
            default:
                PreLoginManagerFragment.onPermissionsDeniedButtonClicked((PreLoginManagerFragment) this.target);
                break;
        }
    }

    /**
     * Reads the commands from the player each time the event is invoked, so each listener receives
     * the set current at that moment.
     */
    @Override
    public final void invoke(Object message) {
        ((Player.Listener) message).onAvailableCommandsChanged(((Player) this.target).getAvailableCommands());
    }
}
