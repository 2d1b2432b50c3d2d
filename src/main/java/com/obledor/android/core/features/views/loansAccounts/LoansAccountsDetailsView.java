/*
 * Reports a loans account details fetch to a Moxy view: success with ResponseLoansAccountDetails,
 * failure with a message and ErrorObj. Each is applied once to the attached view and not replayed
 * on reattach.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponseLoansAccountDetails;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoansAccountsDetailsView, as LoansAccountsDetailsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoansAccountsDetailsView extends BaseView {

    void onGetLoansAccountDetailsSuccess(ResponseLoansAccountDetails response);

    void onGetLoansAccountDetailsFailed(String message, ErrorObj error);
}
