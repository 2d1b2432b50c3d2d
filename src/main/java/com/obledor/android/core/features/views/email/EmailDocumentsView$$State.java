/*
 * Records each presenter call on the email documents view as a command object and forwards it to
 * every attached view. Each public method builds its command and passes it to the shared
 * viewCommands queue through beforeApply. It then checks for attached views, calls the same method
 * directly on each view in views, and reports the command as applied through afterApply. Under
 * OneExecutionStateStrategy a queued command is dropped once it has been applied. A call made
 * while no view is attached therefore waits in the queue and reaches the next view that attaches,
 * one time only.
 */
package com.obledor.android.core.features.views.email;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EmailDocumentsView$$State extends MvpViewState<EmailDocumentsView> implements EmailDocumentsView {
    @Override
    public void hideLoading() {
        // The command is queued through beforeApply before the view check. If those steps were
        // swapped, a call made with no view attached would be lost instead of kept for replay.
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns here and afterApply is never reached, which
        // leaves the command queued so that a view attaching later still receives it.
        if (this.hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : this.views) {
            view.hideLoading();
        }

        // Tells the strategy the command has been delivered directly, so OneExecutionStateStrategy
        // removes it and a view attached later does not get the same call a second time.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSendEmailOperationFailed(String errorMessage, ErrorObj error) {
        // The message and error object are stored in the command, so a replay to a later view
        // passes exactly the arguments the presenter gave here.
        OnSendEmailOperationFailedCommand command = new OnSendEmailOperationFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : this.views) {
            view.onSendEmailOperationFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSendEmailOperationSuccess(ResponseGeneric response) {
        // The response is kept in the command so a view that attaches after a detached call still
        // receives this result through apply.
        OnSendEmailOperationSuccessCommand command = new OnSendEmailOperationSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : this.views) {
            view.onSendEmailOperationSuccess(response);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSendEmailWithAttachmentFailed(String errorMessage, ErrorObj error) {
        OnSendEmailWithAttachmentFailedCommand command = new OnSendEmailWithAttachmentFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : this.views) {
            view.onSendEmailWithAttachmentFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onSendEmailWithAttachmentSuccess(ResponseGeneric response) {
        OnSendEmailWithAttachmentSuccessCommand command = new OnSendEmailWithAttachmentSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : this.views) {
            view.onSendEmailWithAttachmentSuccess(response);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (EmailDocumentsView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Replayable form of onSendEmailOperationSuccess. The queue calls apply when it restores state
     * to an attaching view, passing the stored response.
     */
    public class OnSendEmailOperationSuccessCommand extends ViewCommand<EmailDocumentsView> {
        public final ResponseGeneric response;

        public void apply(EmailDocumentsView view) {
            view.onSendEmailOperationSuccess(this.response);
        }

        public OnSendEmailOperationSuccessCommand(ResponseGeneric response) {
            // The tag names the view method, and the strategy class decides how the queue treats
            // the command; OneExecutionStateStrategy keeps it only until it has been applied once.
            super("onSendEmailOperationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    public class OnSendEmailOperationFailedCommand extends ViewCommand<EmailDocumentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(EmailDocumentsView view) {
            view.onSendEmailOperationFailed(this.errorMessage, this.errorObj);
        }

        public OnSendEmailOperationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendEmailOperationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    public class OnSendEmailWithAttachmentSuccessCommand extends ViewCommand<EmailDocumentsView> {
        public final ResponseGeneric response;

        public void apply(EmailDocumentsView view) {
            view.onSendEmailWithAttachmentSuccess(this.response);
        }

        public OnSendEmailWithAttachmentSuccessCommand(ResponseGeneric response) {
            super("onSendEmailWithAttachmentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Same shape as the operation failure command, but its apply routes to
     * onSendEmailWithAttachmentFailed. A mix-up between the two would show the wrong failure on
     * replay.
     */
    public class OnSendEmailWithAttachmentFailedCommand extends ViewCommand<EmailDocumentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(EmailDocumentsView view) {
            view.onSendEmailWithAttachmentFailed(this.errorMessage, this.errorObj);
        }

        public OnSendEmailWithAttachmentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendEmailWithAttachmentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Loading commands carry no data. If showLoading and then hideLoading are both called while
     * detached, both stay queued in call order and are replayed in that order, so the view ends
     * with loading hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<EmailDocumentsView> {
        public void apply(EmailDocumentsView view) {
            view.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<EmailDocumentsView> {
        public void apply(EmailDocumentsView view) {
            view.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
