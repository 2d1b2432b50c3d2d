/*
 * Routes a presenter's calls to views that handle deleting a biometric access code, wrapping each
 * call as a Moxy command so it survives the view being detached. Each public method queues its
 * command with viewCommands.beforeApply and returns if no view is attached. Otherwise it calls the
 * same method on every attached view and then lets afterApply remove the command. All four
 * commands use OneExecutionStateStrategy, so a delete result or a loading change is delivered
 * once, either directly or via apply on the next attach.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DeleteBiometricAccessCodeView$$State extends MvpViewState<DeleteBiometricAccessCodeView> implements DeleteBiometricAccessCodeView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check, so a call made while detached is kept for
        // the next attach.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (DeleteBiometricAccessCodeView deleteBiometricAccessCodeView : this.views) {
            deleteBiometricAccessCodeView.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onDeleteBiometricAccessFailed(String errorMessage, ErrorObj errorObj) {
        // The message and the ErrorObj are stored, so a failed delete reported while detached
        // still reaches the view later.
        OnDeleteBiometricAccessFailedCommand onDeleteBiometricAccessFailedCommand = new OnDeleteBiometricAccessFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onDeleteBiometricAccessFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (DeleteBiometricAccessCodeView deleteBiometricAccessCodeView : this.views) {
            deleteBiometricAccessCodeView.onDeleteBiometricAccessFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onDeleteBiometricAccessFailedCommand);
    }

    @Override
    public void onDeleteBiometricAccessSuccess(ResponseGenericConfirmation response) {
        // The ResponseGenericConfirmation is held by reference and handed back unchanged on
        // replay.
        OnDeleteBiometricAccessSuccessCommand onDeleteBiometricAccessSuccessCommand = new OnDeleteBiometricAccessSuccessCommand(response);
        this.viewCommands.beforeApply(onDeleteBiometricAccessSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        for (DeleteBiometricAccessCodeView deleteBiometricAccessCodeView : this.views) {
            deleteBiometricAccessCodeView.onDeleteBiometricAccessSuccess(response);
        }

        // This is reached only if every view handled the call. If one throws, the command stays
        // queued.
        this.viewCommands.afterApply(onDeleteBiometricAccessSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // With two views attached, each shows loading once, and then the single command is
        // removed.
        for (DeleteBiometricAccessCodeView deleteBiometricAccessCodeView : this.views) {
            deleteBiometricAccessCodeView.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView deleteBiometricAccessCodeView) {
            deleteBiometricAccessCodeView.hideLoading();
        }
    }

    public class OnDeleteBiometricAccessFailedCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnDeleteBiometricAccessFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onDeleteBiometricAccessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView deleteBiometricAccessCodeView) {
            deleteBiometricAccessCodeView.onDeleteBiometricAccessFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * apply mirrors the direct path, giving a re-attached view the same response object.
     */
    public class OnDeleteBiometricAccessSuccessCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        public final ResponseGenericConfirmation response;

        public OnDeleteBiometricAccessSuccessCommand(ResponseGenericConfirmation response) {
            super("onDeleteBiometricAccessSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView deleteBiometricAccessCodeView) {
            deleteBiometricAccessCodeView.onDeleteBiometricAccessSuccess(this.response);
        }
    }

    /**
     * Its tag names the view method. After one delivery, the strategy drops it.
     */
    public class ShowLoadingCommand extends ViewCommand<DeleteBiometricAccessCodeView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteBiometricAccessCodeView deleteBiometricAccessCodeView) {
            deleteBiometricAccessCodeView.showLoading();
        }
    }
}
