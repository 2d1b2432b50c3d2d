/*
 * Stands in for an AccountPersonalizationView and relays its four calls (loading on, loading off,
 * success, failure) to whatever views are attached. Each call is first turned into a command and
 * appended to the inherited viewCommands queue. It is then delivered to every attached view and
 * removed once delivery finishes. When nothing is attached, the command waits in the queue and its
 * apply method replays it on the next attach. Because every command uses
 * OneExecutionStateStrategy, each replay happens at most once.
 */
package com.obledor.android.core.features.views.accountPersonalization;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * This class was generated
 */

public class AccountPersonalizationView$$State extends MvpViewState<AccountPersonalizationView> implements AccountPersonalizationView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing before delivery is what lets a presenter call this during a gap with no
        // attached view. Replay keeps call order: showLoading then hideLoading while detached
        // leaves the view with loading hidden after it attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        // Iterates over every attached view, so with two views attached each one receives
        // hideLoading once, in the iteration order of the views collection.
        for (AccountPersonalizationView accountPersonalizationView : views) {
            accountPersonalizationView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<AccountPersonalizationView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onAccountPersonalizationFailed(String errorMessage, ErrorObj errorObj) {
        OnAccountPersonalizationFailedCommand onAccountPersonalizationFailedCommand = new OnAccountPersonalizationFailedCommand(errorMessage, errorObj);
        // A failure and a later success for the same request are separate commands. Neither
        // replaces the other, so both replay in the order they were called.
        viewCommands.beforeApply(onAccountPersonalizationFailedCommand);

        if (hasNotView())
            return;

        for (AccountPersonalizationView accountPersonalizationView : views) {
            accountPersonalizationView.onAccountPersonalizationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAccountPersonalizationFailedCommand);
    }

    public class OnAccountPersonalizationFailedCommand extends ViewCommand<AccountPersonalizationView> {
        /**
         * Kept for replay; the message and error object are stored as given and are not checked
         * for null or copied here.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnAccountPersonalizationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onAccountPersonalizationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.onAccountPersonalizationFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onAccountPersonalizationSuccess(ResponseAccountPersonalization response) {
        // The response object is captured in the command before the attached-view check, so it
        // reaches a view that attaches later, not only the views attached now.
        OnAccountPersonalizationSuccessCommand onAccountPersonalizationSuccessCommand = new OnAccountPersonalizationSuccessCommand(response);
        viewCommands.beforeApply(onAccountPersonalizationSuccessCommand);

        if (hasNotView())
            return;

        for (AccountPersonalizationView accountPersonalizationView : views) {
            accountPersonalizationView.onAccountPersonalizationSuccess(response);
        }

        // Removal happens only after the loop completes, so a command counts as done only once all
        // currently attached views have run it.
        viewCommands.afterApply(onAccountPersonalizationSuccessCommand);
    }

    public class OnAccountPersonalizationSuccessCommand extends ViewCommand<AccountPersonalizationView> {
        public final ResponseAccountPersonalization response;

        public OnAccountPersonalizationSuccessCommand(ResponseAccountPersonalization response) {
            super("onAccountPersonalizationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.onAccountPersonalizationSuccess(response);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Same record, deliver, release order as hideLoading. Skipping beforeApply would make a
        // showLoading call made while detached vanish without a trace.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (AccountPersonalizationView accountPersonalizationView : views) {
            accountPersonalizationView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<AccountPersonalizationView> {
        public ShowLoadingCommand() {
            // OneExecutionStateStrategy drops the command after it is applied once, so a view that
            // re-attaches later does not see this loading call again.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AccountPersonalizationView mvpView) {
            mvpView.showLoading();
        }
    }
}
