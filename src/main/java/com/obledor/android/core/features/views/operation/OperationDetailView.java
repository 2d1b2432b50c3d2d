/*
 * Reports two reads about one operation, its details and its related operations, each as a success
 * and failure pair. The details come as a network response type and the related operations as an
 * output type.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.operations.RelatedOperationsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OperationDetailView, as OperationDetailView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OperationDetailView extends BaseView {

    /**
     * Same signature as in OperationHistoricView, so one method can serve both interfaces.
     */
    void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Details arrive as the network-layer ResponseOperationDetail.
     */
    void onGetOperationDetailsSuccess(ResponseOperationDetail response);

    /**
     * Related operations come as a RelatedOperationsOutput from the output model.
     */
    void onGetRelatedOperationsSuccess(RelatedOperationsOutput relatedOperationsOutput);

    /**
     * Related-operations failure, separate from the details failure.
     */
    void onGetRelatedOperationsFailed(String errorMessage, ErrorObj errorObj);
}
