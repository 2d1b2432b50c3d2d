/*
 * Queues and delivers the calls that a presenter makes to the digital-documents screen, covering
 * loading state, document types, the document list and printing. Each overridden method wraps its
 * arguments in a command and passes it to viewCommands.beforeApply. It then forwards the call to
 * every attached view and reports delivery with afterApply. All commands use
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued and is replayed
 * once, through apply, to the next view that attaches. A call that reaches a live view is removed
 * from the queue straight away. The nested command classes keep each call's arguments so the
 * replay repeats the original values.
 */
package com.obledor.android.core.features.views.digitalDocuments;

import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call the view interface on this object, which either passes calls straight to
 * attached views or keeps them until one attaches. Every method runs the same steps in the same
 * order: build the command, beforeApply, the view check, delivery, afterApply.
 */
public class DigitalDocumentsView$$State extends MvpViewState<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> implements com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView
{
    /**
     * Worked case: showLoading, then onGetDigitalDocumentsSuccess, then hideLoading, all called
     * with no view attached, leave three queued commands. A view that attaches later receives all
     * three in that order and ends with loading hidden and the list delivered; the queue is then
     * empty.
     */
    @Override
    public void showLoading()
    {
        // A separate command per call, so repeated calls while detached are not merged and each
        // one is replayed.
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.ShowLoadingCommand showLoadingCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.ShowLoadingCommand();
        // Must come before the view check, because this is where the strategy puts the command
        // into the queue so that it can wait for a view.
        viewCommands.beforeApply(showLoadingCommand);

        // No attached view means the call ends here with the command still queued; skipping
        // afterApply is what keeps it.
        if (hasNotView())
            return;

        // Live delivery calls each attached view directly; the command's apply is not used on this
        // path.
        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.showLoading();
        }

        // The strategy removes the delivered command here, so a view that detaches and reattaches
        // does not get the call a second time.
        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The pair to showLoading. If both are called while detached, both are replayed in call order,
     * so the order in which a presenter calls them decides the final loading state.
     */
    @Override
    public void hideLoading()
    {
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.HideLoadingCommand hideLoadingCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The document-types response is stored and forwarded as passed, with no null check.
     */
    @Override
    public void onDigitalDocumentTypesSuccess(ResponseDigitalDocumentTypes response)
    {
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnDigitalDocumentTypesSuccessCommand onDigitalDocumentTypesSuccessCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnDigitalDocumentTypesSuccessCommand(response);
        viewCommands.beforeApply(onDigitalDocumentTypesSuccessCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.onDigitalDocumentTypesSuccess(response);
        }

        viewCommands.afterApply(onDigitalDocumentTypesSuccessCommand);
    }

    /**
     * The message and the error object travel together, both to live views and into the queued
     * command.
     */
    @Override
    public void onDigitalDocumentTypesFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnDigitalDocumentTypesFailedCommand onDigitalDocumentTypesFailedCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnDigitalDocumentTypesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onDigitalDocumentTypesFailedCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.onDigitalDocumentTypesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onDigitalDocumentTypesFailedCommand);
    }

    /**
     * Same path for the document list. A list fetched while detached reaches the next view once,
     * through the command's apply.
     */
    @Override
    public void onGetDigitalDocumentsSuccess(ResponseDigitalDocuments response)
    {
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnGetDigitalDocumentsSuccessCommand onGetDigitalDocumentsSuccessCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnGetDigitalDocumentsSuccessCommand(response);
        viewCommands.beforeApply(onGetDigitalDocumentsSuccessCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.onGetDigitalDocumentsSuccess(response);
        }

        viewCommands.afterApply(onGetDigitalDocumentsSuccessCommand);
    }

    /**
     * The failure counterpart of onGetDigitalDocumentsSuccess, queued as its own command.
     */
    @Override
    public void onGetDigitalDocumentsFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnGetDigitalDocumentsFailedCommand onGetDigitalDocumentsFailedCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnGetDigitalDocumentsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetDigitalDocumentsFailedCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.onGetDigitalDocumentsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetDigitalDocumentsFailedCommand);
    }

    /**
     * Carries the print response. Because the strategy is one-time, a print result already shown
     * is not delivered again on reattach.
     */
    @Override
    public void onPrintDigitalDocumentSuccess(ResponseDocumentPrint response)
    {
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnPrintDigitalDocumentSuccessCommand onPrintDigitalDocumentSuccessCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnPrintDigitalDocumentSuccessCommand(response);
        viewCommands.beforeApply(onPrintDigitalDocumentSuccessCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.onPrintDigitalDocumentSuccess(response);
        }

        viewCommands.afterApply(onPrintDigitalDocumentSuccessCommand);
    }

    /**
     * The print failure follows the same rules; if it arrives while detached, it is shown once to
     * the next attached view.
     */
    @Override
    public void onPrintDigitalDocumentFailed(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
    {
        com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnPrintDigitalDocumentFailedCommand onPrintDigitalDocumentFailedCommand
                = new com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView$$State.OnPrintDigitalDocumentFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onPrintDigitalDocumentFailedCommand);

        if (hasNotView())
            return;

        for (com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView view : views) {
            view.onPrintDigitalDocumentFailed(errorMessage, errorObj);
        }

        // Removes the delivered failure so it is not replayed later.
        viewCommands.afterApply(onPrintDigitalDocumentFailedCommand);
    }

    /**
     * Each command stores one call; the queue invokes apply when replaying it to a view that
     * attaches later.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        public ShowLoadingCommand()
        {
            // The tag equals the method name, and OneExecutionStateStrategy makes the command a
            // one-time delivery.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        /**
         * Runs only on replay, repeating the call with no arguments.
         */
        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * Holds the document-types response captured at call time.
     */
    public class OnDigitalDocumentTypesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        /**
         * A final reference: a replay passes the same object given to the call, including any
         * changes made to it since.
         */
        public final ResponseDigitalDocumentTypes response;

        public OnDigitalDocumentTypesSuccessCommand(ResponseDigitalDocumentTypes response)
        {
            super("onDigitalDocumentTypesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.onDigitalDocumentTypesSuccess(this.response);
        }
    }

    /**
     * Keeps both failure arguments; either can be null, since the constructor stores them without
     * checks.
     */
    public class OnDigitalDocumentTypesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnDigitalDocumentTypesFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onDigitalDocumentTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.onDigitalDocumentTypesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the document list until it is applied to a view or removed after live delivery.
     */
    public class OnGetDigitalDocumentsSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        public final ResponseDigitalDocuments response;

        public OnGetDigitalDocumentsSuccessCommand(ResponseDigitalDocuments response)
        {
            super("onGetDigitalDocumentsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.onGetDigitalDocumentsSuccess(this.response);
        }
    }

    /**
     * Failure values for the document-list request, kept for replay.
     */
    public class OnGetDigitalDocumentsFailedCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnGetDigitalDocumentsFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onGetDigitalDocumentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.onGetDigitalDocumentsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the print response so a view that attaches later can still receive it.
     */
    public class OnPrintDigitalDocumentSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        public final ResponseDocumentPrint response;

        public OnPrintDigitalDocumentSuccessCommand(ResponseDocumentPrint response)
        {
            super("onPrintDigitalDocumentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.onPrintDigitalDocumentSuccess(this.response);
        }
    }

    /**
     * The last command class; like the others it pairs with one overridden method above.
     */
    public class OnPrintDigitalDocumentFailedCommand extends ViewCommand<com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView> {
        public final String errorMessage;
        public final com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj;

        public OnPrintDigitalDocumentFailedCommand(String errorMessage, com.obledor.android.core.model.network.objects.generic.ErrorObj errorObj)
        {
            super("onPrintDigitalDocumentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * Replays the print failure with the stored values, in the same argument order as the view
         * method.
         */
        @Override
        public void apply(com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView mvpView)
        {
            mvpView.onPrintDigitalDocumentFailed(this.errorMessage, this.errorObj);
        }
    }
}
