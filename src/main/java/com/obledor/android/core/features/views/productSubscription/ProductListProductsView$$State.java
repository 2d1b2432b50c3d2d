/*
 * Sits between a presenter and its ProductListProductsView instances, turning each of four calls
 * into a queued command before forwarding it. Every method follows one order: build the command,
 * register it with beforeApply, stop early when no view is attached, call each attached view, then
 * afterApply. The inner command classes store the call's arguments as final fields and repeat the
 * call in apply. That lets MvpViewState hand a pending loading, success or failure call to a view
 * that attaches after the call was made. All four commands are tagged with their method name and
 * use OneExecutionStateStrategy.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductListProductsView$$State extends MvpViewState<ProductListProductsView> implements ProductListProductsView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // Registering first means a showLoading or result call made while the screen is detached
        // is not lost.
        viewCommands.beforeApply(command);
        // This early return skips both the loop and afterApply, so the command remains queued
        // until a view attaches and MvpViewState replays it.
        if (hasNotView()) {
            return;
        }
        for (ProductListProductsView view : views) {
            view.hideLoading();
        }
        // Placed after the loop so the one-shot strategy releases the command only once the
        // current views have run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductListProductsFailed(String errorMessage, ErrorObj errorObj) {
        OnProductListProductsFailedCommand command = new OnProductListProductsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductListProductsView view : views) {
            view.onProductListProductsFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductListProductsSuccess(ProductListProductsOutput output) {
        // The list output is captured by reference in the command, so a replayed call gets the
        // same object the presenter passed in.
        OnProductListProductsSuccessCommand command = new OnProductListProductsSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductListProductsView view : views) {
            view.onProductListProductsSuccess(output);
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
        for (ProductListProductsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }
    

    public class HideLoadingCommand extends ViewCommand<ProductListProductsView>{
        public HideLoadingCommand() {
            // A command with this tag that has not yet been delivered stays queued; after it is
            // applied once, the strategy removes it.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductListProductsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnProductListProductsFailedCommand extends ViewCommand<ProductListProductsView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnProductListProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductListProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductListProductsView mvpView) {
            mvpView.onProductListProductsFailed(errorMessage, errorObj);
        }
    }

    public class OnProductListProductsSuccessCommand extends ViewCommand<ProductListProductsView>{
        public final ProductListProductsOutput output;
        /**
         * Only the output reference is stored, so the replayed onProductListProductsSuccess sees
         * any later changes made to that object.
         */
        public OnProductListProductsSuccessCommand(ProductListProductsOutput output) {
            super("onProductListProductsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(ProductListProductsView mvpView) {
            mvpView.onProductListProductsSuccess(output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductListProductsView>{
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductListProductsView mvpView) {
            mvpView.showLoading();
        }
    }

    
}
