/*
 * Delivers ProductDocumentView calls to attached views and queues them while no view is attached.
 * There are loading show/hide calls plus success and failure results for a document request and
 * for a document deletion. Each override builds the matching inner command, registers it with
 * viewCommands.beforeApply, and stops if hasNotView() is true. Otherwise it calls the method on
 * every view in views and then calls afterApply. Under OneExecutionStateStrategy, a queued command
 * runs once on the next attach and is then removed. The overrides are written before their command
 * classes, which is allowed because inner classes can be referenced anywhere in the enclosing
 * class.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductDocumentOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductDocumentView$$State extends MvpViewState<com.obledor.android.core.features.views.productSubscription.ProductDocumentView> implements com.obledor.android.core.features.views.productSubscription.ProductDocumentView {

    /**
     * The command is registered before the view check, so a showLoading made with no view attached
     * is replayed on attach rather than lost.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // Returning here leaves the command queued, because afterApply is only reached after
        // delivery.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductDocumentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Has no fields, since showLoading takes no arguments. Replaying it only reissues the call.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductDocumentView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductDocumentView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Same order as showLoading. If both were called while detached, both replay in call order, so
     * a show followed by a hide ends hidden.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductDocumentView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductDocumentView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductDocumentView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The output is captured in the command before the view check, so a document result that
     * arrives while detached reaches the next view to attach.
     */
    @Override
    public void onProductDocumentSuccess(ProductDocumentOutput output) {
        OnProductDocumentSuccessCommand onProductDocumentSuccessCommand = new OnProductDocumentSuccessCommand(output);
        viewCommands.beforeApply(onProductDocumentSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductDocumentView view : views) {
            view.onProductDocumentSuccess(output);
        }

        // Removes the success command only after all attached views have it. An exception from a
        // view skips this line and keeps the command queued.
        viewCommands.afterApply(onProductDocumentSuccessCommand);
    }


    /**
     * Holds the ProductDocumentOutput for apply to pass to a view that attaches after the result
     * was reported.
     */
    public class OnProductDocumentSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductDocumentView> {
        public final ProductDocumentOutput output;

        public OnProductDocumentSuccessCommand(ProductDocumentOutput output) {
            super("onProductDocumentSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductDocumentView mvpView) {
            mvpView.onProductDocumentSuccess(output);
        }
    }

    /**
     * Failure path for the document request. Its message and ErrorObj are queued together and
     * delivered together.
     */
    @Override
    public void onProductDocumentFailed(String errorMessage, ErrorObj errorObj) {
        OnProductDocumentFailedCommand onProductDocumentFailedCommand = new OnProductDocumentFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onProductDocumentFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductDocumentView view : views) {
            view.onProductDocumentFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onProductDocumentFailedCommand);
    }


    /**
     * Both failure arguments are kept, so a replay matches the original call exactly, including
     * null values.
     */
    public class OnProductDocumentFailedCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductDocumentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnProductDocumentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductDocumentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductDocumentView mvpView) {
            mvpView.onProductDocumentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Deletion success takes the same ProductDocumentOutput type as a document load, but it is
     * queued under its own tag and calls its own view method, so the two results are never
     * confused on replay.
     */
    @Override
    public void onDeleteProductDocumentSuccess(ProductDocumentOutput output) {
        OnDeleteProductDocumentSuccessCommand onDeleteProductDocumentSuccessCommand = new OnDeleteProductDocumentSuccessCommand(output);
        viewCommands.beforeApply(onDeleteProductDocumentSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductDocumentView view : views) {
            view.onDeleteProductDocumentSuccess(output);
        }

        viewCommands.afterApply(onDeleteProductDocumentSuccessCommand);
    }


    /**
     * Carries the deletion result for replay on a late-attaching view.
     */
    public class OnDeleteProductDocumentSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductDocumentView> {
        public final ProductDocumentOutput output;

        public OnDeleteProductDocumentSuccessCommand(ProductDocumentOutput output) {
            super("onDeleteProductDocumentSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductDocumentView mvpView) {
            mvpView.onDeleteProductDocumentSuccess(output);
        }
    }

    /**
     * A deletion failure reported while detached is delivered once on attach and then dequeued.
     */
    @Override
    public void onDeleteProductDocumentFailed(String errorMessage, ErrorObj errorObj) {
        OnDeleteProductDocumentFailedCommand onDeleteProductDocumentFailedCommand = new OnDeleteProductDocumentFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDeleteProductDocumentFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.productSubscription.ProductDocumentView view : views) {
            view.onDeleteProductDocumentFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDeleteProductDocumentFailedCommand);
    }


    /**
     * Holds the deletion failure arguments until a view can receive them.
     */
    public class OnDeleteProductDocumentFailedCommand extends ViewCommand<com.obledor.android.core.features.views.productSubscription.ProductDocumentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnDeleteProductDocumentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteProductDocumentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.productSubscription.ProductDocumentView mvpView) {
            mvpView.onDeleteProductDocumentFailed(errorMessage, errorObj);
        }
    }
}
