/*
 * Declares the results a mobile top-up screen receives: payment entities and their options,
 * transfer periodicities, a check that a transaction id is available, and the top-up itself. Each
 * failure carries a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.payments.mobileTopup;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.payments.MobileTopUpOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of MobileTopUpView, as MobileTopUpView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface MobileTopUpView extends BaseView {

    void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response);

    void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The transaction-id check reports through three commands. Available and not available take no
     * arguments, while a failed validation carries a message and an ErrorObj.
     * TransactionWorkflowView declares the same three.
     */
    void onTransactionIdAvailable();

    void onTransactionIdNotAvailable();

    void onTransactionIdValidationFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The top-up result is a MobileTopUpOutput rather than the BaseTransactionOutput used by the
     * utility payment views.
     */
    void onMobileTopupSuccess(MobileTopUpOutput response);

    void onMobileTopupFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Periodicities come as a ResponseGenericParameter, the same type TransactionWorkflowView
     * receives for its periodicity success.
     */
    void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter body);

    void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj);

    void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response);

    void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj);
}
