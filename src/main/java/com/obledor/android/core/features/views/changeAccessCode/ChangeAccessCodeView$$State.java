/*
 * Buffers calls to a change-access-code screen so they can be made whether or not a screen is
 * attached. Each interface method wraps its arguments in a matching command object and hands it to
 * the inherited command queue through beforeApply. It then forwards the call straight to every
 * attached view and calls afterApply. All commands use OneExecutionStateStrategy, so a command
 * stays queued only when no view was attached at call time, and it is replayed once through its
 * apply method when a view attaches later. The order beforeApply, then forwarding, then afterApply
 * must be kept for that replay to work.
 */
package com.obledor.android.core.features.views.changeAccessCode;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeAccessCode.ChangeAccessCodeOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so it can be passed wherever a view is expected, while the
 * real views live in the inherited views collection.
 */
public class ChangeAccessCodeView$$State extends MvpViewState<ChangeAccessCodeView> implements ChangeAccessCodeView {

    public ChangeAccessCodeView$$State() {
    }

    /**
     * Queues a ShowLoadingCommand first. With no view attached, the command stays queued.
     * Otherwise each attached view gets showLoading once and the command is then dropped. Example:
     * with two views attached, both show loading and the queue ends up as it began.
     */
    public void showLoading() {
        ChangeAccessCodeView$$State.ShowLoadingCommand command = new ChangeAccessCodeView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        // The branch is empty because leaving the command in the queue is what lets it be replayed
        // when a view attaches.
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.showLoading();
            }

            // Runs only after every attached view was called, so the command leaves the queue only
            // once it has been delivered.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Follows the same queue-then-forward order as showLoading. The message and error object are
     * kept in the command, so a view attached later receives the same pair.
     */
    public void onGetAccessCodeTypesFailed(String errorMessage, ErrorObj errorObj) {
        ChangeAccessCodeView$$State.OnGetAccessCodeTypesFailedCommand command = new ChangeAccessCodeView$$State.OnGetAccessCodeTypesFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.onGetAccessCodeTypesFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The output object is held by reference in the command until it is delivered, either here or
     * on replay.
     */
    public void onChangeAccessResult(ChangeAccessCodeOutput outputObject) {
        ChangeAccessCodeView$$State.OnChangeAccessResultCommand command = new ChangeAccessCodeView$$State.OnChangeAccessResultCommand(outputObject);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.onChangeAccessResult(outputObject);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Same flow as the other failure callback, but it is tagged separately, so the two failures
     * are queued and replayed independently.
     */
    public void onChangeAccessFailed(String errorMessage, ErrorObj errorObj) {
        ChangeAccessCodeView$$State.OnChangeAccessFailedCommand command = new ChangeAccessCodeView$$State.OnChangeAccessFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.onChangeAccessFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * If showLoading and then hideLoading are both called while detached, both commands are
     * queued, and a view attaching later receives them in that call order.
     */
    public void hideLoading() {
        ChangeAccessCodeView$$State.HideLoadingCommand command = new ChangeAccessCodeView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeAccessCodeView view = (ChangeAccessCodeView)iterator.next();
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Captures one method's arguments in final fields. The string passed to super is the method
     * name, used as the command tag, and apply replays the call on a single view.
     */
    public class OnChangeAccessResultCommand extends ViewCommand<ChangeAccessCodeView> {

        public final ChangeAccessCodeOutput outputObject;

        public OnChangeAccessResultCommand(ChangeAccessCodeOutput outputObject) {
            super("onChangeAccessResult", OneExecutionStateStrategy.class);
            this.outputObject = outputObject;
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.onChangeAccessResult(this.outputObject);
        }
    }

    /**
     * Carries the message and error object for a failed change so they can be replayed unchanged.
     */
    public class OnChangeAccessFailedCommand extends ViewCommand<ChangeAccessCodeView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnChangeAccessFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeAccessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.onChangeAccessFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the failure details for loading the access code types until a view can receive them.
     */
    public class OnGetAccessCodeTypesFailedCommand extends ViewCommand<ChangeAccessCodeView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAccessCodeTypesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAccessCodeTypesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.onGetAccessCodeTypesFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Has no arguments to capture, so replaying it only repeats the call.
     */
    public class ShowLoadingCommand extends ViewCommand<ChangeAccessCodeView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Has no payload. Its replay order relative to a queued ShowLoadingCommand follows the order
     * of the original calls.
     */
    public class HideLoadingCommand extends ViewCommand<ChangeAccessCodeView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeAccessCodeView mvpView) {
            mvpView.hideLoading();
        }
    }
}
