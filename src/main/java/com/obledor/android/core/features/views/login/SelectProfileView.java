/*
 * Reports how a profile selection ended, either as a failure with a display message and an
 * ErrorObj or as a success carrying the ResponseSelectProfile read from the network layer.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SelectProfileView, as SelectProfileView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SelectProfileView extends BaseView {

    /**
     * Failure path; the message and the ErrorObj arrive together in one command.
     */
    void onSelectProfileFailed(String errorMessage, ErrorObj error);

    /**
     * Success path; the whole ResponseSelectProfile is handed over, not fields taken out of it.
     */
    void onSelectProfileSuccess(ResponseSelectProfile responseSelectProfile);
}
