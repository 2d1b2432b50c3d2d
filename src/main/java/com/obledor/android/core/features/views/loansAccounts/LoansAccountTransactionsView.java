/*
 * Reports a loans account transactions fetch to a Moxy view. Success passes the same
 * ResponseGenericTransactions type that CurrentAccountsTransactionsView uses, and both callbacks
 * run once.
 */
package com.obledor.android.core.features.views.loansAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoansAccountTransactionsView, as LoansAccountTransactionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoansAccountTransactionsView extends BaseView {

    void onLoansAccountTransactionsSuccess(ResponseGenericTransactions response);

    void onLoansAccountTransactionsFailed(String message, ErrorObj error);
}
