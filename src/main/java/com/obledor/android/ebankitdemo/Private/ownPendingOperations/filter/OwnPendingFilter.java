package com.obledor.android.ebankitdemo.Private.ownPendingOperations.filter;

import com.obledor.android.ebankitdemo.utils.ConstantsClass;

/**
 * The filter a pending-operations tab has applied: the status shown (ALL when none was chosen).
 */
public class OwnPendingFilter {
    public final ConstantsClass.PendingOperationsStatusFilterOperators selectedStatus;

    public OwnPendingFilter(ConstantsClass.PendingOperationsStatusFilterOperators selectedStatus) {
        this.selectedStatus = selectedStatus;
    }
}
