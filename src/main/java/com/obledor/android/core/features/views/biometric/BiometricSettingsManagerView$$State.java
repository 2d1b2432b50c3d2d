/*
 * Buffers a presenter's calls to a biometric-settings-manager view, so that item-map loads,
 * default-biometric lookups and default-biometric changes still reach the screen across detach and
 * re-attach. Each public method builds a command holding its arguments and queues it with
 * viewCommands.beforeApply. If no view is attached it returns; otherwise it calls the same method
 * on every view in this.views and then lets afterApply drop the command. Every command uses
 * OneExecutionStateStrategy, so each result is delivered once, either directly or through apply on
 * the next attach. Success and failure are separate commands, so both may sit in the queue at
 * once.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.BiometricSettingsItemMapOutput;
import com.obledor.android.core.model.output.biometric.DefaultBiometricLoginOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BiometricSettingsManagerView$$State extends MvpViewState<BiometricSettingsManagerView> implements BiometricSettingsManagerView {
    @Override
    public void hideLoading() {
        // A new command is created on each call. Two quick hide calls made while detached leave
        // two commands queued, and they are replayed in order.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // The enhanced for loop walks this.views, so every attached view is hidden once before the
        // command is removed.
        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetBiometricSettingsItemMapFailed(String errorMessage, ErrorObj errorObj) {
        // The message and the ErrorObj are captured, so a failure reported while detached is still
        // shown when a view re-attaches.
        OnGetBiometricSettingsItemMapFailedCommand onGetBiometricSettingsItemMapFailedCommand = new OnGetBiometricSettingsItemMapFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetBiometricSettingsItemMapFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.onGetBiometricSettingsItemMapFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetBiometricSettingsItemMapFailedCommand);
    }

    @Override
    public void onGetBiometricSettingsItemMapSuccess(BiometricSettingsItemMapOutput output) {
        // The output is held by reference, so on replay the view sees the same instance it would
        // have received directly.
        OnGetBiometricSettingsItemMapSuccessCommand onGetBiometricSettingsItemMapSuccessCommand = new OnGetBiometricSettingsItemMapSuccessCommand(output);
        this.viewCommands.beforeApply(onGetBiometricSettingsItemMapSuccessCommand);
        // With no view attached the method ends here and skips afterApply, which keeps the command
        // queued.
        if (this.hasNotView()) {
            return;
        }

        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.onGetBiometricSettingsItemMapSuccess(output);
        }

        this.viewCommands.afterApply(onGetBiometricSettingsItemMapSuccessCommand);
    }

    @Override
    public void onGetDefaultBiometricFailed(String errorMessage, ErrorObj errorObj) {
        // This is separate from the item-map failure, so a default-lookup error and an item-map
        // error can both be pending. They are delivered in the order they arrived.
        OnGetDefaultBiometricFailedCommand onGetDefaultBiometricFailedCommand = new OnGetDefaultBiometricFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetDefaultBiometricFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.onGetDefaultBiometricFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetDefaultBiometricFailedCommand);
    }

    @Override
    public void onGetDefaultBiometricSuccess(DefaultBiometricLoginOutput output) {
        // The DefaultBiometricLoginOutput is kept as given and handed to each attached view, or to
        // the first view that attaches later.
        OnGetDefaultBiometricSuccessCommand onGetDefaultBiometricSuccessCommand = new OnGetDefaultBiometricSuccessCommand(output);
        this.viewCommands.beforeApply(onGetDefaultBiometricSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.onGetDefaultBiometricSuccess(output);
        }

        this.viewCommands.afterApply(onGetDefaultBiometricSuccessCommand);
    }

    @Override
    public void onSetNewDefaultBiometricFailed(String errorMessage, ErrorObj errorObj) {
        // For example, a set-default error raised while detached stays queued. The first view to
        // attach receives it once, and then it is removed.
        OnSetNewDefaultBiometricFailedCommand onSetNewDefaultBiometricFailedCommand = new OnSetNewDefaultBiometricFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSetNewDefaultBiometricFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.onSetNewDefaultBiometricFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onSetNewDefaultBiometricFailedCommand);
    }

    @Override
    public void onSetNewDefaultBiometricSuccess() {
        // Carries no data. It is queued like the others and only triggers the view method, either
        // on delivery or on replay.
        OnSetNewDefaultBiometricSuccessCommand onSetNewDefaultBiometricSuccessCommand = new OnSetNewDefaultBiometricSuccessCommand();
        this.viewCommands.beforeApply(onSetNewDefaultBiometricSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.onSetNewDefaultBiometricSuccess();
        }

        // Without this call the command would stay queued, and the success callback would fire
        // again when another view attaches.
        this.viewCommands.afterApply(onSetNewDefaultBiometricSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (BiometricSettingsManagerView biometricSettingsManagerView : this.views) {
            biometricSettingsManagerView.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<BiometricSettingsManagerView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.hideLoading();
        }
    }

    /**
     * Each failure command keeps its two arguments as public final fields, which apply reads back.
     */
    public class OnGetBiometricSettingsItemMapFailedCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetBiometricSettingsItemMapFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetBiometricSettingsItemMapFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.onGetBiometricSettingsItemMapFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetBiometricSettingsItemMapSuccessCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final BiometricSettingsItemMapOutput output;

        public OnGetBiometricSettingsItemMapSuccessCommand(BiometricSettingsItemMapOutput output) {
            super("onGetBiometricSettingsItemMapSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.onGetBiometricSettingsItemMapSuccess(this.output);
        }
    }

    public class OnGetDefaultBiometricFailedCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetDefaultBiometricFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetDefaultBiometricFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.onGetDefaultBiometricFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnGetDefaultBiometricSuccessCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final DefaultBiometricLoginOutput output;

        public OnGetDefaultBiometricSuccessCommand(DefaultBiometricLoginOutput output) {
            super("onGetDefaultBiometricSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.onGetDefaultBiometricSuccess(this.output);
        }
    }

    public class OnSetNewDefaultBiometricFailedCommand extends ViewCommand<BiometricSettingsManagerView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSetNewDefaultBiometricFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSetNewDefaultBiometricFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.onSetNewDefaultBiometricFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Has no fields. Its tag names the view method it replays.
     */
    public class OnSetNewDefaultBiometricSuccessCommand extends ViewCommand<BiometricSettingsManagerView> {
        public OnSetNewDefaultBiometricSuccessCommand() {
            super("onSetNewDefaultBiometricSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.onSetNewDefaultBiometricSuccess();
        }
    }

    /**
     * On replay, apply shows loading on the newly attached view, matching what the direct path
     * does for views already attached.
     */
    public class ShowLoadingCommand extends ViewCommand<BiometricSettingsManagerView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsManagerView biometricSettingsManagerView) {
            biometricSettingsManagerView.showLoading();
        }
    }
}
