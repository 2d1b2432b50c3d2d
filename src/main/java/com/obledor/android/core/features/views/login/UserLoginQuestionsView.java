/*
 * Delivers the outcome of loading a user's login questions, plus a separate failure for mandatory
 * permissions that were refused, with each refused permission named in deniedPermissions.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of UserLoginQuestionsView, as UserLoginQuestionsView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface UserLoginQuestionsView extends BaseView {

    /**
     * Request failure; unlike onMandatoryPermissionsFailed, it carries no permission list.
     */
    void onGetUserLoginQuestionsFailed(String errorMessage, ErrorObj errorObj);

    /**
     * Success path; the full ResponseUserLoginQuestions is passed as it came back.
     */
    void onGetUserLoginQuestionsSuccess(ResponseUserLoginQuestions responseUserLoginQuestions);

    /**
     * deniedPermissions is a List of String, so it can hold several refused permissions at once,
     * one name per entry.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions);
}
