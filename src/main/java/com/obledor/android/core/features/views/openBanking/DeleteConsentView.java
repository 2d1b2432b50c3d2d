/*
 * Reports whether deleting a consent worked, either as a success with a GenericOutput or as a
 * failure with a message and an ErrorObj.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of DeleteConsentView, as DeleteConsentView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DeleteConsentView extends BaseView {

    /**
     * Success carries a GenericOutput, not a consent-specific type.
     */
    void onDeleteConsentSuccess(GenericOutput genericOutput);

    /**
     * Failure path; runs once and is then dropped.
     */
    void onDeleteConsentFailed(String errorMessage, ErrorObj errorObj);
}
