/*
 * Carries the results of loading reasons for the data-forgetting feature from a presenter to every
 * attached GetReasonsView. Each method wraps its arguments in a ViewCommand and queues it through
 * beforeApply. It delivers the call to each attached view, then drops the command with afterApply.
 * With OneExecutionStateStrategy, calls made while no view is attached are kept and replayed once
 * on the next attach, in the order they were queued.
 */
package com.obledor.android.core.features.views.forgetData;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.forgetData.GetReasonsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements GetReasonsView so the presenter can report through it without knowing how many real
 * views, if any, are attached.
 */
public class GetReasonsView$$State extends MvpViewState<GetReasonsView> implements GetReasonsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is queued before the view check so a call made while detached is not lost.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning early skips afterApply on purpose, keeping the queued command for the next
        // attached view.
        if(hasNotView()) return;

        for(GetReasonsView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetReasonsFailed(String message, ErrorObj errorObj) {
        OnGetReasonsFailedCommand onGetReasonsFailedCommand = new OnGetReasonsFailedCommand(message, errorObj);
        this.viewCommands.beforeApply(onGetReasonsFailedCommand);

        if(hasNotView()) return;

        for(GetReasonsView view : views) {
            view.onGetReasonsFailed(message, errorObj);
        }

        this.viewCommands.afterApply(onGetReasonsFailedCommand);
    }

    @Override
    public void onGetReasonsSuccess(GetReasonsOutput getReasonsOutput) {
        // The GetReasonsOutput reference is kept in the command as passed; a replay delivers that
        // same object.
        OnGetReasonsSuccessCommand onGetReasonsSuccessCommand = new OnGetReasonsSuccessCommand(getReasonsOutput);
        this.viewCommands.beforeApply(onGetReasonsSuccessCommand);

        if(hasNotView()) return;

        for(GetReasonsView view : views) {
            view.onGetReasonsSuccess(getReasonsOutput);
        }

        // Removing the delivered command here keeps a later reattach from showing the reasons
        // result a second time.
        this.viewCommands.afterApply(onGetReasonsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView()) return;

        for(GetReasonsView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<GetReasonsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetReasonsView mvpView) {
            mvpView.hideLoading();
        }
    }
    public class OnGetReasonsFailedCommand extends ViewCommand<GetReasonsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnGetReasonsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetReasonsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(GetReasonsView mvpView) {
            mvpView.onGetReasonsFailed(errorMessage, errorObj);
        }
    }
    /**
     * The payload field keeps the parameter's name and is final, so the replayed value is the one
     * present when the command was created.
     */
    public class OnGetReasonsSuccessCommand extends ViewCommand<GetReasonsView> {
        public final GetReasonsOutput getReasonsOutput;
        public OnGetReasonsSuccessCommand(GetReasonsOutput getReasonsOutput) {
            super("onGetReasonsSuccess", OneExecutionStateStrategy.class);
            this.getReasonsOutput = getReasonsOutput;
        }

        @Override
        public void apply(GetReasonsView mvpView) {
            mvpView.onGetReasonsSuccess(getReasonsOutput);
        }
    }
    /**
     * The showLoading tag and the one-execution strategy mean a queued show is delivered once and
     * then discarded, not restored on every attach.
     */
    public class ShowLoadingCommand extends ViewCommand<GetReasonsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GetReasonsView mvpView) {
            mvpView.showLoading();
        }
    }
}
