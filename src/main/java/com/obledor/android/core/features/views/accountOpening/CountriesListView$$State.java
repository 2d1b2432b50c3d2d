/*
 * Stands in for a CountriesListView so a presenter can call it whether or not a real view is
 * attached. Each method wraps its call and arguments in a command object and records it in the
 * inherited viewCommands queue. It then forwards the call to every attached view and lets the
 * strategy drop the command. Every command uses OneExecutionStateStrategy. A call made while no
 * view is attached therefore stays queued and is replayed once, through the command's apply
 * method, when a view attaches; after that it is removed.
 */
package com.obledor.android.core.features.views.accountOpening;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CountriesListView$$State extends MvpViewState<CountriesListView> implements CountriesListView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Recording comes before the attached-view check so that a call made with no view attached
        // is not lost. OneExecutionStateStrategy appends the command even if an identical one is
        // already queued, so calling this twice while detached replays it twice.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the method stops here and leaves the command in the queue, where
        // HideLoadingCommand.apply delivers it on the next attach.
        if (hasNotView())
            return;

        for (CountriesListView countriesListView : views) {
            countriesListView.hideLoading();
        }

        // Reached only after each attached view has received the call. If a view throws inside the
        // loop, this is skipped and the command stays queued for the next attach.
        viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<CountriesListView> {
        public HideLoadingCommand() {
            // The tag string names the command to the strategy. The strategy class, not the tag,
            // makes the command run once and then leave the queue.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onCountriesListFailed(String errorMessage, ErrorObj errorObj) {
        OnCountriesListFailedCommand onCountriesListFailedCommand = new OnCountriesListFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onCountriesListFailedCommand);

        if (hasNotView())
            return;

        for (CountriesListView countriesListView : views) {
            countriesListView.onCountriesListFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onCountriesListFailedCommand);
    }

    public class OnCountriesListFailedCommand extends ViewCommand<CountriesListView> {
        /**
         * Stores the same references the presenter passed, null included, so a replay after a
         * later attach delivers exactly these arguments.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCountriesListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCountriesListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.onCountriesListFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onCountriesListSuccess(GetCountriesOutput output) {
        OnCountriesListSuccessCommand onCountriesListSuccessCommand = new OnCountriesListSuccessCommand(output);
        viewCommands.beforeApply(onCountriesListSuccessCommand);

        if (hasNotView())
            return;

        for (CountriesListView countriesListView : views) {
            countriesListView.onCountriesListSuccess(output);
        }

        viewCommands.afterApply(onCountriesListSuccessCommand);
    }

    public class OnCountriesListSuccessCommand extends ViewCommand<CountriesListView> {
        /**
         * Holds the countries result until the command is applied, either directly or on replay;
         * the command keeps only this reference.
         */
        public final GetCountriesOutput output;

        public OnCountriesListSuccessCommand(GetCountriesOutput output) {
            super("onCountriesListSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.onCountriesListSuccess(output);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView())
            return;

        for (CountriesListView countriesListView : views) {
            countriesListView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<CountriesListView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CountriesListView mvpView) {
            mvpView.showLoading();
        }
    }
}
