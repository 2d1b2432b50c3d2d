/*
 * Declares the Moxy view callbacks for paying a credit card: loading the cards as a List of Card
 * and submitting the payment, each with a success and a failure callback.
 */
package com.obledor.android.core.features.views.creditCards.payments;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.CreditCardPaymentOutput;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CreditCardPaymentView, as CreditCardPaymentView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CreditCardPaymentView extends BaseView {

    /**
     * Same signature as in CreditCardsListView, so one implementation can serve both interfaces.
     */
    void onGetCreditCardsSuccess(List<Card> responseCreditCards);

    void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj);

    void onCreditCardPaymentSuccess(CreditCardPaymentOutput response);

    void onCreditCardPaymentFailed(String errorMessage, ErrorObj errorObj);
}
