/*
 * Routes four unrelated callbacks through one stored target. When a deferred provider arrives, its
 * component fills an AtomicReference, a player event replays the current playback state, and two
 * UI callbacks forward to fragment actions. Each callback casts target to its own type, so an
 * instance works only for the callback that matches what it was built with.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.util.Log;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.OAuthPreLoginFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

/**
 * target is the native component's AtomicReference, a Player, an AccountOpeningManagerFragment or an
 * OAuthPreLoginFragment, depending on the callback used.
 */
public final class CrashlyticsUpdateHandler implements ButtonClickListener, PreLoginManagerFragment.UserInfoUpdateListener, Deferred.DeferredHandler, ListenerSet.Event {

    public final Object target;

    public CrashlyticsUpdateHandler(Object target) {
        this.target = target;
    }


    @Override
    public final void handle(Provider deferredComponent) {
        AtomicReference<Object> holder = (AtomicReference<Object>) this.target;
        // Fails fast with a NullPointerException on a null holder, before any logging or provider
        // lookup.
        holder.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        Object component = deferredComponent.get();
        holder.set(component);
    }

    @Override
    public final void invoke(Object message) {
        ((Player.Listener) message).onPlaybackStateChanged(((Player) this.target).getPlaybackState());
    }

    @Override
    public final void buttonClicked() {
        AccountOpeningManagerFragment.onShowDashboardButtonClicked((AccountOpeningManagerFragment) this.target);
    }

    @Override
    public final void updateUserInfo() {
        OAuthPreLoginFragment.onUserInfoUpdated((OAuthPreLoginFragment) this.target);
    }
}
