/*
 * Reports the outcome of setting cookies, either as a failure with a message and an ErrorObj or as
 * a success with a ResponseSetCookies.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SetCookiesView, as SetCookiesView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SetCookiesView extends BaseView {

    /**
     * Failure path; the display text and the ErrorObj arrive together.
     */
    void onSetCookiesFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Success path; the network response object is passed whole.
     */
    void onSetCookiesSuccess(ResponseSetCookies response);
}
