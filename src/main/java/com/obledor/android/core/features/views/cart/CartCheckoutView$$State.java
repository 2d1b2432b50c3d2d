/*
 * Forwards the checkout screen's four callbacks to every attached view, recording each call as a
 * command so that a view attaching later still receives it. Each method wraps its arguments in a
 * command and hands it to viewCommands.beforeApply. It returns there when no view is attached;
 * otherwise it calls the same method on each entry of views and then calls afterApply. All four
 * commands use OneExecutionStateStrategy, so in Moxy a command left in the queue is replayed once
 * to the next attached view and then dropped.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Generated code for using with {@link
 * CartCheckoutView}.
 */
public class CartCheckoutView$$State extends MvpViewState<CartCheckoutView> implements CartCheckoutView {

    @Override
    public void hideLoading() {
        // The command is built and registered before the view check, so hiding the loader is
        // recorded even when no view is attached and waits in the queue until one attaches.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which leaves the command queued for replay instead of
        // losing the call.
        if (hasNotView()) {
            return;
        }

        // views can hold several attached views, and each one gets the call directly with the
        // original arguments.
        for (CartCheckoutView view : views) {
            view.hideLoading();
        }

        // This runs only after every current view has handled the call, letting the one-execution
        // strategy remove the command so a reattach does not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCartCheckoutFailed(String errorMessage, ErrorObj errorObj) {
        // Both the message and the ErrorObj are captured, so a failure that is replayed later
        // reaches the view with the same pair it would have received live.
        OnCartCheckoutFailedCommand onCartCheckoutFailedCommand = new OnCartCheckoutFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onCartCheckoutFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CartCheckoutView view : views) {
            view.onCartCheckoutFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onCartCheckoutFailedCommand);
    }

    @Override
    public void onCartCheckoutSuccess(CartCheckoutPresenterOutput transactionOutput) {
        // A checkout result arriving while no view is attached is kept in the queue and delivered
        // once when a view attaches.
        OnCartCheckoutSuccessCommand onCartCheckoutSuccessCommand = new OnCartCheckoutSuccessCommand(transactionOutput);
        viewCommands.beforeApply(onCartCheckoutSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CartCheckoutView view : views) {
            view.onCartCheckoutSuccess(transactionOutput);
        }

        viewCommands.afterApply(onCartCheckoutSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CartCheckoutView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Holds the checkout output so the success call can be replayed with the same argument; apply
     * is what the queue invokes on replay.
     */
    public class OnCartCheckoutSuccessCommand extends ViewCommand<CartCheckoutView> {
        public final CartCheckoutPresenterOutput transactionOutput;

        public OnCartCheckoutSuccessCommand(CartCheckoutPresenterOutput transactionOutputParam) {
            // The tag equals the view method name, and OneExecutionStateStrategy keeps the command
            // only until it has been applied once.
            super("onCartCheckoutSuccess", OneExecutionStateStrategy.class);
            transactionOutput = transactionOutputParam;
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
            mvpView.onCartCheckoutSuccess(transactionOutput);
        }
    }

    public class OnCartCheckoutFailedCommand extends ViewCommand<CartCheckoutView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCartCheckoutFailedCommand(String errorMessageParam, ErrorObj errorObjParam) {
            super("onCartCheckoutFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessageParam;
            errorObj = errorObjParam;
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
            mvpView.onCartCheckoutFailed(errorMessage, errorObj);
        }
    }

    /**
     * Has no arguments; queuing it still matters, because a detached screen then learns on attach
     * that loading had started.
     */
    public class ShowLoadingCommand extends ViewCommand<CartCheckoutView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CartCheckoutView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartCheckoutView mvpView) {
            mvpView.hideLoading();
        }
    }
}
