/*
 * Delivers the result of loading a user's consent detail list, either as a failure with a message
 * and an ErrorObj or as a success with a UserConsentDetailListOutput.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of OpenBankingConsentDetailListView, as OpenBankingConsentDetailListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface OpenBankingConsentDetailListView extends BaseView {

    /**
     * Failure path; the text and the structured error come in one call.
     */
    void onGetUserConsentDetailListFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Success path; the whole list output is passed.
     */
    void onGetUserConsentDetailListSuccess(UserConsentDetailListOutput userConsentDetailListOutput);
}
