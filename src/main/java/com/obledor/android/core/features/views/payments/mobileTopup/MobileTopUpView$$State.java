/*
 * Relays a presenter's calls to every attached mobile top-up screen and queues each call while no
 * screen is attached. Each interface method wraps its arguments in a small command object and
 * hands it to the shared viewCommands queue through beforeApply. It then calls the same method on
 * each view in views, and finally lets afterApply drop the command again. Every command uses
 * OneExecutionStateStrategy, so a call made while no view is attached stays queued until a view
 * attaches. The command's apply then delivers it once and it is removed, so results, errors and
 * loading toggles are neither lost nor repeated.
 */
package com.obledor.android.core.features.views.payments.mobileTopup;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.payments.MobileTopUpOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for MobileTopUpView so a presenter can call the view interface without knowing whether
 * a screen currently exists; the views set and viewCommands queue it uses come from MvpViewState.
 */
public class MobileTopUpView$$State extends MvpViewState<com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView> implements com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView {

    /**
     * Delivers the payment entity options result; the same four steps (queue, check for views,
     * call each view, dequeue) recur in every method below, so changing the order in one should be
     * mirrored in all.
     */
    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response) {
        OnGetPaymentEntitiesOptionsSuccessCommand onGetPaymentEntitiesOptionsSuccessCommand = new OnGetPaymentEntitiesOptionsSuccessCommand(response);
        // Queuing happens before the view check so that, under OneExecutionStateStrategy, the
        // command is already stored when there is no view to receive it.
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsSuccessCommand);

        // With no attached view the method returns here and the command is not removed, so it
        // waits in viewCommands and is applied when a view next attaches.
        if (hasNotView()) return;

        // Each attached view gets the same response object; nothing is copied per view.
        for(MobileTopUpView view: views) {
            view.onGetPaymentEntitiesOptionsSuccess(response);
        }

        // Removes the just-delivered command from the queue, which is what makes this strategy run
        // the call only once instead of replaying it on every reattach.
        viewCommands.afterApply(onGetPaymentEntitiesOptionsSuccessCommand);

    }

    /**
     * Holds the response so that a call queued while no view was attached can be replayed later
     * with the same argument.
     */
    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<MobileTopUpView> {
        public final ResponsePaymentEntitiesOptions response;
        /**
         * The string is the command's tag, matching the method name; the class passed beside it
         * selects how viewCommands stores and drops this command.
         */
        public OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response) { super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class); this.response = response; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }

    /**
     * Failure path for the options request; the message and error object are passed on exactly as
     * given, including null, without any check here.
     */
    @Override
    public void onGetPaymentEntitiesOptionsFailed(String errorMessage, ErrorObj errorObj) {
        OnGetPaymentEntitiesOptionsFailedCommand onGetPaymentEntitiesOptionsFailedCommand = new OnGetPaymentEntitiesOptionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsFailedCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsFailedCommand);

    }

    /**
     * Keeps both error arguments as final fields so a replayed failure shows the same message and
     * error details as the original call.
     */
    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<MobileTopUpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj) { super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class); this.errorMessage = errorMessage; this.errorObj = errorObj; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Takes no arguments, so its command carries no state and is only a queued signal.
     */
    @Override
    public void onTransactionIdAvailable() {
        OnTransactionIdAvailableCommand onTransactionIdAvailableCommand = new OnTransactionIdAvailableCommand();
        viewCommands.beforeApply(onTransactionIdAvailableCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onTransactionIdAvailable();
        }

        viewCommands.afterApply(onTransactionIdAvailableCommand);

    }

    public class OnTransactionIdAvailableCommand extends ViewCommand<MobileTopUpView> {

        public OnTransactionIdAvailableCommand() { super("onTransactionIdAvailable", OneExecutionStateStrategy.class); }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onTransactionIdAvailable();
        }
    }

    /**
     * Counterpart signal to onTransactionIdAvailable; the two are queued as separate commands, so
     * both can wait in the queue and replay in the order they were called.
     */
    @Override
    public void onTransactionIdNotAvailable() {
        OnTransactionIdNotAvailableCommand onTransactionIdNotAvailableCommand = new OnTransactionIdNotAvailableCommand();
        viewCommands.beforeApply(onTransactionIdNotAvailableCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onTransactionIdNotAvailable();
        }

        viewCommands.afterApply(onTransactionIdNotAvailableCommand);

    }

    public class OnTransactionIdNotAvailableCommand extends ViewCommand<MobileTopUpView> {

        public OnTransactionIdNotAvailableCommand() { super("onTransactionIdNotAvailable", OneExecutionStateStrategy.class); }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onTransactionIdNotAvailable();
        }
    }

    /**
     * Reports a failed transaction ID check with the same message and error object pair used by
     * the other failure methods.
     */
    @Override
    public void onTransactionIdValidationFailed(String errorMessage, ErrorObj errorObj) {
        OnTransactionIdValidationFailedCommand onTransactionIdValidationFailedCommand = new OnTransactionIdValidationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onTransactionIdValidationFailedCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onTransactionIdValidationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onTransactionIdValidationFailedCommand);

    }

    public class OnTransactionIdValidationFailedCommand extends ViewCommand<MobileTopUpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnTransactionIdValidationFailedCommand(String errorMessage, ErrorObj errorObj) { super("onTransactionIdValidationFailed", OneExecutionStateStrategy.class); this.errorMessage = errorMessage; this.errorObj = errorObj; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onTransactionIdValidationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Passes the finished top-up result as a MobileTopUpOutput rather than a raw network response.
     */
    @Override
    public void onMobileTopupSuccess(MobileTopUpOutput response) {
        OnMobileTopupSuccessCommand onMobileTopupSuccessCommand = new OnMobileTopupSuccessCommand(response);
        viewCommands.beforeApply(onMobileTopupSuccessCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onMobileTopupSuccess(response);
        }

        viewCommands.afterApply(onMobileTopupSuccessCommand);

    }

    /**
     * Stores the output object by reference; if it changes before a queued replay, the view sees
     * the changed state.
     */
    public class OnMobileTopupSuccessCommand extends ViewCommand<MobileTopUpView> {
        public final MobileTopUpOutput response;
        public OnMobileTopupSuccessCommand(MobileTopUpOutput response) { super("onMobileTopupSuccess", OneExecutionStateStrategy.class); this.response = response; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onMobileTopupSuccess(response);
        }
    }

    /**
     * Reports a failed top-up; queued like the success case, so a screen that reattaches still
     * learns of the failure.
     */
    @Override
    public void onMobileTopupFailed(String errorMessage, ErrorObj errorObj) {
        OnMobileTopupFailedCommand onMobileTopupFailedCommand = new OnMobileTopupFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onMobileTopupFailedCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onMobileTopupFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onMobileTopupFailedCommand);

    }

    public class OnMobileTopupFailedCommand extends ViewCommand<MobileTopUpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnMobileTopupFailedCommand(String errorMessage, ErrorObj errorObj) { super("onMobileTopupFailed", OneExecutionStateStrategy.class); this.errorMessage = errorMessage; this.errorObj = errorObj; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onMobileTopupFailed(errorMessage, errorObj);
        }
    }

    /**
     * Delivers the transfer periodicities response, passed to views as body.
     */
    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter body) {
        OnGetTransferPeriodicitiesSuccessCommand onGetTransferPeriodicitiesSuccessCommand = new OnGetTransferPeriodicitiesSuccessCommand(body);
        viewCommands.beforeApply(onGetTransferPeriodicitiesSuccessCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onGetTransferPeriodicitiesSuccess(body);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesSuccessCommand);
    }

    /**
     * Holds the periodicities body for later replay to a view that attaches after the call.
     */
    public class OnGetTransferPeriodicitiesSuccessCommand extends ViewCommand<MobileTopUpView> {

        public final ResponseGenericParameter body;
        public OnGetTransferPeriodicitiesSuccessCommand( ResponseGenericParameter body) { super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class); this.body = body;}

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onGetTransferPeriodicitiesSuccess(body);
        }
    }

    /**
     * Failure path for the periodicities request, with the same queuing behaviour as the other
     * failures.
     */
    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetTransferPeriodicitiesFailedCommand onGetTransferPeriodicitiesFailedCommand = new OnGetTransferPeriodicitiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetTransferPeriodicitiesFailedCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onGetTransferPeriodicitiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesFailedCommand);
    }

    public class OnGetTransferPeriodicitiesFailedCommand extends ViewCommand<MobileTopUpView> {

        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnGetTransferPeriodicitiesFailedCommand(String errorMessage, ErrorObj errorObj) { super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class); this.errorMessage = errorMessage; this.errorObj = errorObj; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onGetTransferPeriodicitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Delivers the payment entities list response, kept apart from the options response handled
     * above.
     */
    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand = new OnGetPaymentEntitiesSuccessCommand(response);
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onGetPaymentEntitiesSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesSuccessCommand);

    }

    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<MobileTopUpView> {
        public final ResponsePaymentEntities response;
        public OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) { super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class); this.response = response; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onGetPaymentEntitiesSuccess(response);
        }
    }

    /**
     * Failure path for the payment entities request; its command is distinct from the options
     * failure, so each is replayed through its own view method.
     */
    @Override
    public void onGetPaymentEntitiesFailed(String errorMessage, ErrorObj errorObj) {
        OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand = new OnGetPaymentEntitiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);

    }

    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<MobileTopUpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) { super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class); this.errorMessage = errorMessage; this.errorObj = errorObj; }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Because loading toggles are queued one at a time, showLoading and hideLoading called while
     * detached both replay in call order, and the view ends in whichever state came last.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);

    }

    public class ShowLoadingCommand extends ViewCommand<MobileTopUpView> {
        public ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Pairs with showLoading; if only showLoading was queued before reattach, the view shows
     * loading until a later hideLoading arrives.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for(MobileTopUpView view: views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);

    }

    /**
     * Carries no data; its apply simply calls hideLoading on the view it is given.
     */
    public class HideLoadingCommand extends ViewCommand<MobileTopUpView> {
        public HideLoadingCommand() { super("hideLoading", OneExecutionStateStrategy.class); }

        @Override
        public void apply(MobileTopUpView mvpView) {
            mvpView.hideLoading();
        }
    }
}
