/*
 * Routes the presenter's results for the saving-constitution flow (loading state, saving-product
 * list, customer interest rates and creation of a new term deposit) to attached views through
 * Moxy's command queue. Each method builds the matching inner ViewCommand from its arguments,
 * queues it with viewCommands.beforeApply, calls the same method on every attached view, then
 * removes it with afterApply. The queue and the views collection are inherited from MvpViewState
 * and shared by all methods. Every command uses OneExecutionStateStrategy, so calls made while
 * detached are replayed once, in call order, to the next attached view.
 */
package com.obledor.android.core.features.views.savingConstitution;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;
import com.obledor.android.core.model.output.transactions.savingConstitution.NewTermDepositOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SavingConstitutionView$$State extends MvpViewState<SavingConstitutionView> implements SavingConstitutionView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command enters the queue before the view check. A view that attaches later receives
        // this call after any earlier commands still queued, such as showLoading.
        viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView is true when no view is attached, and the command then waits in the queue
        // instead of being dropped.
        if (hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onCreateSavingFailed(String message, ErrorObj errorObj) {
        OnCreateSavingFailedCommand onCreateSavingFailedCommand = new OnCreateSavingFailedCommand(message, errorObj);
        // A creation failure reported while detached stays queued, so a view still receives it
        // once one attaches.
        viewCommands.beforeApply(onCreateSavingFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : views) {
            view.onCreateSavingFailed(message, errorObj);
        }

        // The command is dequeued only after the loop. With several views attached, each gets the
        // failure once and the queue entry is removed a single time.
        viewCommands.afterApply(onCreateSavingFailedCommand);
    }

    @Override
    public void onCreateSavingSuccess(NewTermDepositOutput output) {
        // The output object is captured before the view check so the same instance can be replayed
        // later.
        OnCreateSavingSuccessCommand onCreateSavingSuccessCommand = new OnCreateSavingSuccessCommand(output);
        viewCommands.beforeApply(onCreateSavingSuccessCommand);

        // While detached, a sequence of showLoading, onCreateSavingSuccess and hideLoading is
        // replayed on attach in exactly that order, because beforeApply appended each command as
        // it was called.
        if (hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : views) {
            view.onCreateSavingSuccess(output);
        }

        viewCommands.afterApply(onCreateSavingSuccessCommand);
    }

    @Override
    public void onGetInterestRatesFailed(String message, ErrorObj errorObj) {
        OnGetInterestRatesFailedCommand onGetInterestRatesFailedCommand = new OnGetInterestRatesFailedCommand(message, errorObj);
        // Interest-rate results use separate commands from the saving-product ones, so a pending
        // rates failure and a pending products success can sit in the queue together and both are
        // replayed.
        viewCommands.beforeApply(onGetInterestRatesFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : views) {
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

        for (SavingConstitutionView view : views) {
            view.onGetInterestRatesSuccess(response);
        }

        viewCommands.afterApply(onGetInterestRatesSuccessCommand);
    }

    @Override
    public void onGetSavingProductsFailed(String message, ErrorObj errorObj) {
        OnGetSavingProductsFailedCommand onGetSavingProductsFailedCommand = new OnGetSavingProductsFailedCommand(message, errorObj);
        // As on the other failure paths, message and errorObj are captured in the command so a
        // view that attaches later gets both.
        viewCommands.beforeApply(onGetSavingProductsFailedCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : views) {
            view.onGetSavingProductsFailed(message, errorObj);
        }

        viewCommands.afterApply(onGetSavingProductsFailedCommand);
    }

    @Override
    public void onGetSavingProductsSuccess(ResponseSavingProductsImage response) {
        OnGetSavingProductsSuccessCommand onGetSavingProductsSuccessCommand = new OnGetSavingProductsSuccessCommand(response);
        viewCommands.beforeApply(onGetSavingProductsSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : views) {
            view.onGetSavingProductsSuccess(response);
        }

        // Once every attached view has the product list, afterApply removes the command, so
        // reattaching does not deliver it again.
        viewCommands.afterApply(onGetSavingProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        // showLoading uses the same one-execution strategy and is not kept as lasting state: after
        // delivery, a reattached view is not told to show loading again.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SavingConstitutionView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnGetSavingProductsSuccessCommand extends ViewCommand<SavingConstitutionView> {
        public final ResponseSavingProductsImage response;

        /**
         * Holds the product-image response reference for apply, and the string passed to super
         * names the view method this command replays.
         */
        public OnGetSavingProductsSuccessCommand(ResponseSavingProductsImage response) {
            super("onGetSavingProductsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetSavingProductsSuccess(response);
        }
    }

    public class OnGetSavingProductsFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * The constructor parameter is message but the field is errorMessage. apply passes
         * errorMessage first to match the view method's argument order.
         */
        public OnGetSavingProductsFailedCommand(String message, ErrorObj errorObj) {
            super("onGetSavingProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetSavingProductsFailed(errorMessage, errorObj);
        }
    }

    public class OnGetInterestRatesSuccessCommand extends ViewCommand<SavingConstitutionView> {
        public final ResponseCustomerInterestRates response;

        /**
         * This class has the same name as the one in CustomerInterestRatesView$$State but is a
         * separate inner class bound to SavingConstitutionView.
         */
        public OnGetInterestRatesSuccessCommand(ResponseCustomerInterestRates response) {
            super("onGetInterestRatesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetInterestRatesSuccess(response);
        }
    }

    public class OnGetInterestRatesFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetInterestRatesFailedCommand(String message, ErrorObj errorObj) {
            super("onGetInterestRatesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onGetInterestRatesFailed(errorMessage, errorObj);
        }
    }

    public class OnCreateSavingSuccessCommand extends ViewCommand<SavingConstitutionView> {
        /**
         * The method argument is named output but the field is named response, and apply passes it
         * back unchanged.
         */
        public final NewTermDepositOutput response;

        public OnCreateSavingSuccessCommand(NewTermDepositOutput response) {
            super("onCreateSavingSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onCreateSavingSuccess(response);
        }
    }

    public class OnCreateSavingFailedCommand extends ViewCommand<SavingConstitutionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        /**
         * Built only by onCreateSavingFailed. apply replays the stored pair to a view that
         * attaches after the failure.
         */
        public OnCreateSavingFailedCommand(String message, ErrorObj errorObj) {
            super("onCreateSavingFailed", OneExecutionStateStrategy.class);
            this.errorMessage = message;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.onCreateSavingFailed(errorMessage, errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SavingConstitutionView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        /**
         * apply is the replay path used when the queue is restored onto a newly attached view.
         * Direct delivery goes through showLoading above instead.
         */
        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SavingConstitutionView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavingConstitutionView mvpView) {
            mvpView.hideLoading();
        }
    }

}
