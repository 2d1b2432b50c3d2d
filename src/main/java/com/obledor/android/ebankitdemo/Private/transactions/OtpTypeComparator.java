/*
 * Raw Comparator that casts both arguments to OtpType and orders them with
 * BaseTransactionManagerFragment.compareByPriority; other types throw ClassCastException.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.util.Comparator;

public final class OtpTypeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return BaseTransactionManagerFragment.compareByPriority((OtpType) first, (OtpType) second);
    }
}
