/*
 * Bridges alert button clicks, PSD2 bank selection and ExoPlayer loading events to one untyped
 * target chosen at construction. buttonClicked branches on kind, while onClick always forwards to
 * a bank list screen and invoke always reads the target as a Player. Because every path casts
 * target, the caller must pair each kind and callback with the matching object type.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.OnBankSelectionClick;
import com.obledor.android.ebankitdemo.Private.products.psd2.selectBank.PSD2BanksFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingSettingsManagerFragment;

import app.alert.ButtonClickListener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AccountOpeningSelectionListener implements ButtonClickListener, OnBankSelectionClick, ListenerSet.Event {
    public final int kind;
    public final Object target;

    public AccountOpeningSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind. The target must be a Player, and its loading state is passed to each listener.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onIsLoadingChanged(((Player) this.target).isLoading());
    }

    @Override
    public void buttonClicked() {
        // Kind 0 hides the offer list's pending-process loading; every other value calls the
        // social banking settings screen instead.
        switch (kind) {
            case 0:
                AccountOpeningOfferListFragment.hidePendingProcessLoading((AccountOpeningOfferListFragment) target);
                return;
            default:
                SocialBankingSettingsManagerFragment.showTermsIfActivating((SocialBankingSettingsManagerFragment) target);
                return;
        }
    }

    @Override
    public void onClick(SourceBank sourceBank) {
        ((PSD2BanksFragment) this.target).onClick(sourceBank);
    }
}
