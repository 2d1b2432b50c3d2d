/*
 * Sits between a presenter and any number of attached pending-operations screens, turning every
 * view call into a command object that can be replayed. Each interface method builds a command
 * holding its arguments and passes it to the inherited viewCommands queue through beforeApply. It
 * then calls the same method directly on every attached view and reports completion through
 * afterApply. All commands use OneExecutionStateStrategy, so a command stays queued only until
 * some view has received it. With no view attached, the method returns early, and the command
 * waits for the next view that attaches, which gets it once through its apply method.
 */
package com.obledor.android.core.features.views.operation.pendingOperations;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter can hold this object as its view. Calls
 * land here first and reach real screens only through the inherited views collection or through
 * queued commands.
 */
public class PendingOperationsManagementView$$State extends MvpViewState<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> implements com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView {
    @Override
    public void showLoading() {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.ShowLoadingCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.ShowLoadingCommand();
        // beforeApply must run before the view check. Under the one-execution strategy it adds the
        // command to the queue, and that entry is the only record of the call when no view is
        // currently attached.
        viewCommands.beforeApply(command);
        // hasNotView is true when no view is attached. Returning here also skips afterApply, which
        // is exactly what keeps the command queued for later replay.
        if (hasNotView()) return;
        
        // Each attached view is called directly rather than through command.apply. With two views
        // attached, showLoading runs twice, once per view, in the collection's iteration order.
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.showLoading();
        }

        // Under the one-execution strategy, afterApply takes the command back out of the queue, so
        // a view that attaches later does not receive it again. If a view's showLoading throws,
        // this line is not reached and the command stays queued.
        viewCommands.afterApply(command);
    }

    /**
     * Follows the same three steps as showLoading. The two commands do not replace each other, so
     * a show followed by a hide while detached are both queued. They replay in that order and
     * leave the loader hidden.
     */
    @Override
    public void hideLoading() {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.HideLoadingCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.HideLoadingCommand();
        // The queue entry is added before the attachment check so that a hide issued while
        // detached is not lost. Without it, a view restoring a queued show would keep its loader
        // visible.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps a reference to pendingOperationsOutput, so a replay after reattachment
     * passes the very object the presenter supplied. A null argument is stored and forwarded as
     * null with no check here.
     */
    @Override
    public void onGetPendingOperationsSuccess(com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput pendingOperationsOutput) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsSuccessCommand(pendingOperationsOutput);
        // Every call creates a new command. Two success calls while detached, with outputs A then
        // B, queue two separate commands, and an attaching view receives A and then B.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsSuccess(pendingOperationsOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetPendingOperationsFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        // When detached, the failure is held in the queue, so a screen that attaches later still
        // shows it exactly once.
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetOperationAuthorizeDetailSuccess(com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput output) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetOperationAuthorizeDetailSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetOperationAuthorizeDetailSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetOperationAuthorizeDetailSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Failure counterpart of the authorize-detail lookup. The command's two fields mirror these
     * two parameters one to one.
     */
    @Override
    public void onGetOperationAuthorizeDetailFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetOperationAuthorizeDetailFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetOperationAuthorizeDetailFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetOperationAuthorizeDetailFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onCancelOperationSuccess(com.obledor.android.core.model.network.response.generic.ResponseGeneric response) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationSuccessCommand(response);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onCancelOperationSuccess(response);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stored in OnCancelOperationFailedCommand until some view receives it. After the loop
     * completes, afterApply removes it from the queue.
     */
    @Override
    public void onCancelOperationFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onCancelOperationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onExecuteAuthorizationSuccess(com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput output) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnExecuteAuthorizationSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnExecuteAuthorizationSuccessCommand(output);
        viewCommands.beforeApply(command);
        // Returning here without a view leaves the authorization result queued. A view that
        // attaches afterwards still receives the success exactly once.
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onExecuteAuthorizationSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Error pair for the authorization step. A view attached during the call gets it directly, and
     * a view attached afterwards gets it from the queue, but never both for the same call.
     */
    @Override
    public void onExecuteAuthorizationFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnExecuteAuthorizationFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnExecuteAuthorizationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onExecuteAuthorizationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes a CountOutput through unchanged. This class does not read or alter it; it only stores
     * the reference for a possible replay.
     */
    @Override
    public void onGetPendingOperationsCountSuccess(com.obledor.android.core.model.output.generic.CountOutput pendingOperationsCountOutput) {
        // A new command per call means repeated count results while detached are all replayed in
        // arrival order, not merged into the latest one.
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsCountSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsCountSuccessCommand(pendingOperationsCountOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsCountSuccess(pendingOperationsCountOutput);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Count-lookup failure. It follows the same queue, check, broadcast and release sequence as
     * every other method here.
     */
    @Override
    public void onGetPendingOperationsCountFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsCountFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingOperationsCountFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetPendingOperationsCountFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Bulk approval result, as a GenericTransactionOutput. The same type is used by
     * onCancelOperationsBulkSuccess, but each goes through its own command class and tag, so the
     * two are never confused.
     */
    @Override
    public void onApproveOperationsBulkSuccess(com.obledor.android.core.model.output.generic.GenericTransactionOutput output) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnApproveOperationsBulkSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnApproveOperationsBulkSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onApproveOperationsBulkSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Bulk approval failure. The command captures both arguments before the attachment check, so
     * nothing is dropped while the screen is gone.
     */
    @Override
    public void onApproveOperationsBulkFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnApproveOperationsBulkFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnApproveOperationsBulkFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onApproveOperationsBulkFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Bulk cancel result. Queued while detached and handed to the next attaching view through
     * OnCancelOperationsBulkSuccessCommand.apply.
     */
    @Override
    public void onCancelOperationsBulkSuccess(com.obledor.android.core.model.output.generic.GenericTransactionOutput output) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationsBulkSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationsBulkSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onCancelOperationsBulkSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Bulk cancel failure. If a view's handler throws during the loop, afterApply is skipped and
     * the command remains queued.
     */
    @Override
    public void onCancelOperationsBulkFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationsBulkFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnCancelOperationsBulkFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onCancelOperationsBulkFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the PendingTransactionTypesOutput to the views. The reference is kept unchanged in
     * the command for replay.
     */
    @Override
    public void onGetPendingTransactionTypesSuccess(com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput pendingTransactionTypesOutput) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingTransactionTypesSuccessCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingTransactionTypesSuccessCommand(pendingTransactionTypesOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetPendingTransactionTypesSuccess(pendingTransactionTypesOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetPendingTransactionTypesFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
        com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingTransactionTypesFailedCommand command = new com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView$$State.OnGetPendingTransactionTypesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        
        for (com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView view : views) {
            view.onGetPendingTransactionTypesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays showLoading on a view attached after the call was queued. It holds no arguments, so
     * every replay is identical.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public ShowLoadingCommand() {
            // The first argument is the command's tag and the second names the strategy class.
            // OneExecutionStateStrategy adds and removes this command instance itself, so it is
            // removed once applied. Changing the class here changes replay behaviour for this call
            // only.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        /**
         * apply is what the queue runs on a newly attached view. It must call the same method as
         * the outer showLoading so that direct and replayed delivery match.
         */
        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Replay form of hideLoading. Like ShowLoadingCommand it has no fields and only names the
     * call.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public HideLoadingCommand() {
            // Uses the same strategy as showLoading, so a queued show and hide are each delivered
            // once and removed independently.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds one GetPendingOperationsOutput until apply runs on a view.
     */
    public class OnGetPendingOperationsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        /**
         * Final, so the value replayed is the one captured when the outer method was called. The
         * field is public, so code outside this class can read it.
         */
        public final com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput pendingOperationsOutput;

        public OnGetPendingOperationsSuccessCommand(com.obledor.android.core.model.output.operations.pendingOperations.GetPendingOperationsOutput pendingOperationsOutput) {
            // The tag string matches the interface method name, keeping each command identifiable
            // by the call it stands for.
            super("onGetPendingOperationsSuccess", OneExecutionStateStrategy.class);
            this.pendingOperationsOutput = pendingOperationsOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsSuccess(pendingOperationsOutput);
        }
    }

    /**
     * Holds the error pair for a failed pending-operations load until a view receives it.
     */
    public class OnGetPendingOperationsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        /**
         * Stored alongside errorMessage. apply passes both back in the same order the interface
         * declares.
         */
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnGetPendingOperationsFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            super("onGetPendingOperationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the authorize-detail output for one replay.
     */
    public class OnGetOperationAuthorizeDetailSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput output;

        public OnGetOperationAuthorizeDetailSuccessCommand(com.obledor.android.core.model.output.operations.pendingOperations.OperationAuthorizeDetailOutput output) {
            super("onGetOperationAuthorizeDetailSuccess", OneExecutionStateStrategy.class);
            // The output reference is stored as given. A null value is replayed as null.
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onGetOperationAuthorizeDetailSuccess(output);
        }
    }

    /**
     * Error pair for the authorize-detail request.
     */
    public class OnGetOperationAuthorizeDetailFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnGetOperationAuthorizeDetailFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            // Same one-execution strategy as every other command here, so this failure is shown at
            // most once per view delivery cycle.
            super("onGetOperationAuthorizeDetailFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onGetOperationAuthorizeDetailFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the ResponseGeneric returned by a single cancel.
     */
    public class OnCancelOperationSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final com.obledor.android.core.model.network.response.generic.ResponseGeneric response;

        public OnCancelOperationSuccessCommand(com.obledor.android.core.model.network.response.generic.ResponseGeneric response) {
            super("onCancelOperationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationSuccess(response);
        }
    }

    /**
     * Error pair for a single cancel.
     */
    public class OnCancelOperationFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnCancelOperationFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            super("onCancelOperationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            // Both fields are set before the command is queued, since the outer method builds it
            // fully before beforeApply.
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the ExecuteAuthorizationOutput for replay.
     */
    public class OnExecuteAuthorizationSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput output;

        public OnExecuteAuthorizationSuccessCommand(com.obledor.android.core.model.output.pendingOperations.ExecuteAuthorizationOutput output) {
            super("onExecuteAuthorizationSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onExecuteAuthorizationSuccess(output);
        }
    }

    /**
     * Error pair for the authorization step.
     */
    public class OnExecuteAuthorizationFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnExecuteAuthorizationFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            super("onExecuteAuthorizationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onExecuteAuthorizationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the CountOutput. apply hands it to the attaching view unchanged.
     */
    public class OnGetPendingOperationsCountSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final com.obledor.android.core.model.output.generic.CountOutput pendingOperationsCountOutput;

        public OnGetPendingOperationsCountSuccessCommand(com.obledor.android.core.model.output.generic.CountOutput pendingOperationsCountOutput) {
            super("onGetPendingOperationsCountSuccess", OneExecutionStateStrategy.class);
            this.pendingOperationsCountOutput = pendingOperationsCountOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsCountSuccess(pendingOperationsCountOutput);
        }
    }

    /**
     * Error pair for the count request.
     */
    public class OnGetPendingOperationsCountFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnGetPendingOperationsCountFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            super("onGetPendingOperationsCountFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onGetPendingOperationsCountFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the bulk approval output. It shares its field type with
     * OnCancelOperationsBulkSuccessCommand but has its own tag.
     */
    public class OnApproveOperationsBulkSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final com.obledor.android.core.model.output.generic.GenericTransactionOutput output;

        public OnApproveOperationsBulkSuccessCommand(com.obledor.android.core.model.output.generic.GenericTransactionOutput output) {
            super("onApproveOperationsBulkSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onApproveOperationsBulkSuccess(output);
        }
    }

    /**
     * Error pair for bulk approval.
     */
    public class OnApproveOperationsBulkFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnApproveOperationsBulkFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            super("onApproveOperationsBulkFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onApproveOperationsBulkFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the bulk cancel output.
     */
    public class OnCancelOperationsBulkSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final com.obledor.android.core.model.output.generic.GenericTransactionOutput output;

        public OnCancelOperationsBulkSuccessCommand(com.obledor.android.core.model.output.generic.GenericTransactionOutput output) {
            super("onCancelOperationsBulkSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationsBulkSuccess(output);
        }
    }

    /**
     * Error pair for bulk cancel.
     */
    public class OnCancelOperationsBulkFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnCancelOperationsBulkFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            super("onCancelOperationsBulkFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            mvpView.onCancelOperationsBulkFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the transaction-types result for a view that attaches later.
     */
    public class OnGetPendingTransactionTypesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput pendingTransactionTypesOutput;

        public OnGetPendingTransactionTypesSuccessCommand(com.obledor.android.core.model.output.operations.pendingOperations.PendingTransactionTypesOutput pendingTransactionTypesOutput) {
            super("onGetPendingTransactionTypesSuccess", OneExecutionStateStrategy.class);
            this.pendingTransactionTypesOutput = pendingTransactionTypesOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            // Replays the types result on the attaching view. The queue then drops the command
            // under the one-execution strategy.
            mvpView.onGetPendingTransactionTypesSuccess(pendingTransactionTypesOutput);
        }
    }

    /**
     * Error pair for the transaction-types request, completing the success and failure command
     * pairs.
     */
    public class OnGetPendingTransactionTypesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnGetPendingTransactionTypesFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj) {
            super("onGetPendingTransactionTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.operation.pendingOperations.PendingOperationsManagementView mvpView) {
            // Final replay path. Like every apply here, it only forwards the stored fields to the
            // matching interface method.
            mvpView.onGetPendingTransactionTypesFailed(errorMessage, errorObj);
        }
    }
}
