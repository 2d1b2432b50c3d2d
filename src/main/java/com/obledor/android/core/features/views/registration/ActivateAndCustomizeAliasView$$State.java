/*
 * Keeps the alias activation screen in step with its presenter across view detach and reattach, by
 * pairing each ActivateAndCustomizeAliasView call with a queued Moxy command. A call first goes to
 * viewCommands.beforeApply and, when views are attached, to each of them in turn before afterApply
 * closes it out. When none are attached, the command waits in the queue. The success and failure
 * callbacks carry the server confirmation or error details into their commands, and the loading
 * commands carry nothing. Every command is built with OneExecutionStateStrategy, so it reaches a
 * view once and is then removed.
 */
package com.obledor.android.core.features.views.registration;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ActivateAndCustomizeAliasView$$State extends MvpViewState<ActivateAndCustomizeAliasView> implements ActivateAndCustomizeAliasView {

    @Override
    public void showLoading() {
        ActivateAndCustomizeAliasView$$State.ShowLoadingCommand showLoadingCommand = new ActivateAndCustomizeAliasView$$State.ShowLoadingCommand();
        // Must precede hasNotView; otherwise a call made while the screen is detached would never
        // reach it.
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        // The raw Iterator forces the cast below; views holds ActivateAndCustomizeAliasView
        // instances, so the cast matches the element type.
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view =(ActivateAndCustomizeAliasView)iterator.next();
            view.showLoading();
        }

        // Skipped on the early-return path, which is what keeps an undelivered command in the
        // queue for the next attach.
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        ActivateAndCustomizeAliasView$$State.HideLoadingCommand hideLoadingCommand = new ActivateAndCustomizeAliasView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view =(ActivateAndCustomizeAliasView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onActivateAndCustomizeAliasSuccess(ResponseGenericConfirmation response) {
        // A success arriving while detached is kept here, so the view still learns the alias was
        // activated when it comes back.
        ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasSuccessCommand onActivateAndCustomizeAliasSuccessCommand = new ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasSuccessCommand(response);
        this.viewCommands.beforeApply(onActivateAndCustomizeAliasSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view =(ActivateAndCustomizeAliasView)iterator.next();
            view.onActivateAndCustomizeAliasSuccess(response);
        }

        this.viewCommands.afterApply(onActivateAndCustomizeAliasSuccessCommand);
    }

    @Override
    public void onActivateAndCustomizeAliasFailed(String errorMessage, ErrorObj errorObj) {
        ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasFailedCommand onActivateAndCustomizeAliasFailedCommand = new ActivateAndCustomizeAliasView$$State.OnActivateAndCustomizeAliasFailedCommand(errorMessage, errorObj);
        // Error arguments follow the same path: queued first, then sent to each view, then closed
        // by afterApply.
        this.viewCommands.beforeApply(onActivateAndCustomizeAliasFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ActivateAndCustomizeAliasView view =(ActivateAndCustomizeAliasView)iterator.next();
            view.onActivateAndCustomizeAliasFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onActivateAndCustomizeAliasFailedCommand);
    }

    /**
     * Wraps the ResponseGenericConfirmation by reference; apply hands the same object to the view
     * during replay.
     */
    public class OnActivateAndCustomizeAliasSuccessCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public final ResponseGenericConfirmation response;

        public OnActivateAndCustomizeAliasSuccessCommand(ResponseGenericConfirmation response) {
            super("onActivateAndCustomizeAliasSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.onActivateAndCustomizeAliasSuccess(this.response);
        }
    }

    /**
     * Stores the message and the ErrorObj side by side; either may be null, and apply forwards
     * them unchanged.
     */
    public class OnActivateAndCustomizeAliasFailedCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnActivateAndCustomizeAliasFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onActivateAndCustomizeAliasFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.onActivateAndCustomizeAliasFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Argument-free command; the name passed to super identifies it as the showLoading call.
     */
    public class ShowLoadingCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.showLoading();
        }
    }

    /**
     * Pairs with ShowLoadingCommand; both queue in call order, so a detached show then hide is
     * replayed as show then hide.
     */
    public class HideLoadingCommand extends ViewCommand<ActivateAndCustomizeAliasView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActivateAndCustomizeAliasView view) {
            view.hideLoading();
        }
    }
}
