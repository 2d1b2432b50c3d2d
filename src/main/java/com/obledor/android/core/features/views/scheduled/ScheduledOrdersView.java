/*
 * Declares the results a scheduled-orders screen receives for listing scheduled orders, cancelling
 * them and loading one order's detail, each as a success and failure pair.
 */
package com.obledor.android.core.features.views.scheduled;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ScheduledOrdersView, as ScheduledOrdersView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ScheduledOrdersView extends BaseView {

    /**
     * The list arrives as ResponseScheduledTransactions, a transactions type.
     */
    void onGetScheduledOrdersSuccess(ResponseScheduledTransactions response);

    void onGetScheduledOrdersFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Cancelling has its own response type, ResponseCancelScheduledOrders, separate from the list
     * response.
     */
    void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders response);

    void onCancelScheduledOrdersFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The detail success gets a ScheduledOrdersDetailOutput model rather than a network response.
     */
    void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput scheduledOrdersDetail);

    void onGetScheduledOrdersDetailFailed(String errorMessage, ErrorObj errorObj);
}
