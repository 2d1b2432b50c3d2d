/*
 * Declares the Moxy view callbacks for changing a credit limit and for loading credit cards, each
 * as a success/failure pair.
 */
package com.obledor.android.core.features.views.creditCards.changeLimit;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.ChangeCreditLimitOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ChangeCreditLimitView, as ChangeCreditLimitView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ChangeCreditLimitView extends BaseView {

    void onChangeCreditLimitSuccess(ChangeCreditLimitOutput transactionOutput);

    /**
     * Takes the message first and the ErrorObj second, and is delivered once.
     */
    void onChangeCreditLimitFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Takes ListCreditCardsOutput, matching CardCancellationView and ChangeCardPaymentOptionsView,
     * so one implementation can satisfy all three.
     */
    void onGetCreditCardsSuccess(ListCreditCardsOutput responseCreditCards);

    void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj);
}
