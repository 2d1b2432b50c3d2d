/*
 * Declares the Moxy view callbacks for the credit card list: a List of Card is passed on success,
 * or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.creditCards;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CreditCardsListView, as CreditCardsListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CreditCardsListView extends BaseView {

    /**
     * Receives the bare list rather than a response wrapper, as CreditCardPaymentView also does.
     */
    void onGetCreditCardsSuccess(List<Card> responseCreditCards);

    void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj);
}
