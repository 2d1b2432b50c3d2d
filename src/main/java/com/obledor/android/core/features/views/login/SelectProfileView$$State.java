/*
 * Relays SelectProfileView calls from a presenter to its screens. Each call becomes a command
 * object in the inherited viewCommands queue and is then passed straight to any attached views.
 * Every command carries OneExecutionStateStrategy. A command is replayed to a later view only if
 * no view was attached when it was issued, and afterApply removes it once it has been delivered.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SelectProfileView$$State extends MvpViewState<SelectProfileView> implements SelectProfileView {

    @Override
    public void hideLoading() {
        SelectProfileView$$State.HideLoadingCommand hideLoadingCommand
                = new SelectProfileView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips both the loop and afterApply, and that is what keeps the command
        // queued for replay.
        if (hasNotView()) return;

        for (SelectProfileView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * A null or empty error message passes through untouched, because this method does no
     * validation of its own.
     */
    @Override
    public void onSelectProfileFailed(String errorMessage, ErrorObj error) {
        SelectProfileView$$State.OnSelectProfileFailedCommand onSelectProfileFailedCommand
                = new SelectProfileView$$State.OnSelectProfileFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onSelectProfileFailedCommand);

        if (hasNotView()) return;

        for (SelectProfileView view : views) {
            view.onSelectProfileFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(onSelectProfileFailedCommand);
    }

    /**
     * Nothing is read from the response here; it is only captured in the command before any view
     * sees it.
     */
    @Override
    public void onSelectProfileSuccess(ResponseSelectProfile responseSelectProfile) {
        SelectProfileView$$State.OnSelectProfileSuccessCommand onSelectProfileSuccessCommand
                = new SelectProfileView$$State.OnSelectProfileSuccessCommand(responseSelectProfile);
        this.viewCommands.beforeApply(onSelectProfileSuccessCommand);

        if (hasNotView()) return;

        for (SelectProfileView view : views) {
            view.onSelectProfileSuccess(responseSelectProfile);
        }

        this.viewCommands.afterApply(onSelectProfileSuccessCommand);
    }

    @Override
    public void showLoading() {
        SelectProfileView$$State.ShowLoadingCommand showLoadingCommand
                = new SelectProfileView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SelectProfileView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * An inner, non-static class, so each instance also keeps a reference to the enclosing state
     * object.
     */
    public class OnSelectProfileSuccessCommand extends ViewCommand<SelectProfileView> {
        public final ResponseSelectProfile response;

        public OnSelectProfileSuccessCommand(ResponseSelectProfile response) {
            super("onSelectProfileSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SelectProfileView view) {
            view.onSelectProfileSuccess(this.response);
        }
    }

    /**
     * Holds both failure arguments so apply can send them again in the order the interface method
     * takes them.
     */
    public class OnSelectProfileFailedCommand extends ViewCommand<SelectProfileView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSelectProfileFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSelectProfileFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SelectProfileView view) {
            view.onSelectProfileFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SelectProfileView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectProfileView view) {
            view.showLoading();
        }
    }

    /**
     * Like the other commands here, it is dropped from the queue once it has been applied to
     * attached views.
     */
    public class HideLoadingCommand extends ViewCommand<SelectProfileView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectProfileView view) {
            view.hideLoading();
        }
    }
}
