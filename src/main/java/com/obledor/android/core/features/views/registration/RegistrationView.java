/*
 * Declares the two outcomes of registration: a ResponseGeneric on success, or a message with an
 * ErrorObj on failure.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of RegistrationView, as RegistrationView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface RegistrationView extends BaseView {

    /**
     * The success receives the plain generic response type.
     */
    void onRegistrationSuccess(ResponseGeneric response);

    void onRegistrationFailed(String errorMessage, ErrorObj errorObj);
}
