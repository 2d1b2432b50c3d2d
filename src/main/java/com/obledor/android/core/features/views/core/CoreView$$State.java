/*
 * Carries start-up results, loading toggles, permission failures and app integrity checks from a
 * presenter to CoreView instances, queueing each call when no view is attached. Every view method
 * creates a command holding its arguments and records it with viewCommands.beforeApply. If no view
 * is attached, it stops there. Otherwise it calls the same method on every attached view and then
 * calls afterApply. With OneExecutionStateStrategy, afterApply drops the delivered command, while
 * commands left in the queue are run through apply on the next view that attaches. Queued commands
 * keep the order in which they were recorded.
 */
package com.obledor.android.core.features.views.core;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CoreView$$State extends MvpViewState<CoreView> implements CoreView {

    @Override
    public void initCoreSuccess() {
        InitCoreSuccessCommand initCoreSuccessCommand = new InitCoreSuccessCommand();
        // Recording happens before the view check, so an init result reported before any view
        // attaches is still delivered later.
        viewCommands.beforeApply(initCoreSuccessCommand);

        // An early return leaves the command queued. No view is called and afterApply is skipped.
        if (hasNotView()) return;

        for(CoreView view : views) {
            view.initCoreSuccess();
        }

        // Removes the delivered init command so a view that attaches later is not told of success
        // again.
        viewCommands.afterApply(initCoreSuccessCommand);
    }

    @Override
    public void initCoreFailed(String message, ErrorObj error) {
        InitCoreFailedCommand initCoreFailedCommand = new InitCoreFailedCommand(message, error);
        // The message and error object are captured in the command, so they can be replayed
        // unchanged if no view is attached yet.
        viewCommands.beforeApply(initCoreFailedCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.initCoreFailed(message, error);
        }

        viewCommands.afterApply(initCoreFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void debuggableState(boolean isDebuggable) {
        DebuggableStateCommand debuggableStateCommand = new DebuggableStateCommand(isDebuggable);
        // The boolean is stored in the command at call time, so a replay reports the value passed
        // then, not a value computed again on attach.
        viewCommands.beforeApply(debuggableStateCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.debuggableState(isDebuggable);
        }

        viewCommands.afterApply(debuggableStateCommand);
    }

    @Override
    public void emulatorDetectionState(boolean isEmulator) {
        EmulatorDetectionStateCommand emulatorDetectionStateCommand = new EmulatorDetectionStateCommand(isEmulator);
        viewCommands.beforeApply(emulatorDetectionStateCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.emulatorDetectionState(isEmulator);
        }

        viewCommands.afterApply(emulatorDetectionStateCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> deniedMandatoryPermissions) {
        // The command keeps the caller's list reference itself, so any change the caller makes to
        // that list before a replay shows up in the replayed call.
        OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new OnMandatoryPermissionsFailedCommand(message, error, deniedMandatoryPermissions);
        viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        // With no view attached, the permission failure waits in the queue together with the error
        // and denied list.
        if (hasNotView()) return;

        for(CoreView view : views) {
            view.onMandatoryPermissionsFailed(message, error, deniedMandatoryPermissions);
        }

        viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void appSignatureState(boolean isValidAppSignature) {
        AppSignatureStateCommand appSignatureStateCommand = new AppSignatureStateCommand(isValidAppSignature);
        // Recorded like the other state reports: it is replayed once if no view is attached, or
        // delivered at once and then dropped.
        viewCommands.beforeApply(appSignatureStateCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.appSignatureState(isValidAppSignature);
        }

        viewCommands.afterApply(appSignatureStateCommand);
    }

    @Override
    public void appPackageInstallerState(boolean isFromValidStore) {
        AppPackageInstallerStateCommand appPackageInstallerStateCommand = new AppPackageInstallerStateCommand(isFromValidStore);
        viewCommands.beforeApply(appPackageInstallerStateCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.appPackageInstallerState(isFromValidStore);
        }

        viewCommands.afterApply(appPackageInstallerStateCommand);
    }

    @Override
    public void userInvalidateMandatoryPermission(String message, ErrorObj error, List<String> deniedMandatoryPermissions) {
        UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new UserInvalidateMandatoryPermissionCommand(message, error, deniedMandatoryPermissions);
        // The same queue-then-deliver sequence as onMandatoryPermissionsFailed, but recorded under
        // its own command type and tag.
        viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);

        if (hasNotView()) return;

        for(CoreView view : views) {
            view.userInvalidateMandatoryPermission(message, error, deniedMandatoryPermissions);
        }

        // Only reached after each attached view has handled the call, so the queue no longer holds
        // this permission report.
        viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Carries no arguments, so replaying it simply calls initCoreSuccess on the newly attached
     * view.
     */
    public class InitCoreSuccessCommand extends ViewCommand<CoreView> {

        public InitCoreSuccessCommand() {
            super("initCoreSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.initCoreSuccess();
        }
    }

    /**
     * Field names differ from the view method's parameter names, but the values and their order
     * match what initCoreFailed received.
     */
    public class InitCoreFailedCommand extends ViewCommand<CoreView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public InitCoreFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("initCoreFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.initCoreFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the flag exactly as passed, for example false, so that apply later calls
     * debuggableState(false).
     */
    public class DebuggableStateCommand extends ViewCommand<CoreView> {
        public final boolean isDebuggable;

        public DebuggableStateCommand(boolean isDebuggable) {
            super("debuggableState", OneExecutionStateStrategy.class);
            this.isDebuggable = isDebuggable;
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.debuggableState(isDebuggable);
        }
    }

    /**
     * Keeps the emulator flag so that a view attaching after the check still receives the result.
     */
    public class EmulatorDetectionStateCommand extends ViewCommand<CoreView> {
        public final boolean isEmulator;

        public EmulatorDetectionStateCommand(boolean isEmulator) {
            super("emulatorDetectionState", OneExecutionStateStrategy.class);
            this.isEmulator = isEmulator;
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.emulatorDetectionState(isEmulator);
        }
    }


    /**
     * Holds all three failure values, including the list of denied permissions, for delivery
     * through apply.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<CoreView> {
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
        public void apply(CoreView viewController) {
            viewController.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    public class AppSignatureStateCommand extends ViewCommand<CoreView> {
        /**
         * The field is named after the method rather than its parameter, but it holds the same
         * boolean given to appSignatureState.
         */
        public final boolean appSignatureState;

        public AppSignatureStateCommand(boolean appSignatureState) {
            super("appSignatureState", OneExecutionStateStrategy.class);
            this.appSignatureState = appSignatureState;
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.appSignatureState(appSignatureState);
        }
    }


    /**
     * Stores the store-check boolean for replay to a view that was not attached when the check was
     * reported.
     */
    public class AppPackageInstallerStateCommand extends ViewCommand<CoreView> {
        public final boolean isFromValidStore;

        public AppPackageInstallerStateCommand(boolean isFromValidStore) {
            super("appPackageInstallerState", OneExecutionStateStrategy.class);
            this.isFromValidStore = isFromValidStore;
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.appPackageInstallerState(isFromValidStore);
        }
    }


    /**
     * Has the same fields as OnMandatoryPermissionsFailedCommand but calls a different view
     * method, so the two kinds of report stay distinct in the queue.
     */
    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<CoreView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        public UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            // Tagged with its own method name and given the one-execution strategy, like every
            // other command in this class.
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CoreView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.showLoading();
        }
    }

    /**
     * Like ShowLoadingCommand, it carries no data, and replaying it just calls hideLoading on the
     * view.
     */
    public class HideLoadingCommand extends ViewCommand<CoreView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CoreView viewController) {
            viewController.hideLoading();
        }
    }
}
