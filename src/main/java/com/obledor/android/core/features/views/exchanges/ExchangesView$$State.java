/*
 * Queues presenter calls on the exchanges view as commands and passes each one on to every
 * attached view. Each method hands its command to viewCommands through beforeApply, returns early
 * when no view is attached, otherwise calls the view method on each view, and then calls
 * afterApply. With OneExecutionStateStrategy, an undelivered command stays queued until a view
 * attaches and receives it once; a delivered command is removed from the queue.
 */
package com.obledor.android.core.features.views.exchanges;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ExchangesView$$State extends MvpViewState<ExchangesView> implements ExchangesView {
    public void hideLoading() {
        // The command is queued before the view check, which is what keeps a call made while
        // detached from being lost.
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued and is applied to a view
        // when it attaches.
        if (this.hasNotView()) {
            return;
        }

        for (ExchangesView view : this.views) {
            view.hideLoading();
        }

        // Marks the command as applied so the strategy removes it and it is not replayed to later
        // views.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetExchangesFailed(String errorMessage, ErrorObj error) {
        OnGetExchangesFailedCommand command = new OnGetExchangesFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExchangesView view : this.views) {
            view.onGetExchangesFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetExchangesSuccess(ResponseExchanges responseExchanges) {
        // The response is stored in the command so that replay passes the same exchanges data to
        // the attaching view.
        OnGetExchangesSuccessCommand command = new OnGetExchangesSuccessCommand(responseExchanges);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExchangesView view : this.views) {
            view.onGetExchangesSuccess(responseExchanges);
        }

        this.viewCommands.afterApply(command);
    }

    public void showLoading() {
        // The outer class prefix names the same nested ShowLoadingCommand declared below; it
        // behaves like the unprefixed form in hideLoading.
        ExchangesView$$State.ShowLoadingCommand command = new ExchangesView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (ExchangesView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Its apply is invoked by the queue during state restore and forwards the stored response to
     * onGetExchangesSuccess.
     */
    public class OnGetExchangesSuccessCommand extends ViewCommand<ExchangesView> {
        public final ResponseExchanges response;

        public void apply(ExchangesView view) {
            view.onGetExchangesSuccess(this.response);
        }

        public OnGetExchangesSuccessCommand(ResponseExchanges response) {
            // The tag names the view method, and OneExecutionStateStrategy drops the command after
            // its first application.
            super("onGetExchangesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }
    }

    public class OnGetExchangesFailedCommand extends ViewCommand<ExchangesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(ExchangesView view) {
            view.onGetExchangesFailed(this.errorMessage, this.errorObj);
        }

        public OnGetExchangesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetExchangesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ExchangesView> {
        public void apply(ExchangesView view) {
            view.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * Carries no data. Queued after a detached showLoading, it is replayed after that command, so
     * the view ends with loading hidden.
     */
    public class HideLoadingCommand extends ViewCommand<ExchangesView> {
        public void apply(ExchangesView view) {
            view.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
