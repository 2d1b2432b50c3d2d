/*
 * Keeps a replay queue for a credit-card list view. Each of its four methods queues a command,
 * delivers the call to every attached view when one exists, then drops the command; with no view
 * attached the command stays queued for the next view to attach. A success carries the card list,
 * a failure carries the message and error object, and the loading pair carries nothing.
 */
package com.obledor.android.core.features.views.creditCards;

import com.obledor.android.core.model.network.objects.cards.Card;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CreditCardsListView$$State extends MvpViewState<CreditCardsListView> implements CreditCardsListView {

    @Override
    public void onGetCreditCardsSuccess(List<Card> responseCreditCards) {
        OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand = new OnGetCreditCardsSuccessCommand(responseCreditCards);
        // Queued first, so a card list that arrives while no view is attached is kept for delivery
        // on attach.
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CreditCardsListView view : views) {
            // The same list reference is passed to each attached view in turn.
            view.onGetCreditCardsSuccess(responseCreditCards);
        }

        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand = new OnGetCreditCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CreditCardsListView view : views) {
            view.onGetCreditCardsFailed(errorMessage, errorObj);
        }

        // Only reached after delivery, so a failure already shown to an attached view is not shown
        // again to a view that attaches later.
        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CreditCardsListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // If hideLoading is called with no view attached while an earlier showLoading is still
        // queued, both stay queued in that order and replay leaves the new view without the
        // indicator.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CreditCardsListView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<CreditCardsListView> {
        /**
         * Holds the list exactly as passed, and nothing here checks it for null or emptiness;
         * replay hands the same reference to the view, so changes made to the list before replay
         * are visible then.
         */
        public final List<Card> responseCreditCards;

        public OnGetCreditCardsSuccessCommand(List<Card> responseCreditCards) {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.responseCreditCards = responseCreditCards;
        }

        @Override
        public void apply(CreditCardsListView mvpView) {
            mvpView.onGetCreditCardsSuccess(responseCreditCards);
        }
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<CreditCardsListView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * Invoked only on replay to a view that attaches after the failure; it passes back the
         * stored message and error object.
         */
        @Override
        public void apply(CreditCardsListView mvpView) {
            mvpView.onGetCreditCardsFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CreditCardsListView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardsListView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Tagged "hideLoading" and carrying no data; it pairs with ShowLoadingCommand only through the
     * order both hold in the queue.
     */
    public class HideLoadingCommand extends ViewCommand<CreditCardsListView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardsListView mvpView) {
            mvpView.hideLoading();
        }
    }
}
