/*
 * Routes the customer image screen's view calls through a one-shot command queue. Each method
 * creates a command holding its arguments and passes it to viewCommands. If views are attached, it
 * calls them and then lets the queue discard the command. If none are attached, the command waits
 * and is applied once to the next view that attaches.
 */
package com.obledor.android.core.features.views.customerImage;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomerImageView$$State extends MvpViewState<CustomerImageView> implements CustomerImageView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // beforeApply comes first so that a call made while detached is still stored by the queue.
        this.viewCommands.beforeApply(showLoadingCommand);
        // No attached view: return at once, leaving the command in the queue because afterApply is
        // not called.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // The loop has no body. Its update clause calls showLoading on each attached view, with a
        // cast because the iterator is raw.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CustomerImageView) iterator.next()).showLoading()) {
            ;
        }

        // Reached only after all attached views have been called. It removes the one-shot command
        // so it is not replayed.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CustomerImageView) iterator.next()).hideLoading()) {
            ;
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCustomerImageFailed(String errorMessage, ErrorObj error) {
        OnCustomerImageFailedCommand onCustomerImageFailedCommand = new OnCustomerImageFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onCustomerImageFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CustomerImageView) iterator.next()).onCustomerImageFailed(errorMessage, error)) {
            ;
        }

        this.viewCommands.afterApply(onCustomerImageFailedCommand);
    }

    @Override
    public void onCustomerImageSuccess(ResponseBase64 response) {
        // The response is captured in the command, so a detached screen can still get the image
        // result once a view attaches.
        OnCustomerImageSuccessCommand onCustomerImageSuccessCommand = new OnCustomerImageSuccessCommand(response);
        this.viewCommands.beforeApply(onCustomerImageSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // All attached views receive the same response object.
        for (iterator = this.views.iterator(); iterator.hasNext(); ((CustomerImageView) iterator.next()).onCustomerImageSuccess(response)) {
            ;
        }

        this.viewCommands.afterApply(onCustomerImageSuccessCommand);
    }

    /**
     * The strategy drops this command after it has been applied once.
     */
    public class ShowLoadingCommand extends ViewCommand<CustomerImageView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CustomerImageView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The final fields keep the message and error object unchanged until replay.
     */
    public class OnCustomerImageFailedCommand extends ViewCommand<CustomerImageView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCustomerImageFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag and the strategy class are passed to ViewCommand, and the queue uses them to
            // track this command.
            super("onCustomerImageFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CustomerImageView mvpView) {
            mvpView.onCustomerImageFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the successful response so that it can be applied to a view later.
     */
    public class OnCustomerImageSuccessCommand extends ViewCommand<CustomerImageView> {
        public final ResponseBase64 response;

        public OnCustomerImageSuccessCommand(ResponseBase64 response) {
            super("onCustomerImageSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        /**
         * The queue calls apply when it hands this command to a view that attaches while the
         * command is still queued.
         */
        @Override
        public void apply(CustomerImageView mvpView) {
            mvpView.onCustomerImageSuccess(this.response);
        }
    }
}
