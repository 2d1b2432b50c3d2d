/*
 * One listener class serves several callback interfaces, and each callback casts the stored host
 * to the type it needs. buttonClicked chooses by kind: 0 reloads the offers on a
 * DashboardFirstAccessWidgetFragment, and any other value forwards to
 * BranchesFragment.forwardNavigateBack. The remaining callbacks ignore kind and forward to
 * SecureVerificationFragment, SocialBankingShareNameFragment, TransactionsCartStep2Fragment or a
 * Player.Listener.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess;

import app.alert.ButtonClickListener;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.mfaSettings.SecureVerificationFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingShareNameFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep2Fragment;
import com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesFragment;

import app.ui.helpers.DebouncedClickListener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

/**
 * Shared callback whose target depends on the host object it was created with.
 */
public final class MultiActionListener implements ButtonClickListener, SecureVerificationFragment.FrequencyChooserListener,
        DebouncedClickListener.OnDebouncedClickListener, ItemClickListener, ListenerSet.Event {
    /**
     * Read only by buttonClicked; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Must match the type that the called callback casts to, or the cast throws
     * ClassCastException; for invoke it must be a List of Cue.
     */
    public final Object host;

    public MultiActionListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void invoke(Object target) {
        ((Player.Listener) target).onCues((List<Cue>) this.host);
    }

    @Override
    public void buttonClicked() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the value used by the retry button of the first-access fragment's
                // alert.
                DashboardFirstAccessWidgetFragment.reloadOffersData((DashboardFirstAccessWidgetFragment) this.host);
                return;
            default:
                BranchesFragment.forwardNavigateBack((BranchesFragment) this.host);
                return;
        }
    }

    @Override
    public void onDebouncedClick(View view) {
        SocialBankingShareNameFragment.onBackClicked((SocialBankingShareNameFragment) this.host, view);
    }

    @Override
    public void onFrequencyChanged(Integer num, Boolean bool) {
        SecureVerificationFragment.forwardFrequencyChange((SecureVerificationFragment) this.host, num, bool);
    }

    @Override
    public void onItemClicked(int position) {
        TransactionsCartStep2Fragment.showItemDetail((TransactionsCartStep2Fragment) this.host, position);
    }
}
