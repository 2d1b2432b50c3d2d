/*
 * Relays the presenter's consent-deletion results and loading toggles to every attached
 * DeleteConsentView. Each call becomes a one-execution command that is queued before delivery and
 * released after it. A result produced while no view is attached therefore waits and is handed to
 * the next view that attaches.
 */
package com.obledor.android.core.features.views.openBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view for the presenter, while the inherited views set and command queue decide where
 * each call goes.
 */
public class DeleteConsentView$$State extends MvpViewState<DeleteConsentView> implements DeleteConsentView {

    @Override
    public void onDeleteConsentSuccess(GenericOutput genericOutput) {
        // Captures the deletion output before checking for views, so it can be replayed if nothing
        // is attached yet.
        OnDeleteConsentSuccessCommand onDeleteConsentSuccessCommand = new OnDeleteConsentSuccessCommand(genericOutput);
        this.viewCommands.beforeApply(onDeleteConsentSuccessCommand);


        // Returning here skips afterApply, so the command stays queued until a view attaches and
        // apply runs.
        if (hasNotView()) return;

        for(DeleteConsentView view : views){
            view.onDeleteConsentSuccess(genericOutput);
        }

        // For the one-execution strategy this drops the command once delivered, so the success is
        // not shown again on reattach.
        this.viewCommands.afterApply(onDeleteConsentSuccessCommand);
    }

    @Override
    public void onDeleteConsentFailed(String errorMessage, ErrorObj errorObj) {
        // Message and error object travel together, so a replay shows the same failure the
        // presenter reported.
        OnDeleteConsentFailedCommand onDeleteConsentFailedCommand = new OnDeleteConsentFailedCommand(errorMessage,errorObj);
        this.viewCommands.beforeApply(onDeleteConsentFailedCommand);


        if (hasNotView()) return;

        for(DeleteConsentView view : views){
            view.onDeleteConsentFailed(errorMessage,errorObj);
        }

        this.viewCommands.afterApply(onDeleteConsentFailedCommand);
    }

    @Override
    public void showLoading() {
        // Queued before delivery like the results, so a view that attaches later still receives a
        // pending loading indicator.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);


        if (hasNotView()) return;

        for(DeleteConsentView view : views){
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);


        if (hasNotView()) return;

        for(DeleteConsentView view : views){
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Holds one deletion result so apply can pass the identical object to onDeleteConsentSuccess.
     */
    public class OnDeleteConsentSuccessCommand extends ViewCommand<DeleteConsentView> {

        public final GenericOutput genericOutput;

        public void apply(DeleteConsentView mvpView) {
            mvpView.onDeleteConsentSuccess(genericOutput);
        }

        public OnDeleteConsentSuccessCommand(GenericOutput genericOutput) {
            // The tag names the mirrored view method, and the strategy class sets how long the
            // command survives in the queue.
            super("onDeleteConsentSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = genericOutput;
        }
    }

    /**
     * Keeps both failure arguments unchecked, so null values pass through to the view unchanged.
     */
    public class OnDeleteConsentFailedCommand extends ViewCommand<DeleteConsentView> {

        public final String errorMessage;

        public final ErrorObj errorObj;

        public void apply(DeleteConsentView mvpView) {
            mvpView.onDeleteConsentFailed(errorMessage,errorObj);
        }

        public OnDeleteConsentFailedCommand(String errorMessage,ErrorObj errorObj) {
            super("onDeleteConsentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Has no fields, so replaying it only calls showLoading on the attached view.
     */
    public class ShowLoadingCommand extends ViewCommand<DeleteConsentView> {
        public void apply(DeleteConsentView mvpView) {
            mvpView.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    public class HideLoadingCommand extends ViewCommand<DeleteConsentView> {
        public void apply(DeleteConsentView mvpView) {
            mvpView.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
