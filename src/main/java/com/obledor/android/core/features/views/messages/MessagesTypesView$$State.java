/*
 * Delivers the result of loading message types, along with loading toggles, to message-types
 * views, and holds calls back while no view is attached. Every override wraps its arguments in a
 * command, queues it through viewCommands.beforeApply, calls the method on each view in views, and
 * dequeues it through afterApply. A call made with no view attached returns after queuing. The
 * queued commands are then replayed once, oldest first, on the next view to attach.
 */
package com.obledor.android.core.features.views.messages;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.messages.MessagesTypesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MessagesTypesView$$State extends MvpViewState<MessagesTypesView> implements MessagesTypesView {

    @Override
    public void hideLoading() {
        // With two views attached, hideLoading is called on both, in the iteration order of views,
        // before the command leaves the queue.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (MessagesTypesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetMessagesTypesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetMessagesTypesFailedCommand onGetMessagesTypesFailedCommand = new OnGetMessagesTypesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetMessagesTypesFailedCommand);

        if (hasNotView()) return;

        for (MessagesTypesView view : views) {
            view.onGetMessagesTypesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetMessagesTypesFailedCommand);
    }

    @Override
    public void onGetMessagesTypesSuccess(MessagesTypesOutput response) {
        OnGetMessagesTypesSuccessCommand onGetMessagesTypesSuccessCommand = new OnGetMessagesTypesSuccessCommand(response);
        // A types response that arrives while no view is attached stays queued until a view
        // attaches. Later calls do not drop it, since this strategy removes a command only after
        // that command itself has been applied.
        viewCommands.beforeApply(onGetMessagesTypesSuccessCommand);

        if (hasNotView()) return;

        for (MessagesTypesView view : views) {
            view.onGetMessagesTypesSuccess(response);
        }

        viewCommands.afterApply(onGetMessagesTypesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (MessagesTypesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetMessagesTypesSuccessCommand extends ViewCommand<MessagesTypesView> {
        public final MessagesTypesOutput response;

        /**
         * Stores the response for replay; the tag string equals the view method name.
         */
        public OnGetMessagesTypesSuccessCommand(MessagesTypesOutput response) {
            super("onGetMessagesTypesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(MessagesTypesView view) {
            view.onGetMessagesTypesSuccess(response);
        }
    }

    public class OnGetMessagesTypesFailedCommand extends ViewCommand<MessagesTypesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetMessagesTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetMessagesTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * Replays the failure with the captured message and ErrorObj, exactly as the direct call
         * would have passed them.
         */
        @Override
        public void apply(MessagesTypesView view) {
            view.onGetMessagesTypesFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MessagesTypesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesTypesView view) {
            view.showLoading();
        }
    }

    /**
     * Holds no state because hideLoading has no parameters. Its place in the queue is what keeps a
     * hide after an earlier show.
     */
    public class HideLoadingCommand extends ViewCommand<MessagesTypesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MessagesTypesView view) {
            view.hideLoading();
        }
    }
}
