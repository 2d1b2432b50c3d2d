/*
 * Stands between a presenter and the payment-entity-products view, turning each view call into a
 * queued command and forwarding it to the attached views. Every method follows the same sequence:
 * create the command, call beforeApply, stop if no view is attached, call the method on each
 * attached view, then call afterApply. Because beforeApply runs before the attachment check, a
 * call made with no screen present stays queued and is replayed on the next view that attaches.
 * One-execution commands that did reach a view are removed by afterApply and are not shown again.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesProductsView$$State extends MvpViewState<PaymentsEntitiesProductsView> implements PaymentsEntitiesProductsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // The command must enter the queue before the view check; moving this below the early
        // return would lose calls made while no view is attached.
        viewCommands.beforeApply(hideLoadingCommand);

        // With an empty views collection the method ends here and afterApply is never reached, so
        // the command remains in the queue for later replay.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the call in turn, and each receives the same arguments.
        for (PaymentsEntitiesProductsView view : views) {
            view.hideLoading();
        }

        // Runs only after all attached views have been called; under the one-execution strategy
        // this removes the command so it is not replayed.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String errorDescription, ErrorObj error) {
        OnGetPaymentEntitiesProductsFailedCommand onGetPaymentEntitiesProductsFailedCommand
                = new OnGetPaymentEntitiesProductsFailedCommand(errorDescription, error);
        // The failure command captures the message and error object now, so a later replay shows
        // exactly the values passed on this call.
        viewCommands.beforeApply(onGetPaymentEntitiesProductsFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesProductsView view : views) {
            view.onGetPaymentEntitiesProductsFailed(errorDescription, error);
        }

        viewCommands.afterApply(onGetPaymentEntitiesProductsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response) {
        OnGetPaymentEntitiesProductsSuccessCommand onGetPaymentEntitiesProductsSuccessCommand
                = new OnGetPaymentEntitiesProductsSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesProductsSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesProductsView view : views) {
            view.onGetPaymentEntitiesProductsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesProductsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Stores the products response for replay; apply forwards it unchanged to whichever view it is
     * given.
     */
    public class OnGetPaymentEntitiesProductsSuccessCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        public final ResponsePaymentEntitiesProducts response;

        public OnGetPaymentEntitiesProductsSuccessCommand(ResponsePaymentEntitiesProducts response) {
            // The tag matches the interface method name. OneExecutionStateStrategy means the queue
            // holds the command only until one apply has completed.
            super("onGetPaymentEntitiesProductsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mvpView) {
            mvpView.onGetPaymentEntitiesProductsSuccess(response);
        }
    }

    /**
     * Error details are kept as final fields; the constructor takes them in the same order the
     * view method expects, errorMessage first and errorObj second.
     */
    public class OnGetPaymentEntitiesProductsFailedCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mvpView) {
            mvpView.onGetPaymentEntitiesProductsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Needs no stored data; each instance simply calls showLoading on the view passed to apply.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Pairs with ShowLoadingCommand. If both are issued with no view attached, both stay queued,
     * and a view that attaches later receives showLoading and then hideLoading.
     */
    public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesProductsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesProductsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
