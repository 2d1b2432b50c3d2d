/*
 * Forwards the operation-detail screen's six view calls, covering loading, operation details and
 * related operations, through Moxy's command queue to the attached views. Every method follows one
 * shape: build a command holding the arguments, pass it to viewCommands.beforeApply, and stop if
 * hasNotView reports no view. Otherwise it calls the matching method on each entry in views and
 * passes the command to afterApply. Because every command uses OneExecutionStateStrategy, calls
 * made while no view is attached wait in the queue and are applied once on attach, and delivered
 * calls leave the queue.
 */
package com.obledor.android.core.features.views.operation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.operations.RelatedOperationsOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for OperationDetailView on the presenter side; the views list and viewCommands queue
 * it uses are inherited from MvpViewState.
 */
public class OperationDetailView$$State extends MvpViewState<OperationDetailView> implements OperationDetailView {
    public OperationDetailView$$State() {
    }

    /**
     * Records the hide before checking for views so that, with no view attached, it waits in the
     * queue behind any earlier showLoading rather than being dropped.
     */
    public void hideLoading() {
        OperationDetailView$$State.HideLoadingCommand command = new OperationDetailView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // No view: the command stays queued, since afterApply, which would remove it, is never
        // reached.
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationDetailView view = (OperationDetailView)iterator.next();
                view.hideLoading();
            }

            // Removes the command only once the loop has reached every view; an exception from a
            // view skips this and leaves the command queued.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Detail and related-operation results travel as separate commands, so a failure here leaves
     * any queued onGetRelatedOperationsSuccess in place and both are replayed.
     */
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OperationDetailView$$State.OnGetOperationDetailsFailedCommand command = new OperationDetailView$$State.OnGetOperationDetailsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationDetailView view = (OperationDetailView)iterator.next();
                view.onGetOperationDetailsFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * response is stored by reference in the command, not copied, so a replay uses whatever state
     * the object has when the view attaches.
     */
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        OperationDetailView$$State.OnGetOperationDetailsSuccessCommand command = new OperationDetailView$$State.OnGetOperationDetailsSuccessCommand(response);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationDetailView view = (OperationDetailView)iterator.next();
                view.onGetOperationDetailsSuccess(response);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Example: while detached, onGetOperationDetailsSuccess then onGetRelatedOperationsSuccess
     * queue two commands, and an attaching view receives details first, then related operations.
     */
    public void onGetRelatedOperationsSuccess(RelatedOperationsOutput relatedOperationsOutput) {
        OperationDetailView$$State.OnGetRelatedOperationsSuccessCommand command = new OperationDetailView$$State.OnGetRelatedOperationsSuccessCommand(relatedOperationsOutput);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationDetailView view = (OperationDetailView)iterator.next();
                view.onGetRelatedOperationsSuccess(relatedOperationsOutput);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Arguments are forwarded untouched, null included; this state adds no checks of its own.
     */
    public void onGetRelatedOperationsFailed(String errorMessage, ErrorObj errorObj) {
        OperationDetailView$$State.OnGetRelatedOperationsFailedCommand command = new OperationDetailView$$State.OnGetRelatedOperationsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationDetailView view = (OperationDetailView)iterator.next();
                view.onGetRelatedOperationsFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Same sequence as hideLoading; a showLoading issued while detached is replayed once on
     * attach, and removed once the views have received it.
     */
    public void showLoading() {
        OperationDetailView$$State.ShowLoadingCommand command = new OperationDetailView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OperationDetailView view = (OperationDetailView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Every command class below holds its call's arguments in final fields and replays that call
     * on the view passed to apply; the first super argument is the command tag and the second
     * selects the queue strategy.
     */
    public class OnGetOperationDetailsSuccessCommand extends ViewCommand<OperationDetailView> {
        public final ResponseOperationDetail response;

        public void apply(OperationDetailView view) {
            view.onGetOperationDetailsSuccess(this.response);
        }

        public OnGetOperationDetailsSuccessCommand(ResponseOperationDetail response) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    /**
     * Keeps both error arguments together so the replayed call matches the original one argument
     * for argument.
     */
    public class OnGetOperationDetailsFailedCommand extends ViewCommand<OperationDetailView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(OperationDetailView view) {
            view.onGetOperationDetailsFailed(this.errorMessage, this.errorObj);
        }

        public OnGetOperationDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Holds the related-operations result for replay to a view that attaches later.
     */
    public class OnGetRelatedOperationsSuccessCommand extends ViewCommand<OperationDetailView> {
        public final RelatedOperationsOutput relatedOperationsOutput;

        public void apply(OperationDetailView view) {
            view.onGetRelatedOperationsSuccess(this.relatedOperationsOutput);
        }

        public OnGetRelatedOperationsSuccessCommand(RelatedOperationsOutput relatedOperationsOutput) {
            super("onGetRelatedOperationsSuccess", OneExecutionStateStrategy.class);
            this.relatedOperationsOutput = relatedOperationsOutput;
        }
    }

    public class OnGetRelatedOperationsFailedCommand extends ViewCommand<OperationDetailView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(OperationDetailView view) {
            view.onGetRelatedOperationsFailed(this.errorMessage, this.errorObj);
        }

        public OnGetRelatedOperationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetRelatedOperationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * The loading commands carry no data; each one only repeats its call on the given view.
     */
    public class ShowLoadingCommand extends ViewCommand<OperationDetailView> {
        public void apply(OperationDetailView view) {
            view.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<OperationDetailView> {
        public void apply(OperationDetailView view) {
            view.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
