/*
 * Declares the Moxy view callbacks for cancelling a card: loading the cards, loading cancellation
 * reasons and submitting the cancellation. Each is a success/failure pair with its own output
 * model.
 */
package com.obledor.android.core.features.views.creditCards.cardCancellation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardCancellationOutput;
import com.obledor.android.core.model.output.creditCards.CardCancellationReasonsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CardCancellationView, as CardCancellationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CardCancellationView extends BaseView {

    void onCardCancellationFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Applied once, so the cancellation result is not shown again after the view is recreated.
     */
    void onCardCancellationSuccess(CardCancellationOutput output);

    void onGetCardCancellationReasonsFailed(String errorMessage, ErrorObj errorObj);

    void onGetCardCancellationReasonsSuccess(CardCancellationReasonsOutput output);

    void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Cards come as a ListCreditCardsOutput, the type that ChangeCardPaymentOptionsView and
     * ChangeCreditLimitView also use, unlike the bare List in CreditCardsListView.
     */
    void onGetCreditCardsSuccess(ListCreditCardsOutput output);
}
