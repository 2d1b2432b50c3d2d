/*
 * Routes two kinds of clicks to static handlers of several fragments, choosing the handler by the
 * index fixed at construction. Alert button clicks retry the terms document request for index 0
 * and retry a pending process for any other index. Debounced view clicks run the
 * saving-constitution navigation for index 2 and the transactions-cart back action for any other
 * index.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.view.View;

import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessDetailsFragment;
import com.obledor.android.ebankitdemo.Private.savingConstitution.SavingConstitutionDetailsFragment;
import com.obledor.android.ebankitdemo.Private.transactionsCart.TransactionsCartStep2Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

/**
 * Shared click callback; the index selects which fragment action is run.
 */
public final class FragmentActionDispatcher implements ButtonClickListener, DebouncedClickListener.OnDebouncedClickListener {
    public final int      index;
    public final BaseFragment fragment;

    /**
     * The fragment must have the type that is cast for the given index and click kind; otherwise
     * the cast throws ClassCastException when the click arrives.
     */
    public FragmentActionDispatcher(BaseFragment fragment, int index) {
        this.index    = index;
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {
        // Index 0 is the only special case here, so index 2 falls to the pending-process retry if
        // this path is used.
        switch (index) {
            case 0: AccountOpeningTermsConditionsFragment.retryDocumentRequest((AccountOpeningTermsConditionsFragment) fragment);
                return;
            default: PendingProcessDetailsFragment.onRetryClick((PendingProcessDetailsFragment) fragment);
                return;
        }
    }

    @Override
    public void onDebouncedClick(View view) {
        switch (index) {
            case 2: SavingConstitutionDetailsFragment.onNavigationIconClick((SavingConstitutionDetailsFragment) fragment, view);
                return;
            default: TransactionsCartStep2Fragment.onBackClick((TransactionsCartStep2Fragment) fragment, view);
                return;
        }
    }
}
