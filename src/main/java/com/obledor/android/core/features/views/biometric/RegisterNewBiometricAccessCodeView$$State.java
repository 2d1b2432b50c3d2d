/*
 * Queues and forwards the calls of the biometric access-code registration view through Moxy's view
 * state, so a presenter can report results whether or not a screen is attached. Each interface
 * method wraps its arguments in a matching command and passes it to viewCommands.beforeApply,
 * which queues it. It returns early if no view is attached; otherwise it calls the same method on
 * every view in views and then calls afterApply. Under OneExecutionStateStrategy a command queued
 * while detached is replayed through its apply method when a view attaches, and then dropped, so
 * each event reaches a view once.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegisterNewBiometricAccessCodeView$$State extends MvpViewState<RegisterNewBiometricAccessCodeView> implements RegisterNewBiometricAccessCodeView {

    @Override
    public void onRegisterNewBiometricAccessSuccess(ResponseRegisterNewBiometricAccessCode response) {
        OnRegisterNewBiometricAccessSuccessCommand command = new OnRegisterNewBiometricAccessSuccessCommand(response);
        // Queueing comes before the view check, so a result that arrives while the screen is
        // detached is kept for later instead of lost.
        viewCommands.beforeApply(command);

        // On this early return afterApply is skipped, and that is what leaves the command queued
        // for replay.
        if (hasNotView()) return;

        for(RegisterNewBiometricAccessCodeView view : views) {
            view.onRegisterNewBiometricAccessSuccess(response);
        }

        // Lets the strategy remove the command now that the attached views have received it, so a
        // later reattach does not repeat the success.
        viewCommands.afterApply(command);
    }

    public class OnRegisterNewBiometricAccessSuccessCommand extends ViewCommand<RegisterNewBiometricAccessCodeView> {

        /**
         * Holds the response so that a replay gives a late-attaching view the same object the
         * presenter passed in.
         */
        public final ResponseRegisterNewBiometricAccessCode response;

        public OnRegisterNewBiometricAccessSuccessCommand(ResponseRegisterNewBiometricAccessCode response) {
            // The tag names the view method; the strategy class decides how long the command stays
            // queued.
            super("onRegisterNewBiometricAccessSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(RegisterNewBiometricAccessCodeView view) {
            view.onRegisterNewBiometricAccessSuccess(response);
        }
    }

    @Override
    public void onRegisterNewBiometricAccessFailed(String message, ErrorObj errorObj) {
        OnRegisterNewBiometricAccessFailedCommand command = new OnRegisterNewBiometricAccessFailedCommand(message, errorObj);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RegisterNewBiometricAccessCodeView view : views) {
            view.onRegisterNewBiometricAccessFailed(message, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnRegisterNewBiometricAccessFailedCommand extends ViewCommand<RegisterNewBiometricAccessCodeView> {

        /**
         * Named differently from the interface parameter, but apply passes it back in the same
         * first position as the message.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnRegisterNewBiometricAccessFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onRegisterNewBiometricAccessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(RegisterNewBiometricAccessCodeView view) {
            view.onRegisterNewBiometricAccessFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RegisterNewBiometricAccessCodeView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<RegisterNewBiometricAccessCodeView> {


        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegisterNewBiometricAccessCodeView view) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Show and hide commands are queued in call order, so a view attaching after both sees the
        // spinner shown and then hidden, not left spinning.
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(RegisterNewBiometricAccessCodeView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<RegisterNewBiometricAccessCodeView> {


        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegisterNewBiometricAccessCodeView view) {
            view.hideLoading();
        }
    }
}
