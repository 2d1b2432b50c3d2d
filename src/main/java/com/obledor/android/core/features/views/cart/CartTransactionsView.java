/*
 * Declares the Moxy view callbacks for the cart: deleting a transaction, reading the counter,
 * loading one transaction's details and loading the list. Each is a failure/success pair, and
 * every call is applied once.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CartTransactionsView, as CartTransactionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CartTransactionsView extends BaseView {

    void onDeleteCartTransactionFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Deletion reports only a ResponseCartProcess; the counter and the list come through their own
     * callbacks, not this one.
     */
    void onDeleteCartTransactionSuccess(ResponseCartProcess response);

    void onGetCartCounterFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The counter has its own response type, separate from the list response.
     */
    void onGetCartCounterSuccess(ResponseCartCounter response);

    void onGetCartTransactionDetailsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Details come as a CartTransactionDetailsOutput model, whereas the other three success
     * callbacks carry network response types.
     */
    void onGetCartTransactionDetailsSuccess(CartTransactionDetailsOutput detailsOutput);

    void onGetCartTransactionsFailed(String errorMessage, ErrorObj errorObj);

    void onGetCartTransactionsSuccess(ResponseCartTransactions response);
}
