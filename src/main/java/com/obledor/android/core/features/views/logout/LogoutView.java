/*
 * Tells the screen how a logout request ended: success with a ResponseLogout, or failure with a
 * message and an ErrorObj.
 */
package com.obledor.android.core.features.views.logout;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LogoutView, as LogoutView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LogoutView extends BaseView {

    /**
     * Success path; implementations receive the ResponseLogout unchanged.
     */
    void onLogoutSuccess(ResponseLogout responseLogout);

    /**
     * Failure path; once delivered, the command is dropped, so a screen recreated afterwards does
     * not see this error again.
     */
    void onLogoutFailed(String errorMessage, ErrorObj errorObj);
}
