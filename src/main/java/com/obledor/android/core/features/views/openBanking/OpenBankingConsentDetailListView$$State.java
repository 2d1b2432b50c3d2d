/*
 * Lets a presenter drive the consent-detail screen without knowing whether a view is attached, by
 * turning each of the four view calls into a Moxy ViewCommand. Each method builds its command and
 * hands it to viewCommands.beforeApply. It then returns early when no view is attached; otherwise
 * it calls the same method on every view in views and hands the command to afterApply. All four
 * commands use OneExecutionStateStrategy, which queues a command in beforeApply and removes it in
 * afterApply. So a call made while detached is kept and replayed when a view attaches, and a call
 * already delivered is not replayed.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.openBanking.UserConsentDetailListOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface so the presenter can treat this state as its view; views,
 * viewCommands and hasNotView come from MvpViewState.
 */
public class OpenBankingConsentDetailListView$$State extends MvpViewState<OpenBankingConsentDetailListView> implements OpenBankingConsentDetailListView {
    public OpenBankingConsentDetailListView$$State() {
    }

    /**
     * The command goes to beforeApply before the view check; if that step moved below the early
     * return, a hide issued while detached would be lost and a queued showLoading would later
     * replay without it.
     */
    public void hideLoading() {
        OpenBankingConsentDetailListView$$State.HideLoadingCommand hideLoadingCommand = new OpenBankingConsentDetailListView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // Returning here skips afterApply, which is what leaves the command in the queue for the
        // next attached view.
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OpenBankingConsentDetailListView openBankingConsentDetailListView = (OpenBankingConsentDetailListView)iterator.next();
                openBankingConsentDetailListView.hideLoading();
            }

            // Reached only after every view has been called; if one of them throws, the command is
            // not removed and stays queued.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    /**
     * errorMessage and errorObj go through unchanged, null included, both to the live views and
     * into the command kept for replay.
     */
    public void onGetUserConsentDetailListFailed(String errorMessage, ErrorObj errorObj) {
        OpenBankingConsentDetailListView$$State.OnGetUserConsentDetailListFailedCommand onGetUserConsentDetailListFailedCommand = new OpenBankingConsentDetailListView$$State.OnGetUserConsentDetailListFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetUserConsentDetailListFailedCommand);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OpenBankingConsentDetailListView openBankingConsentDetailListView = (OpenBankingConsentDetailListView)iterator.next();
                openBankingConsentDetailListView.onGetUserConsentDetailListFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(onGetUserConsentDetailListFailedCommand);
        }
    }

    /**
     * The command keeps the reference passed in, so a replay shows the output object as it is at
     * replay time.
     */
    public void onGetUserConsentDetailListSuccess(UserConsentDetailListOutput userConsentDetailListOutput) {
        OpenBankingConsentDetailListView$$State.OnGetUserConsentDetailListSuccessCommand onGetUserConsentDetailListSuccessCommand = new OpenBankingConsentDetailListView$$State.OnGetUserConsentDetailListSuccessCommand(userConsentDetailListOutput);
        this.viewCommands.beforeApply(onGetUserConsentDetailListSuccessCommand);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OpenBankingConsentDetailListView openBankingConsentDetailListView = (OpenBankingConsentDetailListView)iterator.next();
                openBankingConsentDetailListView.onGetUserConsentDetailListSuccess(userConsentDetailListOutput);
            }

            this.viewCommands.afterApply(onGetUserConsentDetailListSuccessCommand);
        }
    }

    /**
     * Example: showLoading followed by onGetUserConsentDetailListSuccess while detached leaves two
     * queued commands, and an attaching view receives them in that order.
     */
    public void showLoading() {
        OpenBankingConsentDetailListView$$State.ShowLoadingCommand showLoadingCommand = new OpenBankingConsentDetailListView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if(this.hasNotView()) {
            return;
        }else {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                OpenBankingConsentDetailListView openBankingConsentDetailListView = (OpenBankingConsentDetailListView)iterator.next();
                openBankingConsentDetailListView.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Each command class stores the call's arguments in final fields and its apply repeats that
     * call on one view; the string given to super is the command's tag.
     */
    public class OnGetUserConsentDetailListSuccessCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        public final UserConsentDetailListOutput userConsentDetailListOutput;

        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.onGetUserConsentDetailListSuccess(this.userConsentDetailListOutput);
        }

        public OnGetUserConsentDetailListSuccessCommand(UserConsentDetailListOutput userConsentDetailListOutput) {
            super("onGetUserConsentDetailListSuccess", OneExecutionStateStrategy.class);
            this.userConsentDetailListOutput = userConsentDetailListOutput;
        }
    }

    public class OnGetUserConsentDetailListFailedCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.onGetUserConsentDetailListFailed(this.errorMessage, this.errorObj);
        }

        public OnGetUserConsentDetailListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetUserConsentDetailListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Takes no arguments, so one instance carries everything needed to replay the call.
     */
    public class ShowLoadingCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<OpenBankingConsentDetailListView> {
        public void apply(OpenBankingConsentDetailListView mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
