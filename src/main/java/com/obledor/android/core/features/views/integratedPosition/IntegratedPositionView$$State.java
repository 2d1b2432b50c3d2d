/*
 * Sits between a presenter and IntegratedPositionView. Calls that show or hide loading and report
 * a fetched or failed position each become a command. The command is registered with viewCommands,
 * forwarded to every attached view, and then marked applied. OneExecutionStateStrategy on every
 * command means a result that arrives while no view is attached is queued and delivered on the
 * next attach. A result that has already been delivered is removed and does not repeat.
 */
package com.obledor.android.core.features.views.integratedPosition;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view a presenter talks to; the real screens are the entries in the inherited views
 * collection.
 */
public class IntegratedPositionView$$State extends MvpViewState<IntegratedPositionView> implements IntegratedPositionView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Registering before checking for views is what preserves a call that arrives while the
        // screen is detached.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // No attached view: the command stays queued because afterApply is not reached.
        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((IntegratedPositionView) it.next()).hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetIntegratedPositionFailed(String errorMessage, ErrorObj errorObj) {
        // The failure message and error object are captured as given, so a replay reports exactly
        // what the presenter passed.
        OnGetIntegratedPositionFailedCommand onGetIntegratedPositionFailedCommand = new OnGetIntegratedPositionFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetIntegratedPositionFailedCommand);
        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((IntegratedPositionView) it.next()).onGetIntegratedPositionFailed(errorMessage, errorObj);
        }

        // Clearing the command only after every view has handled it prevents the failure from
        // showing twice when the screen re-attaches.
        this.viewCommands.afterApply(onGetIntegratedPositionFailedCommand);
    }

    @Override
    public void onGetIntegratedPositionSuccess(IntegratedPositionOutput integratedPositionOutput) {
        // Example: if the position data arrives while detached, this command is held and
        // onGetIntegratedPositionSuccess runs once, when the view returns.
        OnGetIntegratedPositionSuccessCommand onGetIntegratedPositionSuccessCommand = new OnGetIntegratedPositionSuccessCommand(integratedPositionOutput);
        this.viewCommands.beforeApply(onGetIntegratedPositionSuccessCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((IntegratedPositionView) it.next()).onGetIntegratedPositionSuccess(integratedPositionOutput);
        }

        this.viewCommands.afterApply(onGetIntegratedPositionSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((IntegratedPositionView) it.next()).showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replay form of hideLoading; its name string and strategy class are all the queue needs to
     * manage it.
     */
    public class HideLoadingCommand extends ViewCommand<IntegratedPositionView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IntegratedPositionView view) {
            view.hideLoading();
        }
    }

    /**
     * Final fields freeze the failure arguments for delivery now or on a later attach.
     */
    public class OnGetIntegratedPositionFailedCommand extends ViewCommand<IntegratedPositionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetIntegratedPositionFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetIntegratedPositionFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(IntegratedPositionView view) {
            view.onGetIntegratedPositionFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the fetched position result; apply passes the same object on to the view.
     */
    public class OnGetIntegratedPositionSuccessCommand extends ViewCommand<IntegratedPositionView> {
        public final IntegratedPositionOutput integratedPositionOutput;

        public OnGetIntegratedPositionSuccessCommand(IntegratedPositionOutput integratedPositionOutput) {
            super("onGetIntegratedPositionSuccess", OneExecutionStateStrategy.class);
            this.integratedPositionOutput = integratedPositionOutput;
        }

        @Override
        public void apply(IntegratedPositionView view) {
            view.onGetIntegratedPositionSuccess(this.integratedPositionOutput);
        }
    }

    /**
     * Replay form of showLoading, queued and cleared like the other commands.
     */
    public class ShowLoadingCommand extends ViewCommand<IntegratedPositionView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IntegratedPositionView view) {
            view.showLoading();
        }
    }
}
