/*
 * Routes alert button clicks and carousel item clicks to the wrapped fragment. For a button click,
 * action 0 treats the fragment as a BulkOperationManagerFragment and calls navigateToRoot. Any
 * other action value treats it as a PendingProcessFragment and calls exitOnFailure.
 */
package com.obledor.android.ebankitdemo.Private.bulkOperation;

import app.alert.ButtonClickListener;
import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import com.obledor.android.ebankitdemo.Private.pendingProcesses.PendingProcessFragment;
import com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.SocialBankingContactsListFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

// Dispatches clicks to the wrapped fragment; action selects the fragment type for button clicks.
public final class IndexedFragmentClickListener implements ButtonClickListener, ItemClickListener {
    public final BaseFragment fragment;
    public final int action;

    public IndexedFragmentClickListener(BaseFragment fragment, int type) {
        this.action = type;
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {

        switch (this.action) {
            case 0:
                ((BulkOperationManagerFragment) this.fragment).navigateToRoot();
                break;
            default:
                PendingProcessFragment.exitOnFailure((PendingProcessFragment) this.fragment);
                break;
        }

    }

    @Override
    public void onItemClicked(final int index) {
        // This cast ignores action, so an item click needs a SocialBankingContactsListFragment
        // here or it throws ClassCastException.
        SocialBankingContactsListFragment.onRecentContactSelected((SocialBankingContactsListFragment) this.fragment, index);
    }
}
