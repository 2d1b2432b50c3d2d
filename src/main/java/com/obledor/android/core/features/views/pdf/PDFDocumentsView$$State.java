/*
 * Relays each PDFDocumentsView call from a presenter to every attached view, and keeps the call
 * for later when no view is attached. Each view method has a matching inner ViewCommand that holds
 * its arguments. The override passes that command to viewCommands.beforeApply, returns if
 * hasNotView() is true, otherwise calls the same method on each entry in views, and then calls
 * afterApply. Under OneExecutionStateStrategy, beforeApply queues the command and afterApply
 * removes it. So a call made while detached is delivered once when a view attaches, and a call
 * that was already delivered is not replayed.
 */
package com.obledor.android.core.features.views.pdf;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PDFDocumentsView$$State extends MvpViewState<com.obledor.android.core.features.views.pdf.PDFDocumentsView> implements com.obledor.android.core.features.views.pdf.PDFDocumentsView {

    /**
     * Replays showLoading on a view that attaches after the call was queued, with no arguments to
     * carry. The tag "showLoading" names the command. OneExecutionStateStrategy does not merge
     * commands by tag, so two calls made while detached are both replayed, in call order.
     */
    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The command is queued before the view check, so with no view attached it stays in
     * viewCommands and runs once on attach. After delivery, afterApply takes it out again.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // hasNotView() is true when views is null or empty. Returning here skips afterApply, and
        // that is what leaves the command in the queue.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.showLoading();
        }

        // Reached only after every view has received the call. If a view throws, this line is
        // skipped and the command stays queued for the next attach.
        viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Kept as a command separate from ShowLoadingCommand, so a view that attaches late gets both
     * calls in their original order. For example, showLoading followed by hideLoading while
     * detached ends with the loading state hidden.
     */
    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Same queue, deliver, then dequeue order as showLoading. An unmatched hide is still
     * delivered.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }


    /**
     * Holds the ResponseBase64 given to the success callback, so apply can hand the same object to
     * a view that attaches later.
     */
    public class OnGenerateDocumentTransactionsPdfSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public final ResponseBase64 response;

        public OnGenerateDocumentTransactionsPdfSuccessCommand(ResponseBase64 response) {
            super("onGenerateDocumentTransactionsPdfSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.onGenerateDocumentTransactionsPdfSuccess(response);
        }
    }

    /**
     * With no view attached, the response waits in the queue inside its command and is delivered
     * once. With two views attached, both receive the same response object.
     */
    @Override
    public void onGenerateDocumentTransactionsPdfSuccess(ResponseBase64 response) {
        OnGenerateDocumentTransactionsPdfSuccessCommand onGenerateDocumentTransactionsPdfSuccessCommand = new OnGenerateDocumentTransactionsPdfSuccessCommand(response);
        viewCommands.beforeApply(onGenerateDocumentTransactionsPdfSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.onGenerateDocumentTransactionsPdfSuccess(response);
        }

        viewCommands.afterApply(onGenerateDocumentTransactionsPdfSuccessCommand);
    }


    /**
     * Keeps both the message and the ErrorObj, so a replayed failure reaches the view with the
     * exact pair the presenter passed, nulls included.
     */
    public class OnGenerateDocumentTransactionsPdfFailedCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGenerateDocumentTransactionsPdfFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenerateDocumentTransactionsPdfFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.onGenerateDocumentTransactionsPdfFailed(errorMessage, errorObj);
        }
    }

    /**
     * Once every attached view has the failure, afterApply drops it, so a view that reattaches
     * later does not see the same error again.
     */
    @Override
    public void onGenerateDocumentTransactionsPdfFailed(String errorMessage, ErrorObj errorObj) {
        OnGenerateDocumentTransactionsPdfFailedCommand onGenerateDocumentTransactionsPdfFailedCommand = new OnGenerateDocumentTransactionsPdfFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGenerateDocumentTransactionsPdfFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.onGenerateDocumentTransactionsPdfFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGenerateDocumentTransactionsPdfFailedCommand);
    }


    /**
     * Counterpart of the transactions success command for the operation PDF. Only the tag and the
     * view method it calls differ.
     */
    public class OnGenerateDocumentOperationPdfSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public final ResponseBase64 response;

        public OnGenerateDocumentOperationPdfSuccessCommand(ResponseBase64 response) {
            super("onGenerateDocumentOperationPdfSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.onGenerateDocumentOperationPdfSuccess(response);
        }
    }

    /**
     * Follows the same queue-then-deliver path. A response that arrives while the screen is
     * detached is not lost; it is handed over on the next attach.
     */
    @Override
    public void onGenerateDocumentOperationPdfSuccess(ResponseBase64 response) {
        OnGenerateDocumentOperationPdfSuccessCommand onGenerateDocumentOperationPdfSuccessCommand = new OnGenerateDocumentOperationPdfSuccessCommand(response);
        viewCommands.beforeApply(onGenerateDocumentOperationPdfSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.onGenerateDocumentOperationPdfSuccess(response);
        }

        viewCommands.afterApply(onGenerateDocumentOperationPdfSuccessCommand);
    }


    /**
     * Carries the operation PDF failure arguments for replay on a view that attaches after the
     * failure was reported.
     */
    public class OnGenerateDocumentOperationPdfFailedCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGenerateDocumentOperationPdfFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenerateDocumentOperationPdfFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.onGenerateDocumentOperationPdfFailed(errorMessage, errorObj);
        }
    }

    /**
     * If a view throws while handling the failure, afterApply is skipped and the failure will be
     * replayed on the next attach.
     */
    @Override
    public void onGenerateDocumentOperationPdfFailed(String errorMessage, ErrorObj errorObj) {
        OnGenerateDocumentOperationPdfFailedCommand onGenerateDocumentOperationPdfFailedCommand = new OnGenerateDocumentOperationPdfFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGenerateDocumentOperationPdfFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.onGenerateDocumentOperationPdfFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGenerateDocumentOperationPdfFailedCommand);
    }


    /**
     * Success command for the details PDF. The tag "onGenerateDocumentDetailsPdfSuccess" keeps it
     * apart from the other two success commands in the queue.
     */
    public class OnGenerateDocumentDetailsPdfSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public final ResponseBase64 response;

        public OnGenerateDocumentDetailsPdfSuccessCommand(ResponseBase64 response) {
            super("onGenerateDocumentDetailsPdfSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.onGenerateDocumentDetailsPdfSuccess(response);
        }
    }

    /**
     * Each of the three success paths is queued independently. Transactions and details responses
     * that both arrive while detached are replayed one after the other, in arrival order.
     */
    @Override
    public void onGenerateDocumentDetailsPdfSuccess(ResponseBase64 response) {
        OnGenerateDocumentDetailsPdfSuccessCommand onGenerateDocumentDetailsPdfSuccessCommand = new OnGenerateDocumentDetailsPdfSuccessCommand(response);
        viewCommands.beforeApply(onGenerateDocumentDetailsPdfSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.onGenerateDocumentDetailsPdfSuccess(response);
        }

        viewCommands.afterApply(onGenerateDocumentDetailsPdfSuccessCommand);
    }


    /**
     * Holds the details PDF failure until a view can take it.
     */
    public class OnGenerateDocumentDetailsPdfFailedCommand extends ViewCommand<com.obledor.android.core.features.views.pdf.PDFDocumentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGenerateDocumentDetailsPdfFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGenerateDocumentDetailsPdfFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.pdf.PDFDocumentsView mvpView) {
            mvpView.onGenerateDocumentDetailsPdfFailed(errorMessage, errorObj);
        }
    }

    /**
     * Last of the six result callbacks. It uses the same beforeApply, view check, delivery and
     * afterApply sequence as the rest.
     */
    @Override
    public void onGenerateDocumentDetailsPdfFailed(String errorMessage, ErrorObj errorObj) {
        OnGenerateDocumentDetailsPdfFailedCommand onGenerateDocumentDetailsPdfFailedCommand = new OnGenerateDocumentDetailsPdfFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGenerateDocumentDetailsPdfFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.pdf.PDFDocumentsView view : views) {
            view.onGenerateDocumentDetailsPdfFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGenerateDocumentDetailsPdfFailedCommand);
    }

}
