/*
 * Declares the two outcomes of loading a savings account's transactions: a
 * ResponseGenericTransactions on success, or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.savingsAccounts;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SavingsAccountTransactionsView, as SavingsAccountTransactionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SavingsAccountTransactionsView extends BaseView {

    /**
     * Uses the generic transactions response type rather than one specific to savings accounts.
     */
    void onGetSavingsAccountTransactionsSuccess(ResponseGenericTransactions response);

    void onGetSavingsAccountTransactionsFailed(String errorMessage, ErrorObj errorObj);
}
