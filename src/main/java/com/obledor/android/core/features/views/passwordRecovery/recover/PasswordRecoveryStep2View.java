/*
 * Reports whether the recovery answers were accepted, either as a failure with a message and an
 * ErrorObj or as a success with a Boolean.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of PasswordRecoveryStep2View, as PasswordRecoveryStep2View$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface PasswordRecoveryStep2View extends BaseView {

    /**
     * Failure path; runs once.
     */
    void onValidateRecoverQuestionsFailed(String message, ErrorObj error);

    /**
     * The Boolean is boxed and may be null; check it before unboxing.
     */
    void onValidateRecoverQuestionsSuccess(Boolean data);
}
