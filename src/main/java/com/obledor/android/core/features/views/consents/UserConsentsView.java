/*
 * Declares the Moxy view callbacks for fetching and updating the user's consents, using the same
 * output types as ConsentsView.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of UserConsentsView, as UserConsentsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface UserConsentsView extends BaseView {

    void onGetUserConsentsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Uses ConsentsListOutput like ConsentsView's fetch, but the method names differ, so a class
     * implementing both needs a separate method for each.
     */
    void onGetUserConsentsSuccess(ConsentsListOutput consentsListOutput);

    void onUpdateConsentsFailed(String errorMessage, ErrorObj errorObj);

    void onUpdateConsentsSuccess(GenericOutput genericOutput);
}
