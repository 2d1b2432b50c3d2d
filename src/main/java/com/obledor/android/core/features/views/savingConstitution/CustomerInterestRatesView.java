/*
 * Declares the two outcomes of loading customer interest rates: a ResponseCustomerInterestRates on
 * success, or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CustomerInterestRatesView, as CustomerInterestRatesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CustomerInterestRatesView extends BaseView {

    void onGetInterestRatesFailed(String message, ErrorObj errorObj);

    /**
     * SavingConstitutionView declares this same pair with identical names and parameter types.
     */
    void onGetInterestRatesSuccess(ResponseCustomerInterestRates response);
}
