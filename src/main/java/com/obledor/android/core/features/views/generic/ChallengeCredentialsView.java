/*
 * Reports a credentials challenge to a Moxy view: success carries a ChallengeOutput, failure a
 * message and ErrorObj. LoginView declares the same two methods with the same signatures.
 */
package com.obledor.android.core.features.views.generic;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.ChallengeOutput;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of ChallengeCredentialsView, as ChallengeCredentialsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface ChallengeCredentialsView extends BaseView {

    void onChallengeFailed(String errorMessage, ErrorObj errorObj);

    void onChallengeSuccess(ChallengeOutput challengeOutput);
}
