package ui.dispatch;

import analytics.AnalyticsConnection;

import app.alert.ButtonClickListener;

import app.ui.helpers.DebouncedClickListener;

import crashlytics.AnalyticsListener;
import crashlytics.AnalyticsRegistration;

import events.LoggingEventReceiver;

import handlers.EventHandler;

import inject.DeferredValue;
import inject.ValueProvider;

import logging.CrashlyticsLogger;

import measurement.HandlerRegistry;
import measurement.ListenerHandle;

import tracking.AnalyticsEventLogger;

import android.util.Log;
import android.view.View;

import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningOfferListFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.PSD2BanksFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.tour.PSD2TourFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingSelectAccountFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginOptionsFragment;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionSetupInfo;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * One callback object for several screens: each interface method casts target to the type it
 * expects, so a target of another type throws ClassCastException when that callback fires.
 */
public final class FragmentActionDispatcher implements ButtonClickListener, DeferredValue.Handler,
        DebouncedClickListener.OnDebouncedClickListener, PickerActionSetupInfo.ListAction {

    /**
     * Only buttonClicked reads index; the other callbacks ignore it.
     */
    public final int index;

    public final Object target;

    public FragmentActionDispatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void handle(ValueProvider provider) {

        // target must be the AnalyticsRegistration; provider supplies the AnalyticsConnection once
        // it becomes available.
        AnalyticsRegistration crashlyticsCtx = (AnalyticsRegistration) target;

        CrashlyticsLogger logger = CrashlyticsLogger.instance;

        logger.debug("AnalyticsConnector now available.");
        AnalyticsConnection analyticsConnector = (AnalyticsConnection) provider.get();
        AnalyticsEventLogger analyticsLogger = new AnalyticsEventLogger(analyticsConnector);
        AnalyticsListener firebaseListener = new AnalyticsListener();
        // Prefer the Crashlytics origin; fall back to the legacy one for older SDKs.
        ListenerHandle subscriber = analyticsConnector.registerListener("clx", firebaseListener);
        if (subscriber == null) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }

            subscriber = analyticsConnector.registerListener("crash", firebaseListener);
            if (subscriber != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }

        // Null here means neither origin accepted the listener.
        if (subscriber != null) {
            logger.debug("Registered Firebase Analytics listener.");
            HandlerRegistry crashlyticsEventReceiver = new HandlerRegistry();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            LoggingEventReceiver executorEventReceiver = new LoggingEventReceiver(analyticsLogger);
            // Handlers already in the context are copied into the new registry, and context and
            // listener get the same registry and receiver under one lock, so code synchronizing on
            // the context sees all four set together.
            synchronized (crashlyticsCtx) {
                for (EventHandler handler : (ArrayList<EventHandler>) crashlyticsCtx.handlers) {
                    crashlyticsEventReceiver.register(handler);
                }

                firebaseListener.handlerRegistry = crashlyticsEventReceiver;
                firebaseListener.eventReceiver = executorEventReceiver;
                crashlyticsCtx.handlerRegistry = crashlyticsEventReceiver;
                crashlyticsCtx.eventReceiver = executorEventReceiver;
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public void buttonClicked() {
        // There is no case 1: index 1, like any unlisted value, falls to the cart reload.
        switch (index) {
            case 0:
                ((PSD2TourFragment) target).navigateToRoot();
                break;
            case 2:
                AccountOpeningOfferListFragment.retryContentGroup((AccountOpeningOfferListFragment) target);
                break;
            case 3:
                PSD2BanksFragment.retryBanksLoad((PSD2BanksFragment) target);
                break;
            default:
                ((TransactionsCartFragment) target).getCartTransactionsList();
                break;
        }
    }

    @Override
    public void onDebouncedClick(View v) {
        SocialBankingSelectAccountFragment.onPreviousClicked((SocialBankingSelectAccountFragment)
                target, v);
    }

    @Override
    public void onClickItem(int pos) {
        PreLoginOptionsFragment.onContactsClick((PreLoginOptionsFragment) target, pos);
    }
}
