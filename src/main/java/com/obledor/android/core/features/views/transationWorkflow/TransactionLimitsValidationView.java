/*
 * Declares the two outcomes of validating transaction limits: a UserTransactionLimitsOutput on
 * success, or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.UserTransactionLimitsOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of TransactionLimitsValidationView, as TransactionLimitsValidationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface TransactionLimitsValidationView extends BaseView {

    void onValidateLimitsFailed(String errorMessage, ErrorObj error);

    /**
     * The success carries the user's limits as an output model, which the screen can read before
     * it continues.
     */
    void onValidateLimitsSuccess(UserTransactionLimitsOutput userTransactionLimitsOutput);
}
