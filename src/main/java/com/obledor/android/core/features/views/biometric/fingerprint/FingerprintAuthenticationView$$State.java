/*
 * Relays fingerprint-check results and loading changes from a presenter to the attached
 * fingerprint screens, keeping each call in Moxy's command queue. Every method first builds a
 * command holding its arguments and registers it with viewCommands.beforeApply. If views is empty
 * it stops there and leaves the command for replay. Otherwise it invokes the same method on each
 * attached view and calls afterApply so that OneExecutionStateStrategy discards the command. A
 * screen that attaches later therefore receives, in order, only the calls made while nothing was
 * attached, through each command's apply method.
 */
package com.obledor.android.core.features.views.biometric.fingerprint;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FingerprintAuthenticationView$$State extends MvpViewState<FingerprintAuthenticationView> implements FingerprintAuthenticationView {

    @Override
    public void isFingerprintSensorAvailable(boolean isFingerprintSensorAvailable) {
        IsFingerprintSensorAvailableCommand command = new IsFingerprintSensorAvailableCommand(isFingerprintSensorAvailable);
        // Registered before the attachment check so that a sensor result computed while detached
        // still reaches the next screen that attaches.
        viewCommands.beforeApply(command);

        // No views means the command stays queued, and apply will later deliver the same boolean.
        if (hasNotView()) return;

        for(FingerprintAuthenticationView view : views) {
            view.isFingerprintSensorAvailable(isFingerprintSensorAvailable);
        }

        viewCommands.afterApply(command);
    }

    public class IsFingerprintSensorAvailableCommand extends ViewCommand<FingerprintAuthenticationView> {

        /**
         * Named hasSensor rather than after the method, but it holds the same flag the caller
         * passed, true when the sensor is reported available.
         */
        public final boolean hasSensor;

        public IsFingerprintSensorAvailableCommand(boolean hasSensor) {
            // The strategy keeps this command only until one delivery, so a repeated attach does
            // not re-run the availability check result.
            super("isFingerprintSensorAvailable", OneExecutionStateStrategy.class);
            this.hasSensor = hasSensor;
        }

        @Override
        public void apply(FingerprintAuthenticationView view) {
            view.isFingerprintSensorAvailable(hasSensor);
        }
    }

    @Override
    public void hasFingerprintRegistered(boolean hasFingerprintRegistered) {
        HasFingerprintRegisteredCommand command = new HasFingerprintRegisteredCommand(hasFingerprintRegistered);
        // A separate command from sensor availability, so both answers are queued and replayed
        // independently and in the order they were reported.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(FingerprintAuthenticationView view : views) {
            view.hasFingerprintRegistered(hasFingerprintRegistered);
        }

        viewCommands.afterApply(command);
    }

    public class HasFingerprintRegisteredCommand extends ViewCommand<FingerprintAuthenticationView> {

        public final boolean hasFingerprint;

        public HasFingerprintRegisteredCommand(boolean hasFingerprint) {
            super("hasFingerprintRegistered", OneExecutionStateStrategy.class);
            this.hasFingerprint = hasFingerprint;
        }

        @Override
        public void apply(FingerprintAuthenticationView view) {
            view.hasFingerprintRegistered(hasFingerprint);
        }
    }

    @Override
    public void onFingerprintAuthenticationSuccess() {
        OnFingerprintAuthenticationSuccessCommand command = new OnFingerprintAuthenticationSuccessCommand();
        // A success event has no arguments; the command only records that it happened so a
        // detached screen still learns of it once.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(FingerprintAuthenticationView view : views) {
            view.onFingerprintAuthenticationSuccess();
        }

        // Removing the command after delivery prevents a rotated or recreated screen from treating
        // an old success as a new one.
        viewCommands.afterApply(command);
    }

    public class OnFingerprintAuthenticationSuccessCommand extends ViewCommand<FingerprintAuthenticationView> {


        public OnFingerprintAuthenticationSuccessCommand() {
            super("onFingerprintAuthenticationSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintAuthenticationView view) {
            view.onFingerprintAuthenticationSuccess();
        }
    }

    @Override
    public void onFingerprintAuthenticationFailed(CharSequence message) {
        OnFingerprintAuthenticationFailedCommand command = new OnFingerprintAuthenticationFailedCommand(message);
        // Queued with the message as given; the CharSequence is stored without change, so any
        // styling it carries is kept for the replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(FingerprintAuthenticationView view : views) {
            view.onFingerprintAuthenticationFailed(message);
        }

        viewCommands.afterApply(command);
    }

    public class OnFingerprintAuthenticationFailedCommand extends ViewCommand<FingerprintAuthenticationView> {

        /**
         * Kept as a CharSequence rather than a String so apply hands the view exactly the type the
         * interface declares.
         */
        public final CharSequence errorMessage;

        public OnFingerprintAuthenticationFailedCommand(CharSequence errorMessage) {
            super("onFingerprintAuthenticationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(FingerprintAuthenticationView view) {
            view.onFingerprintAuthenticationFailed(errorMessage);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Loading commands use the same one-time strategy, so a view attaching after both show and
        // hide were called gets both in sequence and ends hidden.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(FingerprintAuthenticationView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<FingerprintAuthenticationView> {


        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintAuthenticationView view) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(FingerprintAuthenticationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<FingerprintAuthenticationView> {


        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FingerprintAuthenticationView view) {
            view.hideLoading();
        }
    }
}
