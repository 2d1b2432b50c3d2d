/*
 * Queues and delivers the calls that a presenter makes to the security-question screen. Each
 * overridden method wraps its arguments in a command and gives it to the shared viewCommands
 * queue. It then forwards the call to every attached view and reports the delivery back to the
 * queue. Every command uses OneExecutionStateStrategy, so a call made while no view is attached
 * stays queued and is replayed once, through the command's apply method, to the next view that
 * attaches. A call delivered live is removed from the queue straight after. The inner command
 * classes keep the call's arguments, so a replay passes the same values as the original call.
 */
package com.obledor.android.core.features.views.defineSecurityQuestions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call the view interface on this object instead of on the screen itself. Every
 * overridden method follows the same four steps: create the command, call beforeApply, deliver to
 * the views, call afterApply. Because the class implements the view interface, a new view method
 * also needs a matching method here and a command class below.
 */
public class DefineSecurityQuestionsView$$State extends MvpViewState<com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView> implements com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView
{
    /**
     * Worked case: with no view attached, showLoading and then hideLoading leave two commands
     * queued in that order. When a view attaches, both are applied in that order, so the view ends
     * with loading hidden, and both entries are then removed.
     */
    @Override
    public void showLoading()
    {
        // Each call makes a new command, so two calls made while detached are queued as two
        // separate entries rather than merged.
        com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.ShowLoadingCommand showLoadingCommand
                = new com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.ShowLoadingCommand();
        // This must run before the view check. OneExecutionStateStrategy adds the command to the
        // queue at this step, and that entry is what survives for replay when no view is attached.
        viewCommands.beforeApply(showLoadingCommand);

        // With no attached view the method returns here and afterApply is not reached, so the
        // queued entry is kept for the next view that attaches.
        if (hasNotView())
            return;

        // Delivers the call directly to each attached view; on this path the command's apply
        // method is not used.
        for (com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView view : views) {
            view.showLoading();
        }

        // Under this strategy afterApply removes the command again, so a call already delivered is
        // not replayed when a view detaches and reattaches.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading()
    {
        com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.HideLoadingCommand hideLoadingCommand
                = new com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The response is passed on as given, with no null check, both to live views and into the
     * command for a later replay.
     */
    @Override
    public void onGetRecoverQuestionsGroupSuccess(com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput response)
    {
        com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnGetRecoverQuestionsGroupSuccessCommand onGetRecoverQuestionsGroupSuccessCommand
                = new com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnGetRecoverQuestionsGroupSuccessCommand(response);
        viewCommands.beforeApply(onGetRecoverQuestionsGroupSuccessCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView view : views) {
            view.onGetRecoverQuestionsGroupSuccess(response);
        }

        viewCommands.afterApply(onGetRecoverQuestionsGroupSuccessCommand);
    }

    /**
     * The message and the error object are kept together in one command, so a replayed failure
     * carries both values from the original call.
     */
    @Override
    public void onGetRecoverQuestionsGroupFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnGetRecoverQuestionsGroupFailedCommand onGetRecoverQuestionsGroupFailedCommand
                = new com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnGetRecoverQuestionsGroupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetRecoverQuestionsGroupFailedCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView view : views) {
            view.onGetRecoverQuestionsGroupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetRecoverQuestionsGroupFailedCommand);
    }

    /**
     * Uses the same queue-then-deliver path as the other methods, here for the result of defining
     * the questions.
     */
    @Override
    public void onDefineRecoverQuestionsSuccess(com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput response)
    {
        com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnDefineRecoverQuestionsSuccessCommand onDefineRecoverQuestionsSuccessCommand
                = new com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnDefineRecoverQuestionsSuccessCommand(response);
        viewCommands.beforeApply(onDefineRecoverQuestionsSuccessCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView view : views) {
            view.onDefineRecoverQuestionsSuccess(response);
        }

        viewCommands.afterApply(onDefineRecoverQuestionsSuccessCommand);
    }

    /**
     * This is the failure counterpart of onDefineRecoverQuestionsSuccess with its own command, so
     * if a success and a failure are both called while detached, both are replayed in call order.
     */
    @Override
    public void onDefineRecoverQuestionsFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnDefineRecoverQuestionsFailedCommand onDefineRecoverQuestionsFailedCommand
                = new com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView$$State.OnDefineRecoverQuestionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDefineRecoverQuestionsFailedCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView view : views) {
            view.onDefineRecoverQuestionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDefineRecoverQuestionsFailedCommand);
    }

    /**
     * Each command object holds one call. The queue calls apply on a view that attaches later in
     * order to replay that call.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView> {
        public ShowLoadingCommand()
        {
            // The string is the command's tag and equals the method name; the strategy class
            // decides when the queue keeps and when it drops the command.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        /**
         * Runs only when the queue replays the command; live delivery in showLoading calls the
         * view directly.
         */
        @Override
        public void apply(com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView mvpView)
        {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView> {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * Captures the group response at call time so a view that attaches later receives it.
     */
    public class OnGetRecoverQuestionsGroupSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView> {
        /**
         * The reference is final, so a replay hands over the same object that was passed to the
         * call, including any changes made to that object since then.
         */
        public final com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput response;

        public OnGetRecoverQuestionsGroupSuccessCommand(com.obledor.android.core.model.output.defineSecurityQuestions.RecoverQuestionGroupOutput response)
        {
            super("onGetRecoverQuestionsGroupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView mvpView)
        {
            mvpView.onGetRecoverQuestionsGroupSuccess(this.response);
        }
    }

    /**
     * Keeps both failure arguments for replay; either may be null, because the constructor stores
     * them without checks.
     */
    public class OnGetRecoverQuestionsGroupFailedCommand extends ViewCommand<com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnGetRecoverQuestionsGroupFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onGetRecoverQuestionsGroupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView mvpView)
        {
            mvpView.onGetRecoverQuestionsGroupFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the define-questions response until it is applied to a view or removed by afterApply.
     */
    public class OnDefineRecoverQuestionsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView> {
        public final com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput response;

        public OnDefineRecoverQuestionsSuccessCommand(com.obledor.android.core.model.output.defineSecurityQuestions.DefineSecurityQuestionsOutput response)
        {
            super("onDefineRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView mvpView)
        {
            mvpView.onDefineRecoverQuestionsSuccess(this.response);
        }
    }

    /**
     * Like the other command classes, it pairs with one overridden method above and uses the same
     * one-time strategy.
     */
    public class OnDefineRecoverQuestionsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnDefineRecoverQuestionsFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onDefineRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * Replays the failure with the stored message and error object, in the same argument order
         * as the view method.
         */
        @Override
        public void apply(com.obledor.android.core.features.views.defineSecurityQuestions.DefineSecurityQuestionsView mvpView)
        {
            mvpView.onDefineRecoverQuestionsFailed(this.errorMessage, this.errorObj);
        }
    }
}
