/*
 * Reports a check of the user's security question status to a Moxy view. Success brings a
 * ResponseGenericConfirmation and failure a message and ErrorObj; each is applied once.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of CheckUserSecurityQuestionStatusView, as CheckUserSecurityQuestionStatusView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface CheckUserSecurityQuestionStatusView extends BaseView {

    void onCheckUserSecurityQuestionStatusFailed(String errorMessage, ErrorObj errorObj);

    void onCheckUserSecurityQuestionStatusSuccess(ResponseGenericConfirmation response);
}
