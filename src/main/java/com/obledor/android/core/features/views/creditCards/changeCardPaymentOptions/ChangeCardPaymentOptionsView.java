/*
 * Declares the Moxy view callbacks for changing a card's payment options: listing cards, loading
 * one card's details, loading the available payment options and applying the change. Each step is
 * a success/failure pair.
 */
package com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardPaymentOptionOutput;
import com.obledor.android.core.model.output.creditCards.ChangeCardPaymentOptionsOutput;
import com.obledor.android.core.model.output.creditCards.CreditCardDetailsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ChangeCardPaymentOptionsView, as ChangeCardPaymentOptionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ChangeCardPaymentOptionsView extends BaseView {

    void onGetCreditCardsSuccess(ListCreditCardsOutput listCreditCardsOutput);

    void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Details arrive as CreditCardDetailsOutput, a different type from the
     * ResponseCardAccountDetail taken by the same-named callback in CardAccountsDetailsView, so a
     * class implementing both has two overloads, not one shared method.
     */
    void onGetCreditCardsDetailsSuccess(CreditCardDetailsOutput cardsDetailsOutput);

    void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj errorObj);

    void onGetCardPaymentOptionsSuccess(CardPaymentOptionOutput cardPaymentOptionOutput);

    void onGetCardPaymentOptionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Delivered once and then removed, so a view recreated after the change does not see its
     * result again.
     */
    void onChangeCardPaymentOptionsSuccess(ChangeCardPaymentOptionsOutput changeCardPaymentOptionsOutput);

    void onChangeCardPaymentOptionsFailed(String errorMessage, ErrorObj errorObj);
}
