/*
 * Orders OtpType objects by ascending priority level by delegating to
 * ManageDefaultOtpUserListListener.compareByPriority, and is the comparator used to sort the OTP
 * list.
 */
package com.obledor.android.core.features.presenters.manageOtp;

import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.util.Comparator;

public final class OtpTypePriorityComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Elements that are not OtpType instances fail the cast with ClassCastException.
        return ManageDefaultOtpUserListListener.compareByPriority((OtpType) first, (OtpType) second);
    }
}
