/*
 * Declares the Moxy view callbacks for fetching the consents list and inserting consents: success
 * passes ConsentsListOutput or GenericOutput, and failure a message with an ErrorObj.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ConsentsView, as ConsentsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ConsentsView extends BaseView {

    void onGetConsentsFailed(String errorMessage, ErrorObj errorObj);

    void onGetConsentsSuccess(ConsentsListOutput consentsListOutput);

    void onInsertConsentsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Insert success carries only a GenericOutput, so the consents list does not come back through
     * this callback.
     */
    void onInsertConsentsSuccess(GenericOutput genericOutput);
}
