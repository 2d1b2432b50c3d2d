package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.util.Log;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.OAuthPreLoginFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;

import deferred.Deferred;
import deferred.DeferredProvider;

import mediautil.ListenerRegistry;

import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;

import player.PlayerEvents;
import player.StateSnapshot;

/**
 * target is a NativeComponentHolder, a StateSnapshot, an AccountOpeningManagerFragment or an
 * OAuthPreLoginFragment, depending on the callback used.
 */
public final class CrashlyticsUpdateHandler implements ButtonClickListener, PreLoginManagerFragment.UserInfoUpdateListener, Deferred.Handler, ListenerRegistry.Event {

    public final Object target;

    public CrashlyticsUpdateHandler(Object target) {
        this.target = target;
    }


    @Override
    public final void handle(DeferredProvider deferredComponent) {
        NativeComponentHolder holder = (NativeComponentHolder) this.target;
        // Throws NullPointerException on a null target before anything is logged or fetched.
        holder.getClass();
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent component = (NativeComponent) deferredComponent.get();
        // The component is stored only after get() returns. If get() throws, the holder keeps its
        // previous component.
        holder.componentRef.set(component);
    }

    @Override
    public final void invoke(Object message) {
        ((PlayerEvents.Listener) message).onStateValueChanged(((StateSnapshot) this.target).stateValue);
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
