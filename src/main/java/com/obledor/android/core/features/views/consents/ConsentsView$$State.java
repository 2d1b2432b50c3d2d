/*
 * Forwards each consents-screen callback (loading on and off, fetch results, insert results) to
 * every attached ConsentsView and records it as a command object, so a view that is detached when
 * the callback fires can still receive it later. Every public method takes the same path: build
 * the matching command, pass it to viewCommands.beforeApply, return early if no view is attached,
 * call the same method directly on each attached view, then pass the command to
 * viewCommands.afterApply. All commands use OneExecutionStateStrategy, so each one reaches a view
 * once and is not replayed on later reattaches.
 */
package com.obledor.android.core.features.views.consents;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views and viewCommands fields come from MvpViewState: views holds the currently attached
 * ConsentsView instances, and viewCommands is the queue that is replayed to a view when it
 * attaches.
 */
public class ConsentsView$$State extends MvpViewState<ConsentsView>
        implements ConsentsView {

    @Override
    public void hideLoading() {
        ViewCommand<ConsentsView> command = new HideLoadingCommand();
        // This must run before the attached-view check. Under OneExecutionStateStrategy it
        // enqueues the command, so when no view is attached the early return below leaves the
        // command queued for the next attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        // If two views are attached, both get hideLoading here through a direct call, not through
        // the command's apply method.
        for (ConsentsView view : views) {
            view.hideLoading();
        }

        // This removes the command from the queue once every attached view has run it, so a later
        // attach does not run the same hide a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetConsentsFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj go into the command exactly as given, and nothing here checks
        // them for null.
        ViewCommand<ConsentsView> command = new OnGetConsentsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onGetConsentsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onGetConsentsSuccess(ConsentsListOutput consentsListOutput) {
        // The command holds the same ConsentsListOutput reference that the views receive, because
        // no copy is made here.
        ViewCommand<ConsentsView> command = new OnGetConsentsSuccessCommand(consentsListOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onGetConsentsSuccess(consentsListOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onInsertConsentsFailed(String errorMessage, ErrorObj errorObj) {
        ViewCommand<ConsentsView> command = new OnInsertConsentsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onInsertConsentsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void onInsertConsentsSuccess(GenericOutput genericOutput) {
        ViewCommand<ConsentsView> command = new OnInsertConsentsSuccessCommand(genericOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.onInsertConsentsSuccess(genericOutput);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Show and hide commands queue in the order they are called. If no view is attached while
        // showLoading and then hideLoading fire, a view attaching later runs show and then hide
        // and ends with loading hidden.
        ViewCommand<ConsentsView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (ConsentsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * This command keeps the arguments of a failed fetch in public final fields until it is
     * applied to a view.
     */
    public class OnGetConsentsFailedCommand extends ViewCommand<ConsentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetConsentsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The first argument is the command's tag. OneExecutionStateStrategy adds the command
            // to the queue on beforeApply and removes it on afterApply, so the command stays
            // queued only while it has not been delivered.
            super("onGetConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * This runs when the queued command is replayed to a view that attached after the original
         * call. It makes the same view call that the direct loop would have made.
         */
        @Override
        public void apply(ConsentsView view) {
            view.onGetConsentsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetConsentsSuccessCommand extends ViewCommand<ConsentsView> {
        public final ConsentsListOutput consentsListOutput;

        public OnGetConsentsSuccessCommand(ConsentsListOutput consentsListOutput) {
            super("onGetConsentsSuccess", OneExecutionStateStrategy.class);
            this.consentsListOutput = consentsListOutput;
        }

        @Override
        public void apply(ConsentsView view) {
            view.onGetConsentsSuccess(consentsListOutput);
        }
    }

    /**
     * This mirrors the fetch-failure command but replays onInsertConsentsFailed, so fetch and
     * insert errors stay separate commands in the queue.
     */
    public class OnInsertConsentsFailedCommand extends ViewCommand<ConsentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnInsertConsentsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onInsertConsentsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConsentsView view) {
            view.onInsertConsentsFailed(errorMessage, errorObj);
        }
    }

    public class OnInsertConsentsSuccessCommand extends ViewCommand<ConsentsView> {
        public final GenericOutput genericOutput;

        public OnInsertConsentsSuccessCommand(GenericOutput genericOutput) {
            super("onInsertConsentsSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = genericOutput;
        }

        @Override
        public void apply(ConsentsView view) {
            view.onInsertConsentsSuccess(genericOutput);
        }
    }

    /**
     * This command carries no arguments, so it replays as a plain showLoading call. Two queued
     * show commands are indistinguishable and both run.
     */
    public class ShowLoadingCommand extends ViewCommand<ConsentsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConsentsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ConsentsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConsentsView view) {
            view.hideLoading();
        }
    }
}
