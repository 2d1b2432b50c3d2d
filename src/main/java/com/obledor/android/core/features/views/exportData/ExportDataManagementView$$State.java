/*
 * Relays export-data results from the presenter to the attached views, and queues each call so
 * that it is not lost while no view is attached. Each interface method wraps its arguments in a
 * command, records it with beforeApply, returns early if no view is attached, and otherwise calls
 * the same method on every view and then runs afterApply. All commands use
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and is replayed
 * in call order to the next view that attaches. A call that was already delivered is dropped and
 * not replayed. The inner command classes keep the call's arguments so that a queued call can be
 * applied later.
 */
package com.obledor.android.core.features.views.exportData;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.exportData.AuditDataFilesOutput;
import com.obledor.android.core.model.output.exportData.AuditDataTypesOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so the presenter calls this object as if it were a view;
 * the views set and the viewCommands queue come from MvpViewState.
 */
@SuppressWarnings("ALL")
public class ExportDataManagementView$$State extends MvpViewState<com.obledor.android.core.features.views.exportData.ExportDataManagementView> implements com.obledor.android.core.features.views.exportData.ExportDataManagementView
{

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // beforeApply must run before the attached-view check, because under the one-execution
        // strategy it is the step that puts the command in the queue; without it, a showLoading
        // issued while no view is attached would be lost.
        viewCommands.beforeApply(showLoadingCommand);

        // With no view attached, the return leaves the command queued. For example, showLoading
        // then hideLoading while detached leaves [ShowLoading, HideLoading] in the queue, and the
        // next view to attach receives both in that order and ends with loading hidden.
        if (hasNotView())
        {
            return;
        }

        // Every attached view gets the call before afterApply runs, so with two views both are
        // updated and the command is removed only once.
        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.showLoading();
        }

        // afterApply removes the delivered command from the queue, which is why a view that
        // attaches later does not see this showLoading again.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Hide is queued the same way as show, so a hide issued while detached still reaches the
        // next view; without it, a replayed show would leave that view loading.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetAuditTypesSuccess(AuditDataTypesOutput auditDataTypesOutput)
    {
        // The command keeps the same AuditDataTypesOutput reference that was passed in, null
        // included, with no check, so the view receives exactly what the presenter sent.
        OnGetAuditTypesSuccessCommand onGetAuditTypesSuccessCommand = new OnGetAuditTypesSuccessCommand(auditDataTypesOutput);
        viewCommands.beforeApply(onGetAuditTypesSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onGetAuditTypesSuccess(auditDataTypesOutput);
        }

        viewCommands.afterApply(onGetAuditTypesSuccessCommand);
    }

    @Override
    public void onGetAuditTypesFailed(String errorMessage, ErrorObj error)
    {
        // Both error arguments are captured together, so a replay passes the same message and
        // ErrorObj pair that the presenter gave.
        OnGetAuditTypesFailedCommand onGetAuditTypesFailedCommand = new OnGetAuditTypesFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetAuditTypesFailedCommand);

        // Success and failure are separate queue entries. If both are issued while detached, the
        // attaching view gets both, in call order.
        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onGetAuditTypesFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetAuditTypesFailedCommand);
    }

    @Override
    public void onSendDataToWorkflowSuccess(BaseTransactionOutput baseOutput)
    {
        // The BaseTransactionOutput is held by reference in the command until the command has been
        // delivered to the attached views.
        OnSendDataToWorkflowSuccessCommand onSendDataToWorkflowSuccessCommand = new OnSendDataToWorkflowSuccessCommand(baseOutput);
        viewCommands.beforeApply(onSendDataToWorkflowSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onSendDataToWorkflowSuccess(baseOutput);
        }

        // Dropping the command here means that a view attaching later does not repeat the success
        // handling for a send that was already shown.
        viewCommands.afterApply(onSendDataToWorkflowSuccessCommand);
    }

    @Override
    public void onSendDataToWorkflowFailed(String errorMessage, ErrorObj error)
    {
        // Follows the same capture-then-deliver order as the other failures; the outer parameter
        // named error is stored in the command field errorObj.
        OnSendDataToWorkflowFailedCommand onSendDataToWorkflowFailedCommand = new OnSendDataToWorkflowFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onSendDataToWorkflowFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onSendDataToWorkflowFailed(errorMessage, error);
        }

        viewCommands.afterApply(onSendDataToWorkflowFailedCommand);
    }

    @Override
    public void onGetAllAuditDataFilesSuccess(AuditDataFilesOutput auditDataFilesOutput)
    {
        // The whole AuditDataFilesOutput travels as one reference. A replay therefore hands the
        // view that same object, including any changes made to it after the call.
        OnGetAllAuditDataFilesSuccessCommand onGetAllAuditDataFilesSuccessCommand = new OnGetAllAuditDataFilesSuccessCommand(auditDataFilesOutput);
        viewCommands.beforeApply(onGetAllAuditDataFilesSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        // Views are called in the iteration order of the library's views collection; this class
        // imposes no order of its own.
        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onGetAllAuditDataFilesSuccess(auditDataFilesOutput);
        }

        viewCommands.afterApply(onGetAllAuditDataFilesSuccessCommand);
    }

    @Override
    public void onGetAllAuditDataFilesFailed(String errorMessage, ErrorObj error)
    {
        // A list failure issued while detached waits in the queue behind any earlier queued
        // commands, such as a showLoading, and is replayed after them.
        OnGetAllAuditDataFilesFailedCommand onGetAllAuditDataFilesFailedCommand = new OnGetAllAuditDataFilesFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetAllAuditDataFilesFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onGetAllAuditDataFilesFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetAllAuditDataFilesFailedCommand);
    }

    @Override
    public void onGetAuditDataFileSuccess(AuditDataFile auditDataFile)
    {
        // A single AuditDataFile is captured, and delivery follows the same queue, attach check,
        // loop and removal steps as the list result.
        OnGetAuditDataFileSuccessCommand onGetAuditDataFileSuccessCommand = new OnGetAuditDataFileSuccessCommand(auditDataFile);
        viewCommands.beforeApply(onGetAuditDataFileSuccessCommand);

        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onGetAuditDataFileSuccess(auditDataFile);
        }

        viewCommands.afterApply(onGetAuditDataFileSuccessCommand);
    }

    @Override
    public void onGetAuditDataFileFailed(String errorMessage, ErrorObj error)
    {
        // The failure for a single file keeps its message and ErrorObj, and it is removed after
        // its first delivery like every other command here.
        OnGetAuditDataFileFailedCommand onGetAuditDataFileFailedCommand = new OnGetAuditDataFileFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetAuditDataFileFailedCommand);

        if (hasNotView())
        {
            return;
        }

        for (com.obledor.android.core.features.views.exportData.ExportDataManagementView view : views)
        {
            view.onGetAuditDataFileFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetAuditDataFileFailedCommand);
    }

    /**
     * The first constructor argument is the command's tag, and the second selects the strategy
     * class that the queue consults in beforeApply and afterApply. Changing the strategy changes
     * whether showLoading is replayed after delivery.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        public ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            // The queue calls apply when replaying to a newly attached view, so it must make the
            // same view call as the direct path in showLoading.
            $$view.showLoading();
        }
    }


    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        public HideLoadingCommand()
        {
            // The tag and strategy match the showLoading command, so show and hide are queued and
            // removed under the same rules.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            $$view.hideLoading();
        }
    }


    public class OnGetAuditTypesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        /**
         * Final, so the result is fixed when the command is built and is the value apply later
         * delivers.
         */
        public final AuditDataTypesOutput auditDataTypesOutput;

        public OnGetAuditTypesSuccessCommand(AuditDataTypesOutput auditDataTypesOutput)
        {
            super("onGetAuditTypesSuccess", OneExecutionStateStrategy.class);
            this.auditDataTypesOutput = auditDataTypesOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            // Replay path for a types result that arrived while no view was attached.
            $$view.onGetAuditTypesSuccess(auditDataTypesOutput);
        }
    }


    public class OnGetAuditTypesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        public final String errorMessage;
        /**
         * Holds what the outer method received as error.
         */
        public final ErrorObj errorObj;

        public OnGetAuditTypesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetAuditTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            $$view.onGetAuditTypesFailed(errorMessage, errorObj);
        }
    }


    public class OnSendDataToWorkflowSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        /**
         * The transaction output captured at call time, read only by apply.
         */
        public final BaseTransactionOutput baseOutput;

        public OnSendDataToWorkflowSuccessCommand(BaseTransactionOutput baseOutput)
        {
            super("onSendDataToWorkflowSuccess", OneExecutionStateStrategy.class);
            this.baseOutput = baseOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            // Replay path for a send success that was issued while no view was attached.
            $$view.onSendDataToWorkflowSuccess(baseOutput);
        }
    }


    public class OnSendDataToWorkflowFailedCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSendDataToWorkflowFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onSendDataToWorkflowFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            // Stored as given, null included, and passed back in the same order as the view
            // method's parameters.
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            $$view.onSendDataToWorkflowFailed(errorMessage, errorObj);
        }
    }


    public class OnGetAllAuditDataFilesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        /**
         * Kept until apply delivers the file list.
         */
        public final AuditDataFilesOutput auditDataFilesOutput;

        public OnGetAllAuditDataFilesSuccessCommand(AuditDataFilesOutput auditDataFilesOutput)
        {
            super("onGetAllAuditDataFilesSuccess", OneExecutionStateStrategy.class);
            this.auditDataFilesOutput = auditDataFilesOutput;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            $$view.onGetAllAuditDataFilesSuccess(auditDataFilesOutput);
        }
    }


    public class OnGetAllAuditDataFilesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAllAuditDataFilesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetAllAuditDataFilesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            // The stored pair is what the view receives on replay, in the order message, then
            // ErrorObj.
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            $$view.onGetAllAuditDataFilesFailed(errorMessage, errorObj);
        }
    }


    public class OnGetAuditDataFileSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        /**
         * The single file captured for a later apply.
         */
        public final AuditDataFile auditDataFile;

        public OnGetAuditDataFileSuccessCommand(AuditDataFile auditDataFile)
        {
            super("onGetAuditDataFileSuccess", OneExecutionStateStrategy.class);
            this.auditDataFile = auditDataFile;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            $$view.onGetAuditDataFileSuccess(auditDataFile);
        }
    }


    public class OnGetAuditDataFileFailedCommand extends ViewCommand<com.obledor.android.core.features.views.exportData.ExportDataManagementView>
    {
        public final String errorMessage;
        /**
         * Holds the outer error argument under the name errorObj.
         */
        public final ErrorObj errorObj;

        public OnGetAuditDataFileFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetAuditDataFileFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.exportData.ExportDataManagementView $$view)
        {
            // Replay path for a single-file failure reported while detached; it runs once, after
            // which the queue drops it.
            $$view.onGetAuditDataFileFailed(errorMessage, errorObj);
        }
    }

}
