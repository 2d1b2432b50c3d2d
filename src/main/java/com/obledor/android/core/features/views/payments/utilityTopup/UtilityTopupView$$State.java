/*
 * Records each call on the utility top-up screen as a command object and forwards it to every
 * attached view, or keeps it queued until one attaches. There are two lookups, payment entities
 * and their options, and each has its own success and failure callbacks. A further pair reports
 * the top-up transaction result. Each method builds its command, passes it through the inherited
 * queue before and after delivery, and skips delivery when hasNotView is true. Every command uses
 * OneExecutionStateStrategy, so it is delivered either immediately or once on the next attach, and
 * then removed.
 */
package com.obledor.android.core.features.views.payments.utilityTopup;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call these methods in place of the real view, and the inherited views set holds
 * whatever views are currently attached.
 */
public class UtilityTopupView$$State extends MvpViewState<UtilityTopupView> implements UtilityTopupView {

    @Override
    public void showLoading() {
        UtilityTopupView$$State.ShowLoadingCommand command = new UtilityTopupView$$State.ShowLoadingCommand();
        // beforeApply places the command in the queue first, so that the early return below leaves
        // it there for replay.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which is what keeps an undelivered command in the
        // queue.
        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            view.showLoading();
        }

        // Removes the delivered command from the queue, so a later re-attach does not show the
        // loading state a second time.
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<UtilityTopupView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        UtilityTopupView$$State.HideLoadingCommand command = new UtilityTopupView$$State.HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays hideLoading on attach. Because all commands share one ordered queue, a hide queued
     * after a show is applied after it.
     */
    public class HideLoadingCommand extends ViewCommand<UtilityTopupView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        // The entities response is wrapped in the command so it survives until a view can take it.
        UtilityTopupView$$State.OnGetPaymentEntitiesSuccessCommand command = new UtilityTopupView$$State.OnGetPaymentEntitiesSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            view.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<UtilityTopupView> {
        /**
         * The field is final and set only in the constructor, so replay passes exactly the object
         * given to the original call.
         */
        public final ResponsePaymentEntities response;

        public OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) {
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            mvpView.onGetPaymentEntitiesSuccess(response);
        }
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response) {
        // Options results travel in a separate command type from the entities results, so the two
        // responses are queued and delivered independently.
        UtilityTopupView$$State.OnGetPaymentEntitiesOptionsSuccessCommand command = new UtilityTopupView$$State.OnGetPaymentEntitiesOptionsSuccessCommand(response);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            view.onGetPaymentEntitiesOptionsSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<UtilityTopupView> {
        public final ResponsePaymentEntitiesOptions response;

        public OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response) {
            // The tag differs from the entities success tag, so the two commands stay separate
            // entries in the queue.
            super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            mvpView.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }

    @Override
    public void onUtilityTopupSuccess(BaseTransactionOutput transactionOutput) {
        // The top-up result is captured in its command, so a view that attaches after the
        // transaction finishes still receives it once.
        UtilityTopupView$$State.OnUtilityTopupSuccessCommand command = new UtilityTopupView$$State.OnUtilityTopupSuccessCommand(transactionOutput);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            view.onUtilityTopupSuccess(transactionOutput);
        }

        viewCommands.afterApply(command);
    }

    public class OnUtilityTopupSuccessCommand extends ViewCommand<UtilityTopupView> {
        public final BaseTransactionOutput transactionOutput;

        public OnUtilityTopupSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onUtilityTopupSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            mvpView.onUtilityTopupSuccess(transactionOutput);
        }
    }

    @Override
    public void onUtilityTopupFailed(String errorMessage, ErrorObj errorObj) {
        UtilityTopupView$$State.OnUtilityTopupFailedCommand command = new UtilityTopupView$$State.OnUtilityTopupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        // A top-up failure raised while no view is attached is held and shown on the next attach
        // rather than lost.
        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            // All attached views receive the same message and ErrorObj pair.
            view.onUtilityTopupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnUtilityTopupFailedCommand extends ViewCommand<UtilityTopupView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnUtilityTopupFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onUtilityTopupFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            mvpView.onUtilityTopupFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj) {
        // This failure command is separate from the options failure below, so a view can tell
        // which lookup failed.
        UtilityTopupView$$State.OnGetPaymentEntitiesFailedCommand command = new UtilityTopupView$$State.OnGetPaymentEntitiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            view.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<UtilityTopupView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            mvpView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj) {
        // Options failures are queued under their own tag, so a pending entities failure and a
        // pending options failure can both be replayed on the next attach.
        UtilityTopupView$$State.OnGetPaymentEntitiesOptionsFailedCommand command = new UtilityTopupView$$State.OnGetPaymentEntitiesOptionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UtilityTopupView view : views) {
            view.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<UtilityTopupView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // One-execution means this error is shown at most once, either directly or on the next
            // attach.
            super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UtilityTopupView mvpView) {
            // Replay passes the stored message and ErrorObj unchanged to the newly attached view.
            mvpView.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }
}
