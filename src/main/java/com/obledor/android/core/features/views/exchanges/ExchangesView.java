/*
 * Reports an exchanges fetch to a Moxy view through a failure callback and a success callback that
 * takes ResponseExchanges; both follow the interface-level one-shot strategy.
 */
package com.obledor.android.core.features.views.exchanges;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ExchangesView, as ExchangesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ExchangesView extends BaseView {

    void onGetExchangesFailed(String errorMessage, ErrorObj error);

    void onGetExchangesSuccess(ResponseExchanges responseExchanges);
}
