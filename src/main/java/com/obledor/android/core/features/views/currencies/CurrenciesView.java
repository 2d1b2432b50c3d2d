/*
 * Declares the Moxy view callbacks for loading currencies: success passes ResponseCurrencies, and
 * failure a message plus an ErrorObj.
 */
package com.obledor.android.core.features.views.currencies;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CurrenciesView, as CurrenciesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CurrenciesView extends BaseView {

    /**
     * Applied once and dropped from the view state, so a recreated view receives no copy of the
     * currencies.
     */
    void onGetCurrenciesSuccess(ResponseCurrencies currencies);

    void onGetCurrenciesFailed(String errorMessage, ErrorObj errorObj);
}
