package ui.dispatch;

import app.alert.ButtonClickListener;

import app.ui.helpers.DebouncedClickListener;

import android.view.View;

import com.obledor.android.ebankitdemo.Private.products.psd2.tour.PSD2TourFragment;
import com.obledor.android.ebankitdemo.Private.settings.socialBanking.SocialBankingSelectAccountFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartFragment;

/**
 * One callback object for several screens: each interface method casts target to the type it
 * expects, so a target of another type throws ClassCastException when that callback fires.
 */
public final class FragmentActionDispatcher implements ButtonClickListener,
        DebouncedClickListener.OnDebouncedClickListener {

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
    public void buttonClicked() {
        // Index 0 is the PSD2 tour; any other value reloads the cart. (The offer list's and the
        // PSD2 banks' retry alerts and the pre-login contacts option are lambdas in their screens.)
        switch (index) {
            case 0:
                ((PSD2TourFragment) target).navigateToRoot();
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
}
