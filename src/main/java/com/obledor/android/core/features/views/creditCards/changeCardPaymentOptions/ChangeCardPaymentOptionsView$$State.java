/*
 * Relays each call of the card payment options screen interface to every attached view, and also
 * records it as a Moxy command so that a call made while no view is attached is not lost. Each
 * interface method builds a command holding its arguments and hands it to the inherited
 * viewCommands queue. If views exist, the method then calls the same method on each one and tells
 * the queue the command ran. Every command class uses OneExecutionStateStrategy, so a command
 * stays queued only until it has run once: a detached screen gets it replayed on attach, and then
 * it is dropped.
 */
package com.obledor.android.core.features.views.creditCards.changeCardPaymentOptions;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.creditCards.CardPaymentOptionOutput;
import com.obledor.android.core.model.output.creditCards.ChangeCardPaymentOptionsOutput;
import com.obledor.android.core.model.output.creditCards.CreditCardDetailsOutput;
import com.obledor.android.core.model.output.creditCards.ListCreditCardsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call these methods in place of the real view, and this class decides whether to
 * forward each call now or keep it for later.
 */
public class ChangeCardPaymentOptionsView$$State extends MvpViewState<ChangeCardPaymentOptionsView> implements ChangeCardPaymentOptionsView {

    @Override
    public void showLoading() {
        // A fresh command is built on every call, so two quick showLoading calls made while
        // detached yield two separate queued entries.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Queuing happens before the view check so the call survives when no view is attached;
        // moving it below the return would drop calls made while the view is detached.
        viewCommands.beforeApply(showLoadingCommand);

        // hasNotView is true when the views collection is empty; returning here leaves the command
        // queued without its afterApply, so it is replayed once a view attaches.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the call directly, not through the command's apply; with two
        // attached views the method runs twice.
        for (ChangeCardPaymentOptionsView v : views) {
            v.showLoading();
        }

        // Under OneExecutionStateStrategy this removes the command that just ran from the queue,
        // so a later attach does not show the spinner a second time.
        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        // Queued the same way as showLoading; if a show and then a hide are both queued while
        // detached, replay follows queue order, so the view ends up hidden.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetCreditCardsSuccess(ListCreditCardsOutput listCreditCardsOutput) {
        // The output object is held by reference in the command, so a view that attaches later
        // receives whatever state that object has at replay time.
        OnGetCreditCardsSuccessCommand onGetCreditCardsSuccessCommand = new OnGetCreditCardsSuccessCommand(listCreditCardsOutput);
        viewCommands.beforeApply(onGetCreditCardsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCreditCardsSuccess(listCreditCardsOutput);
        }

        viewCommands.afterApply(onGetCreditCardsSuccessCommand);
    }

    @Override
    public void onGetCreditCardsFailed(String errorMessage, ErrorObj errorObj) {
        // Error calls keep the same queue-then-forward order; both the message and the ErrorObj
        // are stored so a replay shows the same failure.
        OnGetCreditCardsFailedCommand onGetCreditCardsFailedCommand = new OnGetCreditCardsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCreditCardsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCreditCardsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCreditCardsFailedCommand);
    }

    @Override
    public void onGetCreditCardsDetailsSuccess(CreditCardDetailsOutput cardsDetailsOutput) {
        // The parameter name differs from the command's field name creditCardDetailsOutput, but
        // the same object is passed through.
        OnGetCreditCardsDetailsSuccessCommand onGetCreditCardsDetailsSuccessCommand = new OnGetCreditCardsDetailsSuccessCommand(cardsDetailsOutput);
        viewCommands.beforeApply(onGetCreditCardsDetailsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCreditCardsDetailsSuccess(cardsDetailsOutput);
        }

        viewCommands.afterApply(onGetCreditCardsDetailsSuccessCommand);
    }

    @Override
    public void onGetCreditCardsDetailsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCreditCardsDetailsFailedCommand onGetCreditCardsDetailsFailedCommand = new OnGetCreditCardsDetailsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCreditCardsDetailsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCreditCardsDetailsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCreditCardsDetailsFailedCommand);
    }

    @Override
    public void onGetCardPaymentOptionsSuccess(CardPaymentOptionOutput cardPaymentOptionOutput) {
        // A payment options result that arrives while detached is delivered once on the next
        // attach and then removed from the queue.
        OnGetCardPaymentOptionsSuccessCommand onGetCardPaymentOptionsSuccessCommand = new OnGetCardPaymentOptionsSuccessCommand(cardPaymentOptionOutput);
        viewCommands.beforeApply(onGetCardPaymentOptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCardPaymentOptionsSuccess(cardPaymentOptionOutput);
        }

        viewCommands.afterApply(onGetCardPaymentOptionsSuccessCommand);
    }

    @Override
    public void onGetCardPaymentOptionsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetCardPaymentOptionsFailedCommand onGetCardPaymentOptionsFailedCommand = new OnGetCardPaymentOptionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetCardPaymentOptionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onGetCardPaymentOptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetCardPaymentOptionsFailedCommand);
    }

    @Override
    public void onChangeCardPaymentOptionsSuccess(ChangeCardPaymentOptionsOutput changeCardPaymentOptionsOutput) {
        // The result of the change is kept in the command field named response and reaches the
        // view unchanged.
        OnChangeCardPaymentOptionsSuccessCommand onChangeCardPaymentOptionsSuccessCommand = new OnChangeCardPaymentOptionsSuccessCommand(changeCardPaymentOptionsOutput);
        viewCommands.beforeApply(onChangeCardPaymentOptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onChangeCardPaymentOptionsSuccess(changeCardPaymentOptionsOutput);
        }

        viewCommands.afterApply(onChangeCardPaymentOptionsSuccessCommand);
    }

    @Override
    public void onChangeCardPaymentOptionsFailed(String errorMessage, ErrorObj errorObj) {
        OnChangeCardPaymentOptionsFailedCommand onChangeCardPaymentOptionsFailedCommand = new OnChangeCardPaymentOptionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onChangeCardPaymentOptionsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (ChangeCardPaymentOptionsView v : views) {
            v.onChangeCardPaymentOptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onChangeCardPaymentOptionsFailedCommand);
    }

    /**
     * Command form of showLoading; it carries no data, so apply needs only the target view.
     */
    public class ShowLoadingCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public ShowLoadingCommand() {
            // The string is the command tag and matches the method name; the strategy class
            // decides how this command is kept in and removed from the queue.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            // The queue calls apply when replaying to a view that attaches after the original call
            // was made.
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetCreditCardsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        /**
         * Final, so the value delivered on replay is the one passed to the original call.
         */
        public final ListCreditCardsOutput listCreditCardsOutput;

        public OnGetCreditCardsSuccessCommand(ListCreditCardsOutput listCreditCardsOutput) {
            super("onGetCreditCardsSuccess", OneExecutionStateStrategy.class);
            this.listCreditCardsOutput = listCreditCardsOutput;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCreditCardsSuccess(listCreditCardsOutput);
        }
    }

    public class OnGetCreditCardsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        /**
         * Both error values are captured as given; nothing here checks them, so a null passed by
         * the caller is replayed as null.
         */
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCreditCardsFailed(errorMessage, errorObj);

        }
    }

    public class OnGetCreditCardsDetailsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        /**
         * Holds the details result until the command runs on a view.
         */
        public final CreditCardDetailsOutput creditCardDetailsOutput;

        public OnGetCreditCardsDetailsSuccessCommand(CreditCardDetailsOutput creditCardDetailsOutput) {
            super("onGetCreditCardsDetailsSuccess", OneExecutionStateStrategy.class);
            this.creditCardDetailsOutput = creditCardDetailsOutput;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCreditCardsDetailsSuccess(creditCardDetailsOutput);
        }
    }

    public class OnGetCreditCardsDetailsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCreditCardsDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCreditCardsDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCreditCardsDetailsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetCardPaymentOptionsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final CardPaymentOptionOutput cardPaymentOptionOutput;

        public OnGetCardPaymentOptionsSuccessCommand(CardPaymentOptionOutput cardPaymentOptionOutput) {
            super("onGetCardPaymentOptionsSuccess", OneExecutionStateStrategy.class);
            this.cardPaymentOptionOutput = cardPaymentOptionOutput;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCardPaymentOptionsSuccess(cardPaymentOptionOutput);
        }
    }

    public class OnGetCardPaymentOptionsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetCardPaymentOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetCardPaymentOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onGetCardPaymentOptionsFailed(errorMessage, errorObj);
        }
    }

    public class OnChangeCardPaymentOptionsSuccessCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        /**
         * Named response rather than after the outer method's parameter; the object passed in is
         * the one later handed to the view.
         */
        public final ChangeCardPaymentOptionsOutput response;

        public OnChangeCardPaymentOptionsSuccessCommand(ChangeCardPaymentOptionsOutput response) {
            super("onChangeCardPaymentOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onChangeCardPaymentOptionsSuccess(response);
        }
    }

    public class OnChangeCardPaymentOptionsFailedCommand extends ViewCommand<ChangeCardPaymentOptionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnChangeCardPaymentOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onChangeCardPaymentOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ChangeCardPaymentOptionsView mvpView) {
            mvpView.onChangeCardPaymentOptionsFailed(errorMessage, errorObj);
        }
    }
}
