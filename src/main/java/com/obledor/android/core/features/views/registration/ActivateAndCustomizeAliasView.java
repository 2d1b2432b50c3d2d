/*
 * Declares the two outcomes of activating and customizing an alias: a ResponseGenericConfirmation
 * on success, or a message with an ErrorObj on failure.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ActivateAndCustomizeAliasView, as ActivateAndCustomizeAliasView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ActivateAndCustomizeAliasView extends BaseView {

    /**
     * The success payload is a generic confirmation response, not a type specific to aliases.
     */
    void onActivateAndCustomizeAliasSuccess(ResponseGenericConfirmation response);

    void onActivateAndCustomizeAliasFailed(String errorMessage, ErrorObj errorObj);
}
