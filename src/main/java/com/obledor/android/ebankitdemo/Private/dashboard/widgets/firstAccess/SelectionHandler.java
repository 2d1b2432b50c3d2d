/*
 * Handles taps on first-access offers and two other callbacks by casting the stored host to the
 * type each one needs. onItemClicked forwards the position to
 * DashboardFirstAccessWidgetFragment.handleItemClicked, and buttonClicked forwards to
 * BranchesFragment.forwardGetBranches. invoke passes the host, as playback parameters, to a
 * Player.Listener.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess;

import app.alert.ButtonClickListener;

import com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public final class SelectionHandler implements ItemClickListener, ButtonClickListener, ListenerSet.Event {
    public final Object host;

    public SelectionHandler(BaseFragment fragment) {
        this.host = fragment;
    }

    /**
     * Ignores the event time and keeps only the playback parameters, which invoke reads later.
     */
    public SelectionHandler(AnalyticsListener.EventTime source, PlaybackParameters didSelectProvider) {
        this.host = didSelectProvider;
    }

    @Override
    public void onItemClicked(int position) {
        // Needs a host of type DashboardFirstAccessWidgetFragment, passed through the first
        // constructor; any other host throws ClassCastException.
        DashboardFirstAccessWidgetFragment.handleItemClicked((DashboardFirstAccessWidgetFragment) this.host, position);
    }

    @Override
    public void buttonClicked() {
        BranchesFragment.forwardGetBranches((BranchesFragment) this.host);
    }

    @Override
    public void invoke(Object target) {
        ((Player.Listener) target).onPlaybackParametersChanged((PlaybackParameters) this.host);
    }
}
