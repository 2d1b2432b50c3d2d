/*
 * Reports a loans payments plan fetch to a Moxy view: failure with a message and ErrorObj, success
 * with a ResponsePaymentsPlan. Each is applied once to the attached view.
 */
package com.obledor.android.core.features.views.loansPaymentsPlan;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoansPaymentsPlanView, as LoansPaymentsPlanView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoansPaymentsPlanView extends BaseView {

    void onGetLoansPaymentsPlanFailed(String errorMessage, ErrorObj errorObj);

    void onGetLoansPaymentsPlanSuccess(ResponsePaymentsPlan response);
}
