/*
 * Reports two security-question requests, defining the questions and loading the question group,
 * each as a success and failure pair.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SecurityQuestionsNoCredentialsView, as SecurityQuestionsNoCredentialsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SecurityQuestionsNoCredentialsView extends BaseView {

    /**
     * Defining the questions failed.
     */
    void onDefineSecurityQuestionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The result is a boxed Boolean, so it can be null; unboxing it directly would throw
     * NullPointerException.
     */
    void onDefineSecurityQuestionsSuccess(Boolean response);

    /**
     * Loading the question group failed.
     */
    void onGetSecurityQuestionsGroupFailed(String errorMessage, ErrorObj errorObj);

    /**
     * The group arrives as a ResponseRecoverQuestionGroup, the same type SecurityQuestionsView
     * uses.
     */
    void onGetSecurityQuestionsGroupSuccess(ResponseRecoverQuestionGroup response);
}
