/*
 * Forwards the crash report result, the outcomes of sending several log requests, and the loading
 * toggles to the logger view, holding each in Moxy's command queue while no view is attached. Each
 * overridden method builds the nested command for its arguments and registers it with beforeApply.
 * If views are present, it invokes the same method on each of them and then calls afterApply. All
 * five commands run under OneExecutionStateStrategy, so a queued command is applied once to the
 * view that attaches next and is then dropped.
 */
package com.obledor.android.core.features.views.logger;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoggerView$$State extends MvpViewState<LoggerView> implements LoggerView
{
    @Override
    public void hideLoading()
    {
        LoggerView$$State.HideLoadingCommand hideLoadingCommand
                = new LoggerView$$State.HideLoadingCommand();
        // Registering before the view check is what lets a call made with no view attached
        // survive, since the strategy stores the command even when the method returns early.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if(hasNotView())
        {
            return;
        }

        for(LoggerView viewState : views)
        {
            viewState.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSendCrashReportResult(String result)
    {
        LoggerView$$State.OnSendCrashReportResultCommand onSendCrashReportResultCommand
                = new LoggerView$$State.OnSendCrashReportResultCommand(result);
        // Each call creates its own command, so two results sent while no view is attached are
        // both replayed to the next view, first to last.
        this.viewCommands.beforeApply(onSendCrashReportResultCommand);

        // With no view attached, the method returns without afterApply, which leaves the command
        // queued until a view attaches and receives it through apply.
        if(hasNotView())
        {
            return;
        }

        for(LoggerView viewState : views)
        {
            viewState.onSendCrashReportResult(result);
        }

        this.viewCommands.afterApply(onSendCrashReportResultCommand);
    }

    @Override
    public void onSendLogMultipleRequestsFailed(String errorMessage, ErrorObj errorObj)
    {
        LoggerView$$State.OnSendLogMultipleRequestsFailedCommand onSendLogMultipleRequestsFailedCommand
                = new LoggerView$$State.OnSendLogMultipleRequestsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSendLogMultipleRequestsFailedCommand);

        if(hasNotView())
        {
            return;
        }

        for(LoggerView viewState : views)
        {
            // The loop reaches every view attached at this moment; the empty case never gets here,
            // because hasNotView above has already returned.
            viewState.onSendLogMultipleRequestsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onSendLogMultipleRequestsFailedCommand);
    }

    @Override
    public void onSendLogMultipleRequestsSuccess(ResponseGenericConfirmation response)
    {
        LoggerView$$State.OnSendLogMultipleRequestsSuccessCommand onSendLogMultipleRequestsSuccessCommand
                = new LoggerView$$State.OnSendLogMultipleRequestsSuccessCommand(response);
        this.viewCommands.beforeApply(onSendLogMultipleRequestsSuccessCommand);

        if(hasNotView())
        {
            return;
        }

        for(LoggerView viewState : views)
        {
            viewState.onSendLogMultipleRequestsSuccess(response);
        }

        // After all attached views have the success response, afterApply drops the command so it
        // is not delivered again on a later attach.
        this.viewCommands.afterApply(onSendLogMultipleRequestsSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        LoggerView$$State.ShowLoadingCommand showLoadingCommand
                = new LoggerView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView())
        {
            return;
        }

        for(LoggerView viewState : views)
        {
            viewState.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Keeps the crash report result so that apply can deliver it to a view that attaches after the
     * call was made.
     */
    public class OnSendCrashReportResultCommand extends ViewCommand<LoggerView>
    {
        public final String result;


        public OnSendCrashReportResultCommand(String result)
        {
            super("onSendCrashReportResult", OneExecutionStateStrategy.class);

            this.result = result;
        }

        @Override
        public void apply(LoggerView viewState)
        {
            viewState.onSendCrashReportResult(result);
        }
    }

    public class OnSendLogMultipleRequestsSuccessCommand extends ViewCommand<LoggerView>
    {
        public final ResponseGenericConfirmation response;


        public OnSendLogMultipleRequestsSuccessCommand(ResponseGenericConfirmation response)
        {
            super("onSendLogMultipleRequestsSuccess", OneExecutionStateStrategy.class);

            this.response = response;
        }

        @Override
        public void apply(LoggerView viewState)
        {
            viewState.onSendLogMultipleRequestsSuccess(response);
        }
    }

    /**
     * Carries both the message and the ErrorObj, because the view method takes them as a pair and
     * apply must pass them together.
     */
    public class OnSendLogMultipleRequestsFailedCommand extends ViewCommand<LoggerView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;


        public OnSendLogMultipleRequestsFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onSendLogMultipleRequestsFailed", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoggerView viewState)
        {
            viewState.onSendLogMultipleRequestsFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoggerView>
    {
        public ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoggerView viewState)
        {
            viewState.showLoading();
        }
    }

    /**
     * Takes no arguments, since hiding the loader needs no data, yet it is queued like the other
     * commands when no view is attached.
     */
    public class HideLoadingCommand extends ViewCommand<LoggerView>
    {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoggerView viewState)
        {
            viewState.hideLoading();
        }
    }
}
