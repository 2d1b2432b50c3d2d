/*
 * Reports two logging actions to a Moxy view. A crash report send returns only a result string. A
 * multi-request log send has a ResponseGenericConfirmation success and a message-plus-ErrorObj
 * failure.
 */
package com.obledor.android.core.features.views.logger;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The callbacks of LoggerView, as LoggerView$$State replays them; every command runs once
 * (OneExecutionStateStrategy).
 */
@StateStrategyType(OneExecutionStateStrategy.class)
public interface LoggerView extends BaseView {

    /**
     * No failure counterpart is declared, so the crash report outcome arrives only as this String.
     */
    void onSendCrashReportResult(String result);

    void onSendLogMultipleRequestsFailed(String errorMessage, ErrorObj errorObj);

    void onSendLogMultipleRequestsSuccess(ResponseGenericConfirmation response);
}
