/*
 * Records each call a presenter makes on the no-credentials security-questions screen as a command
 * object, and passes the call straight on to every attached view. Each public method builds its
 * matching inner command and hands it to the inherited Moxy command queue through beforeApply. It
 * then calls the same method on every view in views and finally calls afterApply. All six commands
 * use OneExecutionStateStrategy, so a command stays in the queue only until it has been delivered
 * once. A call made while no view is attached is therefore kept and replayed when a view next
 * attaches.
 */
package com.obledor.android.core.features.views.passwordRecovery.defineQuestions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements SecurityQuestionsNoCredentialsView itself, so a presenter can call it as if it were
 * the screen; the real screens sit in the inherited views collection.
 */
public class SecurityQuestionsNoCredentialsView$$State extends MvpViewState<SecurityQuestionsNoCredentialsView> implements SecurityQuestionsNoCredentialsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check so that a call made with no view attached is
        // not lost.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which leaves the command in the queue; it runs once, in
        // call order, when a view attaches.
        if (hasNotView()) return;

        // Every attached view receives the same call, one after another, in the iteration order of
        // views.
        for (SecurityQuestionsNoCredentialsView view : views) {
            view.hideLoading();
        }

        // Under OneExecutionStateStrategy this removes the command after delivery, so a view
        // attached later, for example after a configuration change, does not get it a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDefineSecurityQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        // The command keeps both arguments exactly as given, with no null checks, so a delayed
        // replay passes the same errorMessage and errorObj.
        OnDefineSecurityQuestionsFailedCommand onDefineSecurityQuestionsFailedCommand = new OnDefineSecurityQuestionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDefineSecurityQuestionsFailedCommand);

        if (hasNotView()) return;

        for (SecurityQuestionsNoCredentialsView view : views) {
            view.onDefineSecurityQuestionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDefineSecurityQuestionsFailedCommand);
    }

    @Override
    public void onDefineSecurityQuestionsSuccess(Boolean response) {
        // The Boolean is stored as is and may be null; the screen decides what a false or null
        // result means.
        OnDefineSecurityQuestionsSuccessCommand onDefineSecurityQuestionsSuccessCommand = new OnDefineSecurityQuestionsSuccessCommand(response);
        viewCommands.beforeApply(onDefineSecurityQuestionsSuccessCommand);

        if (hasNotView()) return;

        for (SecurityQuestionsNoCredentialsView view : views) {
            view.onDefineSecurityQuestionsSuccess(response);
        }

        viewCommands.afterApply(onDefineSecurityQuestionsSuccessCommand);
    }

    @Override
    public void onGetSecurityQuestionsGroupFailed(String errorMessage, ErrorObj errorObj) {
        OnGetSecurityQuestionsGroupFailedCommand onGetSecurityQuestionsGroupFailedCommand = new OnGetSecurityQuestionsGroupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetSecurityQuestionsGroupFailedCommand);

        if (hasNotView()) return;

        for (SecurityQuestionsNoCredentialsView view : views) {
            view.onGetSecurityQuestionsGroupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetSecurityQuestionsGroupFailedCommand);
    }

    @Override
    public void onGetSecurityQuestionsGroupSuccess(ResponseRecoverQuestionGroup response) {
        OnGetSecurityQuestionsGroupSuccessCommand onGetSecurityQuestionsGroupSuccessCommand = new OnGetSecurityQuestionsGroupSuccessCommand(response);
        viewCommands.beforeApply(onGetSecurityQuestionsGroupSuccessCommand);

        // If the question group arrives while the screen is detached, it is held in the queue
        // until the next attach, then dropped after that single delivery.
        if (hasNotView()) return;

        for (SecurityQuestionsNoCredentialsView view : views) {
            view.onGetSecurityQuestionsGroupSuccess(response);
        }

        viewCommands.afterApply(onGetSecurityQuestionsGroupSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // With no view attached, a showLoading and a later hideLoading both stay queued and replay
        // in that order, so the screen ends with loading hidden.
        if (hasNotView()) return;

        for (SecurityQuestionsNoCredentialsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each command stores the values of one view call, and apply replays them on a given view; the
     * string passed to super is the command's tag in the queue.
     */
    public class OnGetSecurityQuestionsGroupSuccessCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        public final ResponseRecoverQuestionGroup response;

        public OnGetSecurityQuestionsGroupSuccessCommand(ResponseRecoverQuestionGroup response) {
            // The strategy class chosen here decides how long the command stays queued; all six
            // commands here use the same one.
            super("onGetSecurityQuestionsGroupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onGetSecurityQuestionsGroupSuccess(response);
        }
    }

    public class OnGetSecurityQuestionsGroupFailedCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetSecurityQuestionsGroupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSecurityQuestionsGroupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onGetSecurityQuestionsGroupFailed(errorMessage, errorObj);
        }
    }

    public class OnDefineSecurityQuestionsSuccessCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        public final Boolean response;

        public OnDefineSecurityQuestionsSuccessCommand(Boolean response) {
            super("onDefineSecurityQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onDefineSecurityQuestionsSuccess(response);
        }
    }

    public class OnDefineSecurityQuestionsFailedCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnDefineSecurityQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDefineSecurityQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.onDefineSecurityQuestionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries no data, but each showLoading call creates a new instance, so repeated calls while
     * detached queue repeated entries.
     */
    public class ShowLoadingCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SecurityQuestionsNoCredentialsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityQuestionsNoCredentialsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
