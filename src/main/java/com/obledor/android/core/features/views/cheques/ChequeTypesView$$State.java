/*
 * Records each call a presenter makes on a ChequeTypesView and forwards it to the attached views
 * through Moxy's view-state mechanism. Each interface method wraps its arguments in a matching
 * ViewCommand, passes it to the inherited viewCommands queue, and invokes the same method on every
 * view in the inherited views set, then reports the command as applied. All four commands use
 * OneExecutionStateStrategy. Under that strategy a command is queued before delivery and removed
 * afterwards. When no view is attached, the method returns early and the command stays queued
 * until a view attaches and receives it once.
 */
package com.obledor.android.core.features.views.cheques;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object in place of the real view, so loading and result calls survive
 * periods when no view is attached.
 */
public class ChequeTypesView$$State extends MvpViewState<com.obledor.android.core.features.views.cheques.ChequeTypesView> implements com.obledor.android.core.features.views.cheques.ChequeTypesView {

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // The command is queued before the view check so a call made with no view attached is not
        // lost. Repeated calls each stay queued: showLoading then hideLoading with no view reach a
        // later view in that order.
        viewCommands.beforeApply(showLoadingCommand);

        // Returning here skips afterApply, which is exactly what leaves the command queued for
        // replay.
        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.ChequeTypesView view : views) {
            view.showLoading();
        }

        // Removes the command again because every attached view has already run it and it must not
        // be replayed on the next attach.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.ChequeTypesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetChequeTypesSuccess(ResponseChequeTypes response) {
        // The response is held by reference inside the command until delivery, and a null response
        // is passed through unchanged.
        OnGetChequeTypesSuccessCommand onGetChequeTypesSuccessCommand = new OnGetChequeTypesSuccessCommand(response);
        viewCommands.beforeApply(onGetChequeTypesSuccessCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.ChequeTypesView view : views) {
            view.onGetChequeTypesSuccess(response);
        }

        viewCommands.afterApply(onGetChequeTypesSuccessCommand);
    }

    @Override
    public void onGetChequeTypesFailed(String errorMessage, ErrorObj errorObj) {
        // Both error arguments are captured together so a view attached later receives the same
        // message and error object.
        OnGetChequeTypesFailedCommand onGetChequeTypesFailedCommand = new OnGetChequeTypesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetChequeTypesFailedCommand);

        if (hasNotView()) return;

        for (com.obledor.android.core.features.views.cheques.ChequeTypesView view : views) {
            view.onGetChequeTypesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetChequeTypesFailedCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.ChequeTypesView> {
        public ShowLoadingCommand() {
            // The method name is the command tag. OneExecutionStateStrategy does not merge
            // commands by tag, so each call keeps its own queue entry.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.ChequeTypesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.ChequeTypesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.ChequeTypesView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetChequeTypesSuccessCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.ChequeTypesView> {
        public final ResponseChequeTypes response;

        public OnGetChequeTypesSuccessCommand(ResponseChequeTypes response) {
            super("onGetChequeTypesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.ChequeTypesView mvpView) {
            mvpView.onGetChequeTypesSuccess(response);
        }
    }

    public class OnGetChequeTypesFailedCommand extends ViewCommand<com.obledor.android.core.features.views.cheques.ChequeTypesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetChequeTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetChequeTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(com.obledor.android.core.features.views.cheques.ChequeTypesView mvpView) {
            mvpView.onGetChequeTypesFailed(errorMessage, errorObj);
        }
    }

}
