/*
 * Turns each call the presenter makes on the transfer-categories view into a command object and
 * delivers it to every attached view. Each public method builds its command, gives it to the
 * inherited viewCommands queue, calls the same method on each entry in views, and then reports the
 * command as applied. Under OneExecutionStateStrategy, beforeApply adds the command to the queue
 * and afterApply removes it. A call made while no view is attached therefore waits and is replayed
 * once to the next view that attaches.
 */
package com.obledor.android.core.features.views.transfer;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransfersCategoriesView$$State extends MvpViewState<TransfersCategoriesView> implements TransfersCategoriesView {

    public TransfersCategoriesView$$State() {
        super();
    }

    @Override
    public void showLoading() {
        // A new command is built for every call, so two quick calls become two separate queue
        // entries that are replayed in order.
        TransfersCategoriesView$$State.ShowLoadingCommand showLoadingCommand = new TransfersCategoriesView$$State.ShowLoadingCommand();
        // This must come before the view check, because queuing here is what keeps the call for a
        // view that attaches later.
        this.viewCommands.beforeApply(showLoadingCommand);

        // Returning early skips afterApply, so with no view attached the command stays queued
        // instead of being lost.
        if (this.hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            view.showLoading();
        }

        // Runs only after every view has handled the call, and drops the command from the queue so
        // a later attach does not show it again.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void onGetTransferCategoriesSuccess(ResponseGenericParameter response) {
        // The command keeps the response reference, so a success that waits in the queue still
        // carries its data when it is finally delivered.
        TransfersCategoriesView$$State.OnGetTransferCategoriesSuccessCommand onGetTransferCategoriesSuccessCommand = new TransfersCategoriesView$$State.OnGetTransferCategoriesSuccessCommand(response);
        this.viewCommands.beforeApply(onGetTransferCategoriesSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            // Every attached view receives the same response object, and the views are visited in
            // whatever order the inherited views collection yields.
            view.onGetTransferCategoriesSuccess(response);
        }

        this.viewCommands.afterApply(onGetTransferCategoriesSuccessCommand);
    }

    @Override
    public void onGetTransferCategoriesFailed(String errorMessage, ErrorObj error) {
        // Both the message and the error object are captured, so a replayed failure gives a late
        // view exactly what the presenter reported.
        TransfersCategoriesView$$State.OnGetTransferCategoriesFailedCommand onGetTransferCategoriesFailedCommand = new TransfersCategoriesView$$State.OnGetTransferCategoriesFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onGetTransferCategoriesFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            view.onGetTransferCategoriesFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(onGetTransferCategoriesFailedCommand);
    }

    @Override
    public void hideLoading() {
        TransfersCategoriesView$$State.HideLoadingCommand hideLoadingCommand = new TransfersCategoriesView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (TransfersCategoriesView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The string is the tag stored with the command, and the strategy class tells the queue to
     * hold it only until it has been applied once.
     */
    public class ShowLoadingCommand extends ViewCommand<TransfersCategoriesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersCategoriesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnGetTransferCategoriesSuccessCommand extends ViewCommand<TransfersCategoriesView> {
        public final ResponseGenericParameter response;

        public OnGetTransferCategoriesSuccessCommand(ResponseGenericParameter response) {
            super("onGetTransferCategoriesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransfersCategoriesView mvpView) {
            mvpView.onGetTransferCategoriesSuccess(this.response);
        }
    }

    /**
     * errorObj holds the value passed as error to the outer method; the field name differs but the
     * value is forwarded unchanged in apply.
     */
    public class OnGetTransferCategoriesFailedCommand extends ViewCommand<TransfersCategoriesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetTransferCategoriesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferCategoriesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransfersCategoriesView mvpView) {
            mvpView.onGetTransferCategoriesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Because this and ShowLoadingCommand are both queued in call order, a view that attaches late
     * receives show and hide in that same order.
     */
    public class HideLoadingCommand extends ViewCommand<TransfersCategoriesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransfersCategoriesView mvpView) {
            mvpView.hideLoading();
        }
    }
}
