/*
 * Records each call made on the payment-entity-options view as a command object and passes the
 * call on to every attached view, so a presenter can call the view methods whether or not a screen
 * is attached. Each interface method builds its command and gives it to the inherited viewCommands
 * queue before touching any view. It then returns early when no view is attached, or otherwise
 * calls the same method on each attached view and tells the queue the command was applied. Under
 * the one-execution strategy, a command that reached a view is dropped from the queue afterwards,
 * while one issued with no view waits there to be replayed once a view attaches.
 */
package com.obledor.android.core.features.views.payments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentsEntitiesOptionsView$$State extends MvpViewState<PaymentsEntitiesOptionsView> implements PaymentsEntitiesOptionsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // The command is queued first so it survives the early return below; with no view
        // attached, this queued copy is the only record of the call.
        viewCommands.beforeApply(hideLoadingCommand);

        // hasNotView is true when no view is in the inherited views collection. Returning here
        // skips afterApply, which leaves the command pending for the next view that attaches.
        if (hasNotView()) {
            return;
        }
        // The live views are called directly rather than through HideLoadingCommand.apply; here
        // the command object is used only for queue bookkeeping.
        for (PaymentsEntitiesOptionsView view : views) {
            view.hideLoading();
        }

        // afterApply lets the command's strategy remove it from the queue, so a view attaching
        // later does not receive hideLoading a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String errorDescription, ErrorObj error) {
        OnGetPaymentEntitiesOptionsFailedCommand onGetPaymentEntitiesOptionsFailedCommand
                = new OnGetPaymentEntitiesOptionsFailedCommand(errorDescription, error);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesOptionsView view : views) {
            view.onGetPaymentEntitiesOptionsFailed(errorDescription, error);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response) {
        OnGetPaymentEntitiesOptionsSuccessCommand onGetPaymentEntitiesOptionsSuccessCommand
                = new OnGetPaymentEntitiesOptionsSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesOptionsView view : views) {
            view.onGetPaymentEntitiesOptionsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentsEntitiesOptionsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Keeps the options response so a view that attaches later gets the same data; apply replays
     * the stored call on one view.
     */
    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        public final ResponsePaymentEntitiesOptions response;

        public OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response) {
            // The tag is the view method's name, and OneExecutionStateStrategy keeps this command
            // in the queue only until it has been applied once.
            super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mvpView) {
            mvpView.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }

    /**
     * Stores the text and error object given to onGetPaymentEntitiesOptionsFailed. The field names
     * differ from the interface parameters, but the values are the same and keep the same order.
     */
    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mvpView) {
            mvpView.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Has no arguments, so any instance replays identically; only its tag and strategy decide how
     * it sits in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PaymentsEntitiesOptionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentsEntitiesOptionsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
