/*
 * Buffers presenter calls aimed at ContentView so that each one reaches the attached views now or
 * is replayed to a view that attaches later. Every view method builds a command carrying its
 * arguments and passes it to viewCommands.beforeApply. If any views are attached, the call goes to
 * each of them and afterApply follows. Under the one-execution strategy, delivered commands leave
 * the queue, and commands recorded while no view was attached wait there to be applied.
 */
package com.obledor.android.core.features.views.contents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContentView$$State extends MvpViewState<ContentView> implements ContentView {

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        OnGetContentSuccessCommand onGetContentSuccessCommand = new OnGetContentSuccessCommand(response);
        // Recording comes first, because the view check below may return early, and only recorded
        // commands can be replayed.
        viewCommands.beforeApply(onGetContentSuccessCommand);

        // Returning here skips afterApply, which is what keeps the content result queued for a
        // view that is not yet attached.
        if (hasNotView()) return;

        for(ContentView view : views) {
            view.onGetContentSuccess(response);
        }

        // Clears the delivered command from the queue so it is not applied again on the next
        // attach.
        viewCommands.afterApply(onGetContentSuccessCommand);
    }

    @Override
    public void onGetContentFailed(String message, ErrorObj error) {
        OnGetContentFailedCommand onGetContentFailedCommand = new OnGetContentFailedCommand(message, error);
        // The failed call is recorded the same way as the success call, so a view that attaches
        // late still learns about the error.
        viewCommands.beforeApply(onGetContentFailedCommand);

        if (hasNotView()) return;

        for(ContentView view : views) {
            view.onGetContentFailed(message, error);
        }

        viewCommands.afterApply(onGetContentFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(ContentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // When no view is attached, a hide request stays queued alongside any earlier show request
        // rather than cancelling it.
        if (hasNotView()) return;

        for(ContentView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    /**
     * Keeps the ResponseContent reference passed in, so a replay hands the view the same object
     * the presenter supplied.
     */
    public class OnGetContentSuccessCommand extends ViewCommand<ContentView> {
        public final ResponseContent response;

        public OnGetContentSuccessCommand(ResponseContent response) {
            super("onGetContentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ContentView viewController) {
            viewController.onGetContentSuccess(response);
        }
    }

    public class OnGetContentFailedCommand extends ViewCommand<ContentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetContentFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag string matches the view method name, and the strategy class makes the
            // command run once and then leave the queue.
            super("onGetContentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ContentView viewController) {
            // Invoked during replay to attached views, delivering the stored message and error
            // exactly as they were received.
            viewController.onGetContentFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ContentView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContentView viewController) {
            viewController.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ContentView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ContentView viewController) {
            // Replay path for a hide request recorded while no view was attached.
            viewController.hideLoading();
        }
    }
}
