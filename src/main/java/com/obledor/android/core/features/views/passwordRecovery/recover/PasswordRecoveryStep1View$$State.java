/*
 * Stands between a presenter and the screens of the first password-recovery step. Each
 * view-interface call is wrapped in a command object, handed to Moxy's command queue, then
 * forwarded to every attached view. Commands use OneExecutionStateStrategy. A call made while no
 * view is attached waits in the queue and is delivered once to the next view that attaches. A call
 * that already reached views is dropped from the queue afterwards. Each nested command stores the
 * call's arguments and replays them through apply.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implementing the view interface lets a presenter call this object in place of a real screen. The
 * views and viewCommands fields come from MvpViewState and are shared by every method below.
 */
public class PasswordRecoveryStep1View$$State extends MvpViewState<com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep1View> implements com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep1View {
    @Override
    public void hideLoading() {
        PasswordRecoveryStep1View$$State.HideLoadingCommand hideLoadingCommand = new PasswordRecoveryStep1View$$State.HideLoadingCommand();
        // Queueing happens before the attached-view check, so the call is recorded even when no
        // screen exists to show it.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, which leaves the command queued. When a view later
        // attaches, the queue replays it through HideLoadingCommand.apply.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view gets the call in turn: with two attached views, hideLoading runs
        // twice, once per view.
        for(PasswordRecoveryStep1View view : this.views) {
            view.hideLoading();
        }

        // Dequeues the command now that the views have received it. Without this, a view attaching
        // later would get hideLoading a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetIdentityKeysFailed(String message, ErrorObj error) {
        // Message and error are stored in the command, so a replay to a later view passes exactly
        // these two values.
        PasswordRecoveryStep1View$$State.OnGetIdentityKeysFailedCommand onGetIdentityKeysFailedCommand = new PasswordRecoveryStep1View$$State.OnGetIdentityKeysFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetIdentityKeysFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep1View view : this.views) {
            view.onGetIdentityKeysFailed(message, error);
        }

        this.viewCommands.afterApply(onGetIdentityKeysFailedCommand);
    }

    @Override
    public void onGetIdentityKeysSuccess(ResponseIdentityKeys data) {
        // The response object is held by the command until it is delivered. A result that arrives
        // while the screen is detached still reaches the next attached view.
        PasswordRecoveryStep1View$$State.OnGetIdentityKeysSuccessCommand onGetIdentityKeysSuccessCommand = new PasswordRecoveryStep1View$$State.OnGetIdentityKeysSuccessCommand(data);
        this.viewCommands.beforeApply(onGetIdentityKeysSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep1View view : this.views) {
            view.onGetIdentityKeysSuccess(data);
        }

        this.viewCommands.afterApply(onGetIdentityKeysSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions) {
        // The denied-permissions list is kept as the same reference the caller passed. Changes the
        // caller makes to it before a replay are what the view will see.
        PasswordRecoveryStep1View$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new PasswordRecoveryStep1View$$State.OnMandatoryPermissionsFailedCommand(errorMessage, error, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep1View view : this.views) {
            view.onMandatoryPermissionsFailed(errorMessage, error, deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void onValidateRecoverUserFailed(String message, ErrorObj error) {
        PasswordRecoveryStep1View$$State.OnValidateRecoverUserFailedCommand onValidateRecoverUserFailedCommand = new PasswordRecoveryStep1View$$State.OnValidateRecoverUserFailedCommand(message, error);
        this.viewCommands.beforeApply(onValidateRecoverUserFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep1View view : this.views) {
            view.onValidateRecoverUserFailed(message, error);
        }

        this.viewCommands.afterApply(onValidateRecoverUserFailedCommand);
    }

    @Override
    public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser data) {
        // The validation response survives a detach because afterApply only runs once a view has
        // received it.
        PasswordRecoveryStep1View$$State.OnValidateRecoverUserSuccessCommand onValidateRecoverUserSuccessCommand = new PasswordRecoveryStep1View$$State.OnValidateRecoverUserSuccessCommand(data);
        this.viewCommands.beforeApply(onValidateRecoverUserSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep1View view : this.views) {
            view.onValidateRecoverUserSuccess(data);
        }

        this.viewCommands.afterApply(onValidateRecoverUserSuccessCommand);
    }

    @Override
    public void showLoading() {
        // If showLoading and then hideLoading are both called while detached, both stay queued and
        // replay in call order, so the view ends with loading hidden.
        PasswordRecoveryStep1View$$State.ShowLoadingCommand showLoadingCommand = new PasswordRecoveryStep1View$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep1View view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Used only for replay: the methods above call views directly. apply is what the queue invokes
     * to deliver this stored response to a view that attaches later.
     */
    public class OnGetIdentityKeysSuccessCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final ResponseIdentityKeys response;

        @Override
        public void apply(PasswordRecoveryStep1View mvpView) {
            mvpView.onGetIdentityKeysSuccess(response);
        }

        public OnGetIdentityKeysSuccessCommand(ResponseIdentityKeys response1) {
            // The string is the command's tag and the class tells the queue how to treat it.
            // OneExecutionStateStrategy adds the command on beforeApply and removes it on
            // afterApply.
            super("onGetIdentityKeysSuccess", OneExecutionStateStrategy.class);
            response = response1;
        }
    }

    public class OnGetIdentityKeysFailedCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        @Override
        public void apply(PasswordRecoveryStep1View mvpView) {
            mvpView.onGetIdentityKeysFailed(errorMessage, errorObj);
        }

        /**
         * The arguments land in final fields, so the values replayed cannot be reassigned after
         * queueing.
         */
        public OnGetIdentityKeysFailedCommand(String errorMessage1, ErrorObj errorObj1) {
            super("onGetIdentityKeysFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
        }
    }

    public class OnValidateRecoverUserSuccessCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final ResponseValidateRecoverUser response;

        @Override
        public void apply(PasswordRecoveryStep1View mvpView) {
            mvpView.onValidateRecoverUserSuccess(response);
        }

        public OnValidateRecoverUserSuccessCommand(ResponseValidateRecoverUser response1) {
            super("onValidateRecoverUserSuccess", OneExecutionStateStrategy.class);
            response = response1;
        }
    }

    public class OnValidateRecoverUserFailedCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        @Override
        public void apply(PasswordRecoveryStep1View mvpView) {
            mvpView.onValidateRecoverUserFailed(errorMessage, errorObj);
        }

        public OnValidateRecoverUserFailedCommand(String errorMessage1, ErrorObj errorObj1) {
            super("onValidateRecoverUserFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<PasswordRecoveryStep1View> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        @Override
        public void apply(PasswordRecoveryStep1View mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        /**
         * Takes the same three arguments, in the same order, as onMandatoryPermissionsFailed.
         */
        public OnMandatoryPermissionsFailedCommand(String errorMessage1, ErrorObj errorObj1, List<String> deniedPermissions1) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
            deniedPermissions = deniedPermissions1;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep1View> {
        @Override
        public void apply(PasswordRecoveryStep1View mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            // Nothing is stored, so the tag and strategy alone define how a showLoading call is
            // queued and replayed.
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep1View> {
        @Override
        public void apply(PasswordRecoveryStep1View mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            // Same one-time strategy as ShowLoadingCommand, so a hide delivered live is not
            // replayed when a screen reattaches.
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
