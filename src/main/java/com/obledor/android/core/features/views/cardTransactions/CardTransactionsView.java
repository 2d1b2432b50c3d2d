/*
 * Declares the Moxy view callbacks for loading card transactions: success carries
 * ResponseCardTransactions, and failure a message and an ErrorObj, each delivered once.
 */
package com.obledor.android.core.features.views.cardTransactions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cardTransactions.ResponseCardTransactions;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CardTransactionsView, as CardTransactionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CardTransactionsView extends BaseView {

    /**
     * Once applied, the command leaves the view state, so rotation or reattachment does not repeat
     * it.
     */
    void onGetCardTransactionsFailed(String errorMessage, ErrorObj errorObj);

    void onGetCardTransactionsSuccess(ResponseCardTransactions response);
}
