/*
 * Delivers the pending transaction types, either as a success with a PendingTransactionTypesOutput
 * or as a failure with a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.operation.pendingOperations;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PendingOperationsFilterView, as PendingOperationsFilterView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PendingOperationsFilterView extends BaseView {

    /**
     * Same signature as in PendingOperationsManagementView, so one method can implement both.
     */
    void onGetPendingTransactionTypesSuccess(PendingTransactionTypesOutput pendingTransactionTypesOutput);

    /**
     * Failure path; runs once.
     */
    void onGetPendingTransactionTypesFailed(String message, ErrorObj error);
}
