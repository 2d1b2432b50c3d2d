/*
 * Forwards the cart list screen's callbacks to every attached view. These cover loading toggles
 * and the success or failure of listing transactions, fetching one transaction's details, reading
 * the cart counter and deleting a transaction. Each method wraps its arguments in a matching
 * command, passes it to viewCommands.beforeApply, and returns early when hasNotView() reports no
 * view. Otherwise it invokes the same method on each entry of views and finishes with afterApply.
 * Every command carries its method name as tag and OneExecutionStateStrategy, so a call made while
 * no view is attached is held and delivered once to the next view that attaches.
 */
package com.obledor.android.core.features.views.cart;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Generated code for using with {@link
 * CartTransactionsView}.
 */
public class CartTransactionsView$$State extends MvpViewState<CartTransactionsView> implements CartTransactionsView {

    @Override
    public void hideLoading() {
        // Registering before the view check means hiding the loader is not lost when no view is
        // attached; the strategy queues it for the next view.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, and that is what leaves the command in the queue for
        // replay rather than marking it done.
        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.hideLoading();
        }

        // Reached only after all attached views have handled the call; under
        // OneExecutionStateStrategy this drops the command so a later reattach does not apply it
        // again.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteCartTransactionFailed(String errorMessage, ErrorObj errorObj) {
        // The message and the ErrorObj are both captured, so a replayed delete failure carries the
        // same pair the live call would have.
        OnDeleteCartTransactionFailedCommand onDeleteCartTransactionFailedCommand = new OnDeleteCartTransactionFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDeleteCartTransactionFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onDeleteCartTransactionFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDeleteCartTransactionFailedCommand);
    }

    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess response) {
        // A deletion result that comes in while no view is attached is held and applied once when
        // a view attaches, instead of being discarded.
        OnDeleteCartTransactionSuccessCommand onDeleteCartTransactionSuccessCommand = new OnDeleteCartTransactionSuccessCommand(response);
        viewCommands.beforeApply(onDeleteCartTransactionSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onDeleteCartTransactionSuccess(response);
        }

        viewCommands.afterApply(onDeleteCartTransactionSuccessCommand);
    }

    @Override
    public void onGetCartCounterFailed(String errorMessage, ErrorObj errorObj) {
        // Counter failures keep the same register-then-dispatch order as the rest; checking for
        // views first would drop any call made while detached.
        OnGetCartCounterFailedCommand onGetCartCounterFailedCommand = new OnGetCartCounterFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCartCounterFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onGetCartCounterFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCartCounterFailedCommand);
    }

    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter response) {
        // The ResponseCartCounter reference is stored in the command as passed, so replay hands
        // the view the same object the caller supplied.
        OnGetCartCounterSuccessCommand onGetCartCounterSuccessCommand = new OnGetCartCounterSuccessCommand(response);
        viewCommands.beforeApply(onGetCartCounterSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onGetCartCounterSuccess(response);
        }

        viewCommands.afterApply(onGetCartCounterSuccessCommand);
    }

    @Override
    public void onGetCartTransactionDetailsFailed(String errorMessage, ErrorObj errorObj) {
        // A details failure is queued independently of the list and counter commands, so each
        // pending result is replayed on its own.
        OnGetCartTransactionDetailsFailedCommand onGetCartTransactionDetailsFailedCommand = new OnGetCartTransactionDetailsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCartTransactionDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onGetCartTransactionDetailsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCartTransactionDetailsFailedCommand);
    }

    @Override
    public void onGetCartTransactionDetailsSuccess(CartTransactionDetailsOutput detailsOutput) {
        // The details output stays in the command until it has been applied once, whether that
        // happens immediately or on the next attach.
        OnGetCartTransactionDetailsSuccessCommand onGetCartTransactionDetailsSuccessCommand = new OnGetCartTransactionDetailsSuccessCommand(detailsOutput);
        viewCommands.beforeApply(onGetCartTransactionDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onGetCartTransactionDetailsSuccess(detailsOutput);
        }

        viewCommands.afterApply(onGetCartTransactionDetailsSuccessCommand);
    }

    @Override
    public void onGetCartTransactionsFailed(String errorMessage, ErrorObj errorObj) {
        // Same flow as the other failure callbacks: record, return if detached, otherwise notify
        // every view and then release the command.
        OnGetCartTransactionsFailedCommand onGetCartTransactionsFailedCommand = new OnGetCartTransactionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCartTransactionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onGetCartTransactionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCartTransactionsFailedCommand);
    }

    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions response) {
        // The transactions response is recorded before dispatch, so a list loaded while detached
        // still reaches the view once it attaches.
        OnGetCartTransactionsSuccessCommand onGetCartTransactionsSuccessCommand = new OnGetCartTransactionsSuccessCommand(response);
        viewCommands.beforeApply(onGetCartTransactionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.onGetCartTransactionsSuccess(response);
        }

        viewCommands.afterApply(onGetCartTransactionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // When several commands wait in the queue, for example showLoading followed by
        // hideLoading, Moxy replays them to the attaching view in the order they were added.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CartTransactionsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Pairs the list-success view method with its response so the queue can call it again later
     * through apply.
     */
    public class OnGetCartTransactionsSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartTransactions response;

        public OnGetCartTransactionsSuccessCommand(ResponseCartTransactions responseParam) {
            // The string is the command tag, equal to the view method name, and the class argument
            // selects one-execution queuing.
            super("onGetCartTransactionsSuccess", OneExecutionStateStrategy.class);
            response = responseParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionsSuccess(response);
        }
    }

    /**
     * Keeps both failure arguments as public final fields so the pair cannot change between
     * queuing and replay.
     */
    public class OnGetCartTransactionsFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCartTransactionsFailedCommand(String errorMessageParam, ErrorObj errorObjParam) {
            super("onGetCartTransactionsFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessageParam;
            errorObj = errorObjParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries the counter response for a deferred onGetCartCounterSuccess call; apply forwards it
     * unchanged.
     */
    public class OnGetCartCounterSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartCounter response;

        public OnGetCartCounterSuccessCommand(ResponseCartCounter responseParam) {
            super("onGetCartCounterSuccess", OneExecutionStateStrategy.class);
            response = responseParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartCounterSuccess(response);
        }
    }

    /**
     * Counter failure twin of the list failure command, with its own tag so it is distinguished
     * from the other failure commands in the queue.
     */
    public class OnGetCartCounterFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCartCounterFailedCommand(String errorMessageParam, ErrorObj errorObjParam) {
            super("onGetCartCounterFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessageParam;
            errorObj = errorObjParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartCounterFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the ResponseCartProcess from a delete so its success can be shown on a view that
     * attaches after the call.
     */
    public class OnDeleteCartTransactionSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final ResponseCartProcess response;

        public OnDeleteCartTransactionSuccessCommand(ResponseCartProcess responseParam) {
            super("onDeleteCartTransactionSuccess", OneExecutionStateStrategy.class);
            response = responseParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onDeleteCartTransactionSuccess(response);
        }
    }

    /**
     * Stores the delete failure's message and ErrorObj; apply passes them back in the same order
     * as the view method signature.
     */
    public class OnDeleteCartTransactionFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnDeleteCartTransactionFailedCommand(String errorMessageParam, ErrorObj errorObjParam) {
            super("onDeleteCartTransactionFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessageParam;
            errorObj = errorObjParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onDeleteCartTransactionFailed(errorMessage, errorObj);
        }
    }

    /**
     * Wraps the transaction details output so the success callback can be replayed once to a newly
     * attached view.
     */
    public class OnGetCartTransactionDetailsSuccessCommand extends ViewCommand<CartTransactionsView> {
        public final CartTransactionDetailsOutput detailsOutput;

        public OnGetCartTransactionDetailsSuccessCommand(CartTransactionDetailsOutput detailsOutputParam) {
            super("onGetCartTransactionDetailsSuccess", OneExecutionStateStrategy.class);
            detailsOutput = detailsOutputParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionDetailsSuccess(detailsOutput);
        }
    }

    /**
     * Details failure command; like every command here it is applied at most once under
     * OneExecutionStateStrategy.
     */
    public class OnGetCartTransactionDetailsFailedCommand extends ViewCommand<CartTransactionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCartTransactionDetailsFailedCommand(String errorMessageParam, ErrorObj errorObjParam) {
            super("onGetCartTransactionDetailsFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessageParam;
            errorObj = errorObjParam;
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.onGetCartTransactionDetailsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Has no arguments, but queuing it still matters: a view that attaches after loading began
     * receives showLoading on attach.
     */
    public class ShowLoadingCommand extends ViewCommand<CartTransactionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Counterpart of ShowLoadingCommand; if both are queued, replay order leaves the view with the
     * loader hidden.
     */
    public class HideLoadingCommand extends ViewCommand<CartTransactionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartTransactionsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
