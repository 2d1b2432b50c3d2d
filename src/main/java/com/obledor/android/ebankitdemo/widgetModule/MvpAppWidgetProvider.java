/*
 * Drives a Moxy MvpDelegate from app-widget broadcasts. The delegate is created lazily and bound
 * to this provider. An options change only runs the delegate's onCreate, while an update runs
 * onCreate and then onAttach, so a presenter exists before the view is attached to it. Every
 * received broadcast also resets mIsStateSaved.
 */
package com.obledor.android.ebankitdemo.widgetModule;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import moxy.MvpDelegate;

public class MvpAppWidgetProvider extends AppWidgetProvider {

    /**
     * Stays null until getMvpDelegate first runs.
     */
    private MvpDelegate<? extends MvpAppWidgetProvider> mMvpDelegate;
    private boolean mIsStateSaved;

    /**
     * Builds the delegate on first call and returns the same instance afterwards, so both
     * lifecycle callbacks drive one delegate.
     */
    public MvpDelegate getMvpDelegate() {
        if (mMvpDelegate == null) {
            mMvpDelegate = new MvpDelegate<>(this);
        }
        return mMvpDelegate;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        MvpDelegate delegate = getMvpDelegate();
        // Create MvpPresenter
        delegate.onCreate();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        mIsStateSaved = false;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        MvpDelegate delegate = getMvpDelegate();
        // Create MvpPresenter
        delegate.onCreate();
        // Attach the view to a presenter
        delegate.onAttach();
    }
}
