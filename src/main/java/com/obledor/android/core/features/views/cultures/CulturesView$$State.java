/*
 * Records and forwards the loading calls and the cultures result calls for the cultures screen.
 * Each method builds a command and hands it to viewCommands.beforeApply. If views are attached, it
 * then calls the same method on each one and reports completion with afterApply. Under
 * OneExecutionStateStrategy, a command issued while detached stays queued until a view attaches
 * and receives it once; a command issued while attached is not kept afterward.
 */
package com.obledor.android.core.features.views.cultures;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.cultures.CulturesOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CulturesView$$State extends MvpViewState<CulturesView> implements CulturesView {
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Must run before the hasNotView check; otherwise a result arriving while the screen is
        // detached, such as onGetCulturesSuccess, would be dropped instead of replayed.
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CulturesView view : views) {
            view.showLoading();
        }

        // Only reached when views is non-empty, so a delivered command is removed and a later
        // re-attach does not show the loading state again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CulturesView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetCulturesSuccess(CulturesOutput culturesOutput) {
        OnGetCulturesSuccessCommand command = new OnGetCulturesSuccessCommand(culturesOutput);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CulturesView view : views) {
            view.onGetCulturesSuccess(culturesOutput);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onGetCulturesFailed(String errorMessage, ErrorObj errorObj) {
        // Both arguments are kept in the command as given, so a replay passes the same message and
        // error object.
        OnGetCulturesFailedCommand command = new OnGetCulturesFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }

        for (CulturesView view : views) {
            view.onGetCulturesFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<CulturesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CulturesView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CulturesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CulturesView view) {
            view.hideLoading();
        }
    }

    /**
     * culturesOutput is final and set once in the constructor; apply reads it later, possibly on a
     * different attached view than the one present when the call was made.
     */
    public class OnGetCulturesSuccessCommand extends ViewCommand<CulturesView> {
        public final CulturesOutput culturesOutput;

        public OnGetCulturesSuccessCommand(CulturesOutput culturesOutput) {
            super("onGetCulturesSuccess", OneExecutionStateStrategy.class);
            this.culturesOutput = culturesOutput;
        }

        @Override
        public void apply(CulturesView view) {
            view.onGetCulturesSuccess(this.culturesOutput);
        }
    }

    public class OnGetCulturesFailedCommand extends ViewCommand<CulturesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCulturesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCulturesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CulturesView view) {
            view.onGetCulturesFailed(this.errorMessage, this.errorObj);
        }
    }
}
