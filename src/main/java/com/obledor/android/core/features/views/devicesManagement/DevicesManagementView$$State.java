/*
 * Queues and delivers the device-management screen's view calls. Each overridden method builds a
 * command holding its arguments and passes it to viewCommands.beforeApply. It then calls the same
 * method on every attached view and finishes with afterApply. With OneExecutionStateStrategy, a
 * call made while no view is attached stays queued and is replayed once to the next view that
 * attaches. A call delivered live is dropped from the queue after delivery.
 */
package com.obledor.android.core.features.views.devicesManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.devicesManagement.GetDevicesOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters talk to this object in place of the screen, which lets calls made during a detach be
 * kept rather than lost.
 */
public class DevicesManagementView$$State extends MvpViewState<DevicesManagementView> implements DevicesManagementView
{
    @Override
    public void showLoading()
    {
        // A new command per call; two calls while detached give two queue entries that are
        // replayed in call order.
        DevicesManagementView$$State.ShowLoadingCommand showLoadingCommand = new DevicesManagementView$$State.ShowLoadingCommand();
        // Queues the command before the view check; moving this below the check would lose calls
        // made while no view is attached.
        viewCommands.beforeApply(showLoadingCommand);

        // Without a view, the command remains queued and afterApply is skipped.
        if (hasNotView())
            return;

        for (DevicesManagementView view : views) {
            view.showLoading();
        }

        // Removes the delivered command so it is not shown again when a view reattaches.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading()
    {
        DevicesManagementView$$State.HideLoadingCommand hideLoadingCommand = new DevicesManagementView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView())
            return;

        for (DevicesManagementView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Worked case: if the device list arrives while detached and a view attaches later, the view
     * receives onGetDevicesSuccess with the same output object through the command's apply, and
     * the command is then dropped.
     */
    @Override
    public void onGetDevicesSuccess(GetDevicesOutput getDevicesOutput)
    {
        DevicesManagementView$$State.OnGetDevicesSuccessCommand onGetDevicesSuccessCommand
                = new DevicesManagementView$$State.OnGetDevicesSuccessCommand(getDevicesOutput);
        viewCommands.beforeApply(onGetDevicesSuccessCommand);

        if (hasNotView())
            return;

        for (DevicesManagementView view : views) {
            view.onGetDevicesSuccess(getDevicesOutput);
        }

        viewCommands.afterApply(onGetDevicesSuccessCommand);
    }

    /**
     * The failure arguments are forwarded unchanged, with no null checks.
     */
    @Override
    public void onGetDevicesFailed(String errorMessage, ErrorObj errorObj)
    {
        DevicesManagementView$$State.OnGetDevicesFailedCommand onGetDevicesFailedCommand
                = new DevicesManagementView$$State.OnGetDevicesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetDevicesFailedCommand);

        if (hasNotView())
            return;

        for (DevicesManagementView view : views) {
            view.onGetDevicesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetDevicesFailedCommand);
    }

    /**
     * Carries the result of a manage-devices request through the same queue-then-deliver path.
     */
    @Override
    public void onManageDevicesSuccess(GenericOutput genericOutput)
    {
        DevicesManagementView$$State.OnManageDevicesSuccessCommand onManageDevicesSuccessCommand
                = new DevicesManagementView$$State.OnManageDevicesSuccessCommand(genericOutput);
        viewCommands.beforeApply(onManageDevicesSuccessCommand);

        if (hasNotView())
            return;

        for (DevicesManagementView view : views) {
            view.onManageDevicesSuccess(genericOutput);
        }

        viewCommands.afterApply(onManageDevicesSuccessCommand);
    }

    /**
     * The failure counterpart of onManageDevicesSuccess; it is queued as its own command,
     * separately from the success command.
     */
    @Override
    public void onManageDevicesFailed(String errorMessage, ErrorObj errorObj)
    {
        DevicesManagementView$$State.OnManageDevicesFailedCommand onManageDevicesFailedCommand
                = new DevicesManagementView$$State.OnManageDevicesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onManageDevicesFailedCommand);

        if (hasNotView())
            return;

        for (DevicesManagementView view : views) {
            view.onManageDevicesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onManageDevicesFailedCommand);
    }

    /**
     * Command classes store a call's arguments; apply runs only when the queue replays them to a
     * newly attached view.
     */
    public class ShowLoadingCommand extends ViewCommand<DevicesManagementView> {
        public ShowLoadingCommand()
        {
            // The tag equals the method name, and the strategy makes the command a one-time
            // delivery.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DevicesManagementView mvpView)
        {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DevicesManagementView> {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DevicesManagementView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    /**
     * Keeps the device list response for replay.
     */
    public class OnGetDevicesSuccessCommand extends ViewCommand<DevicesManagementView> {
        public final GetDevicesOutput getDevicesOutput;

        public OnGetDevicesSuccessCommand(GetDevicesOutput getDevicesOutput)
        {
            super("onGetDevicesSuccess", OneExecutionStateStrategy.class);
            this.getDevicesOutput = getDevicesOutput;
        }

        @Override
        public void apply(DevicesManagementView mvpView)
        {
            mvpView.onGetDevicesSuccess(this.getDevicesOutput);
        }
    }

    /**
     * Keeps both failure values so the replayed call matches the original.
     */
    public class OnGetDevicesFailedCommand extends ViewCommand<DevicesManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetDevicesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetDevicesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DevicesManagementView mvpView)
        {
            mvpView.onGetDevicesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the generic output of a manage request until it is delivered or removed.
     */
    public class OnManageDevicesSuccessCommand extends ViewCommand<DevicesManagementView> {
        public final GenericOutput genericOutput;

        public OnManageDevicesSuccessCommand(GenericOutput genericOutput)
        {
            super("onManageDevicesSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = genericOutput;
        }

        @Override
        public void apply(DevicesManagementView mvpView)
        {
            mvpView.onManageDevicesSuccess(this.genericOutput);
        }
    }

    /**
     * The last command class; like the others it pairs with one overridden method and uses the
     * same strategy.
     */
    public class OnManageDevicesFailedCommand extends ViewCommand<DevicesManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnManageDevicesFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onManageDevicesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(DevicesManagementView mvpView)
        {
            mvpView.onManageDevicesFailed(this.errorMessage, this.errorObj);
        }
    }
}
