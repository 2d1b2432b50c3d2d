/*
 * Serves a loan simulation screen with two requests to a Moxy view: loading payment frequencies
 * and running the simulation. Each has success and failure callbacks, and all four run once under
 * the interface-level strategy.
 */
package com.obledor.android.core.features.views.loanSimulation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.loanPaymentFrequencies.ResponseLoanPaymentFrequencies;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoanSimulationView, as LoanSimulationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoanSimulationView extends BaseView {

    void onGetLoanPaymentFrequenciesSuccess(ResponseLoanPaymentFrequencies response);

    void onGetLoanPaymentFrequenciesFailed(String message, ErrorObj error);

    /**
     * Simulation success receives a ResponseLoanSimulation, a type separate from the frequencies
     * response.
     */
    void onLoanSimulationSuccess(ResponseLoanSimulation response);

    void onLoanSimulationFailed(String message, ErrorObj error);
}
