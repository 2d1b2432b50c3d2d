/*
 * Stands between a presenter and its SecurityConfigurationsView screens. Each view method wraps
 * its arguments in a nested command, registers it with the inherited viewCommands queue, forwards
 * the call to every attached view, and then calls afterApply. Every command uses
 * OneExecutionStateStrategy. A call made while no view is attached stays queued and is run through
 * apply when a view attaches. A call that reached attached views is dropped from the queue. The
 * order beforeApply, view check, loop, afterApply is the same in every method and must be kept.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseSecurityConfigurations;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SecurityConfigurationsView$$State extends MvpViewState<SecurityConfigurationsView> implements SecurityConfigurationsView {

    /**
     * The command is queued before the view check, so the early return on no view leaves it
     * waiting for the next attached view instead of losing it.
     */
    @Override
    public void hideLoading() {
        SecurityConfigurationsView$$State.HideLoadingCommand hideLoadingCommand
                = new SecurityConfigurationsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        // views can hold more than one screen, and each receives the same call in turn.
        for (SecurityConfigurationsView view : views) {
            view.hideLoading();
        }

        // The command is removed only after the loop has delivered it, so a view attached later
        // does not get a second hide call; without this line it would be replayed.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The message and ErrorObj are stored and forwarded exactly as given; a null or empty value
     * passes through, because nothing here checks them.
     */
    @Override
    public void onGetSecurityConfigurationsFailed(String errorMessage, ErrorObj error) {
        SecurityConfigurationsView$$State.OnGetSecurityConfigurationsFailedCommand onGetSecurityConfigurationsFailedCommand
                = new SecurityConfigurationsView$$State.OnGetSecurityConfigurationsFailedCommand(errorMessage, error);
        this.viewCommands.beforeApply(onGetSecurityConfigurationsFailedCommand);

        if (hasNotView()) return;

        for (SecurityConfigurationsView view : views) {
            view.onGetSecurityConfigurationsFailed(errorMessage, error);
        }

        this.viewCommands.afterApply(onGetSecurityConfigurationsFailedCommand);
    }

    /**
     * The command holds the same response object by reference, so a later replay delivers that
     * same instance to the new view.
     */
    @Override
    public void onGetSecurityConfigurationsSuccess(ResponseSecurityConfigurations responseSecurityConfigurations) {
        SecurityConfigurationsView$$State.OnGetSecurityConfigurationsSuccessCommand onGetSecurityConfigurationsSuccessCommand
                = new SecurityConfigurationsView$$State.OnGetSecurityConfigurationsSuccessCommand(responseSecurityConfigurations);
        this.viewCommands.beforeApply(onGetSecurityConfigurationsSuccessCommand);

        if (hasNotView()) return;

        for (SecurityConfigurationsView view : views) {
            view.onGetSecurityConfigurationsSuccess(responseSecurityConfigurations);
        }

        this.viewCommands.afterApply(onGetSecurityConfigurationsSuccessCommand);
    }

    /**
     * The denied permissions list is stored as the caller's reference. If the caller changes it
     * before a queued command is replayed, the view sees the changed contents.
     */
    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions) {
        SecurityConfigurationsView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand
                = new SecurityConfigurationsView$$State.OnMandatoryPermissionsFailedCommand(errorMessage, error, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if(hasNotView()) return;

        for(SecurityConfigurationsView view : views) {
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

        for (SecurityConfigurationsView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply makes the same view call as the outer method, so a replayed success and a live one
     * look identical to the view.
     */
    public class OnGetSecurityConfigurationsSuccessCommand extends ViewCommand<SecurityConfigurationsView> {
        public final ResponseSecurityConfigurations response;

        public OnGetSecurityConfigurationsSuccessCommand(ResponseSecurityConfigurations response) {
            // The first argument is the command's tag; the strategy class passed with it decides
            // how the queue adds and removes the command.
            super("onGetSecurityConfigurationsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecurityConfigurationsView view) {
            view.onGetSecurityConfigurationsSuccess(this.response);
        }
    }

    public class OnGetSecurityConfigurationsFailedCommand extends ViewCommand<SecurityConfigurationsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetSecurityConfigurationsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSecurityConfigurationsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecurityConfigurationsView view) {
            view.onGetSecurityConfigurationsFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<SecurityConfigurationsView> {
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
        public void apply(SecurityConfigurationsView view) {
            view.onMandatoryPermissionsFailed(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }

    /**
     * Carries no data, so each show-loading command is interchangeable. With this strategy, two
     * calls made while detached are both kept and replayed in order.
     */
    public class ShowLoadingCommand extends ViewCommand<SecurityConfigurationsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityConfigurationsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SecurityConfigurationsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecurityConfigurationsView view) {
            view.hideLoading();
        }
    }
}
