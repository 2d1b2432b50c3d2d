/*
 * Routes the scheduled-orders view calls to the attached views and queues each one as a Moxy
 * command so that no call is lost while the view is detached. The calls cover loading state and
 * the success or failure of three requests: listing scheduled orders, cancelling them, and loading
 * one order's detail. Each public method builds its command and registers it with
 * viewCommands.beforeApply. It returns early if no view is present, otherwise it calls every view
 * and then afterApply. All commands use OneExecutionStateStrategy, so queued calls are applied
 * once, in the order they were made, and then removed.
 */
package com.obledor.android.core.features.views.scheduled;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ScheduledOrdersView$$State extends MvpViewState<ScheduledOrdersView> implements ScheduledOrdersView {

    @Override
    public void showLoading() {
        ScheduledOrdersView$$State.ShowLoadingCommand showLoadingCommand = new ScheduledOrdersView$$State.ShowLoadingCommand();
        // Registering the command first is what queues it; if this moved below the hasNotView
        // check, loading calls made while detached would be dropped.
        this.viewCommands.beforeApply(showLoadingCommand);

        // Example: if showLoading and then hideLoading are both called while detached, both
        // commands stay queued and replay in that order, so the newly attached view ends with
        // loading hidden.
        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.showLoading();
        }

        // The command is removed only here, after the views have been called, so a view attaching
        // later will not receive this call.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        ScheduledOrdersView$$State.HideLoadingCommand hideLoadingCommand = new ScheduledOrdersView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetScheduledOrdersSuccess(ResponseScheduledTransactions response) {
        ScheduledOrdersView$$State.OnGetScheduledOrdersSuccessCommand onGetScheduledOrdersSuccessCommand = new ScheduledOrdersView$$State.OnGetScheduledOrdersSuccessCommand(response);
        // The list response is queued with the command; without a view it waits for the next
        // attach instead of being discarded.
        this.viewCommands.beforeApply(onGetScheduledOrdersSuccessCommand);

        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.onGetScheduledOrdersSuccess(response);
        }

        this.viewCommands.afterApply(onGetScheduledOrdersSuccessCommand);
    }

    @Override
    public void onGetScheduledOrdersFailed(String errorMessage, ErrorObj errorObj) {
        ScheduledOrdersView$$State.OnGetScheduledOrdersFailedCommand onGetScheduledOrdersFailedCommand = new ScheduledOrdersView$$State.OnGetScheduledOrdersFailedCommand(errorMessage, errorObj);
        // The failure is queued just like success, so the view gets exactly one of the two
        // outcomes for each call it was sent, even across a detach.
        this.viewCommands.beforeApply(onGetScheduledOrdersFailedCommand);

        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.onGetScheduledOrdersFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetScheduledOrdersFailedCommand);
    }

    @Override
    public void onCancelScheduledOrdersSuccess(ResponseCancelScheduledOrders response) {
        // The cancel result gets its own command type, distinct from the list result, so both can
        // sit in the queue together and replay as separate calls.
        OnCancelScheduledOrdersSuccessCommand onCancelScheduledOrdersSuccessCommand = new OnCancelScheduledOrdersSuccessCommand(response);
        this.viewCommands.beforeApply(onCancelScheduledOrdersSuccessCommand);

        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.onCancelScheduledOrdersSuccess(response);
        }

        this.viewCommands.afterApply(onCancelScheduledOrdersSuccessCommand);
    }

    @Override
    public void onCancelScheduledOrdersFailed(String errorMessage, ErrorObj errorObj) {
        // A failed cancel is kept with its message and error object, so the error is still
        // reported if the screen was away when the reply came.
        ScheduledOrdersView$$State.OnCancelScheduledOrdersFailedCommand onCancelScheduledOrdersFailedCommand = new ScheduledOrdersView$$State.OnCancelScheduledOrdersFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onCancelScheduledOrdersFailedCommand);

        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.onCancelScheduledOrdersFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onCancelScheduledOrdersFailedCommand);
    }

    @Override
    public void onGetScheduledOrdersDetailSuccess(ScheduledOrdersDetailOutput scheduledOrdersDetail) {
        // Unlike the other success calls, this one carries a ScheduledOrdersDetailOutput instead
        // of a network response type, and the command stores it in a field named output.
        OnGetScheduledOrdersDetailSuccessCommand onGetScheduledOrdersDetailSuccessCommand = new OnGetScheduledOrdersDetailSuccessCommand(scheduledOrdersDetail);
        this.viewCommands.beforeApply(onGetScheduledOrdersDetailSuccessCommand);

        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.onGetScheduledOrdersDetailSuccess(scheduledOrdersDetail);
        }

        this.viewCommands.afterApply(onGetScheduledOrdersDetailSuccessCommand);
    }

    @Override
    public void onGetScheduledOrdersDetailFailed(String errorMessage, ErrorObj errorObj) {
        // The detail failure is queued before the view check, like every other call here, so a
        // later attach still receives it once.
        OnGetScheduledOrdersDetailFailedCommand onGetScheduledOrdersDetailFailedCommand = new OnGetScheduledOrdersDetailFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetScheduledOrdersDetailFailedCommand);

        if (this.hasNotView()) return;

        for (ScheduledOrdersView view : this.views) {
            view.onGetScheduledOrdersDetailFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetScheduledOrdersDetailFailedCommand);
    }


    /**
     * The tag "showLoading" matches the view method it replays; the strategy class fixes how long
     * the command stays queued.
     */
    public class ShowLoadingCommand extends ViewCommand<ScheduledOrdersView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ScheduledOrdersView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The command keeps the response from the list request; apply replays it unchanged to a view
     * that attaches while it is still queued.
     */
    public class OnGetScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersView> {
        public final ResponseScheduledTransactions response;

        public OnGetScheduledOrdersSuccessCommand(ResponseScheduledTransactions response) {
            super("onGetScheduledOrdersSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.onGetScheduledOrdersSuccess(this.response);
        }
    }

    public class OnGetScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetScheduledOrdersFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetScheduledOrdersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.onGetScheduledOrdersFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The constructor stores the cancel response for replay, and apply passes it back to
     * onCancelScheduledOrdersSuccess.
     */
    public class OnCancelScheduledOrdersSuccessCommand extends ViewCommand<ScheduledOrdersView> {
        public final ResponseCancelScheduledOrders response;

        public OnCancelScheduledOrdersSuccessCommand(ResponseCancelScheduledOrders response) {
            super("onCancelScheduledOrdersSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.onCancelScheduledOrdersSuccess(this.response);
        }
    }

    /**
     * Both error arguments are kept in final fields, so the replayed call matches the original,
     * including any null values.
     */
    public class OnCancelScheduledOrdersFailedCommand extends ViewCommand<ScheduledOrdersView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCancelScheduledOrdersFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCancelScheduledOrdersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.onCancelScheduledOrdersFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The field name output differs from the scheduledOrdersDetail parameter in the outer method,
     * but it holds the same object that is passed there.
     */
    public class OnGetScheduledOrdersDetailSuccessCommand extends ViewCommand<ScheduledOrdersView> {
        public final ScheduledOrdersDetailOutput output;

        public OnGetScheduledOrdersDetailSuccessCommand(ScheduledOrdersDetailOutput output) {
            super("onGetScheduledOrdersDetailSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.onGetScheduledOrdersDetailSuccess(this.output);
        }
    }

    /**
     * This is the last command type; apply replays the detail failure with errorMessage first and
     * then errorObj, the same order as the interface method.
     */
    public class OnGetScheduledOrdersDetailFailedCommand extends ViewCommand<ScheduledOrdersView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetScheduledOrdersDetailFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetScheduledOrdersDetailFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ScheduledOrdersView mvpView) {
            mvpView.onGetScheduledOrdersDetailFailed(this.errorMessage, this.errorObj);
        }
    }
}
