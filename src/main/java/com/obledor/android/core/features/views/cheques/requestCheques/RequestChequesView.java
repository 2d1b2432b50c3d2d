/*
 * Declares the Moxy view callbacks for requesting cheques: loading related customers, cheque types
 * and branches, and submitting the request itself. Each of these is a success/failure pair.
 */
package com.obledor.android.core.features.views.cheques.requestCheques;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.output.transactions.RequestChequesOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of RequestChequesView, as RequestChequesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface RequestChequesView extends BaseView {

    void onGetRelatedCustomersSuccess(ResponseRelatedCustomers response);

    void onGetRelatedCustomersFailed(String errorMessage, ErrorObj errorObj);

    /**
     * These match the signatures in ChequeTypesView, and the branch callbacks match BranchesView
     * apart from parameter names, so one class may implement these interfaces together.
     */
    void onGetChequeTypesSuccess(ResponseChequeTypes response);

    void onGetChequeTypesFailed(String errorMessage, ErrorObj errorObj);

    void onBranchesSuccess(ResponseBranches response);

    void onBranchesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The request result is an output model, RequestChequesOutput, unlike the network responses
     * used by the lookups.
     */
    void onRequestChequesSuccess(RequestChequesOutput response);

    void onRequestChequesFailed(String errorMessage, ErrorObj errorObj);
}
