/*
 * Queues and forwards the currencies screen's loading and currency-result calls through Moxy's
 * view state. Every method creates a command, registers it through beforeApply, and returns early
 * if no view is attached. Otherwise it invokes the matching method on each attached view and calls
 * afterApply. Because every command uses OneExecutionStateStrategy, calls made while detached are
 * replayed once to the next attached view and then dropped.
 */
package com.obledor.android.core.features.views.currencies;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currencies.ResponseCurrencies;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CurrenciesView$$State extends MvpViewState<CurrenciesView> implements CurrenciesView {
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Registering before the attach check is what lets, say, a hideLoading issued during a
        // detach still reach the screen later, so the loader does not stay visible.
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CurrenciesView view : views) {
            view.showLoading();
        }

        // Skipped by the early return, so only commands already delivered to the attached views
        // are removed here.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CurrenciesView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetCurrenciesSuccess(ResponseCurrencies currencies) {
        // The currencies argument is stored in the command's response field; apply passes that
        // same object, so the success data survives a detach and arrives once on the next attached
        // view.
        OnGetCurrenciesSuccessCommand command = new OnGetCurrenciesSuccessCommand(currencies);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CurrenciesView view : views) {
            view.onGetCurrenciesSuccess(currencies);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetCurrenciesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCurrenciesFailedCommand command = new OnGetCurrenciesFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CurrenciesView view : views) {
            view.onGetCurrenciesFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<CurrenciesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrenciesView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CurrenciesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CurrenciesView view) {
            view.hideLoading();
        }
    }

    public class OnGetCurrenciesSuccessCommand extends ViewCommand<CurrenciesView> {
        public final ResponseCurrencies response;

        public OnGetCurrenciesSuccessCommand(ResponseCurrencies response) {
            super("onGetCurrenciesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CurrenciesView view) {
            view.onGetCurrenciesSuccess(this.response);
        }
    }

    /**
     * The tag string given to ViewCommand matches the view method name and identifies the command,
     * while OneExecutionStateStrategy governs how long it stays in the queue.
     */
    public class OnGetCurrenciesFailedCommand extends ViewCommand<CurrenciesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCurrenciesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCurrenciesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CurrenciesView view) {
            view.onGetCurrenciesFailed(this.errorMessage, this.errorObj);
        }
    }
}
