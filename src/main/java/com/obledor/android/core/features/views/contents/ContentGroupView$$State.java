/*
 * Stands between a presenter and every attached ContentGroupView so that calls made while no view
 * is attached are not lost. Each view method wraps its arguments in a matching command object,
 * records it in the inherited viewCommands queue, forwards the call to each attached view, and
 * then tells the queue that it was delivered. Under Moxy's OneExecutionStateStrategy, a delivered
 * command is dropped from the queue. An undelivered one stays queued and is replayed through its
 * apply method when a view attaches.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContentGroupView$$State extends MvpViewState<ContentGroupView> implements ContentGroupView {

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        OnGetContentGroupSuccessCommand onGetContentGroupSuccessCommand = new OnGetContentGroupSuccessCommand(response);
        // The command is queued before the view check so that it survives when no view is attached
        // and can be replayed later.
        viewCommands.beforeApply(onGetContentGroupSuccessCommand);

        // With no view attached, the method returns before afterApply, so the success result stays
        // pending for the next view that attaches.
        if (hasNotView()) return;

        for(ContentGroupView view : views) {
            view.onGetContentGroupSuccess(response);
        }

        // Reached only after live delivery, and under the one-execution strategy it removes the
        // queued command so that a view attaching later does not get the same response a second
        // time.
        viewCommands.afterApply(onGetContentGroupSuccessCommand);
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj error) {
        OnGetContentGroupFailedCommand onGetContentGroupFailedCommand = new OnGetContentGroupFailedCommand(message, error);
        viewCommands.beforeApply(onGetContentGroupFailedCommand);

        // On this early return the failure message and error object stay in the queue until a view
        // attaches.
        if (hasNotView()) return;

        for(ContentGroupView view : views) {
            view.onGetContentGroupFailed(message, error);
        }

        viewCommands.afterApply(onGetContentGroupFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // A loading request made with no view attached is kept and shown once a view appears.
        if (hasNotView()) return;

        for(ContentGroupView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for(ContentGroupView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    /**
     * Holds the response so that a queued success call can be replayed with exactly the object the
     * presenter passed.
     */
    public class OnGetContentGroupSuccessCommand extends ViewCommand<ContentGroupView> {
        public final ResponseContentGroup response;

        public OnGetContentGroupSuccessCommand(ResponseContentGroup response) {
            // The first argument is the command's tag, and the second names the strategy that
            // decides how beforeApply and afterApply treat this command in the queue.
            super("onGetContentGroupSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ContentGroupView viewController) {
            // Runs only on replay, when the queue restores pending commands to a newly attached
            // view.
            viewController.onGetContentGroupSuccess(response);
        }
    }

    public class OnGetContentGroupFailedCommand extends ViewCommand<ContentGroupView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetContentGroupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetContentGroupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ContentGroupView viewController) {
            viewController.onGetContentGroupFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ContentGroupView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContentGroupView viewController) {
            viewController.showLoading();
        }
    }

    /**
     * Queued separately from ShowLoadingCommand, so if both were recorded with no view attached, a
     * new view receives both calls in the order they were made.
     */
    public class HideLoadingCommand extends ViewCommand<ContentGroupView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContentGroupView viewController) {
            viewController.hideLoading();
        }
    }
}
