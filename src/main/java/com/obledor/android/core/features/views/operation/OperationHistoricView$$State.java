/*
 * Carries the operation-history screen's nine view calls, covering loading, latest operations,
 * filtered lists, operation details and incoming status, from a presenter to the attached views.
 * Each method wraps its arguments in its own ViewCommand, records it with viewCommands.beforeApply
 * and returns if hasNotView finds no view. Otherwise it calls the same method on every view in
 * views and then calls afterApply. With OneExecutionStateStrategy on every command, a call made
 * while detached waits in the queue and is applied once on attach, and a delivered call leaves the
 * queue; success and failure commands never displace one another.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements OperationHistoricView so the presenter's calls land here first; views and
 * viewCommands are the MvpViewState members it drives.
 */
public class OperationHistoricView$$State extends MvpViewState<OperationHistoricView> implements OperationHistoricView {
    public OperationHistoricView$$State() {
    }

    /**
     * The hide is queued before the view check so that, while detached, it is kept alongside any
     * earlier showLoading and both replay in order.
     */
    public void hideLoading() {
        OperationHistoricView$$State.HideLoadingCommand command = new OperationHistoricView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // Early return with no view: afterApply is skipped, which keeps the command queued for the
        // next view that attaches.
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.hideLoading();
            }

            // Runs only after the loop has called every view; if a view throws, the command is
            // never removed and stays queued.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Failure for the latest-operations load; both error arguments reach the views and the stored
     * command unchanged, null included.
     */
    public void onGetLastOperationsFailed(String errorMessage, ErrorObj errorObj) {
        OperationHistoricView$$State.OnGetLastOperationsFailedCommand command = new OperationHistoricView$$State.OnGetLastOperationsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetLastOperationsFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The command keeps the response reference, so a later replay reads the object's state at
     * replay time rather than at this call.
     */
    public void onGetLastOperationsSuccess(ResponseLastOperations response) {
        OperationHistoricView$$State.OnGetLastOperationsSuccessCommand command = new OperationHistoricView$$State.OnGetLastOperationsSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetLastOperationsSuccess(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Example: a details failure followed by a details success while detached leaves both commands
     * queued, and an attaching view receives the failure first and then the success.
     */
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OperationHistoricView$$State.OnGetOperationDetailsFailedCommand command = new OperationHistoricView$$State.OnGetOperationDetailsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetOperationDetailsFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Nothing here inspects response; whether it is null or empty is left to each view's
     * onGetOperationDetailsSuccess.
     */
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        OperationHistoricView$$State.OnGetOperationDetailsSuccessCommand command = new OperationHistoricView$$State.OnGetOperationDetailsSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetOperationDetailsSuccess(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Status-in failure; like the other failures it carries errorMessage and errorObj in one
     * command so the replay passes both together.
     */
    public void onGetOperationStatusInFailed(String errorMessage, ErrorObj errorObj) {
        OperationHistoricView$$State.OnGetOperationStatusInFailedCommand command = new OperationHistoricView$$State.OnGetOperationStatusInFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetOperationStatusInFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Queued separately from the detail and list results, so a status-in success issued while
     * detached replays alongside them and is not replaced by them.
     */
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn response) {
        OperationHistoricView$$State.OnGetOperationStatusInSuccessCommand command = new OperationHistoricView$$State.OnGetOperationStatusInSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetOperationStatusInSuccess(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Filter failure; it does not remove an earlier queued onGetOperationsFilterSuccess, so on
     * attach a view may receive both, in call order.
     */
    public void onGetOperationsFilterFailed(String errorMessage, ErrorObj errorObj) {
        OperationHistoricView$$State.OnGetOperationsFilterFailedCommand command = new OperationHistoricView$$State.OnGetOperationsFilterFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetOperationsFilterFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Filtered list result; with two filter calls while detached, both responses are queued and
     * replayed in order, so the view's handler runs twice.
     */
    public void onGetOperationsFilterSuccess(ResponseOperationsList response) {
        OperationHistoricView$$State.OnGetOperationsFilterSuccessCommand command = new OperationHistoricView$$State.OnGetOperationsFilterSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.onGetOperationsFilterSuccess(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Mirrors hideLoading; the pair only stays balanced on replay because each one is queued
     * before its early return.
     */
    public void showLoading() {
        OperationHistoricView$$State.ShowLoadingCommand command = new OperationHistoricView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationHistoricView view = (OperationHistoricView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each command class holds the call's arguments in final fields and its apply repeats that
     * call on the view it receives; the super call gives the command tag and queue strategy.
     */
    public class OnGetOperationDetailsSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseOperationDetail response;

        public void apply(OperationHistoricView view) {
            view.onGetOperationDetailsSuccess(this.response);
        }

        public OnGetOperationDetailsSuccessCommand(ResponseOperationDetail response) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Pairs both error arguments so the replayed call matches the original exactly.
     */
    public class OnGetOperationDetailsFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(OperationHistoricView view) {
            view.onGetOperationDetailsFailed(this.errorMessage, this.errorObj);
        }

        public OnGetOperationDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds the status-in result until it is applied to a live or newly attached view.
     */
    public class OnGetOperationStatusInSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseOperationStatusIn response;

        public void apply(OperationHistoricView view) {
            view.onGetOperationStatusInSuccess(this.response);
        }

        public OnGetOperationStatusInSuccessCommand(ResponseOperationStatusIn response) {
            super("onGetOperationStatusInSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Error arguments for the status-in call, kept for replay.
     */
    public class OnGetOperationStatusInFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(OperationHistoricView view) {
            view.onGetOperationStatusInFailed(this.errorMessage, this.errorObj);
        }

        public OnGetOperationStatusInFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationStatusInFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds the latest-operations result; apply passes it to the view exactly as stored.
     */
    public class OnGetLastOperationsSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseLastOperations response;

        public void apply(OperationHistoricView view) {
            view.onGetLastOperationsSuccess(this.response);
        }

        public OnGetLastOperationsSuccessCommand(ResponseLastOperations response) {
            super("onGetLastOperationsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Error arguments for the latest-operations call, kept for replay.
     */
    public class OnGetLastOperationsFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(OperationHistoricView view) {
            view.onGetLastOperationsFailed(this.errorMessage, this.errorObj);
        }

        public OnGetLastOperationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetLastOperationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds the filtered list result for delivery to a view that is attached now or later.
     */
    public class OnGetOperationsFilterSuccessCommand extends ViewCommand<OperationHistoricView> {
        public final ResponseOperationsList response;

        public void apply(OperationHistoricView view) {
            view.onGetOperationsFilterSuccess(this.response);
        }

        public OnGetOperationsFilterSuccessCommand(ResponseOperationsList response) {
            super("onGetOperationsFilterSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Error arguments for the filter call, kept for replay.
     */
    public class OnGetOperationsFilterFailedCommand extends ViewCommand<OperationHistoricView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(OperationHistoricView view) {
            view.onGetOperationsFilterFailed(this.errorMessage, this.errorObj);
        }

        public OnGetOperationsFilterFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationsFilterFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * The loading commands carry no fields; apply only repeats the call on the given view.
     */
    public class ShowLoadingCommand extends ViewCommand<OperationHistoricView> {
        public void apply(OperationHistoricView view) {
            view.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Counterpart of ShowLoadingCommand; queued and removed by the same strategy, so a show and a
     * hide issued while detached both replay.
     */
    public class HideLoadingCommand extends ViewCommand<OperationHistoricView> {
        public void apply(OperationHistoricView view) {
            view.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
