/*
 * Records each call on the utility payments screen as a command object and forwards it to every
 * attached view. Each interface method builds its command, hands it to the command queue inherited
 * from MvpViewState, and then either delivers it directly or returns early while no view is
 * attached. Every command uses OneExecutionStateStrategy, so a queued call reaches at most one
 * later attach and is then dropped. A failure is reported with both a message string and an
 * ErrorObj. A transaction result arrives as a BaseTransactionOutput.
 */
package com.obledor.android.core.features.views.payments.utilityPayments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view that a presenter talks to, so callers never need to know whether a real view
 * currently exists.
 */
public class UtilityPaymentsView$$State extends MvpViewState<UtilityPaymentsView> implements UtilityPaymentsView {

    @Override
    public void showLoading() {
        // A fresh command is created per call so that it can hold this call's arguments if it has
        // to wait in the queue.
        UtilityPaymentsView$$State.ShowLoadingCommand command = new UtilityPaymentsView$$State.ShowLoadingCommand();
        // Queuing must happen before the view check; otherwise a call made while the screen is
        // detached would be lost instead of replayed on the next attach.
        viewCommands.beforeApply(command);

        // With no view attached the command stays queued, and MvpViewState applies it when a view
        // attaches.
        if (hasNotView()) return;

        // Every attached view gets the call, but the command is applied only once per attach cycle
        // under its strategy.
        for (UtilityPaymentsView view : views) {
            view.showLoading();
        }

        // Under the one-execution strategy this removes the command from the queue, so a view
        // attaching afterwards does not see the loading indicator again.
        viewCommands.afterApply(command);
    }

    /**
     * Replays showLoading on a view that attaches after the call was queued. For example,
     * showLoading then hideLoading while detached are both queued and applied in that order on
     * attach, leaving the indicator hidden.
     */
    public class ShowLoadingCommand extends ViewCommand<UtilityPaymentsView> {
        public ShowLoadingCommand() {
            // The string is the command tag the strategy uses to identify it, and the class
            // selects how long it stays queued.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UtilityPaymentsView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        UtilityPaymentsView$$State.HideLoadingCommand command = new UtilityPaymentsView$$State.HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityPaymentsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<UtilityPaymentsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UtilityPaymentsView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        // The response reference is stored in the command so it can be delivered unchanged if the
        // view attaches later.
        UtilityPaymentsView$$State.OnGetPaymentEntitiesSuccessCommand command = new UtilityPaymentsView$$State.OnGetPaymentEntitiesSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityPaymentsView view : views) {
            view.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<UtilityPaymentsView> {
        public final ResponsePaymentEntities response;

        public OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) {
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UtilityPaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesSuccess(response);
        }
    }

    @Override
    public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj) {
        // Both error values are captured together so a replay passes the same message and ErrorObj
        // pair as the direct call.
        UtilityPaymentsView$$State.OnGetPaymentEntitiesFailedCommand command = new UtilityPaymentsView$$State.OnGetPaymentEntitiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityPaymentsView view : views) {
            view.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<UtilityPaymentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UtilityPaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onUtilityPaymentSuccess(BaseTransactionOutput transactionOutput) {
        // The transaction output is kept in the command so a view that attaches later still
        // receives the payment result once.
        UtilityPaymentsView$$State.OnUtilityPaymentSuccessCommand command = new UtilityPaymentsView$$State.OnUtilityPaymentSuccessCommand(transactionOutput);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityPaymentsView view : views) {
            view.onUtilityPaymentSuccess(transactionOutput);
        }

        viewCommands.afterApply(command);
    }

    public class OnUtilityPaymentSuccessCommand extends ViewCommand<UtilityPaymentsView> {
        public final BaseTransactionOutput transactionOutput;

        public OnUtilityPaymentSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onUtilityPaymentSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(UtilityPaymentsView mvpView) {
            mvpView.onUtilityPaymentSuccess(transactionOutput);
        }
    }

    @Override
    public void onUtilityPaymentFailed(String errorMessage, ErrorObj errorObj) {
        UtilityPaymentsView$$State.OnUtilityPaymentFailedCommand command = new UtilityPaymentsView$$State.OnUtilityPaymentFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        // A failed payment reported while detached is shown to the next attached view rather than
        // being silently dropped.
        if (hasNotView()) return;

        for (UtilityPaymentsView view : views) {
            view.onUtilityPaymentFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnUtilityPaymentFailedCommand extends ViewCommand<UtilityPaymentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnUtilityPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag matches the interface method name, so each of the six commands has a
            // distinct tag.
            super("onUtilityPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UtilityPaymentsView mvpView) {
            mvpView.onUtilityPaymentFailed(errorMessage, errorObj);
        }
    }
}
