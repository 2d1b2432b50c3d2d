/*
 * Carries two requests to a Moxy view: loading a RecoverQuestionGroupOutput and defining the
 * recover questions. Each request has its own success and failure callback, all under the
 * interface-level one-shot strategy.
 */
package com.obledor.android.core.features.views.defineSecurityQuestions;

import com.obledor.android.core.features.views.BaseView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of DefineSecurityQuestionsView, as DefineSecurityQuestionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface DefineSecurityQuestionsView extends BaseView {

    /**
     * Parameter types are written fully qualified instead of imported; both forms name the same
     * classes.
     */
    void onGetRecoverQuestionsGroupSuccess(com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput response);

    void onGetRecoverQuestionsGroupFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);

    void onDefineRecoverQuestionsSuccess(com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput response);

    /**
     * Both failure callbacks take the same message-plus-ErrorObj pair, so only the method name
     * tells which request failed.
     */
    void onDefineRecoverQuestionsFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj);
}
