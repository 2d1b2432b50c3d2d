/*
 * Orders InternationalCodes values by delegating each comparison to
 * SocialBankingTransferAddContactFragment.compareCountries, after casting both raw arguments to
 * InternationalCodes.
 */
package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer;

import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;

import java.util.Comparator;

public final class InternationalCodesComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return SocialBankingTransferAddContactFragment.compareCountries((InternationalCodes) first, (InternationalCodes) second);
    }
}
