/*
 * Declares how a screen learns the outcome of a country-list request, on top of the loading calls
 * from BaseView: one failure callback with a message and an ErrorObj, and one success callback
 * with a GetCountriesOutput.
 */
package com.obledor.android.core.features.views.accountOpening;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CountriesListView, as CountriesListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CountriesListView extends BaseView {

    void onCountriesListFailed(String errorMessage, ErrorObj errorObj);

    void onCountriesListSuccess(GetCountriesOutput output);
}
