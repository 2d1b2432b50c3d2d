/*
 * Records each call made on a corporate-groups view and forwards it to the attached views, so that
 * results arriving while no view is attached are not lost. Each interface method wraps its
 * arguments in a matching command object and hands it to the shared command queue through
 * beforeApply. Then, only if at least one view is attached, it calls the same method on each view
 * and reports the command done through afterApply. Every command uses the one-execution strategy,
 * so a delivered command leaves the queue, while an undelivered one stays queued and is replayed
 * to the next view that attaches.
 */
package com.obledor.android.core.features.views.corporate;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and the viewCommands queue both come from the MvpViewState base class; this
 * subclass only adds the per-method commands and the forwarding loops.
 */
public class CorporateGroupsView$$State extends MvpViewState<CorporateGroupsView> implements CorporateGroupsView {

    @Override
    public void onGetCorporateCustomGroupsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCorporateCustomGroupsFailedCommand onGetCorporateCustomGroupsFailedCommand = new OnGetCorporateCustomGroupsFailedCommand(errorMessage, errorObj);
        // Queuing happens before the attach check, so an error reported while no view is attached
        // is kept and replayed later rather than dropped.
        viewCommands.beforeApply(onGetCorporateCustomGroupsFailedCommand);

        // With no view attached the method returns before afterApply, leaving the command in the
        // queue; a failure reported between one view detaching and the next attaching therefore
        // reaches the new view when it attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call with the same arguments, in the iteration order of
        // the view collection.
        for (CorporateGroupsView view : views) {
            view.onGetCorporateCustomGroupsFailed(errorMessage, errorObj);
        }

        // afterApply runs once after the loop, whatever the number of views, and removes the
        // command so it is not replayed to a view that attaches later.
        viewCommands.afterApply(onGetCorporateCustomGroupsFailedCommand);
    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput output) {
        OnGetCorporateCustomGroupsSuccessCommand onGetCorporateCustomGroupsSuccessCommand = new OnGetCorporateCustomGroupsSuccessCommand(output);
        // The output reference is stored in the command, so a replayed success hands the view this
        // same object, including any changes made to it after this call.
        viewCommands.beforeApply(onGetCorporateCustomGroupsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CorporateGroupsView view : views) {
            view.onGetCorporateCustomGroupsSuccess(output);
        }

        viewCommands.afterApply(onGetCorporateCustomGroupsSuccessCommand);
    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCorporateGroupAccountsFailedCommand onGetCorporateGroupAccountsFailedCommand = new OnGetCorporateGroupAccountsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCorporateGroupAccountsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CorporateGroupsView view : views) {
            view.onGetCorporateGroupAccountsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCorporateGroupAccountsFailedCommand);
    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput output) {
        OnGetCorporateGroupAccountsSuccessCommand onGetCorporateGroupAccountsSuccessCommand = new OnGetCorporateGroupAccountsSuccessCommand(output);
        viewCommands.beforeApply(onGetCorporateGroupAccountsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CorporateGroupsView view : views) {
            view.onGetCorporateGroupAccountsSuccess(output);
        }

        viewCommands.afterApply(onGetCorporateGroupAccountsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // There are no arguments to capture, but the call still goes through the queue, so a
        // loading indicator requested while detached is shown when a view attaches.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CorporateGroupsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // Show and hide are separate commands kept in call order; if showLoading and then
        // hideLoading both happen while detached, the attaching view gets showLoading and then
        // hideLoading and ends without the indicator.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CorporateGroupsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Deferred form of onGetCorporateCustomGroupsSuccess; the tag passed to the base constructor
     * is the view method's name, and OneExecutionStateStrategy makes the queue drop the command
     * once it has been applied.
     */
    public class OnGetCorporateCustomGroupsSuccessCommand extends ViewCommand<CorporateGroupsView> {
        public final CorporateCustomGroupsOutput corporateCustomGroupsOutput;

        public OnGetCorporateCustomGroupsSuccessCommand(CorporateCustomGroupsOutput corporateCustomGroupsOutput) {
            super("onGetCorporateCustomGroupsSuccess", OneExecutionStateStrategy.class);
            this.corporateCustomGroupsOutput = corporateCustomGroupsOutput;
        }

        /**
         * Called when the queue replays this command to a newly attached view; it repeats the
         * original call with the captured output.
         */
        @Override
        public void apply(CorporateGroupsView mvpView) {
            mvpView.onGetCorporateCustomGroupsSuccess(corporateCustomGroupsOutput);
        }
    }

    /**
     * Carries both the message and the error object, so a replay reproduces the failure call
     * exactly as it was made.
     */
    public class OnGetCorporateCustomGroupsFailedCommand extends ViewCommand<CorporateGroupsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCorporateCustomGroupsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCorporateCustomGroupsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CorporateGroupsView mvpView) {
            mvpView.onGetCorporateCustomGroupsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Deferred form of onGetCorporateGroupAccountsSuccess, separate from the custom-groups command
     * so the two results are queued and replayed independently.
     */
    public class OnGetCorporateGroupAccountsSuccessCommand extends ViewCommand<CorporateGroupsView> {
        public final CorporateGroupAccountsOutput corporateGroupAccountsOutput;

        public OnGetCorporateGroupAccountsSuccessCommand(CorporateGroupAccountsOutput corporateGroupAccountsOutput) {
            super("onGetCorporateGroupAccountsSuccess", OneExecutionStateStrategy.class);
            this.corporateGroupAccountsOutput = corporateGroupAccountsOutput;
        }

        @Override
        public void apply(CorporateGroupsView mvpView) {
            mvpView.onGetCorporateGroupAccountsSuccess(corporateGroupAccountsOutput);
        }
    }

    public class OnGetCorporateGroupAccountsFailedCommand extends ViewCommand<CorporateGroupsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCorporateGroupAccountsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCorporateGroupAccountsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CorporateGroupsView mvpView) {
            mvpView.onGetCorporateGroupAccountsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds no data; the command's own presence in the queue is all that records a pending
     * showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<CorporateGroupsView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CorporateGroupsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CorporateGroupsView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CorporateGroupsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
