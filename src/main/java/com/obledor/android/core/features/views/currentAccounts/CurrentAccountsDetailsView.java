/*
 * Declares the Moxy view callbacks for loading current account details: success passes
 * ResponseCurrentAccountDetails, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CurrentAccountsDetailsView, as CurrentAccountsDetailsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CurrentAccountsDetailsView extends BaseView {

    /**
     * The failure callback comes first here and names its ErrorObj error; like every command in
     * this interface, it is applied once and then removed.
     */
    void onGetCurrentAccountDetailsFailed(String errorMessage, ErrorObj error);

    void onGetCurrentAccountDetailsSuccess(ResponseCurrentAccountDetails response);
}
