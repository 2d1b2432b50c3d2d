/*
 * Declares the results a transaction workflow screen receives: operation details, transfer
 * periodicities, required matrix token positions, sending an OTP token, authenticating the
 * transaction, loading its configuration and checking a transaction id. Every failure takes a
 * message and an ErrorObj, and every success takes its own payload type.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import java.util.ArrayList;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of TransactionWorkflowView, as TransactionWorkflowView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface TransactionWorkflowView extends BaseView {

    void onGetOperationDetailsFailed(String errorMessage, ErrorObj error);

    void onGetOperationDetailsSuccess(ResponseOperationDetail response);

    void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj error);

    void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response);

    void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj error);

    /**
     * The positions arrive as a plain ArrayList of strings, not as a response object.
     */
    void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> response);

    void onSendOtpTokenFailed(String errorMessage, ErrorObj error);

    void onSendOtpTokenSuccess(ResponseSendOtpToken response);

    void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj error);

    /**
     * Authentication succeeds with a TransactionAuthenticationServiceOutput model rather than a
     * network response.
     */
    void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput output);

    void onTransactionConfigurationFailed(String errorMessage, ErrorObj error);

    /**
     * The configuration is delivered as a single TransactionConfigurationItem.
     */
    void onTransactionConfigurationSuccess(TransactionConfigurationItem response);

    /**
     * The transaction-id check has three outcomes, and MobileTopUpView declares the same three.
     * The available and not available commands carry no data, while a failed validation carries a
     * message and an ErrorObj.
     */
    void onTransactionIdAvailable();

    void onTransactionIdNotAvailable();

    void onTransactionIdValidationFailed(String errorMessage, ErrorObj error);
}
