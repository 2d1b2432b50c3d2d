/*
 * Declares the results a utility top-up screen receives: payment entities, their options and the
 * top-up submission, each with a success payload or a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.payments.utilityTopup;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of UtilityTopupView, as UtilityTopupView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface UtilityTopupView extends BaseView {

    /**
     * Successes and failures are not declared in pairs here. Each failure takes a message and an
     * ErrorObj, and each success takes its own response type.
     */
    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);

    void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response);

    /**
     * The top-up result is a BaseTransactionOutput, the same type UtilityPaymentsView receives for
     * a utility payment.
     */
    void onUtilityTopupSuccess(BaseTransactionOutput transactionOutput);

    void onUtilityTopupFailed(String errorMessage, ErrorObj errorObj);

    void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj);

    void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj);
}
