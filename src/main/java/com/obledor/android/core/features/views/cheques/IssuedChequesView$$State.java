/*
 * Gives an IssuedChequesView a Moxy view state that queues and relays the loading and
 * account-cheque-list results its presenter reports. Every method follows one sequence: build a
 * command holding the arguments, register it with viewCommands through beforeApply, stop if no
 * view is attached, otherwise call the method on each attached view and finish with afterApply.
 * Because every command here uses OneExecutionStateStrategy, a result delivered to live views is
 * discarded afterwards. A result produced while the screen is detached is held and replayed
 * exactly once to the next view that attaches.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so a presenter can call it without knowing whether a real
 * view currently exists.
 */
public class IssuedChequesView$$State extends MvpViewState<com.obledor.android.core.features.views.cheques.IssuedChequesView> implements com.obledor.android.core.features.views.cheques.IssuedChequesView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Registering first means the strategy has already queued the command if the loop below
        // never runs.
        viewCommands.beforeApply(showLoadingCommand);

        // With an empty or absent views collection, the queued command is kept and later delivered
        // by Moxy when a view attaches.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.IssuedChequesView view : views) {
            view.showLoading();
        }

        // Pairs with beforeApply above; the strategy drops the command here because it has just
        // reached all attached views.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.IssuedChequesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetAccountChequeListSuccess(ResponseAccountCheques response) {
        // The list response is stored in the command so it can be handed over unchanged if
        // delivery has to wait for a view.
        OnGetAccountChequeListSuccessCommand onGetAccountChequeListSuccessCommand = new OnGetAccountChequeListSuccessCommand(response);
        viewCommands.beforeApply(onGetAccountChequeListSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.IssuedChequesView view : views) {
            view.onGetAccountChequeListSuccess(response);
        }

        viewCommands.afterApply(onGetAccountChequeListSuccessCommand);
    }

    @Override
    public void onGetAccountChequeListFailed(String errorMessage, ErrorObj errorObj) {
        // Message and error object travel as a pair in the command, so a late-attached view sees
        // both exactly as passed here.
        OnGetAccountChequeListFailedCommand onGetAccountChequeListFailedCommand = new OnGetAccountChequeListFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetAccountChequeListFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.IssuedChequesView view : views) {
            view.onGetAccountChequeListFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetAccountChequeListFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.IssuedChequesView> {
        public ShowLoadingCommand() {
            // The tag is the method name and the strategy is OneExecutionStateStrategy. The tag
            // does not deduplicate, so two hideLoading calls while detached yield two deliveries.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.IssuedChequesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.IssuedChequesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.IssuedChequesView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetAccountChequeListSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.IssuedChequesView> {
        /**
         * Holds the response until apply runs, either immediately for attached views or later on
         * replay.
         */
        public final ResponseAccountCheques response;

        public OnGetAccountChequeListSuccessCommand(ResponseAccountCheques response) {
            super("onGetAccountChequeListSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.IssuedChequesView mvpView) {
            mvpView.onGetAccountChequeListSuccess(response);
        }
    }

    public class OnGetAccountChequeListFailedCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.IssuedChequesView> {
        /**
         * Fields are public and final so the values captured at call time are the ones replayed.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAccountChequeListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAccountChequeListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.IssuedChequesView mvpView) {
            mvpView.onGetAccountChequeListFailed(errorMessage, errorObj);
        }
    }

}
