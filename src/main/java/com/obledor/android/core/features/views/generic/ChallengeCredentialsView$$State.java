/*
 * Sits between a presenter and ChallengeCredentialsView. Each call becomes a command that goes to
 * the inherited viewCommands queue before being forwarded to every attached view, and the queue is
 * told afterwards that it was applied. Every command uses OneExecutionStateStrategy. A challenge
 * result or loading toggle sent while no view is attached is therefore held and replayed on the
 * next attach. One that was delivered is cleared from the queue.
 */
package com.obledor.android.core.features.views.generic;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.ChallengeOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object through the view interface; the attached views are kept in the
 * inherited views collection.
 */
public class ChallengeCredentialsView$$State extends MvpViewState<ChallengeCredentialsView> implements ChallengeCredentialsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recording the command first means a call made while detached is kept for later instead
        // of being lost.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Leaving early also skips afterApply, so the queued command survives until a view
        // attaches.
        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeCredentialsView) it.next()).hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onChallengeFailed(String errorMessage, ErrorObj errorObj) {
        // A failed challenge keeps its message and error object, even if either is null, so the
        // next attached view sees the same failure.
        OnChallengeFailedCommand onChallengeFailedCommand = new OnChallengeFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onChallengeFailedCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeCredentialsView) it.next()).onChallengeFailed(errorMessage, errorObj);
        }

        // After every attached view has run the callback, afterApply lets the strategy remove the
        // command so it is not replayed.
        this.viewCommands.afterApply(onChallengeFailedCommand);
    }

    @Override
    public void onChallengeSuccess(ChallengeOutput challengeOutput) {
        // Example: a challenge that succeeds while the screen is detached is queued here and
        // reaches onChallengeSuccess when the view attaches again.
        OnChallengeSuccessCommand onChallengeSuccessCommand = new OnChallengeSuccessCommand(challengeOutput);
        this.viewCommands.beforeApply(onChallengeSuccessCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeCredentialsView) it.next()).onChallengeSuccess(challengeOutput);
        }

        this.viewCommands.afterApply(onChallengeSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ChallengeCredentialsView) it.next()).showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replay form of hideLoading, carrying no data beyond its name and strategy.
     */
    public class HideLoadingCommand extends ViewCommand<ChallengeCredentialsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeCredentialsView view) {
            view.hideLoading();
        }
    }

    public class OnChallengeFailedCommand extends ViewCommand<ChallengeCredentialsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnChallengeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChallengeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChallengeCredentialsView view) {
            view.onChallengeFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnChallengeSuccessCommand extends ViewCommand<ChallengeCredentialsView> {
        /**
         * Stores the challenge result under a shorter name than the parameter; apply hands this
         * same object to the view.
         */
        public final ChallengeOutput output;

        public OnChallengeSuccessCommand(ChallengeOutput challengeOutput) {
            super("onChallengeSuccess", OneExecutionStateStrategy.class);
            this.output = challengeOutput;
        }

        @Override
        public void apply(ChallengeCredentialsView view) {
            view.onChallengeSuccess(this.output);
        }
    }

    /**
     * Replay form of showLoading under the same one-execution rule.
     */
    public class ShowLoadingCommand extends ViewCommand<ChallengeCredentialsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengeCredentialsView view) {
            view.showLoading();
        }
    }
}
