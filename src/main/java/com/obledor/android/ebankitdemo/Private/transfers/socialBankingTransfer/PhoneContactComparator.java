/*
 * Orders PhoneContact values by casting both raw arguments and delegating to
 * SocialBankingContactsListFragment.compareNames, so the ordering rule lives in that fragment.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;

import java.util.Comparator;

public final class PhoneContactComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return SocialBankingContactsListFragment.compareNames((PhoneContact) first, (PhoneContact) second);
    }
}
