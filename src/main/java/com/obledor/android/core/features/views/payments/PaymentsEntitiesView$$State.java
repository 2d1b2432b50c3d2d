/*
 * Queues and forwards the calls a presenter makes on the payment-entities view, so results and
 * loading changes are not lost when no screen is attached. Each method wraps its arguments in a
 * command and passes it to viewCommands.beforeApply. If views are attached, the method calls each
 * of them directly and then calls afterApply. If none are attached, the method stops after
 * queuing, and the command waits to be applied to the next view. One-execution commands are
 * cleared after their first successful delivery.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesView$$State extends MvpViewState<PaymentsEntitiesView> implements PaymentsEntitiesView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Queuing before the view check makes hideLoading recorded even when nothing is on screen
        // to hide a loader.
        viewCommands.beforeApply(hideLoadingCommand);

        // Early exit with no view attached; skipping afterApply is what keeps the command waiting
        // in the queue.
        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesView view : views) {
            view.hideLoading();
        }

        // Marks the command as applied so its strategy can drop it from the queue.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetPaymentEntitiesFailed(String errorDescription, ErrorObj error) {
        OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand
                = new OnGetPaymentEntitiesFailedCommand(errorDescription, error);
        // The message and error object are copied into the command now, so a later replay uses
        // this call's values.
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesView view : views) {
            view.onGetPaymentEntitiesFailed(errorDescription, error);
        }

        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand
                = new OnGetPaymentEntitiesSuccessCommand(response);
        // For example, if the response arrives while no view is attached, this command stays
        // queued and its apply delivers the same response object once a view attaches.
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesView view : views) {
            view.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Keeps the entities response for replay; apply hands it to the view passed in.
     */
    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<PaymentsEntitiesView> {
        public final ResponsePaymentEntities response;

        public OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) {
            // The method-name tag and one-execution strategy make this command leave the queue
            // after it has been applied once.
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PaymentsEntitiesView mvpView) {
            mvpView.onGetPaymentEntitiesSuccess(response);
        }
    }

    /**
     * Holds the error text and error object; apply passes them back in the order the view method
     * declares.
     */
    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<PaymentsEntitiesView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PaymentsEntitiesView mvpView) {
            mvpView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries no data, so replaying it only calls showLoading on the view.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Carries no data; replaying it only calls hideLoading on the view.
     */
    public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesView mvpView) {
            mvpView.hideLoading();
        }
    }
}
