/*
 * Declares the results a utility payment screen receives: a payment-entity lookup and the payment
 * submission, each with a success payload or a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.payments.utilityPayments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of UtilityPaymentsView, as UtilityPaymentsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface UtilityPaymentsView extends BaseView {

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);

    void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The success gives a BaseTransactionOutput rather than a network response type, unlike the
     * entity lookup above it.
     */
    void onUtilityPaymentSuccess(BaseTransactionOutput transactionOutput);

    void onUtilityPaymentFailed(String errorMessage, ErrorObj errorObj);
}
