/*
 * Lets the alias-availability presenter reach its views through Moxy's view state. Both result
 * callbacks and both loading callbacks become commands that are registered before delivery and
 * released after it. So when no view is attached, the calls wait in the queue and are applied once
 * to the next view. The nested command classes carry each call's arguments and replay them in
 * apply.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AliasAvailableView$$State extends MvpViewState<AliasAvailableView> implements AliasAvailableView {
    @Override
    public void hideLoading() {
        // Creating the command and calling beforeApply happen even without a view, which lets a
        // detached screen catch up on its loading state.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // The early return skips afterApply, so the command is kept while no view is attached.
        if (hasNotView()) return;

        // Every attached view receives the call, and afterApply then runs once for the whole loop.
        for (AliasAvailableView aliasAvailableView : views) {
            aliasAvailableView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onAliasAvailableFailed(String errorMessage, ErrorObj errorObj) {
        // A failure with no view attached is held with its message and ErrorObj until a view
        // attaches.
        OnAliasAvailableFailedCommand onAliasAvailableFailedCommand = new OnAliasAvailableFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onAliasAvailableFailedCommand);

        if (hasNotView()) return;

        for (AliasAvailableView aliasAvailableView : views) {
            aliasAvailableView.onAliasAvailableFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onAliasAvailableFailedCommand);
    }

    @Override
    public void onAliasAvailableSuccess(GenericOutput response) {
        // The success response is delivered now to attached views, or later from the queue if
        // there are none.
        OnAliasAvailableSuccessCommand onAliasAvailableSuccessCommand = new OnAliasAvailableSuccessCommand(response);
        viewCommands.beforeApply(onAliasAvailableSuccessCommand);

        if (hasNotView()) return;

        for (AliasAvailableView aliasAvailableView : views) {
            aliasAvailableView.onAliasAvailableSuccess(response);
        }

        viewCommands.afterApply(onAliasAvailableSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (AliasAvailableView aliasAvailableView : views) {
            aliasAvailableView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Holds the GenericOutput for a deferred onAliasAvailableSuccess; apply passes it through
     * untouched.
     */
    public class OnAliasAvailableSuccessCommand extends ViewCommand<AliasAvailableView> {

        public final GenericOutput response;

        public OnAliasAvailableSuccessCommand(GenericOutput response) {
            super("onAliasAvailableSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(AliasAvailableView mvpView) {
            mvpView.onAliasAvailableSuccess(this.response);
        }
    }

    public class OnAliasAvailableFailedCommand extends ViewCommand<AliasAvailableView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnAliasAvailableFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag matches the interface method name, and OneExecutionStateStrategy drops the
            // command once it has been applied to a view.
            super("onAliasAvailableFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(AliasAvailableView mvpView) {
            mvpView.onAliasAvailableFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AliasAvailableView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AliasAvailableView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AliasAvailableView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AliasAvailableView mvpView) {
            mvpView.hideLoading();
        }
    }
}
