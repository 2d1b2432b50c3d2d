package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

/**
 * A row of the social banking contacts list was tapped, rebuilt from its one use: the list
 * fragment takes the contact at that position.
 */
public final class SocialBankingContactsItemListener implements ItemClickListener {
    /**
     * The list fragment the rows report to.
     */
    public final Object target;

    public SocialBankingContactsItemListener(SocialBankingContactsListFragment socialBankingContactsListFragment) {
        target = socialBankingContactsListFragment;
    }

    @Override
    public void onItemClicked(int i) {
        SocialBankingContactsListFragment.onContactSelected((SocialBankingContactsListFragment) target, i);
    }
}
