/*
 * Queues and forwards the credit card payment screen's loading, card-list and payment-result
 * calls. Each interface method wraps its arguments in a command object and registers it with the
 * shared viewCommands queue. When at least one view is attached, the method then calls the same
 * method on every attached view. All five commands use OneExecutionStateStrategy, so a command
 * stays queued only until a view has received it. The order beforeApply, then hasNotView, then the
 * view loop, then afterApply must be kept, so that no call is lost while the screen is detached.
 */
package com.obledor.android.core.features.views.creditCards.payments;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.transactions.CreditCardPaymentOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements the view interface itself, so callers can use it like a screen whether or not one is
 * attached; views comes from MvpViewState and holds the currently attached screens.
 */
public class CreditCardPaymentView$$State extends MvpViewState<CreditCardPaymentView> implements CreditCardPaymentView {
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // Queues the command first, so it is kept even if the early return below fires. For
        // example, showLoading then hideLoading with no view attached leaves both commands queued
        // in that order, and the next attached view receives them in the same order.
        this.viewCommands.beforeApply(command);

        // hasNotView is true when no view is attached; returning here skips afterApply, which is
        // what keeps the command pending.
        if (hasNotView()) {
            return;
        } else {
            for (CreditCardPaymentView view : views) {
                view.showLoading();
            }

            // After every attached view has run the call, afterApply lets
            // OneExecutionStateStrategy remove the command, so it is not delivered again on a
            // later attach.
            this.viewCommands.afterApply(command);
        }
    }


    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for (CreditCardPaymentView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }


    @Override
    public void onGetCreditCardsSuccess(List<Card> responseCreditCards) {
        // The command keeps the same List object the caller passed, not a copy, so changes made to
        // that list before a replay show up in what the view receives.
        OnGetCreditCardsSuccessCommand command = new OnGetCreditCardsSuccessCommand(responseCreditCards);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for (CreditCardPaymentView view : views) {
            view.onGetCreditCardsSuccess(responseCreditCards);
        }

        this.viewCommands.afterApply(command);
    }


    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj are stored exactly as given, null included; neither is checked
        // before delivery.
        OnGetCreditCardsFailedCommand command = new OnGetCreditCardsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for (CreditCardPaymentView view : views) {
            view.onGetCreditCardsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }


    @Override
    public void onCreditCardPaymentSuccess(CreditCardPaymentOutput response) {
        OnCreditCardPaymentSuccessCommand command = new OnCreditCardPaymentSuccessCommand(response);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for (CreditCardPaymentView view : views) {
            view.onCreditCardPaymentSuccess(response);
        }

        this.viewCommands.afterApply(command);
    }


    @Override
    public void onCreditCardPaymentFailed(String errorMessage, ErrorObj errorObj) {
        OnCreditCardPaymentFailedCommand command = new OnCreditCardPaymentFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(command);

        if(this.hasNotView()) {
            return;
        }

        for (CreditCardPaymentView view : views) {
            view.onCreditCardPaymentFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(command);
    }



    /**
     * Each command passes a tag and the strategy class to ViewCommand; the strategy decides how
     * the command sits in the queue, and apply performs the recorded call on one view when the
     * queue is replayed.
     */
    public class ShowLoadingCommand extends ViewCommand<CreditCardPaymentView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardPaymentView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CreditCardPaymentView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardPaymentView view) {
            view.hideLoading();
        }
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<CreditCardPaymentView> {
        public final List<Card> responseCreditCards;

        public OnGetCreditCardsSuccessCommand(List<Card> responseCreditCards) {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.responseCreditCards = responseCreditCards;
        }

        @Override
        public void apply(CreditCardPaymentView view) {
            view.onGetCreditCardsSuccess(this.responseCreditCards);
        }
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<CreditCardPaymentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CreditCardPaymentView view) {
            view.onGetCreditCardsFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnCreditCardPaymentSuccessCommand extends ViewCommand<CreditCardPaymentView> {
        public final CreditCardPaymentOutput response;

        public OnCreditCardPaymentSuccessCommand(CreditCardPaymentOutput response) {
            super("onCreditCardPaymentSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CreditCardPaymentView view) {
            view.onCreditCardPaymentSuccess(this.response);
        }
    }


    public class OnCreditCardPaymentFailedCommand extends ViewCommand<CreditCardPaymentView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCreditCardPaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCreditCardPaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CreditCardPaymentView view) {
            view.onCreditCardPaymentFailed(this.errorMessage, this.errorObj);
        }
    }

}
