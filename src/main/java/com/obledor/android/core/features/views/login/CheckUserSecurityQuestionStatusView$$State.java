/*
 * Sits between the presenter and the view that reports the result of checking the user's security
 * question status, recording each call as a command in Moxy's view state. A call made while a view
 * is attached reaches it at once. A call made while none is attached stays in the queue and
 * reaches the next view through the command's apply method. The loading toggles and the success
 * and failure outcomes all use OneExecutionStateStrategy, so each command leaves the queue after
 * its first delivery.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CheckUserSecurityQuestionStatusView$$State extends MvpViewState<CheckUserSecurityQuestionStatusView> implements CheckUserSecurityQuestionStatusView
{
    @Override
    public void hideLoading()
    {
        CheckUserSecurityQuestionStatusView$$State.HideLoadingCommand hideLoadingCommand
                = new CheckUserSecurityQuestionStatusView$$State.HideLoadingCommand();
        // The command enters the queue here, before the presence check, so it is the queue rather
        // than this method that keeps it when no view is attached.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if(hasNotView())
        {
            return;
        }

        for(CheckUserSecurityQuestionStatusView viewState : views)
        {
            viewState.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCheckUserSecurityQuestionStatusFailed(String errorMessage, ErrorObj errorObj)
    {
        CheckUserSecurityQuestionStatusView$$State.OnCheckUserSecurityQuestionStatusFailedCommand onCheckUserSecurityQuestionStatusFailedCommand
                = new CheckUserSecurityQuestionStatusView$$State.OnCheckUserSecurityQuestionStatusFailedCommand(errorMessage, errorObj);
        // Because the failure is queued before the check below, an error that arrives while the
        // view is detached still reaches the next view that attaches.
        this.viewCommands.beforeApply(onCheckUserSecurityQuestionStatusFailedCommand);

        if(hasNotView())
        {
            return;
        }

        // Each attached view receives the same message and ErrorObj arguments that were given to
        // this call.
        for(CheckUserSecurityQuestionStatusView viewState : views)
        {
            viewState.onCheckUserSecurityQuestionStatusFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onCheckUserSecurityQuestionStatusFailedCommand);
    }

    @Override
    public void onCheckUserSecurityQuestionStatusSuccess(ResponseGenericConfirmation response)
    {
        CheckUserSecurityQuestionStatusView$$State.OnCheckUserSecurityQuestionStatusSuccessCommand onCheckUserSecurityQuestionStatusSuccessCommand
                = new CheckUserSecurityQuestionStatusView$$State.OnCheckUserSecurityQuestionStatusSuccessCommand(response);
        // If no view is attached, this success command waits in the queue behind any commands
        // queued before it and is replayed after them.
        this.viewCommands.beforeApply(onCheckUserSecurityQuestionStatusSuccessCommand);

        if(hasNotView())
        {
            return;
        }

        for(CheckUserSecurityQuestionStatusView viewState : views)
        {
            viewState.onCheckUserSecurityQuestionStatusSuccess(response);
        }

        this.viewCommands.afterApply(onCheckUserSecurityQuestionStatusSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        CheckUserSecurityQuestionStatusView$$State.ShowLoadingCommand showLoadingCommand
                = new CheckUserSecurityQuestionStatusView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView())
        {
            return;
        }

        for(CheckUserSecurityQuestionStatusView viewState : views)
        {
            viewState.showLoading();
        }

        // afterApply is reached only when views were present, and it removes the command once they
        // have been called.
        this.viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * The final response field is what apply reads when the queue replays this command to a newly
     * attached view.
     */
    public class OnCheckUserSecurityQuestionStatusSuccessCommand extends ViewCommand<CheckUserSecurityQuestionStatusView>
    {
        public final ResponseGenericConfirmation response;


        public OnCheckUserSecurityQuestionStatusSuccessCommand(ResponseGenericConfirmation response)
        {
            super("onCheckUserSecurityQuestionStatusSuccess", OneExecutionStateStrategy.class);

            this.response = response;
        }

        @Override
        public void apply(CheckUserSecurityQuestionStatusView viewState)
        {
            viewState.onCheckUserSecurityQuestionStatusSuccess(response);
        }
    }

    public class OnCheckUserSecurityQuestionStatusFailedCommand extends ViewCommand<CheckUserSecurityQuestionStatusView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;


        /**
         * Both values are fixed at construction, so a replay passes the view exactly what the
         * original failure call passed.
         */
        public OnCheckUserSecurityQuestionStatusFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onCheckUserSecurityQuestionStatusFailed", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CheckUserSecurityQuestionStatusView viewState)
        {
            viewState.onCheckUserSecurityQuestionStatusFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CheckUserSecurityQuestionStatusView>
    {
        public ShowLoadingCommand()
        {
            // showLoading and hideLoading are separate commands, so a queued pair is replayed as
            // two calls in the order they were made, not merged into one.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CheckUserSecurityQuestionStatusView viewState)
        {
            viewState.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CheckUserSecurityQuestionStatusView>
    {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        /**
         * apply is the replay path: the queue calls it for a view attaching after the hide call
         * was made with no view attached.
         */
        @Override
        public void apply(CheckUserSecurityQuestionStatusView viewState)
        {
            viewState.hideLoading();
        }
    }
}
