/*
 * Queues and forwards the calls a presenter makes on the security-questions screen that defines
 * recovery questions. Each public method wraps its arguments in an inner command and registers it
 * with viewCommands.beforeApply. It then calls the same method on every attached view and closes
 * with viewCommands.afterApply. OneExecutionStateStrategy keeps a command only until its first
 * delivery. A call made while no view is attached is held and replayed once on the next attach,
 * then discarded.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The presenter talks to this object through the SecurityQuestionsView interface; the inherited
 * views collection holds the screens that actually render the calls.
 */
public class SecurityQuestionsView$$State extends MvpViewState<SecurityQuestionsView> implements SecurityQuestionsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Registering first lets the strategy put the command in the queue even when the check
        // below ends the method early.
        viewCommands.beforeApply(hideLoadingCommand);

        // No view attached: the command stays queued because afterApply is never reached.
        if (hasNotView()) return;

        // Each attached view is called in turn with the same arguments.
        for (SecurityQuestionsView view : views) {
            view.hideLoading();
        }

        // Removes the delivered command so it is not replayed to views that attach afterwards.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDefineRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj are captured unchanged, so a delayed delivery shows the
        // original failure details.
        OnDefineRecoverQuestionsFailedCommand onDefineRecoverQuestionsFailedCommand = new OnDefineRecoverQuestionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDefineRecoverQuestionsFailedCommand);

        if (hasNotView()) return;

        for (SecurityQuestionsView view : views) {
            view.onDefineRecoverQuestionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDefineRecoverQuestionsFailedCommand);
    }

    @Override
    public void onDefineRecoverQuestionsSuccess(Boolean response) {
        // The Boolean result is kept as given, including null, and replayed unchanged if delivery
        // is delayed.
        OnDefineRecoverQuestionsSuccessCommand onDefineRecoverQuestionsSuccessCommand = new OnDefineRecoverQuestionsSuccessCommand(response);
        viewCommands.beforeApply(onDefineRecoverQuestionsSuccessCommand);

        if (hasNotView()) return;

        for (SecurityQuestionsView view : views) {
            view.onDefineRecoverQuestionsSuccess(response);
        }

        viewCommands.afterApply(onDefineRecoverQuestionsSuccessCommand);
    }

    @Override
    public void onGetRecoverQuestionsGroupFailed(String errorMessage, ErrorObj errorObj) {
        OnGetRecoverQuestionsGroupFailedCommand onGetRecoverQuestionsGroupFailedCommand = new OnGetRecoverQuestionsGroupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetRecoverQuestionsGroupFailedCommand);

        if (hasNotView()) return;

        for (SecurityQuestionsView view : views) {
            view.onGetRecoverQuestionsGroupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetRecoverQuestionsGroupFailedCommand);
    }

    @Override
    public void onGetRecoverQuestionsGroupSuccess(ResponseRecoverQuestionGroup response) {
        OnGetRecoverQuestionsGroupSuccessCommand onGetRecoverQuestionsGroupSuccessCommand = new OnGetRecoverQuestionsGroupSuccessCommand(response);
        viewCommands.beforeApply(onGetRecoverQuestionsGroupSuccessCommand);

        // A group response that arrives while detached is kept for exactly one later delivery.
        if (hasNotView()) return;

        for (SecurityQuestionsView view : views) {
            view.onGetRecoverQuestionsGroupSuccess(response);
        }

        viewCommands.afterApply(onGetRecoverQuestionsGroupSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // Loading commands pile up while detached: two showLoading calls and one hideLoading
        // replay as three separate calls in that order.
        if (hasNotView()) return;

        for (SecurityQuestionsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Inner command types each hold the values of one view call; apply re-invokes that call on the
     * view passed in, and the first argument to super is the command's queue tag.
     */
    public class OnGetRecoverQuestionsGroupSuccessCommand extends ViewCommand<SecurityQuestionsView> {
        public final ResponseRecoverQuestionGroup response;

        public OnGetRecoverQuestionsGroupSuccessCommand(ResponseRecoverQuestionGroup response) {
            super("onGetRecoverQuestionsGroupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onGetRecoverQuestionsGroupSuccess(response);
        }
    }

    public class OnGetRecoverQuestionsGroupFailedCommand extends ViewCommand<SecurityQuestionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetRecoverQuestionsGroupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetRecoverQuestionsGroupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onGetRecoverQuestionsGroupFailed(errorMessage, errorObj);
        }
    }

    public class OnDefineRecoverQuestionsSuccessCommand extends ViewCommand<SecurityQuestionsView> {
        public final Boolean response;

        public OnDefineRecoverQuestionsSuccessCommand(Boolean response) {
            super("onDefineRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onDefineRecoverQuestionsSuccess(response);
        }
    }

    public class OnDefineRecoverQuestionsFailedCommand extends ViewCommand<SecurityQuestionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnDefineRecoverQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDefineRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.onDefineRecoverQuestionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Has no fields, so replay simply calls showLoading again on the given view.
     */
    public class ShowLoadingCommand extends ViewCommand<SecurityQuestionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Like ShowLoadingCommand, it is one-shot; only the calls still queued at attach time are
     * replayed.
     */
    public class HideLoadingCommand extends ViewCommand<SecurityQuestionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
