/*
 * Reports eight pending-operation requests: the list, authorization detail, a single cancel,
 * executing an authorization, a count, bulk approve, bulk cancel, and transaction types. Each has
 * a success and a failure callback. Types are written fully qualified rather than imported, and
 * two packages look alike: ExecuteAuthorizationOutput lives in output.pendingOperations, while the
 * list, detail and type outputs live in output.operations.pendingOperations. Keep those paths
 * exact when editing.
 */
package com.obledor.android.core.features.views.operation.pendingOperations;

import com.obledor.android.core.features.views.BaseView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PendingOperationsManagementView, as PendingOperationsManagementView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PendingOperationsManagementView extends BaseView {

    /**
     * The pending list arrives as a GetPendingOperationsOutput.
     */
    void onGetPendingOperationsSuccess(com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput pendingOperationsOutput);

    void onGetPendingOperationsFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * Authorization detail for one operation.
     */
    void onGetOperationAuthorizeDetailSuccess(com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput output);

    void onGetOperationAuthorizeDetailFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * A single cancel returns a ResponseGeneric from the network layer, unlike bulk cancel.
     */
    void onCancelOperationSuccess(com.obledor.android.core.model.network.response.generic.ResponseGeneric response);

    void onCancelOperationFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * Note the package: output.pendingOperations, not output.operations.pendingOperations.
     */
    void onExecuteAuthorizationSuccess(com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput output);

    void onExecuteAuthorizationFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * The count comes as a generic CountOutput.
     */
    void onGetPendingOperationsCountSuccess(com.obledor.android.core.model.output.generic.CountOutput pendingOperationsCountOutput);

    void onGetPendingOperationsCountFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * Bulk approve returns a GenericTransactionOutput.
     */
    void onApproveOperationsBulkSuccess(com.obledor.android.core.model.output.generic.GenericTransactionOutput output);

    void onApproveOperationsBulkFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * Bulk cancel shares its result type with bulk approve, not with the single cancel.
     */
    void onCancelOperationsBulkSuccess(com.obledor.android.core.model.output.generic.GenericTransactionOutput output);

    void onCancelOperationsBulkFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    /**
     * Same signature as in PendingOperationsFilterView.
     */
    void onGetPendingTransactionTypesSuccess(com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput pendingTransactionTypesOutput);

    void onGetPendingTransactionTypesFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);
}
