/*
 * Forwards the periodicities view's calls to every attached view and keeps pending calls for views
 * that are not yet attached. Every method wraps its arguments in a command, passes it to
 * viewCommands.beforeApply, and returns early if hasNotView reports no view. Otherwise it loops
 * over views and calls the matching method, then calls afterApply. With the one-execution
 * strategy, a command leaves the queue once it has reached the views. Loading, result and error
 * calls share one queue, so replay keeps their original order.
 */
package com.obledor.android.core.features.views.transfer;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransfersPeriodicitiesView$$State extends MvpViewState<TransfersPeriodicitiesView> implements TransfersPeriodicitiesView {

    public TransfersPeriodicitiesView$$State() {
        super();
    }

    @Override
    public void showLoading() {
        // Each call gets its own command instance; the queue does not merge repeated showLoading
        // calls.
        TransfersPeriodicitiesView$$State.ShowLoadingCommand showLoadingCommand = new TransfersPeriodicitiesView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        // The check comes after beforeApply on purpose: an unattached screen still gets the call
        // later, when a view attaches and the queue replays it.
        if (this.hasNotView()) {
            return;
        }

        for (TransfersPeriodicitiesView view : views) {
            view.showLoading();
        }

        // Removing the command only after the loop means it leaves the queue once every current
        // view has run it; any later view will not see it.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response) {
        // The command stores the response as given and does not copy or check it.
        TransfersPeriodicitiesView$$State.OnGetTransferPeriodicitiesSuccessCommand onGetTransferPeriodicitiesSuccessCommand = new TransfersPeriodicitiesView$$State.OnGetTransferPeriodicitiesSuccessCommand(response);
        this.viewCommands.beforeApply(onGetTransferPeriodicitiesSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransfersPeriodicitiesView view : views) {
            // Each view gets the same response, so a change one view makes to that object is
            // visible to the next.
            view.onGetTransferPeriodicitiesSuccess(response);
        }

        this.viewCommands.afterApply(onGetTransferPeriodicitiesSuccessCommand);
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj error) {
        // The queue keeps the failure until delivery, so a view that attaches after the request
        // fails still gets the error message.
        TransfersPeriodicitiesView$$State.OnGetTransferPeriodicitiesFailedCommand onGetTransferPeriodicitiesFailedCommand = new TransfersPeriodicitiesView$$State.OnGetTransferPeriodicitiesFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onGetTransferPeriodicitiesFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransfersPeriodicitiesView view : views) {
            view.onGetTransferPeriodicitiesFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(onGetTransferPeriodicitiesFailedCommand);
    }

    @Override
    public void hideLoading() {
        TransfersPeriodicitiesView$$State.HideLoadingCommand hideLoadingCommand = new TransfersPeriodicitiesView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransfersPeriodicitiesView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Both the tag string and the OneExecutionStateStrategy class go to ViewCommand; the strategy
     * controls whether the queue keeps the command after it runs.
     */
    public class ShowLoadingCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersPeriodicitiesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnGetTransferPeriodicitiesSuccessCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public final ResponseGenericParameter response;

        public OnGetTransferPeriodicitiesSuccessCommand(ResponseGenericParameter response) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransfersPeriodicitiesView mvpView) {
            mvpView.onGetTransferPeriodicitiesSuccess(this.response);
        }
    }

    /**
     * The fields are final and public, set once in the constructor, and apply reads them to replay
     * the failure.
     */
    public class OnGetTransferPeriodicitiesFailedCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetTransferPeriodicitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransfersPeriodicitiesView mvpView) {
            mvpView.onGetTransferPeriodicitiesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * apply is what the queue calls when it replays this command to a view that attached after
     * hideLoading was first called.
     */
    public class HideLoadingCommand extends ViewCommand<TransfersPeriodicitiesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersPeriodicitiesView mvpView) {
            mvpView.hideLoading();
        }
    }
}
