/*
 * Relays debit-card list results and loading state from a presenter to attached debit-card list
 * views. Each call is queued as a command so that none is lost while no view is attached. Every
 * method follows the same order: create the command, call beforeApply, return if no view is
 * attached, call each view, then call afterApply. With OneExecutionStateStrategy a command is
 * either delivered directly or replayed once when a view attaches, and is removed after that.
 */
package com.obledor.android.core.features.views.debitCards;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cards.ResponseGenericCards;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DebitCardsListView$$State extends MvpViewState<DebitCardsListView> implements DebitCardsListView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for(DebitCardsListView v: views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Carries no data; it is used only to replay hideLoading on a view restored from the queue.
     */
    public class HideLoadingCommand extends ViewCommand<DebitCardsListView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DebitCardsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DebitCardsListView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DebitCardsListView mvpView) {
            mvpView.showLoading();
        }
    }


    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The show command is queued here and removed only in afterApply, so a showLoading issued
        // with no view attached will still reach the next view to attach.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(DebitCardsListView v: views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetDebitCardsFailedCommand extends ViewCommand<DebitCardsListView> {
                public final String errorMessage;
                /**
                 * errorMessage and errorObj are stored unchanged and neither is checked for null
                 * here, so the view receives them exactly as passed.
                 */
                public final ErrorObj errorObj;

    public OnGetDebitCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
        super("onGetDebitCardsFailed", OneExecutionStateStrategy.class);
                this.errorMessage = errorMessage;
                this.errorObj = errorObj;
    }

    @Override
    public void apply(DebitCardsListView mvpView) {
        mvpView.onGetDebitCardsFailed(errorMessage, errorObj);
    }
    }

    @Override
    public void onGetDebitCardsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetDebitCardsFailedCommand onGetDebitCardsFailedCommand = new OnGetDebitCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetDebitCardsFailedCommand);

        // The early return when views is null or empty leaves the failure command queued for
        // replay.
        if (hasNotView()) return;

        for(DebitCardsListView v: views) {
            v.onGetDebitCardsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetDebitCardsFailedCommand);
    }

    public class OnGetDebitCardsSuccessCommand extends ViewCommand<DebitCardsListView> {
                public final ResponseGenericCards response;

    public OnGetDebitCardsSuccessCommand(ResponseGenericCards response) {
        super("onGetDebitCardsSuccess", OneExecutionStateStrategy.class);
                this.response = response;
    }

    @Override
    public void apply(DebitCardsListView mvpView) {
        mvpView.onGetDebitCardsSuccess(response);
    }
    }

    /**
     * On success the ResponseGenericCards is stored as given; none of its fields are read here,
     * and it is only delivered to each view or held for replay.
     */
    @Override
    public void onGetDebitCardsSuccess(ResponseGenericCards response) {
        OnGetDebitCardsSuccessCommand onGetDebitCardsSuccessCommand = new OnGetDebitCardsSuccessCommand(response);
        viewCommands.beforeApply(onGetDebitCardsSuccessCommand);

        if (hasNotView()) return;

        for(DebitCardsListView v: views) {
            v.onGetDebitCardsSuccess(response);
        }

        viewCommands.afterApply(onGetDebitCardsSuccessCommand);
    }

}
