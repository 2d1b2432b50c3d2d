/*
 * Maps the customer-interest-rates view contract onto Moxy's view-state handling: the presenter
 * calls these methods, and each call either reaches the attached views at once or, if none is
 * attached, is kept for later. Every method wraps its arguments in one of the inner ViewCommand
 * classes, passes it to viewCommands.beforeApply, loops over views, and finishes with afterApply.
 * All commands use OneExecutionStateStrategy, so a call is not replayed again once it has been
 * delivered.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomerInterestRatesView$$State extends MvpViewState<CustomerInterestRatesView> implements CustomerInterestRatesView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queueing happens before the attached-view check, which lets a detached screen catch up
        // when it attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CustomerInterestRatesView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj errorObj) {
        OnGetInterestRatesFailedCommand onGetInterestRatesFailedCommand = new OnGetInterestRatesFailedCommand(message, errorObj);
        // This follows the same order as the other methods: queue, deliver, then dequeue. Moving
        // beforeApply below the check would drop failures reported while detached.
        viewCommands.beforeApply(onGetInterestRatesFailedCommand);

        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same message and errorObj references, with nothing
        // copied or filtered here.
        for (CustomerInterestRatesView view : views) {
            view.onGetInterestRatesFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetInterestRatesFailedCommand);
    }

    @Override
    public void onGetInterestRatesSuccess(ResponseCustomerInterestRates response) {
        OnGetInterestRatesSuccessCommand onGetInterestRatesSuccessCommand = new OnGetInterestRatesSuccessCommand(response);
        viewCommands.beforeApply(onGetInterestRatesSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (CustomerInterestRatesView view : views) {
            view.onGetInterestRatesSuccess(response);
        }

        // Removing the success command here keeps a view that reattaches later from receiving the
        // same rates a second time.
        viewCommands.afterApply(onGetInterestRatesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (CustomerInterestRatesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetInterestRatesSuccessCommand extends ViewCommand<CustomerInterestRatesView> {
        public final ResponseCustomerInterestRates response;

        /**
         * The response reference is held in a public final field so apply can pass it on when the
         * command is replayed from the queue.
         */
        public OnGetInterestRatesSuccessCommand(ResponseCustomerInterestRates response) {
            super("onGetInterestRatesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(CustomerInterestRatesView mvpView) {
            mvpView.onGetInterestRatesSuccess(response);
        }
    }

    public class OnGetInterestRatesFailedCommand extends ViewCommand<CustomerInterestRatesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * message is stored under the name errorMessage, and apply passes both fields back in the
         * original order.
         */
        public OnGetInterestRatesFailedCommand(String message, ErrorObj errorObj) {
            super("onGetInterestRatesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(CustomerInterestRatesView mvpView) {
            mvpView.onGetInterestRatesFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CustomerInterestRatesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerInterestRatesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CustomerInterestRatesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerInterestRatesView mvpView) {
            mvpView.hideLoading();
        }
    }

}
