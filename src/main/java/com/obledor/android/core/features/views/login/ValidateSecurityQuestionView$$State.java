/*
 * Relays ValidateSecurityQuestionView calls from a presenter to its screens and keeps the ones no
 * screen has received yet. Each method wraps its arguments in a nested command, passes it to
 * viewCommands.beforeApply, forwards the call to every attached view and then calls afterApply.
 * All six commands use OneExecutionStateStrategy. A command issued with no view attached waits in
 * the queue and runs through apply on attach; a delivered command is removed. Two methods take the
 * same message, error and denied-permission list but reach different view methods, so each has its
 * own command class.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ValidateSecurityQuestionView$$State extends MvpViewState<ValidateSecurityQuestionView> implements ValidateSecurityQuestionView {

    /**
     * Hide is queued as its own command, so it does not remove an earlier show that is still
     * waiting.
     */
    @Override
    public void hideLoading() {
        ValidateSecurityQuestionView$$State.HideLoadingCommand hideLoadingCommand
                = new ValidateSecurityQuestionView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (ValidateSecurityQuestionView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The strategy places the command in the queue inside beforeApply, before any view is touched,
     * so the queue state is settled even when the method returns early.
     */
    @Override
    public void onCheckValidateSecurityQuestionFailed(String errorMessage, ErrorObj error) {
        ValidateSecurityQuestionView$$State.OnCheckValidateSecurityQuestionFailedCommand onCheckValidateSecurityQuestionFailedCommand
                = new ValidateSecurityQuestionView$$State.OnCheckValidateSecurityQuestionFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onCheckValidateSecurityQuestionFailedCommand);

        if (hasNotView()) return;

        for (ValidateSecurityQuestionView view : views) {
            view.onCheckValidateSecurityQuestionFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(onCheckValidateSecurityQuestionFailedCommand);
    }

    /**
     * ResponseGenericConfirmation is forwarded as is; this class does not inspect whether it
     * confirms anything.
     */
    @Override
    public void onCheckValidateSecurityQuestionSuccess(ResponseGenericConfirmation responseGenericConfirmation) {
        ValidateSecurityQuestionView$$State.OnCheckValidateSecurityQuestionSuccessCommand onCheckValidateSecurityQuestionSuccessCommand
                = new ValidateSecurityQuestionView$$State.OnCheckValidateSecurityQuestionSuccessCommand(responseGenericConfirmation);
        this.viewCommands.beforeApply(onCheckValidateSecurityQuestionSuccessCommand);

        if (hasNotView()) return;

        for (ValidateSecurityQuestionView view : views) {
            view.onCheckValidateSecurityQuestionSuccess(responseGenericConfirmation);
        }

        this.viewCommands.afterApply(onCheckValidateSecurityQuestionSuccessCommand);
    }

    /**
     * Shares its argument list with userInvalidateMandatoryPermission but reaches a different view
     * method, so the two calls cannot share one command.
     */
    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions) {
        ValidateSecurityQuestionView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand
                = new ValidateSecurityQuestionView$$State.OnMandatoryPermissionsFailedCommand(errorMessage, error, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if(hasNotView()) return;

        for(ValidateSecurityQuestionView view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, error ,deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ValidateSecurityQuestionView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * With no view attached, the list reference waits in the queue, so changes the caller makes to
     * it before the next attach reach the view.
     */
    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj error, List<String> deniedPermissions) {
        ValidateSecurityQuestionView$$State.UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand
                = new ValidateSecurityQuestionView$$State.UserInvalidateMandatoryPermissionCommand(errorMessage, error, deniedPermissions);
        this.viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);

        if(hasNotView()) return;

        for(ValidateSecurityQuestionView view : views) {
            view.userInvalidateMandatoryPermission(errorMessage, error ,deniedPermissions);
        }

        this.viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Holds the confirmation response so that a view attaching after the call still receives the
     * result once.
     */
    public class OnCheckValidateSecurityQuestionSuccessCommand extends ViewCommand<ValidateSecurityQuestionView> {
        public final ResponseGenericConfirmation response;

        public OnCheckValidateSecurityQuestionSuccessCommand(ResponseGenericConfirmation response) {
            super("onCheckValidateSecurityQuestionSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ValidateSecurityQuestionView view) {
            view.onCheckValidateSecurityQuestionSuccess(this.response);
        }
    }

    public class OnCheckValidateSecurityQuestionFailedCommand extends ViewCommand<ValidateSecurityQuestionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCheckValidateSecurityQuestionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCheckValidateSecurityQuestionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ValidateSecurityQuestionView view) {
            view.onCheckValidateSecurityQuestionFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * A nested class of this state, so its apply targets onMandatoryPermissionsFailed on
     * ValidateSecurityQuestionView only.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<ValidateSecurityQuestionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        public OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(ValidateSecurityQuestionView view) {
            view.onMandatoryPermissionsFailed(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }

    /**
     * Has the same fields as OnMandatoryPermissionsFailedCommand, but apply calls
     * userInvalidateMandatoryPermission. Swapping the two classes would send the denied list to
     * the wrong handler.
     */
    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<ValidateSecurityQuestionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        public UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(ValidateSecurityQuestionView view) {
            view.userInvalidateMandatoryPermission(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }

    /**
     * Takes no arguments. A fresh instance is queued per call, so repeated show calls made while
     * detached are each replayed.
     */
    public class ShowLoadingCommand extends ViewCommand<ValidateSecurityQuestionView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateSecurityQuestionView view) {
            view.showLoading();
        }
    }

    /**
     * Queued and replayed on its own, so a hide issued while detached is applied after any show
     * that was queued before it.
     */
    public class HideLoadingCommand extends ViewCommand<ValidateSecurityQuestionView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ValidateSecurityQuestionView view) {
            view.hideLoading();
        }
    }
}
