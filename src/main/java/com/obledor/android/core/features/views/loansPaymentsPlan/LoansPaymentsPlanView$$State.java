/*
 * Relays each call on the loans payments plan view to every attached view and also records it in
 * Moxy's command queue, so a view that attaches later still receives it. Every interface method
 * wraps its arguments in a matching nested command and hands it to the queue with beforeApply. It
 * then either returns early when no view is attached, or calls the attached views and finishes
 * with afterApply. Each command uses OneExecutionStateStrategy, so it is delivered once: directly
 * to the views present at call time, or through apply to the next view that attaches while it is
 * still queued.
 */
package com.obledor.android.core.features.views.loansPaymentsPlan;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoansPaymentsPlanView$$State extends MvpViewState<LoansPaymentsPlanView> implements LoansPaymentsPlanView
{
    @Override
    public void hideLoading()
    {
        LoansPaymentsPlanView$$State.HideLoadingCommand hideLoadingCommand
                = new LoansPaymentsPlanView$$State.HideLoadingCommand();
        // beforeApply has to come first, because the strategy puts the command in the queue here;
        // if this ran after the early return, a call made with no view attached would be lost.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the command stays queued. For example, showLoading
        // followed by hideLoading with no view attached leaves both queued, and both are replayed
        // in that order when a view attaches.
        if(hasNotView())
        {
            return;
        }

        for(LoansPaymentsPlanView viewState : views)
        {
            viewState.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetLoansPaymentsPlanFailed(String errorMessage, ErrorObj errorObj)
    {
        LoansPaymentsPlanView$$State.OnGetLoansPaymentsPlanFailedCommand onGetLoansPaymentsPlanFailedCommand
                = new LoansPaymentsPlanView$$State.OnGetLoansPaymentsPlanFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetLoansPaymentsPlanFailedCommand);

        if(hasNotView())
        {
            return;
        }

        // With two views attached, each gets the failure once, and afterApply below then removes
        // the command a single time.
        for(LoansPaymentsPlanView viewState : views)
        {
            viewState.onGetLoansPaymentsPlanFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetLoansPaymentsPlanFailedCommand);
    }

    @Override
    public void onGetLoansPaymentsPlanSuccess(ResponsePaymentsPlan response)
    {
        LoansPaymentsPlanView$$State.OnGetLoansPaymentsPlanSuccessCommand onGetLoansPaymentsPlanSuccessCommand
                = new LoansPaymentsPlanView$$State.OnGetLoansPaymentsPlanSuccessCommand(response);
        this.viewCommands.beforeApply(onGetLoansPaymentsPlanSuccessCommand);

        if(hasNotView())
        {
            return;
        }

        for(LoansPaymentsPlanView viewState : views)
        {
            viewState.onGetLoansPaymentsPlanSuccess(response);
        }

        // afterApply lets the strategy take the command out of the queue after it has reached the
        // attached views, so the next view to attach does not get it again.
        this.viewCommands.afterApply(onGetLoansPaymentsPlanSuccessCommand);
    }

    @Override
    public void showLoading()
    {
        LoansPaymentsPlanView$$State.ShowLoadingCommand showLoadingCommand
                = new LoansPaymentsPlanView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if(hasNotView())
        {
            return;
        }

        for(LoansPaymentsPlanView viewState : views)
        {
            viewState.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }


    /**
     * Holds the response so that apply can replay the success call to a view that attaches after
     * the call was made.
     */
    public class OnGetLoansPaymentsPlanSuccessCommand extends ViewCommand<LoansPaymentsPlanView>
    {
        public final ResponsePaymentsPlan response;


        public OnGetLoansPaymentsPlanSuccessCommand(ResponsePaymentsPlan response)
        {
            // The method name is the command's tag, and the strategy class controls how the queue
            // keeps the command: only until it has been applied once.
            super("onGetLoansPaymentsPlanSuccess", OneExecutionStateStrategy.class);

            this.response = response;
        }

        @Override
        public void apply(LoansPaymentsPlanView viewState)
        {
            viewState.onGetLoansPaymentsPlanSuccess(response);
        }
    }

    public class OnGetLoansPaymentsPlanFailedCommand extends ViewCommand<LoansPaymentsPlanView>
    {
        public final String errorMessage;
        public final ErrorObj errorObj;


        public OnGetLoansPaymentsPlanFailedCommand(String errorMessage, ErrorObj errorObj)
        {
            super("onGetLoansPaymentsPlanFailed", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoansPaymentsPlanView viewState)
        {
            viewState.onGetLoansPaymentsPlanFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoansPaymentsPlanView>
    {
        public ShowLoadingCommand()
        {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansPaymentsPlanView viewState)
        {
            viewState.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoansPaymentsPlanView>
    {
        public HideLoadingCommand()
        {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoansPaymentsPlanView viewState)
        {
            viewState.hideLoading();
        }
    }
}
