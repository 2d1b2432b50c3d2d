/*
 * Declares the Moxy view callbacks for a card account's transactions and details; the detail pair
 * has the same signatures as in CardAccountsDetailsView, so one class can implement both
 * interfaces with one pair of methods.
 */
package com.obledor.android.core.features.views.cardAccount;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseCardAccountDetail;
import com.obledor.android.core.model.network.response.transactions.ResponseGenericTransactions;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CardAccountsView, as CardAccountsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CardAccountsView extends BaseView {

    void onGetCardAccountTransactionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Transactions arrive as the shared ResponseGenericTransactions type, not as a card-specific
     * response.
     */
    void onGetCardAccountTransactionsSuccess(ResponseGenericTransactions response);

    void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj errorObj);

    void onGetCreditCardsDetailsSuccess(ResponseCardAccountDetail response);
}
