/*
 * Buffers calls to a change-omnichannel-code screen so they can be made whether or not a screen is
 * attached. The interface covers loading indicators, plus a success and a failure callback for
 * each of three operations: fetching all user aliases, simulating the code change, and performing
 * it. Each method wraps its arguments in a command, passes it to the inherited queue with
 * beforeApply, and calls the same method on every attached view. It then calls afterApply, which
 * under OneExecutionStateStrategy removes the command again. A call made with no view attached
 * therefore waits in the queue and is applied once when a view attaches.
 */
package com.obledor.android.core.features.views.changeOmnichannelCode;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.changeOmnichannelCode.AllUserAliasOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface, so it can stand in for the screen, while the real views are kept
 * in the inherited views collection and reached through iteration.
 */
public class ChangeOmnichannelCodeView$$State extends MvpViewState<ChangeOmnichannelCodeView> implements ChangeOmnichannelCodeView {

    public ChangeOmnichannelCodeView$$State() {
    }

    /**
     * Queues the command before touching any view, so the queue already holds it if no view is
     * present. Example: with zero views the queue grows by one, and with one view that view shows
     * loading and the queue size is unchanged.
     */
    public void showLoading() {
        ChangeOmnichannelCodeView$$State.ShowLoadingCommand command = new ChangeOmnichannelCodeView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        // An empty branch is intentional: the queued command is the only record of the call until
        // a view attaches.
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.showLoading();
            }

            // Called only on the path where views were iterated, so the command is removed only
            // after it reached every attached view.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Forwards a failed alias lookup. The message and error object are stored before forwarding,
     * so a later-attached view gets exactly these values.
     */
    public void onGetAllUserAliasFailed(String errorMessage, ErrorObj errorObj) {
        ChangeOmnichannelCodeView$$State.OnGetAllUserAliasFailedCommand command = new ChangeOmnichannelCodeView$$State.OnGetAllUserAliasFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onGetAllUserAliasFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * The alias output is kept in the command, which holds that reference until the command is
     * applied.
     */
    public void onGetAllUserAliasSuccess(AllUserAliasOutput allUserAliasOutput) {
        ChangeOmnichannelCodeView$$State.OnGetAllUserAliasSuccessCommand command = new ChangeOmnichannelCodeView$$State.OnGetAllUserAliasSuccessCommand(allUserAliasOutput);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onGetAllUserAliasSuccess(allUserAliasOutput);
            }

            // After this, nothing remains queued for this call, so a view attaching afterwards
            // does not see this alias result again.
            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Reports a successful simulation of the code change. The result object travels unchanged to
     * each attached view or waits in the queue.
     */
    public void onChangeOmnichannelCodeSimulationSuccess(GenericTransactionOutput genericTransactionOutput) {
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationSuccessCommand command = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationSuccessCommand(genericTransactionOutput);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeSimulationSuccess(genericTransactionOutput);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Tagged apart from the final change failure, so a queued simulation failure and a queued
     * change failure are replayed as two separate calls.
     */
    public void onChangeOmnichannelCodeSimulationFailed(String errorMessage, ErrorObj errorObj) {
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationFailedCommand command = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSimulationFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeSimulationFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Reports the completed change with the same result type as the simulation. The two methods
     * differ only in tag and target callback.
     */
    public void onChangeOmnichannelCodeSuccess(GenericTransactionOutput genericTransactionOutput) {
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSuccessCommand command = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeSuccessCommand(genericTransactionOutput);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeSuccess(genericTransactionOutput);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Follows the same queue-then-forward order. When detached, the error pair waits in the queue
     * alongside any other pending commands, in call order.
     */
    public void onChangeOmnichannelCodeFailed(String errorMessage, ErrorObj errorObj) {
        ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeFailedCommand command = new ChangeOmnichannelCodeView$$State.OnChangeOmnichannelCodeFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                view.onChangeOmnichannelCodeFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * A hideLoading queued while detached is replayed after any commands that were queued earlier,
     * for example after a pending showLoading.
     */
    public void hideLoading() {
        ChangeOmnichannelCodeView$$State.HideLoadingCommand command = new ChangeOmnichannelCodeView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {

        } else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ChangeOmnichannelCodeView view = (ChangeOmnichannelCodeView)iterator.next();
                // Each view in the collection is called once per invocation. Adding or removing
                // views during this loop is not guarded against here.
                view.hideLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Each command class stores one method's arguments in final fields and replays that one call
     * in apply. The string passed to super is the method name, used as the command tag.
     */
    public class OnGetAllUserAliasSuccessCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public final AllUserAliasOutput allUserAliasOutput;

        public OnGetAllUserAliasSuccessCommand(AllUserAliasOutput allUserAliasOutput) {
            super("onGetAllUserAliasSuccess", OneExecutionStateStrategy.class);
            this.allUserAliasOutput = allUserAliasOutput;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onGetAllUserAliasSuccess(this.allUserAliasOutput);
        }
    }

    /**
     * Holds the message and error object for a failed alias lookup until a view can take them.
     */
    public class OnGetAllUserAliasFailedCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAllUserAliasFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAllUserAliasFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onGetAllUserAliasFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Keeps the simulation result for replay on a view that attaches after the result arrived.
     */
    public class OnChangeOmnichannelCodeSimulationSuccessCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public final GenericTransactionOutput genericTransactionOutput;

        public OnChangeOmnichannelCodeSimulationSuccessCommand(GenericTransactionOutput genericTransactionOutput) {
            super("onChangeOmnichannelCodeSimulationSuccess", OneExecutionStateStrategy.class);
            this.genericTransactionOutput = genericTransactionOutput;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeSimulationSuccess(this.genericTransactionOutput);
        }
    }

    /**
     * Stores the failure details of the simulation step apart from those of the final change step.
     */
    public class OnChangeOmnichannelCodeSimulationFailedCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnChangeOmnichannelCodeSimulationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeOmnichannelCodeSimulationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeSimulationFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Same payload type as the simulation success command, but its apply calls the completion
     * callback instead.
     */
    public class OnChangeOmnichannelCodeSuccessCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public final GenericTransactionOutput genericTransactionOutput;

        public OnChangeOmnichannelCodeSuccessCommand(GenericTransactionOutput genericTransactionOutput) {
            super("onChangeOmnichannelCodeSuccess", OneExecutionStateStrategy.class);
            this.genericTransactionOutput = genericTransactionOutput;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeSuccess(this.genericTransactionOutput);
        }
    }

    /**
     * Carries the error pair for a failed change. It is applied at most once, because afterApply
     * removes it after delivery.
     */
    public class OnChangeOmnichannelCodeFailedCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnChangeOmnichannelCodeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeOmnichannelCodeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.onChangeOmnichannelCodeFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Has no fields, so applying it on replay only repeats the showLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Also has no payload. Its position in the queue decides whether a replayed view ends up
     * showing or hiding loading.
     */
    public class HideLoadingCommand extends ViewCommand<ChangeOmnichannelCodeView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ChangeOmnichannelCodeView mvpView) {
            mvpView.hideLoading();
        }
    }
}
