package com.obledor.android.ebankitdemo.Private.accountOpening;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;

import mediautil.ListenerRegistry;

import player.PlayerEvents;
import player.PlayerInternal;

/**
 * mode only affects buttonClicked. invoke() ignores it and needs a PlayerInternal target.
 */
public final class OfferListHandler implements ButtonClickListener, ListenerRegistry.Event {

    // Selects which action runs on callback.
    public final int mode;
    public final Object target;

    public OfferListHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void buttonClicked() {
        // Mode 0 is the offer list's pending-process alert. Other values go to the pre-login
        // permissions-denied handler.
        switch (this.mode) {
            case 0:
                AccountOpeningOfferListFragment.onPendingProcessAlertButtonClicked((AccountOpeningOfferListFragment) this.target);
                break;
            default:
                PreLoginManagerFragment.onPermissionsDeniedButtonClicked((PreLoginManagerFragment) this.target);
                break;
        }
    }

    @Override
    public final void invoke(Object message) {
        ((PlayerEvents.Listener) message).onValuesChanged(((PlayerInternal) this.target).values);
    }
}
