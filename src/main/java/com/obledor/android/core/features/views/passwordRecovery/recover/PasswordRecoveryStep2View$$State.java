/*
 * Relays the second password-recovery step's view calls from a presenter to attached screens
 * through Moxy's command queue. Each public method wraps its arguments in a nested command, queues
 * it, and forwards the call to every attached view. The command is dequeued only after that
 * delivery. With no view attached, the method returns early and the command waits to be replayed
 * through apply. All four commands use OneExecutionStateStrategy, so each reaches a view once.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters hold this object as their view. The attached screens sit in the inherited views
 * collection.
 */
public class PasswordRecoveryStep2View$$State extends MvpViewState<com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep2View> implements com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep2View {
    @Override
    public void hideLoading() {
        PasswordRecoveryStep2View$$State.HideLoadingCommand hideLoadingCommand = new PasswordRecoveryStep2View$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep2View view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onValidateRecoverQuestionsFailed(String message, ErrorObj error) {
        PasswordRecoveryStep2View$$State.OnValidateRecoverQuestionsFailedCommand onValidateRecoverQuestionsFailedCommand = new PasswordRecoveryStep2View$$State.OnValidateRecoverQuestionsFailedCommand(message, error);
        // The failure is queued first, so it is not lost if the screen is detached when the check
        // below runs.
        this.viewCommands.beforeApply(onValidateRecoverQuestionsFailedCommand);

        // Early return leaves the command in the queue, because afterApply is never reached.
        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep2View view : this.views) {
            view.onValidateRecoverQuestionsFailed(message, error);
        }

        this.viewCommands.afterApply(onValidateRecoverQuestionsFailedCommand);
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Boolean data) {
        PasswordRecoveryStep2View$$State.OnValidateRecoverQuestionsSuccessCommand onValidateRecoverQuestionsSuccessCommand = new PasswordRecoveryStep2View$$State.OnValidateRecoverQuestionsSuccessCommand(data);
        this.viewCommands.beforeApply(onValidateRecoverQuestionsSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep2View view : this.views) {
            view.onValidateRecoverQuestionsSuccess(data);
        }

        // Removing the command only after the loop means a result that reached the views is not
        // shown again on reattach.
        this.viewCommands.afterApply(onValidateRecoverQuestionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        PasswordRecoveryStep2View$$State.ShowLoadingCommand showLoadingCommand = new PasswordRecoveryStep2View$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep2View view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class OnValidateRecoverQuestionsSuccessCommand extends ViewCommand<PasswordRecoveryStep2View> {
        /**
         * Holds the same Boolean that was passed to onValidateRecoverQuestionsSuccess; apply
         * replays it unchanged.
         */
        public final Boolean answerQuestionsValid;

        @Override
        public void apply(PasswordRecoveryStep2View mvpView) {
            mvpView.onValidateRecoverQuestionsSuccess(answerQuestionsValid);
        }

        public OnValidateRecoverQuestionsSuccessCommand(Boolean answerQuestionsValid1) {
            super("onValidateRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
            answerQuestionsValid = answerQuestionsValid1;
        }
    }

    public class OnValidateRecoverQuestionsFailedCommand extends ViewCommand<PasswordRecoveryStep2View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * Called by the queue only to replay the failure to a view that attached after it was
         * reported.
         */
        @Override
        public void apply(PasswordRecoveryStep2View mvpView) {
            mvpView.onValidateRecoverQuestionsFailed(errorMessage, errorObj);
        }

        public OnValidateRecoverQuestionsFailedCommand(String errorMessage1, ErrorObj errorObj1) {
            super("onValidateRecoverQuestionsFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep2View> {
        @Override
        public void apply(PasswordRecoveryStep2View mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            // Commands without arguments still go through the queue, so a loading state set while
            // detached is restored on attach.
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep2View> {
        @Override
        public void apply(PasswordRecoveryStep2View mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
