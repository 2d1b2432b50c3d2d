/*
 * Forwards the prepaid card list view calls (loading state, list result, list failure) to all
 * attached PrepaidCardsListView instances. Each call is first wrapped in an inner command and
 * given to viewCommands. Under OneExecutionStateStrategy that command is held until at least one
 * view receives it and is then removed, so a result reported while no view is attached is shown
 * exactly once on attach.
 */
package com.obledor.android.core.features.views.prepaidCards;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PrepaidCardsListView$$State extends MvpViewState<PrepaidCardsListView> implements PrepaidCardsListView {

    /**
     * Lets a late-attaching view receive showLoading when that call was made while it was
     * detached.
     */
    public class ShowLoadingCommand extends ViewCommand<PrepaidCardsListView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepaidCardsListView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * beforeApply must come before hasNotView(), otherwise a call made with no view attached would
     * be dropped rather than queued.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (PrepaidCardsListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Separate from ShowLoadingCommand, so show and hide calls queued while detached replay in the
     * order they were made.
     */
    public class HideLoadingCommand extends ViewCommand<PrepaidCardsListView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepaidCardsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // With views null or empty, the command stays queued because afterApply is not reached.
        if (hasNotView()) return;

        for (PrepaidCardsListView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    /**
     * Stores the ResponseGenericCards so apply can give a later view the same response object.
     */
    public class OnGetPrepaidCardsSuccessCommand extends ViewCommand<PrepaidCardsListView> {
        public final ResponseGenericCards response;

        public OnGetPrepaidCardsSuccessCommand(ResponseGenericCards response) {
            super("onGetPrepaidCardsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PrepaidCardsListView mvpView) {
            mvpView.onGetPrepaidCardsSuccess(response);
        }
    }

    /**
     * With several views attached, each receives the same response in the iteration order of
     * views, and the command is dequeued only after all of them.
     */
    @Override
    public void onGetPrepaidCardsSuccess(ResponseGenericCards response) {
        OnGetPrepaidCardsSuccessCommand onGetPrepaidCardsSuccessCommand = new OnGetPrepaidCardsSuccessCommand(response);
        viewCommands.beforeApply(onGetPrepaidCardsSuccessCommand);

        if (hasNotView()) return;

        for (PrepaidCardsListView view : views) {
            view.onGetPrepaidCardsSuccess(response);
        }

        viewCommands.afterApply(onGetPrepaidCardsSuccessCommand);
    }


    /**
     * Keeps the message and ErrorObj together for replay.
     */
    public class OnGetPrepaidCardsFailedCommand extends ViewCommand<PrepaidCardsListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPrepaidCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPrepaidCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PrepaidCardsListView mvpView) {
            mvpView.onGetPrepaidCardsFailed(errorMessage, errorObj);
        }
    }

    /**
     * A failure reported while detached is shown once on attach and then removed by afterApply.
     */
    @Override
    public void onGetPrepaidCardsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetPrepaidCardsFailedCommand onGetPrepaidCardsFailedCommand = new OnGetPrepaidCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPrepaidCardsFailedCommand);

        if (hasNotView()) return;

        for (PrepaidCardsListView view : views) {
            view.onGetPrepaidCardsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPrepaidCardsFailedCommand);
    }

}
