/*
 * Sends the current-account details screen's view calls through a command queue. Each view method
 * wraps its arguments in a command and passes it to the shared viewCommands queue. It then calls
 * the same method on every attached view. All four commands use OneExecutionStateStrategy, so a
 * call made while no view is attached stays queued and is handed to the next view that attaches,
 * one time only. The order is the same in every method: beforeApply, then the views, then
 * afterApply.
 */
package com.obledor.android.core.features.views.currentAccounts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseCurrentAccountDetails;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrentAccountsDetailsView$$State extends MvpViewState<CurrentAccountsDetailsView> implements CurrentAccountsDetailsView {
    @Override
    public void showLoading() {
        CurrentAccountsDetailsView$$State.ShowLoadingCommand showLoadingCommand = new CurrentAccountsDetailsView$$State.ShowLoadingCommand();
        // beforeApply runs before the attachment check, so the strategy can queue the command even
        // when the early return below skips the views.
        this.viewCommands.beforeApply(showLoadingCommand);
        // With no view attached, the method stops here and afterApply is never reached, so the
        // command stays queued for replay.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // The loop body is empty: the update clause calls showLoading on each attached view in
        // turn. The cast is needed because the iterator is raw.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsDetailsView) iterator.next()).showLoading()) {
            ;
        }

        // afterApply runs only once every attached view has had the call. Under the one-execution
        // strategy this removes the command, so a later view does not see it again.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        CurrentAccountsDetailsView$$State.HideLoadingCommand hideLoadingCommand = new CurrentAccountsDetailsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsDetailsView) iterator.next()).hideLoading()) {
            ;
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCurrentAccountDetailsFailed(String errorMessage, ErrorObj error) {
        // Both the message and the error object are captured, so a replay passes the same pair the
        // presenter sent.
        CurrentAccountsDetailsView$$State.OnGetCurrentAccountDetailsFailedCommand onGetCurrentAccountDetailsFailedCommand = new CurrentAccountsDetailsView$$State.OnGetCurrentAccountDetailsFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onGetCurrentAccountDetailsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // Each attached view gets the same message and error references that were given to the
        // command above.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsDetailsView) iterator.next()).onGetCurrentAccountDetailsFailed(errorMessage, error)) {
            ;
        }

        this.viewCommands.afterApply(onGetCurrentAccountDetailsFailedCommand);
    }

    @Override
    public void onGetCurrentAccountDetailsSuccess(ResponseCurrentAccountDetails response) {
        CurrentAccountsDetailsView$$State.OnGetCurrentAccountDetailsSuccessCommand onGetCurrentAccountDetailsSuccessCommand = new CurrentAccountsDetailsView$$State.OnGetCurrentAccountDetailsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetCurrentAccountDetailsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CurrentAccountsDetailsView) iterator.next()).onGetCurrentAccountDetailsSuccess(response)) {
            ;
        }

        this.viewCommands.afterApply(onGetCurrentAccountDetailsSuccessCommand);
    }

    /**
     * A queued record of a failed details call. Its final fields keep the arguments from call time
     * until the queue replays them.
     */
    public class OnGetCurrentAccountDetailsFailedCommand extends ViewCommand<CurrentAccountsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCurrentAccountDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The string is the tag the queue uses to identify this command. The strategy class
            // decides when it is added to and dropped from the queue.
            super("onGetCurrentAccountDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * The queue calls this when it replays the command to a view that has just attached.
         */
        public void apply(CurrentAccountsDetailsView mvpView) {
            mvpView.onGetCurrentAccountDetailsFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetCurrentAccountDetailsSuccessCommand extends ViewCommand<CurrentAccountsDetailsView> {
        public final ResponseCurrentAccountDetails response;

        public OnGetCurrentAccountDetailsSuccessCommand(ResponseCurrentAccountDetails response) {
            super("onGetCurrentAccountDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        public void apply(CurrentAccountsDetailsView mvpView) {
            mvpView.onGetCurrentAccountDetailsSuccess(this.response);
        }
    }

    /**
     * Holds no data. Replaying it only calls hideLoading on the given view.
     */
    public class HideLoadingCommand extends ViewCommand<CurrentAccountsDetailsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CurrentAccountsDetailsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CurrentAccountsDetailsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(CurrentAccountsDetailsView mvpView) {
            mvpView.showLoading();
        }
    }
}
