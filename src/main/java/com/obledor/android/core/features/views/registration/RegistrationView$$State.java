/*
 * Mirrors each RegistrationView call into Moxy's command queue and to the currently attached
 * views, so a registration result produced while the screen is away is still shown later. The four
 * public methods share one sequence: build the command, call beforeApply, stop if hasNotView is
 * true, otherwise call the view method on every attached view and then call afterApply. Because
 * every command uses OneExecutionStateStrategy, a result is shown once and not replayed again
 * after a later reattach. The commands keep the ResponseGeneric or the error message and ErrorObj
 * as final fields for that replay.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationView$$State extends MvpViewState<RegistrationView> implements RegistrationView {

    @Override
    public void showLoading() {
        RegistrationView$$State.ShowLoadingCommand showLoadingCommand = new RegistrationView$$State.ShowLoadingCommand();
        // beforeApply adds the command to the queue; the early return below relies on it already
        // being there.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // An empty views collection would skip the loop, but hasNotView has already returned in
        // that case, so afterApply only follows a real delivery.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationView view = (RegistrationView) iterator.next();
            view.showLoading();
        }

        // Removes the command after delivery; dropping this line would leave it queued and
        // replayed to the next attached view.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        RegistrationView$$State.HideLoadingCommand hideLoadingCommand = new RegistrationView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationView view = (RegistrationView) iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onRegistrationSuccess(ResponseGeneric response) {
        // The success response is captured before any view is checked, so it survives a detach
        // between the request and its reply.
        RegistrationView$$State.OnRegistrationSuccessCommand onRegistrationSuccessCommand = new RegistrationView$$State.OnRegistrationSuccessCommand(response);
        this.viewCommands.beforeApply(onRegistrationSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationView view = (RegistrationView) iterator.next();
            view.onRegistrationSuccess(response);
        }

        this.viewCommands.afterApply(onRegistrationSuccessCommand);
    }

    @Override
    public void onRegistrationFailed(String errorMessage, ErrorObj errorObj) {
        RegistrationView$$State.OnRegistrationFailedCommand onRegistrationFailedCommand = new RegistrationView$$State.OnRegistrationFailedCommand(errorMessage, errorObj);
        // A failure is treated like a success: queued when detached, delivered and then cleared
        // when attached.
        this.viewCommands.beforeApply(onRegistrationFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            RegistrationView view = (RegistrationView) iterator.next();
            view.onRegistrationFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onRegistrationFailedCommand);
    }

    /**
     * Apply repeats onRegistrationSuccess with the stored response when the queue is applied to an
     * attaching view.
     */
    public class OnRegistrationSuccessCommand extends ViewCommand<RegistrationView> {
        public final ResponseGeneric response;

        public OnRegistrationSuccessCommand(ResponseGeneric response) {
            super("onRegistrationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RegistrationView view) {
            view.onRegistrationSuccess(this.response);
        }
    }

    /**
     * Keeps both failure arguments so a replay shows the same message and error object the
     * presenter passed.
     */
    public class OnRegistrationFailedCommand extends ViewCommand<RegistrationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnRegistrationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRegistrationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(RegistrationView view) {
            view.onRegistrationFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries no fields; replaying it only repeats the showLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<RegistrationView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showLoading();
        }
    }

    /**
     * Queued after any earlier showLoading, so replay order restores the spinner state reached
     * last.
     */
    public class HideLoadingCommand extends ViewCommand<RegistrationView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.hideLoading();
        }
    }
}
