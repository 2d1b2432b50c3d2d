/*
 * Reports a loans accounts list fetch to a Moxy view. Success receives ResponseGenericAccounts,
 * the same type CurrentAccountsListView uses, and both callbacks follow the one-shot strategy.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoansAccountsListView, as LoansAccountsListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoansAccountsListView extends BaseView {

    void onGetLoansAccountsSuccess(ResponseGenericAccounts response);

    void onGetLoansAccountsFailed(String message, ErrorObj error);
}
