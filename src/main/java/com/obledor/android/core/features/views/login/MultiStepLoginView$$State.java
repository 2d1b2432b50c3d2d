/*
 * Stands in for MultiStepLoginView screens on behalf of a presenter: each of its six view calls is
 * captured as a command, queued, passed to every attached view, and then removed from the queue.
 * All commands use OneExecutionStateStrategy, so a call made while no view is attached is kept and
 * delivered once when a view attaches, and a call already delivered directly is not replayed. The
 * inner command classes store the call arguments so that the queue can re-run the call later
 * through apply.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseLogin;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements MultiStepLoginView so a presenter can call it as the view, sharing the inherited
 * views collection and viewCommands queue across all methods.
 */
public class MultiStepLoginView$$State extends MvpViewState<MultiStepLoginView> implements MultiStepLoginView {
    /**
     * Hides loading on every attached view, or queues the request until one attaches.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Adds the command to the queue first, so it is recorded even if the next check returns
        // early.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Returning here leaves the command queued, because afterApply is skipped; it is then
        // applied once to the next view that attaches.
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the call once; with no early return, at least one view is
        // present here.
        for (MultiStepLoginView view : this.views) {
            view.hideLoading();
        }
        // Dequeues the command after direct delivery so that it is not replayed to a view attached
        // later.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Login failure, following the same build, queue, deliver and dequeue order as hideLoading.
     */
    @Override
    public void onLoginFailed(String errorMessage, ErrorObj errorObj) {
        OnLoginFailedCommand onLoginFailedCommand = new OnLoginFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onLoginFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (MultiStepLoginView view : this.views) {
            view.onLoginFailed(errorMessage, errorObj);
        }
        this.viewCommands.afterApply(onLoginFailedCommand);
    }

    /**
     * Login success; a response that arrives while detached is kept in the queue and given to the
     * next attached view.
     */
    @Override
    public void onLoginSuccess(ResponseLogin responseLogin) {
        OnLoginSuccessCommand onLoginSuccessCommand = new OnLoginSuccessCommand(responseLogin);
        this.viewCommands.beforeApply(onLoginSuccessCommand);
        if (hasNotView()) {
            return;
        }
        for (MultiStepLoginView view : this.views) {
            view.onLoginSuccess(responseLogin);
        }
        this.viewCommands.afterApply(onLoginSuccessCommand);
    }

    /**
     * Passes the error and the denied permissions list by reference to each view, or keeps them
     * queued.
     */
    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);
        if (hasNotView()) {
            return;
        }
        for (MultiStepLoginView view : this.views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    /**
     * Shows loading; like every command here it is applied at most once per queued entry.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (MultiStepLoginView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Separate path from onMandatoryPermissionsFailed with the same arguments, each with its own
     * command type.
     */
    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);
        if (hasNotView()) {
            return;
        }
        for (MultiStepLoginView view : this.views) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
        this.viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Queued form of hideLoading; the tag and strategy passed to super decide how the queue treats
     * it.
     */
    public class HideLoadingCommand extends ViewCommand<MultiStepLoginView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MultiStepLoginView view) {
            view.hideLoading();
        }
    }

    /**
     * Stores the failure message and error object so that apply can replay onLoginFailed
     * unchanged.
     */
    public class OnLoginFailedCommand extends ViewCommand<MultiStepLoginView> {
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnLoginFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onLoginFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(MultiStepLoginView view) {
            view.onLoginFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the login response reference for a later replay.
     */
    public class OnLoginSuccessCommand extends ViewCommand<MultiStepLoginView> {
        public final ResponseLogin response;

        public OnLoginSuccessCommand(ResponseLogin responseLogin) {
            super("onLoginSuccess", OneExecutionStateStrategy.class);
            this.response = responseLogin;
        }

        @Override
        public void apply(MultiStepLoginView view) {
            view.onLoginSuccess(response);
        }
    }

    /**
     * Keeps all three arguments; the list is shared with the caller, not copied.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<MultiStepLoginView> {
        public final List<String> deniedPermissions;
        public final ErrorObj errorObj;
        public final String errorMessage;

        public OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(MultiStepLoginView view) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    /**
     * Queued form of showLoading, with no arguments to store.
     */
    public class ShowLoadingCommand extends ViewCommand<MultiStepLoginView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MultiStepLoginView view) {
            view.showLoading();
        }
    }

    /**
     * Replays userInvalidateMandatoryPermission with the captured message, error object and denied
     * permissions list.
     */
    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<MultiStepLoginView> {
        public final List<String> deniedPermissions;
        public final ErrorObj errorObj;
        public final String errorMessage;

        public UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(MultiStepLoginView view) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }
}
