/*
 * Declares how a screen learns the outcome of an account-personalization request: a failure with a
 * message and an ErrorObj, or success with a ResponseAccountPersonalization.
 */
package com.obledor.android.core.features.views.accountPersonalization;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of AccountPersonalizationView, as AccountPersonalizationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface AccountPersonalizationView extends BaseView {

    void onAccountPersonalizationFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Receives the network response type itself, whereas CountriesListView receives a converted
     * output object.
     */
    void onAccountPersonalizationSuccess(ResponseAccountPersonalization response);
}
