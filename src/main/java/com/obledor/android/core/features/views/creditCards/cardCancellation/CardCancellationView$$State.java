/*
 * Buffers and forwards the outcomes of three requests on a card-cancellation screen: the
 * cancellation itself, the list of cancellation reasons and the list of credit cards, plus the
 * show and hide loading calls. Every method follows the same three steps: it wraps its arguments
 * in a command and queues it, forwards the call to each attached view if any exist, and then
 * removes the command from the queue. A call made while no view is attached therefore stays queued
 * and is replayed, in call order, to the next view that attaches.
 */
package com.obledor.android.core.features.views.creditCards.cardCancellation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardCancellationOutput;
import com.obledor.android.core.model.output.creditCards.CardCancellationReasonsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Each success and failure result has its own command type with its own tag, so results of
 * different requests never replace one another in the queue.
 */
public class CardCancellationView$$State extends MvpViewState<CardCancellationView> implements CardCancellationView {

    @Override
    public void onCardCancellationFailed(String errorMessage, ErrorObj errorObj) {
        OnCardCancellationFailedCommand onCardCancellationFailedCommand = new OnCardCancellationFailedCommand(errorMessage, errorObj);
        // The command is queued before checking for views, which is what lets a cancellation
        // failure reported with no view attached survive until one attaches.
        viewCommands.beforeApply(onCardCancellationFailedCommand);

        // Returning here skips afterApply on purpose: the command stays queued until a view
        // attaches and the queue replays it.
        if (hasNotView()) {
            return;
        }

        for (CardCancellationView view : views) {
            view.onCardCancellationFailed(errorMessage, errorObj);
        }

        // Removing the command after delivery keeps a view that attaches later from seeing the
        // same failure a second time.
        viewCommands.afterApply(onCardCancellationFailedCommand);
    }

    @Override
    public void onCardCancellationSuccess(CardCancellationOutput output) {
        OnCardCancellationSuccessCommand onCardCancellationSuccessCommand = new OnCardCancellationSuccessCommand(output);
        // The cancellation result is held in the command until delivered, so a view attaching
        // after the request finished still learns it succeeded.
        viewCommands.beforeApply(onCardCancellationSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CardCancellationView view : views) {
            view.onCardCancellationSuccess(output);
        }

        viewCommands.afterApply(onCardCancellationSuccessCommand);
    }

    @Override
    public void onGetCardCancellationReasonsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCardCancellationReasonsFailedCommand onGetCardCancellationReasonsFailedCommand = new OnGetCardCancellationReasonsFailedCommand(errorMessage, errorObj);
        // Follows the same queue, deliver and remove sequence as the other methods; a reasons
        // failure does not clear a queued reasons success or any other command, since each is a
        // separate entry.
        viewCommands.beforeApply(onGetCardCancellationReasonsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CardCancellationView view : views) {
            view.onGetCardCancellationReasonsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCardCancellationReasonsFailedCommand);
    }

    @Override
    public void onGetCardCancellationReasonsSuccess(CardCancellationReasonsOutput output) {
        OnGetCardCancellationReasonsSuccessCommand onGetCardCancellationReasonsSuccessCommand = new OnGetCardCancellationReasonsSuccessCommand(output);
        // For example, if the reasons arrive and then a cancellation succeeds while detached, the
        // attaching view receives onGetCardCancellationReasonsSuccess first and
        // onCardCancellationSuccess second.
        viewCommands.beforeApply(onGetCardCancellationReasonsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CardCancellationView view : views) {
            view.onGetCardCancellationReasonsSuccess(output);
        }

        viewCommands.afterApply(onGetCardCancellationReasonsSuccessCommand);
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand = new OnGetCreditCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (CardCancellationView view : views) {
            view.onGetCreditCardsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput output) {
        // Unlike the list view's version of this call, this one carries a ListCreditCardsOutput
        // rather than a bare card list, and the reference is stored as given.
        OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand = new OnGetCreditCardsSuccessCommand(output);
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        // Each attached view gets the same output object; with two views attached both are called
        // before afterApply runs once.
        for (CardCancellationView view : views) {
            view.onGetCreditCardsSuccess(output);
        }

        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Loading calls are queued like results, so a showLoading issued with no view attached is
        // replayed on attach, ahead of any result queued after it.
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CardCancellationView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CardCancellationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Captures the cancellation output for later delivery; its tag matches the view method name.
     */
    public class OnCardCancellationSuccessCommand extends ViewCommand<CardCancellationView> {
        public final CardCancellationOutput cardCancellationOutput;

        public OnCardCancellationSuccessCommand(CardCancellationOutput cardCancellationOutput) {
            super("onCardCancellationSuccess", OneExecutionStateStrategy.class);
            this.cardCancellationOutput = cardCancellationOutput;
        }

        /**
         * Replays the success call on a view that attached after the original call; apply does
         * nothing but forward.
         */
        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.onCardCancellationSuccess(cardCancellationOutput);
        }
    }

    /**
     * Stores both failure arguments because the view method needs both and a replay must match the
     * original call.
     */
    public class OnCardCancellationFailedCommand extends ViewCommand<CardCancellationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnCardCancellationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onCardCancellationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.onCardCancellationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the reasons output so the view can be given it after attaching; the field is final, so
     * the command always replays the reference it was built with.
     */
    public class OnGetCardCancellationReasonsSuccessCommand extends ViewCommand<CardCancellationView> {
        public final CardCancellationReasonsOutput cardCancellationReasonsOutput;

        public OnGetCardCancellationReasonsSuccessCommand(CardCancellationReasonsOutput cardCancellationReasonsOutput) {
            super("onGetCardCancellationReasonsSuccess", OneExecutionStateStrategy.class);
            this.cardCancellationReasonsOutput = cardCancellationReasonsOutput;
        }

        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.onGetCardCancellationReasonsSuccess(cardCancellationReasonsOutput);
        }
    }

    /**
     * The failure counterpart for the reasons request, with a tag distinct from the cancellation
     * failure.
     */
    public class OnGetCardCancellationReasonsFailedCommand extends ViewCommand<CardCancellationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCardCancellationReasonsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCardCancellationReasonsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.onGetCardCancellationReasonsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Replays onGetCreditCardsSuccess with the stored ListCreditCardsOutput.
     */
    public class OnGetCreditCardsSuccessCommand extends ViewCommand<CardCancellationView> {
        public final ListCreditCardsOutput listCreditCardsOutput;

        public OnGetCreditCardsSuccessCommand(ListCreditCardsOutput listCreditCardsOutput) {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.listCreditCardsOutput = listCreditCardsOutput;
        }

        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.onGetCreditCardsSuccess(listCreditCardsOutput);
        }
    }

    /**
     * Failure command for the card-list request; like the other failure commands it keeps the
     * message and the error object side by side.
     */
    public class OnGetCreditCardsFailedCommand extends ViewCommand<CardCancellationView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.onGetCreditCardsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries no data; its place in the queue relative to the other commands decides when the
     * indicator appears during replay.
     */
    public class ShowLoadingCommand extends ViewCommand<CardCancellationView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Tagged "hideLoading"; replaying it after a queued ShowLoadingCommand leaves the attaching
     * view with the indicator hidden.
     */
    public class HideLoadingCommand extends ViewCommand<CardCancellationView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CardCancellationView mvpView) {
            mvpView.hideLoading();
        }
    }
}
