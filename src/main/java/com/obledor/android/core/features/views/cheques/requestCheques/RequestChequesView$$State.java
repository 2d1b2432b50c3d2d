/*
 * Lets a presenter for the cheque request screen report its results to a RequestChequesView
 * whether or not the view is attached, using Moxy's MvpViewState. The screen has loading toggles
 * plus success and failure outcomes for four separate loads: related customers, cheque types,
 * branches and the cheque request itself. Each outcome becomes a ViewCommand that is added to the
 * shared viewCommands queue before delivery. The command is then forwarded to every attached view
 * and removed once delivered. All commands use OneExecutionStateStrategy, so an outcome that
 * arrives while no view is attached waits in the queue and is replayed once, in arrival order, to
 * the next attached view.
 */
package com.obledor.android.core.features.views.cheques.requestCheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.branches.ResponseBranches;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.output.transactions.RequestChequesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view from the presenter's side. The inherited views set holds the real attached
 * views, and viewCommands holds the pending commands.
 */
public class RequestChequesView$$State extends MvpViewState<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> implements com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queued first so a loading indicator requested while detached is still shown when a view
        // attaches.
        viewCommands.beforeApply(showLoadingCommand);

        // This early exit is the only path that keeps a command pending. All later methods rely on
        // it in the same way.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.showLoading();
        }

        // Delivered to every attached view, so the strategy removes the command and it is not
        // shown again after reattach.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued independently of any earlier showLoading command. If both arrive while detached,
        // the new view gets show then hide in that order.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetRelatedCustomersSuccess(ResponseRelatedCustomers response) {
        // The related-customers response is captured by reference and handed on as-is, including a
        // null value.
        OnGetRelatedCustomersSuccessCommand onGetRelatedCustomersSuccessCommand = new OnGetRelatedCustomersSuccessCommand(response);
        viewCommands.beforeApply(onGetRelatedCustomersSuccessCommand);

        // If the screen is detached when customers arrive, this leaves the success command waiting
        // for the next view.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onGetRelatedCustomersSuccess(response);
        }

        // Clears the command after every attached view has consumed the customer list.
        viewCommands.afterApply(onGetRelatedCustomersSuccessCommand);
    }

    @Override
    public void onGetRelatedCustomersFailed(String errorMessage, ErrorObj errorObj) {
        // A failure is buffered the same way as a success, so a view reattaching after an error
        // still receives the message and error object.
        OnGetRelatedCustomersFailedCommand onGetRelatedCustomersFailedCommand = new OnGetRelatedCustomersFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetRelatedCustomersFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onGetRelatedCustomersFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetRelatedCustomersFailedCommand);
    }

    @Override
    public void onGetChequeTypesSuccess(ResponseChequeTypes response) {
        OnGetChequeTypesSuccessCommand onGetChequeTypesSuccessCommand = new OnGetChequeTypesSuccessCommand(response);
        // Cheque-type results are kept separate from customer and branch results. Each has its own
        // command, so one outcome does not replace another in the queue.
        viewCommands.beforeApply(onGetChequeTypesSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onGetChequeTypesSuccess(response);
        }

        viewCommands.afterApply(onGetChequeTypesSuccessCommand);
    }

    @Override
    public void onGetChequeTypesFailed(String errorMessage, ErrorObj errorObj) {
        // Message and error object are stored together; a replay passes the identical pair.
        OnGetChequeTypesFailedCommand onGetChequeTypesFailedCommand = new OnGetChequeTypesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetChequeTypesFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onGetChequeTypesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetChequeTypesFailedCommand);
    }

    @Override
    public void onBranchesSuccess(ResponseBranches response) {
        // The branch list is queued before the view check so a response received while detached is
        // kept for later delivery.
        OnBranchesSuccessCommand onBranchesSuccessCommand = new OnBranchesSuccessCommand(response);
        viewCommands.beforeApply(onBranchesSuccessCommand);

        // Leaving without afterApply keeps the branch command pending, which is what makes replay
        // possible.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onBranchesSuccess(response);
        }

        viewCommands.afterApply(onBranchesSuccessCommand);
    }

    @Override
    public void onBranchesFailed(String errorMessage, ErrorObj errorObj) {
        // Branch failures follow the same queue-then-deliver order. Reversing the order would drop
        // the error for a detached screen.
        OnBranchesFailedCommand onBranchesFailedCommand = new OnBranchesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onBranchesFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onBranchesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onBranchesFailedCommand);
    }

    @Override
    public void onRequestChequesSuccess(RequestChequesOutput response) {
        // The outcome of the cheque request itself is queued so a view that reattaches learns
        // whether the request succeeded.
        OnRequestChequesSuccessCommand onRequestChequesSuccessCommand = new OnRequestChequesSuccessCommand(response);
        viewCommands.beforeApply(onRequestChequesSuccessCommand);

        if (hasNotView()) return;

        // Iterates over all attached views; if more than one is attached, each receives the same
        // response object.
        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onRequestChequesSuccess(response);
        }

        // Removing the command after delivery keeps the success handler from running twice on the
        // same view after reattach.
        viewCommands.afterApply(onRequestChequesSuccessCommand);
    }

    @Override
    public void onRequestChequesFailed(String errorMessage, ErrorObj errorObj) {
        // Queued first so a failed request is still reported if no view is attached when it
        // arrives.
        OnRequestChequesFailedCommand onRequestChequesFailedCommand = new OnRequestChequesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onRequestChequesFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView view : views) {
            view.onRequestChequesFailed(errorMessage, errorObj);
        }

        // Once every attached view has handled the failure, this removes the command from the
        // queue.
        viewCommands.afterApply(onRequestChequesFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        public ShowLoadingCommand() {
            // The tag is the method name; the strategy queues one entry per call and does not
            // merge entries by tag.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetRelatedCustomersSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        /**
         * Read by apply when the command is replayed, so it must keep the response exactly as
         * received.
         */
        public final ResponseRelatedCustomers response;

        public OnGetRelatedCustomersSuccessCommand(ResponseRelatedCustomers response) {
            super("onGetRelatedCustomersSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onGetRelatedCustomersSuccess(response);
        }
    }

    public class OnGetRelatedCustomersFailedCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        /**
         * Both fields are final, so the replayed error matches the one reported at call time.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetRelatedCustomersFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetRelatedCustomersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onGetRelatedCustomersFailed(errorMessage, errorObj);
        }
    }

    public class OnGetChequeTypesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        public final ResponseChequeTypes response;

        public OnGetChequeTypesSuccessCommand(ResponseChequeTypes response) {
            // Uses the same one-shot strategy as the other commands: replayed at most once per
            // queued call.
            super("onGetChequeTypesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onGetChequeTypesSuccess(response);
        }
    }

    public class OnGetChequeTypesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetChequeTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetChequeTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onGetChequeTypesFailed(errorMessage, errorObj);
        }
    }

    public class OnBranchesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        /**
         * Holds the branch list by reference until apply passes it to a view.
         */
        public final ResponseBranches response;

        public OnBranchesSuccessCommand(ResponseBranches response) {
            super("onBranchesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onBranchesSuccess(response);
        }
    }

    public class OnBranchesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        /**
         * Captures the branch failure so apply can repeat it on a view that attaches later.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnBranchesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onBranchesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onBranchesFailed(errorMessage, errorObj);
        }
    }

    public class OnRequestChequesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        /**
         * The request result type differs from the network response types used by the other
         * success commands. It is stored and forwarded unchanged.
         */
        public final RequestChequesOutput response;

        public OnRequestChequesSuccessCommand(RequestChequesOutput response) {
            super("onRequestChequesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onRequestChequesSuccess(response);
        }
    }

    public class OnRequestChequesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView> {
        /**
         * These values are passed straight to onRequestChequesFailed in apply, with no
         * transformation.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnRequestChequesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRequestChequesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.requestCheques.RequestChequesView mvpView) {
            mvpView.onRequestChequesFailed(errorMessage, errorObj);
        }
    }

}
