/*
 * Declares the two outcomes of loading prepaid cards: a ResponseGenericCards on success, or a
 * message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.prepaidCards;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PrepaidCardsListView, as PrepaidCardsListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PrepaidCardsListView extends BaseView {

    /**
     * The list arrives as ResponseGenericCards, a generic card response type rather than one
     * specific to prepaid cards.
     */
    void onGetPrepaidCardsSuccess(ResponseGenericCards response);

    void onGetPrepaidCardsFailed(String errorMessage, ErrorObj errorObj);
}
