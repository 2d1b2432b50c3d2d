/*
 * Passes ProductFlowDefinitionView calls (loading show/hide, and success or failure of the flow
 * definition request) to every attached view. Each call becomes an inner command handed to
 * viewCommands.beforeApply before the view check. With no view attached the command stays queued,
 * and on attach OneExecutionStateStrategy replays it once. When views are present, each one gets
 * the call directly, and afterApply then drops the command so it is not delivered a second time.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductFlowDefinitionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductFlowDefinitionView$$State extends MvpViewState<com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView> implements com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView {

    /**
     * Queuing comes first, so a loading request made before any view attaches still reaches the
     * first view that does.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * No arguments to keep; apply only reissues showLoading on the given view.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * A hideLoading made while detached is queued behind any earlier showLoading and replayed
     * after it.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The ProductFlowDefinitionOutput is stored in the command, so a result that arrives while
     * detached is delivered once on attach.
     */
    @Override
    public void onProductFlowDefinitionSuccess(ProductFlowDefinitionOutput output) {
        OnProductFlowDefinitionSuccessCommand onProductFlowDefinitionSuccessCommand = new OnProductFlowDefinitionSuccessCommand(output);
        viewCommands.beforeApply(onProductFlowDefinitionSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView view : views) {
            view.onProductFlowDefinitionSuccess(output);
        }

        // Runs only when every attached view has handled the result. Until then the command
        // remains queued.
        viewCommands.afterApply(onProductFlowDefinitionSuccessCommand);
    }


    /**
     * Holds the flow definition output for apply to pass on during replay.
     */
    public class OnProductFlowDefinitionSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView> {
        public final ProductFlowDefinitionOutput output;

        public OnProductFlowDefinitionSuccessCommand(ProductFlowDefinitionOutput output) {
            super("onProductFlowDefinitionSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView mvpView) {
            mvpView.onProductFlowDefinitionSuccess(output);
        }
    }

    /**
     * Failure path for the flow definition request. Message and ErrorObj travel together through
     * the queue.
     */
    @Override
    public void onProductFlowDefinitionFailed(String errorMessage, ErrorObj errorObj) {
        OnProductFlowDefinitionFailedCommand onProductFlowDefinitionFailedCommand = new OnProductFlowDefinitionFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onProductFlowDefinitionFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView view : views) {
            view.onProductFlowDefinitionFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onProductFlowDefinitionFailedCommand);
    }


    /**
     * Keeps both failure arguments so a late-attaching view receives the same pair the presenter
     * sent.
     */
    public class OnProductFlowDefinitionFailedCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnProductFlowDefinitionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductFlowDefinitionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView mvpView) {
            mvpView.onProductFlowDefinitionFailed(errorMessage, errorObj);
        }
    }
}
