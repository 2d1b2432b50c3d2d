/*
 * Reports four operation requests: the last operations, one operation's details, an incoming
 * status, and a filtered operations list. Each has a failure and a success callback, and every
 * payload is a network response type. The details pair matches OperationDetailView's signatures
 * exactly. Commands run once, so a recreated screen does not replay old results.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OperationHistoricView, as OperationHistoricView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OperationHistoricView extends BaseView {

    /**
     * Loading the last operations failed.
     */
    void onGetLastOperationsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The last operations arrive as ResponseLastOperations.
     */
    void onGetLastOperationsSuccess(ResponseLastOperations response);

    /**
     * Same signature as in OperationDetailView.
     */
    void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Details payload, shared in type with OperationDetailView.
     */
    void onGetOperationDetailsSuccess(ResponseOperationDetail response);

    void onGetOperationStatusInFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The incoming status comes as ResponseOperationStatusIn.
     */
    void onGetOperationStatusInSuccess(ResponseOperationStatusIn response);

    /**
     * The filtered search failed.
     */
    void onGetOperationsFilterFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Filtered results arrive as ResponseOperationsList, a different type from the last-operations
     * payload.
     */
    void onGetOperationsFilterSuccess(ResponseOperationsList response);
}
