/*
 * Mirrors each biometric-settings-details view call as a Moxy command, so results of status
 * changes and permission checks still reach a view when none is attached as they arrive. Each
 * public method wraps its arguments in a command and passes it to viewCommands.beforeApply. It
 * stops early when hasNotView is true; otherwise it walks this.views, calls the same method on
 * each view, and finally calls afterApply. All seven commands use OneExecutionStateStrategy, so a
 * queued command is delivered once, either directly or on the next attach through apply, and is
 * then removed. Failure commands keep the message and the ErrorObj, and the permission cases also
 * keep the denied-permission list.
 */
package com.obledor.android.core.features.views.biometric;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.biometric.ChangeBiometricStatusOutput;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BiometricSettingsDetailsView$$State extends MvpViewState<BiometricSettingsDetailsView> implements BiometricSettingsDetailsView {

    /**
     * The constructor adds nothing. The view set and the command queue are the views and
     * viewCommands fields inherited from MvpViewState.
     */
    public BiometricSettingsDetailsView$$State() {
    }

    @Override
    public void hideLoading() {
        BiometricSettingsDetailsView$$State.HideLoadingCommand hideLoadingCommand = new BiometricSettingsDetailsView$$State.HideLoadingCommand();
        // The command is queued first. If no view is attached, the early return skips afterApply,
        // so the command remains queued for the next view that attaches.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        // The raw Iterator needs the cast below. Each element of this.views is an attached view
        // and receives the call once.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BiometricSettingsDetailsView biometricSettingsDetailsview = (BiometricSettingsDetailsView)iterator.next();
            biometricSettingsDetailsview.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onChangeBiometricStatusFailed(String exceptionMessage, ErrorObj errorObj) {
        BiometricSettingsDetailsView$$State.OnChangeBiometricStatusFailedCommand onChangeBiometricStatusFailedCommand = new BiometricSettingsDetailsView$$State.OnChangeBiometricStatusFailedCommand(exceptionMessage, errorObj);
        // Both the message and the ErrorObj are captured before the view check, so a failure that
        // arrives while the screen is detached is still shown once later.
        this.viewCommands.beforeApply(onChangeBiometricStatusFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BiometricSettingsDetailsView biometricSettingsDetailsview = (BiometricSettingsDetailsView)iterator.next();
            biometricSettingsDetailsview.onChangeBiometricStatusFailed(exceptionMessage, errorObj);
        }

        // This is reached only after every attached view has handled the call. If one of them
        // throws, the command is not removed and will be replayed.
        this.viewCommands.afterApply(onChangeBiometricStatusFailedCommand);
    }

    @Override
    public void onChangeBiometricStatusSuccess(ChangeBiometricStatusOutput output) {
        BiometricSettingsDetailsView$$State.OnChangeBiometricStatusSuccessCommand onChangeBiometricStatusSuccessCommand = new BiometricSettingsDetailsView$$State.OnChangeBiometricStatusSuccessCommand(output);
        // The output object is held by reference, so a replay passes the same instance the
        // presenter sent.
        this.viewCommands.beforeApply(onChangeBiometricStatusSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BiometricSettingsDetailsView biometricSettingsDetailsview = (BiometricSettingsDetailsView)iterator.next();
            biometricSettingsDetailsview.onChangeBiometricStatusSuccess(output);
        }

        this.viewCommands.afterApply(onChangeBiometricStatusSuccessCommand);
    }

    @Override
    public void onMandatoryPermissionsFailed(String exceptionMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        BiometricSettingsDetailsView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new BiometricSettingsDetailsView$$State.OnMandatoryPermissionsFailedCommand(exceptionMessage, errorObj, deniedPermissions);
        // The deniedPermissions list is stored as the same object. Any change the caller makes to
        // it before a replay is visible to the view that receives it.
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BiometricSettingsDetailsView biometricSettingsDetailsview = (BiometricSettingsDetailsView)iterator.next();
            biometricSettingsDetailsview.onMandatoryPermissionsFailed(exceptionMessage, errorObj, deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void onMandatoryPermissionsSuccess(CredentialType onSuccess) {
        // The CredentialType argument is stored as credentialType in the command and passed back
        // unchanged.
        BiometricSettingsDetailsView$$State.OnMandatoryPermissionsSuccessCommand onMandatoryPermissionsSuccessCommand = new BiometricSettingsDetailsView$$State.OnMandatoryPermissionsSuccessCommand(onSuccess);
        this.viewCommands.beforeApply(onMandatoryPermissionsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BiometricSettingsDetailsView biometricSettingsDetailsview = (BiometricSettingsDetailsView)iterator.next();
            biometricSettingsDetailsview.onMandatoryPermissionsSuccess(onSuccess);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // For example, showLoading called with no view attached leaves one queued command. When a
        // view attaches, it is shown loading once and the command is dropped.
        BiometricSettingsDetailsView$$State.ShowLoadingCommand showLoadingCommand = new BiometricSettingsDetailsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BiometricSettingsDetailsView biometricSettingsDetailsview = (BiometricSettingsDetailsView)iterator.next();
            biometricSettingsDetailsview.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void userInvalidateMandatoryPermission(String exceptionMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // Takes the same three arguments as the permission-failure path but uses its own command
        // and tag, so the two are queued and delivered separately.
        BiometricSettingsDetailsView$$State.UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new BiometricSettingsDetailsView$$State.UserInvalidateMandatoryPermissionCommand(exceptionMessage, errorObj, deniedPermissions);
        this.viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            BiometricSettingsDetailsView biometricSettingsDetailsview = (BiometricSettingsDetailsView)iterator.next();
            biometricSettingsDetailsview.userInvalidateMandatoryPermission(exceptionMessage, errorObj, deniedPermissions);
        }

        this.viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
    }

    /**
     * Each command is a non-static inner class, so every queued instance also holds a reference to
     * this State object.
     */
    public class HideLoadingCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsDetailsView biometricSettingsDetailsview) {
            biometricSettingsDetailsview.hideLoading();
        }
    }

    public class OnChangeBiometricStatusFailedCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * The parameter messageException is stored in errorMessage, which apply passes as the
         * view's first argument.
         */
        public OnChangeBiometricStatusFailedCommand(String messageException, ErrorObj errorObj) {
            super("onChangeBiometricStatusFailed", OneExecutionStateStrategy.class);
            this.errorMessage = messageException;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(BiometricSettingsDetailsView biometricSettingsDetailsview) {
            biometricSettingsDetailsview.onChangeBiometricStatusFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnChangeBiometricStatusSuccessCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final ChangeBiometricStatusOutput output;

        public OnChangeBiometricStatusSuccessCommand(ChangeBiometricStatusOutput output) {
            super("onChangeBiometricStatusSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(BiometricSettingsDetailsView biometricSettingsDetailsview) {
            biometricSettingsDetailsview.onChangeBiometricStatusSuccess(this.output);
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * Null or empty lists are stored as given, because this class never inspects them.
         */
        public final List<String> deniedPermissions;

        public OnMandatoryPermissionsFailedCommand(String messageException, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = messageException;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(BiometricSettingsDetailsView biometricSettingsDetailsview) {
            biometricSettingsDetailsview.onMandatoryPermissionsFailed(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }

    public class OnMandatoryPermissionsSuccessCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final CredentialType credentialType;

        /**
         * The parameter named onSuccess is the credential type. It is saved as credentialType for
         * replay.
         */
        public OnMandatoryPermissionsSuccessCommand(CredentialType onSuccess) {
            super("onMandatoryPermissionsSuccess", OneExecutionStateStrategy.class);
            this.credentialType = onSuccess;
        }

        @Override
        public void apply(BiometricSettingsDetailsView biometricSettingsDetailsview) {
            biometricSettingsDetailsview.onMandatoryPermissionsSuccess(this.credentialType);
        }
    }

    /**
     * On replay, apply calls showLoading on the view that is attaching. The direct path above
     * makes the same call on every view already attached.
     */
    public class ShowLoadingCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BiometricSettingsDetailsView biometricSettingsDetailsview) {
            biometricSettingsDetailsview.showLoading();
        }
    }

    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<BiometricSettingsDetailsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        /**
         * The tag string matches the view method name. Under OneExecutionStateStrategy the command
         * is dropped after its single delivery.
         */
        public UserInvalidateMandatoryPermissionCommand(String messageException, ErrorObj errorObj, List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = messageException;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(BiometricSettingsDetailsView biometricSettingsDetailsview) {
            biometricSettingsDetailsview.userInvalidateMandatoryPermission(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }
}
