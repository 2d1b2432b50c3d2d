/*
 * Reports a debit-card list fetch to a Moxy view through one failure and one success callback.
 * Each is applied once while a view is attached and is not kept for later reattaches.
 */
package com.obledor.android.core.features.views.debitCards;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of DebitCardsListView, as DebitCardsListView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DebitCardsListView extends BaseView {

    void onGetDebitCardsFailed(String errorMessage, ErrorObj errorObj);

    void onGetDebitCardsSuccess(ResponseGenericCards response);
}
