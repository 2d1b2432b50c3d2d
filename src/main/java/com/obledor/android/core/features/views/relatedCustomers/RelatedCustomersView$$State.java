/*
 * Relays the presenter's calls for the related-customers screen to attached views while holding
 * each call in Moxy's command queue until it is delivered. Each method wraps its arguments in a
 * matching inner ViewCommand, queues it with viewCommands.beforeApply, calls the same method on
 * every attached view, then calls afterApply. The queue and the views collection come from
 * MvpViewState and are shared by all four methods. Every command uses OneExecutionStateStrategy,
 * so a call made while no view is attached waits and reaches the next attached view once, in call
 * order.
 */
package com.obledor.android.core.features.views.relatedCustomers;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RelatedCustomersView$$State extends MvpViewState<RelatedCustomersView> implements RelatedCustomersView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply runs the strategy first, so the command is queued even when the early return
        // below skips delivery; that queued command is what a view that attaches later replays.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, the command stays queued. For example, showLoading then
        // hideLoading while detached leaves both queued, and an attaching view receives them in
        // that order and ends with loading hidden.
        if (hasNotView()) {
            return;
        }

        for (RelatedCustomersView view : views) {
            view.hideLoading();
        }

        // This runs only after delivery, and the one-execution strategy drops the command here.
        // Two attached views both get the call, but the queue loses a single entry and nothing is
        // replayed later.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetRelatedCustomersFailed(String message, ErrorObj errorObj) {
        OnGetRelatedCustomersFailedCommand onGetRelatedCustomersFailedCommand = new OnGetRelatedCustomersFailedCommand(message, errorObj);
        viewCommands.beforeApply(onGetRelatedCustomersFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (RelatedCustomersView view : views) {
            view.onGetRelatedCustomersFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetRelatedCustomersFailedCommand);
    }

    @Override
    public void onGetRelatedCustomersSuccess(ResponseRelatedCustomers response) {
        OnGetRelatedCustomersSuccessCommand onGetRelatedCustomersSuccessCommand = new OnGetRelatedCustomersSuccessCommand(response);
        viewCommands.beforeApply(onGetRelatedCustomersSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (RelatedCustomersView view : views) {
            view.onGetRelatedCustomersSuccess(response);
        }

        viewCommands.afterApply(onGetRelatedCustomersSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (RelatedCustomersView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetRelatedCustomersSuccessCommand extends ViewCommand<RelatedCustomersView> {
        public final ResponseRelatedCustomers response;

        /**
         * The command keeps the response reference itself, so a replay passes on the same object
         * the presenter sent.
         */
        public OnGetRelatedCustomersSuccessCommand(ResponseRelatedCustomers response) {
            super("onGetRelatedCustomersSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RelatedCustomersView mvpView) {
            mvpView.onGetRelatedCustomersSuccess(response);
        }
    }

    public class OnGetRelatedCustomersFailedCommand extends ViewCommand<RelatedCustomersView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * The message parameter is stored as errorMessage, and both values are replayed together
         * to a view that attaches after a failure.
         */
        public OnGetRelatedCustomersFailedCommand(String message, ErrorObj errorObj) {
            super("onGetRelatedCustomersFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(RelatedCustomersView mvpView) {
            mvpView.onGetRelatedCustomersFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RelatedCustomersView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RelatedCustomersView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<RelatedCustomersView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RelatedCustomersView mvpView) {
            mvpView.hideLoading();
        }
    }

}
