/*
 * Relays a presenter's document-request calls to every attached ProductGetDocumentView and keeps
 * them for a view that attaches later. Each of the four interface methods wraps its arguments in a
 * matching inner command and passes it to the inherited viewCommands through beforeApply. It then
 * calls the same method on each view in the inherited views collection and finishes with
 * afterApply. When a view attaches, MvpViewState replays still-queued commands through their apply
 * methods. Every command uses OneExecutionStateStrategy, so it is meant to reach a view once and
 * then leave the queue.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductGetDocumentView$$State extends MvpViewState<ProductGetDocumentView> implements ProductGetDocumentView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // beforeApply comes before the view check so the command is queued even when no view is
        // attached to receive it now.
        viewCommands.beforeApply(command);
        // With no view attached, the method returns without afterApply, so the command stays
        // queued and is replayed through HideLoadingCommand.apply once a view attaches.
        if (hasNotView()) {
            return;
        }
        for (ProductGetDocumentView view : views) {
            view.hideLoading();
        }
        // Runs only after every attached view has handled the call, which lets the one-shot
        // strategy take the command back out of the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductGetDocumentFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj are fixed in the command here, so a later replay passes
        // exactly these two values, null included if null was given.
        OnProductGetDocumentFailedCommand command = new OnProductGetDocumentFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductGetDocumentView view : views) {
            view.onProductGetDocumentFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductGetDocumentSuccess(ProductGetDocumentOutput output) {
        // The command keeps this same output reference, and a view attaching later receives that
        // reference.
        OnProductGetDocumentSuccessCommand command = new OnProductGetDocumentSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductGetDocumentView view : views) {
            view.onProductGetDocumentSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductGetDocumentView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }
    

    public class HideLoadingCommand extends ViewCommand<ProductGetDocumentView>{
        public HideLoadingCommand() {
            // The string tag identifies the command to the strategy, and OneExecutionStateStrategy
            // keeps it only until it has been applied once.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductGetDocumentView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnProductGetDocumentFailedCommand extends ViewCommand<ProductGetDocumentView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnProductGetDocumentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductGetDocumentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductGetDocumentView mvpView) {
            mvpView.onProductGetDocumentFailed(errorMessage, errorObj);
        }
    }

    public class OnProductGetDocumentSuccessCommand extends ViewCommand<ProductGetDocumentView>{
        public final ProductGetDocumentOutput output;
        public OnProductGetDocumentSuccessCommand(ProductGetDocumentOutput output) {
            super("onProductGetDocumentSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(ProductGetDocumentView mvpView) {
            mvpView.onProductGetDocumentSuccess(output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductGetDocumentView>{
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductGetDocumentView mvpView) {
            mvpView.showLoading();
        }
    }

    
}
