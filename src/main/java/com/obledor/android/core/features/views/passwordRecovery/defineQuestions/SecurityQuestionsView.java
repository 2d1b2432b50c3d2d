/*
 * Reports two recovery-question requests, defining the questions and loading the question group,
 * each as a success and failure pair.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of SecurityQuestionsView, as SecurityQuestionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface SecurityQuestionsView extends BaseView {

    /**
     * Defining the questions failed.
     */
    void onDefineRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * A boxed Boolean, so null is possible; check for it before unboxing.
     */
    void onDefineRecoverQuestionsSuccess(Boolean response);

    /**
     * Loading the question group failed.
     */
    void onGetRecoverQuestionsGroupFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Same payload type as in SecurityQuestionsNoCredentialsView, under a different method name.
     */
    void onGetRecoverQuestionsGroupSuccess(ResponseRecoverQuestionGroup response);
}
