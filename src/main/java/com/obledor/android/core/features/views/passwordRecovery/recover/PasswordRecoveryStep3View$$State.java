/*
 * Relays the third password-recovery step's view calls from a presenter to the attached screens.
 * The calls cover the recovery token, the password change, a login, permission failures and
 * loading state. Each public method builds a command holding its arguments, queues it, forwards
 * the call directly to each attached view, then dequeues it. If no view is attached, the method
 * returns before dequeuing, and the command is replayed in call order through apply when a view
 * attaches. All commands use OneExecutionStateStrategy, so none is redelivered after reaching a
 * view.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this in place of a screen. views and viewCommands are inherited state shared by
 * all methods below.
 */
public class PasswordRecoveryStep3View$$State extends MvpViewState<com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep3View> implements com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryStep3View {
    @Override
    public void hideLoading() {
        PasswordRecoveryStep3View$$State.HideLoadingCommand hideLoadingCommand = new PasswordRecoveryStep3View$$State.HideLoadingCommand();
        // Recording before the check keeps hideLoading in the queue for a view that is not
        // attached yet.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSendRecoverTokenFailed(String message, ErrorObj error) {
        // The token failure's message and error travel together in one command, so a replay cannot
        // split them.
        PasswordRecoveryStep3View$$State.OnGetSendRecoverTokenFailedCommand onGetSendRecoverTokenFailedCommand = new PasswordRecoveryStep3View$$State.OnGetSendRecoverTokenFailedCommand(message, error);
        this.viewCommands.beforeApply(onGetSendRecoverTokenFailedCommand);

        // Skipping afterApply here is what keeps the failure pending for the next attached view.
        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.onGetSendRecoverTokenFailed(message, error);
        }

        this.viewCommands.afterApply(onGetSendRecoverTokenFailedCommand);
    }

    @Override
    public void onGetSendRecoverTokenSuccess(ResponseOtpTokenPasswordRecovery data) {
        // If no screen is attached, the token response waits in the command and is then handed to
        // the view that attaches.
        PasswordRecoveryStep3View$$State.OnGetSendRecoverTokenSuccessCommand onGetSendRecoverTokenSuccessCommand = new PasswordRecoveryStep3View$$State.OnGetSendRecoverTokenSuccessCommand(data);
        this.viewCommands.beforeApply(onGetSendRecoverTokenSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.onGetSendRecoverTokenSuccess(data);
        }

        this.viewCommands.afterApply(onGetSendRecoverTokenSuccessCommand);
    }

    @Override
    public void onLoginFailed(String message, ErrorObj error) {
        // Login failure follows the same order as every other method in this class: queue, check,
        // forward, dequeue.
        PasswordRecoveryStep3View$$State.OnLoginFailedCommand onLoginFailedCommand = new PasswordRecoveryStep3View$$State.OnLoginFailedCommand(message, error);
        this.viewCommands.beforeApply(onLoginFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.onLoginFailed(message, error);
        }

        this.viewCommands.afterApply(onLoginFailedCommand);
    }

    @Override
    public void onLoginSuccess(ResponseLogin data) {
        PasswordRecoveryStep3View$$State.OnLoginSuccessCommand onLoginSuccessCommand = new PasswordRecoveryStep3View$$State.OnLoginSuccessCommand(data);
        // If onLoginSuccess and onLoginFailed are both reported while detached, both stay queued.
        // A reattaching view receives them in the order they were called.
        this.viewCommands.beforeApply(onLoginSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.onLoginSuccess(data);
        }

        this.viewCommands.afterApply(onLoginSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions) {
        // deniedPermissions is stored as the reference passed in, so the view sees the list's
        // contents at delivery time, not at call time.
        PasswordRecoveryStep3View$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new PasswordRecoveryStep3View$$State.OnMandatoryPermissionsFailedCommand(errorMessage, error, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.onMandatoryPermissionsFailed(errorMessage, error, deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void onRecoverPasswordFailed(String message, ErrorObj error) {
        PasswordRecoveryStep3View$$State.OnRecoverPasswordFailedCommand onRecoverPasswordFailedCommand = new PasswordRecoveryStep3View$$State.OnRecoverPasswordFailedCommand(message, error);
        this.viewCommands.beforeApply(onRecoverPasswordFailedCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.onRecoverPasswordFailed(message, error);
        }

        this.viewCommands.afterApply(onRecoverPasswordFailedCommand);
    }

    @Override
    public void onRecoverPasswordSuccess(PasswordRecoveryOutput data) {
        // The recovery output object is queued before delivery, so it is not lost across a detach.
        PasswordRecoveryStep3View$$State.OnRecoverPasswordSuccessCommand onRecoverPasswordSuccessCommand = new PasswordRecoveryStep3View$$State.OnRecoverPasswordSuccessCommand(data);
        this.viewCommands.beforeApply(onRecoverPasswordSuccessCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.onRecoverPasswordSuccess(data);
        }

        // Dequeued only after every attached view has received the output.
        this.viewCommands.afterApply(onRecoverPasswordSuccessCommand);
    }

    @Override
    public void showLoading() {
        PasswordRecoveryStep3View$$State.ShowLoadingCommand showLoadingCommand = new PasswordRecoveryStep3View$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for(PasswordRecoveryStep3View view : this.views) {
            view.showLoading();
        }

        // Without this dequeue, the loading indicator would be shown again each time a view
        // attached.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply is not used by the live path above, which calls views directly. The queue calls it to
     * replay the stored token response.
     */
    public class OnGetSendRecoverTokenSuccessCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final ResponseOtpTokenPasswordRecovery response;

        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            mvpView.onGetSendRecoverTokenSuccess(response);
        }

        public OnGetSendRecoverTokenSuccessCommand(ResponseOtpTokenPasswordRecovery response1) {
            // The tag passed to super is the view method's name. OneExecutionStateStrategy adds
            // the command on beforeApply and removes it on afterApply.
            super("onGetSendRecoverTokenSuccess", OneExecutionStateStrategy.class);
            response = response1;
        }
    }

    public class OnGetSendRecoverTokenFailedCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            mvpView.onGetSendRecoverTokenFailed(errorMessage, errorObj);
        }

        public OnGetSendRecoverTokenFailedCommand(String errorMessage1, ErrorObj errorObj1) {
            super("onGetSendRecoverTokenFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
        }
    }

    public class OnLoginSuccessCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final ResponseLogin response;

        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            // Replays the stored login response to a view that attached after onLoginSuccess was
            // called.
            mvpView.onLoginSuccess(response);
        }

        public OnLoginSuccessCommand(ResponseLogin response1) {
            super("onLoginSuccess", OneExecutionStateStrategy.class);
            response = response1;
        }
    }

    public class OnLoginFailedCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            mvpView.onLoginFailed(errorMessage, errorObj);
        }

        public OnLoginFailedCommand(String errorMessage1, ErrorObj errorObj1) {
            // Both fields are final and set once here, so the replayed message and error are the
            // ones captured at call time.
            super("onLoginFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
        }
    }

    public class OnRecoverPasswordSuccessCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final PasswordRecoveryOutput passwordRecoveryOutput;

        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            // Replays the stored recovery output unchanged.
            mvpView.onRecoverPasswordSuccess(passwordRecoveryOutput);
        }

        public OnRecoverPasswordSuccessCommand(PasswordRecoveryOutput passwordRecoveryOutput1) {
            super("onRecoverPasswordSuccess", OneExecutionStateStrategy.class);
            passwordRecoveryOutput = passwordRecoveryOutput1;
        }
    }

    public class OnRecoverPasswordFailedCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            mvpView.onRecoverPasswordFailed(errorMessage, errorObj);
        }

        public OnRecoverPasswordFailedCommand(String errorMessage1, ErrorObj errorObj1) {
            super("onRecoverPasswordFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<PasswordRecoveryStep3View> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            // Arguments are replayed in the order of the view method's parameters: message, error,
            // then the permission list.
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        public OnMandatoryPermissionsFailedCommand(String errorMessage1, ErrorObj errorObj1, List<String> deniedPermissions1) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            errorMessage = errorMessage1;
            errorObj = errorObj1;
            deniedPermissions = deniedPermissions1;
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryStep3View> {
        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            // No arguments are stored; the tag and strategy alone define how showLoading is
            // queued.
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<PasswordRecoveryStep3View> {
        @Override
        public void apply(PasswordRecoveryStep3View mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            // A hide delivered while a view is attached is removed from the queue, so a reattached
            // view does not get it again.
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
