/*
 * Hands the outcome of a current-account transactions fetch to a Moxy view through one success and
 * one failure callback, both under the interface-level one-shot strategy.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CurrentAccountsTransactionsView, as CurrentAccountsTransactionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CurrentAccountsTransactionsView extends BaseView {

    /**
     * The response arrives as one object; the view does any unpacking of its contents.
     */
    void onCurrentAccountTransactionsSuccess(ResponseGenericTransactions response);

    /**
     * Failure carries both a text message and an ErrorObj.
     */
    void onCurrentAccountTransactionsFailed(String errorMessage, ErrorObj error);
}
