/*
 * Delivers branch-list results, failures and loading state from a presenter to the attached
 * branches views through Moxy's view state. Each method packs its arguments into a command and
 * queues it with viewCommands.beforeApply. If no view is attached it stops, leaving the command to
 * be replayed by apply on the next attach. Otherwise it calls each view directly and then
 * afterApply, which under OneExecutionStateStrategy drops the command after that single delivery.
 */
package com.obledor.android.core.features.views.branches;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BranchesView$$State extends MvpViewState<BranchesView> implements BranchesView {

    @Override
    public void onBranchesSuccess(ResponseBranches branchesResponse) {
        OnBranchesSuccessCommand command = new OnBranchesSuccessCommand(branchesResponse);
        // Queueing first means a branch response arriving while the screen is gone is held rather
        // than lost.
        viewCommands.beforeApply(command);

        // Returning here keeps the command queued, since afterApply below is what removes it.
        if (hasNotView()) return;

        for(BranchesView view : views) {
            view.onBranchesSuccess(branchesResponse);
        }

        viewCommands.afterApply(command);
    }

    public class OnBranchesSuccessCommand extends ViewCommand<BranchesView> {

        /**
         * The same response object passed to onBranchesSuccess is kept so a replay shows the list
         * that was loaded.
         */
        public final ResponseBranches response;

        public OnBranchesSuccessCommand(ResponseBranches response) {
            super("onBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(BranchesView view) {
            view.onBranchesSuccess(response);
        }
    }

    @Override
    public void onBranchesFailed(String message, ErrorObj errorObj) {
        OnBranchesFailedCommand command = new OnBranchesFailedCommand(message, errorObj);
        // Both the message and the error object are captured, so a late-attaching view gets the
        // full failure details.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(BranchesView view : views) {
            view.onBranchesFailed(message, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnBranchesFailedCommand extends ViewCommand<BranchesView> {

        public final String errorMessage;
        /**
         * Stored as given, so replay passes whatever the presenter supplied, null included.
         */
        public final ErrorObj errorObj;

        public OnBranchesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BranchesView view) {
            view.onBranchesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(BranchesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<BranchesView> {


        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BranchesView view) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Queued after any earlier showLoading, so replay on attach hides the spinner that
        // showLoading displayed.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(BranchesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<BranchesView> {


        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BranchesView view) {
            view.hideLoading();
        }
    }
}
