/*
 * Records and forwards each callback of the transaction workflow view through Moxy's view state.
 * The callbacks cover loading, transaction configuration, operation details, transfer
 * periodicities, matrix-token required positions, OTP sending, transaction authentication and
 * transaction-ID checks. Each interface method builds one inner ViewCommand holding its arguments
 * and queues it with viewCommands.beforeApply. It then calls the same method on each view in views
 * and calls afterApply. Every command uses OneExecutionStateStrategy, so a result that arrives
 * while no screen is attached is held and delivered once, in call order, to the next view that
 * attaches. A result already delivered to attached views is not replayed. No method changes or
 * inspects its arguments.
 */
package com.obledor.android.core.features.views.transationWorkflow;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;

import java.util.ArrayList;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TransactionWorkflowView$$State extends MvpViewState<TransactionWorkflowView> implements TransactionWorkflowView {

    /**
     * Queueing comes first so the call survives when views is empty. If the loop ran first with no
     * view attached, the call would be lost instead of being held for the next attach.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        // An empty views set ends the call here, and the command stays queued because afterApply
        // is skipped.
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.hideLoading();
        }

        // Drops the command once every attached view has handled it, so a view attaching later
        // does not hide the loader a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Failure callbacks take a message and an ErrorObj and pass both unchanged to each view, in
     * the order views yields them. There is no null check, so a null message reaches the view as
     * null.
     */
    @Override
    public void onGetOperationDetailsFailed(String errorMessage, ErrorObj error) {
        OnGetOperationDetailsFailedCommand onGetOperationDetailsFailedCommand = new OnGetOperationDetailsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetOperationDetailsFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onGetOperationDetailsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetOperationDetailsFailedCommand);
    }

    /**
     * The ResponseOperationDetail is kept inside the command. If the screen is detached when the
     * details arrive, the next view to attach is handed this same response object.
     */
    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail response) {
        OnGetOperationDetailsSuccessCommand onGetOperationDetailsSuccessCommand = new OnGetOperationDetailsSuccessCommand(response);
        viewCommands.beforeApply(onGetOperationDetailsSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onGetOperationDetailsSuccess(response);
        }

        viewCommands.afterApply(onGetOperationDetailsSuccessCommand);
    }

    /**
     * Periodicity failures follow the same queue, forward and clear sequence as every other
     * callback. Each failure call builds its own command, so two failures made while detached are
     * both replayed, in order.
     */
    @Override
    public void onGetTransferPeriodicitiesFailed(String errorMessage, ErrorObj error) {
        OnGetTransferPeriodicitiesFailedCommand onGetTransferPeriodicitiesFailedCommand = new OnGetTransferPeriodicitiesFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onGetTransferPeriodicitiesFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onGetTransferPeriodicitiesFailed(errorMessage, error);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesFailedCommand);
    }

    /**
     * If a view throws while handling the response, the exception leaves the method before
     * afterApply, so the command stays queued.
     */
    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter response) {
        OnGetTransferPeriodicitiesSuccessCommand onGetTransferPeriodicitiesSuccessCommand = new OnGetTransferPeriodicitiesSuccessCommand(response);
        viewCommands.beforeApply(onGetTransferPeriodicitiesSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onGetTransferPeriodicitiesSuccess(response);
        }

        viewCommands.afterApply(onGetTransferPeriodicitiesSuccessCommand);
    }

    /**
     * Reports a failure to fetch the matrix-token positions. Like the other failures, it gives the
     * view no result object, only the message and ErrorObj.
     */
    @Override
    public void onMatrixTokenRequiredPositionsFailed(String errorMessage, ErrorObj error) {
        OnMatrixTokenRequiredPositionsFailedCommand onMatrixTokenRequiredPositionsFailedCommand = new OnMatrixTokenRequiredPositionsFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onMatrixTokenRequiredPositionsFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onMatrixTokenRequiredPositionsFailed(errorMessage, error);
        }

        viewCommands.afterApply(onMatrixTokenRequiredPositionsFailedCommand);
    }

    /**
     * The same ArrayList instance is handed to each view in turn and held by the command. If a
     * view changes the list, the next view in views receives the changed list.
     */
    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> response) {
        OnMatrixTokenRequiredPositionsSuccessCommand onMatrixTokenRequiredPositionsSuccessCommand = new OnMatrixTokenRequiredPositionsSuccessCommand(response);
        viewCommands.beforeApply(onMatrixTokenRequiredPositionsSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onMatrixTokenRequiredPositionsSuccess(response);
        }

        viewCommands.afterApply(onMatrixTokenRequiredPositionsSuccessCommand);
    }

    /**
     * An OTP send failure is queued like any other. A view that detaches before the failure and
     * reattaches afterwards still sees it once.
     */
    @Override
    public void onSendOtpTokenFailed(String errorMessage, ErrorObj error) {
        OnSendOtpTokenFailedCommand onSendOtpTokenFailedCommand = new OnSendOtpTokenFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onSendOtpTokenFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onSendOtpTokenFailed(errorMessage, error);
        }

        viewCommands.afterApply(onSendOtpTokenFailedCommand);
    }

    /**
     * A view that detaches before the OTP response and reattaches afterwards receives the response
     * once, on that attach, and not on later ones.
     */
    @Override
    public void onSendOtpTokenSuccess(ResponseSendOtpToken response) {
        OnSendOtpTokenSuccessCommand onSendOtpTokenSuccessCommand = new OnSendOtpTokenSuccessCommand(response);
        viewCommands.beforeApply(onSendOtpTokenSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onSendOtpTokenSuccess(response);
        }

        viewCommands.afterApply(onSendOtpTokenSuccessCommand);
    }

    /**
     * Authentication failures carry the same message and ErrorObj pair as the other failures and
     * are forwarded without change.
     */
    @Override
    public void onTransactionAuthenticationServiceFailed(String errorMessage, ErrorObj error) {
        OnTransactionAuthenticationServiceFailedCommand onTransactionAuthenticationServiceFailedCommand = new OnTransactionAuthenticationServiceFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onTransactionAuthenticationServiceFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onTransactionAuthenticationServiceFailed(errorMessage, error);
        }

        viewCommands.afterApply(onTransactionAuthenticationServiceFailedCommand);
    }

    /**
     * Takes an output object rather than a network response. It is stored in the command's output
     * field and forwarded as is.
     */
    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput output) {
        OnTransactionAuthenticationServiceSuccessCommand onTransactionAuthenticationServiceSuccessCommand = new OnTransactionAuthenticationServiceSuccessCommand(output);
        viewCommands.beforeApply(onTransactionAuthenticationServiceSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onTransactionAuthenticationServiceSuccess(output);
        }

        viewCommands.afterApply(onTransactionAuthenticationServiceSuccessCommand);
    }

    /**
     * A configuration failure and a configuration success made while detached are both queued.
     * They are replayed in the order they were called, so the view sees them in that order.
     */
    @Override
    public void onTransactionConfigurationFailed(String errorMessage, ErrorObj error) {
        OnTransactionConfigurationFailedCommand onTransactionConfigurationFailedCommand = new OnTransactionConfigurationFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onTransactionConfigurationFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onTransactionConfigurationFailed(errorMessage, error);
        }

        viewCommands.afterApply(onTransactionConfigurationFailedCommand);
    }

    /**
     * The TransactionConfigurationItem is forwarded to each attached view, or held for the next
     * attach when none is present.
     */
    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem response) {
        OnTransactionConfigurationSuccessCommand onTransactionConfigurationSuccessCommand = new OnTransactionConfigurationSuccessCommand(response);
        viewCommands.beforeApply(onTransactionConfigurationSuccessCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onTransactionConfigurationSuccess(response);
        }

        viewCommands.afterApply(onTransactionConfigurationSuccessCommand);
    }

    /**
     * The two transaction-ID notifications carry no data. Their commands store nothing and differ
     * only in which view method apply calls.
     */
    @Override
    public void onTransactionIdAvailable() {
        OnTransactionIdAvailableCommand onTransactionIdAvailableCommand = new OnTransactionIdAvailableCommand();
        viewCommands.beforeApply(onTransactionIdAvailableCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onTransactionIdAvailable();
        }

        viewCommands.afterApply(onTransactionIdAvailableCommand);
    }

    /**
     * If available and not-available notifications are both made while detached, both are queued.
     * The view ends in whichever state was reported last.
     */
    @Override
    public void onTransactionIdNotAvailable() {
        OnTransactionIdNotAvailableCommand onTransactionIdNotAvailableCommand = new OnTransactionIdNotAvailableCommand();
        viewCommands.beforeApply(onTransactionIdNotAvailableCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onTransactionIdNotAvailable();
        }

        viewCommands.afterApply(onTransactionIdNotAvailableCommand);
    }

    /**
     * Unlike the availability notifications, an ID validation failure carries a message and
     * ErrorObj for the view.
     */
    @Override
    public void onTransactionIdValidationFailed(String errorMessage, ErrorObj error) {
        OnTransactionIdValidationFailedCommand onTransactionIdValidationFailedCommand = new OnTransactionIdValidationFailedCommand(errorMessage, error);
        viewCommands.beforeApply(onTransactionIdValidationFailedCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.onTransactionIdValidationFailed(errorMessage, error);
        }

        viewCommands.afterApply(onTransactionIdValidationFailedCommand);
    }

    /**
     * Pairs with hideLoading. When both are queued while detached, call order is kept, so the
     * later of the two sets the loader state a newly attached view ends with.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }

        for (TransactionWorkflowView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each command is a non-static inner class, so every instance holds a reference to this state
     * object. The queue calls apply to replay the stored call on a single view.
     */
    public  class HideLoadingCommand extends ViewCommand<TransactionWorkflowView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * The fields are public and final and are set once in the constructor, so a command's
     * arguments cannot be swapped after it is queued.
     */
    public  class OnGetOperationDetailsFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnGetOperationDetailsFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The first super argument tags the command with the view method's name. The second
            // chooses the strategy that governs how the command is queued.
            super("onGetOperationDetailsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetOperationDetailsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the operation-details response until apply hands it to one view.
     */
    public  class OnGetOperationDetailsSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final ResponseOperationDetail response;

        public OnGetOperationDetailsSuccessCommand(ResponseOperationDetail response) {
            super("onGetOperationDetailsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetOperationDetailsSuccess(response);
        }
    }

    /**
     * Keeps the periodicity failure's message and ErrorObj for replay on a view that attaches
     * later.
     */
    public  class OnGetTransferPeriodicitiesFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnGetTransferPeriodicitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetTransferPeriodicitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetTransferPeriodicitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the ResponseGenericParameter reference exactly as received.
     */
    public  class OnGetTransferPeriodicitiesSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final ResponseGenericParameter response;

        public OnGetTransferPeriodicitiesSuccessCommand(ResponseGenericParameter response) {
            super("onGetTransferPeriodicitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onGetTransferPeriodicitiesSuccess(response);
        }
    }

    public  class OnMatrixTokenRequiredPositionsFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnMatrixTokenRequiredPositionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onMatrixTokenRequiredPositionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onMatrixTokenRequiredPositionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * The field is assigned the list passed to the constructor, so the command and the view method
     * share one list instance.
     */
    public  class OnMatrixTokenRequiredPositionsSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final ArrayList<String> response;

        public OnMatrixTokenRequiredPositionsSuccessCommand(ArrayList<String> response) {
            super("onMatrixTokenRequiredPositionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onMatrixTokenRequiredPositionsSuccess(response);
        }
    }

    /**
     * Carries the OTP failure's message and ErrorObj into apply unchanged.
     */
    public  class OnSendOtpTokenFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnSendOtpTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSendOtpTokenFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onSendOtpTokenFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the ResponseSendOtpToken so apply can deliver it to a view that was detached when the
     * response arrived.
     */
    public  class OnSendOtpTokenSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final ResponseSendOtpToken response;

        public OnSendOtpTokenSuccessCommand(ResponseSendOtpToken response) {
            super("onSendOtpTokenSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onSendOtpTokenSuccess(response);
        }
    }

    /**
     * Replays an authentication failure with the message and ErrorObj captured at call time.
     */
    public  class OnTransactionAuthenticationServiceFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnTransactionAuthenticationServiceFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionAuthenticationServiceFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionAuthenticationServiceFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the authentication output object and passes it back to
     * onTransactionAuthenticationServiceSuccess in apply.
     */
    public  class OnTransactionAuthenticationServiceSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final TransactionAuthenticationServiceOutput output;

        public OnTransactionAuthenticationServiceSuccessCommand(TransactionAuthenticationServiceOutput output) {
            super("onTransactionAuthenticationServiceSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionAuthenticationServiceSuccess(output);
        }
    }

    /**
     * Captures a configuration failure for one-time delivery.
     */
    public  class OnTransactionConfigurationFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnTransactionConfigurationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionConfigurationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionConfigurationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Keeps the configuration item reference given to the constructor.
     */
    public  class OnTransactionConfigurationSuccessCommand extends ViewCommand<TransactionWorkflowView> {
        public final TransactionConfigurationItem response;

        public OnTransactionConfigurationSuccessCommand(TransactionConfigurationItem response) {
            super("onTransactionConfigurationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionConfigurationSuccess(response);
        }
    }

    /**
     * Has no fields. All this command does is say which view method apply calls.
     */
    public  class OnTransactionIdAvailableCommand extends ViewCommand<TransactionWorkflowView> {
        public OnTransactionIdAvailableCommand() {
            super("onTransactionIdAvailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionIdAvailable();
        }
    }

    /**
     * Mirrors OnTransactionIdAvailableCommand but calls onTransactionIdNotAvailable.
     */
    public  class OnTransactionIdNotAvailableCommand extends ViewCommand<TransactionWorkflowView> {
        public OnTransactionIdNotAvailableCommand() {
            super("onTransactionIdNotAvailable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionIdNotAvailable();
        }
    }

    /**
     * Holds the validation failure's message and ErrorObj for apply.
     */
    public  class OnTransactionIdValidationFailedCommand extends ViewCommand<TransactionWorkflowView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnTransactionIdValidationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onTransactionIdValidationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.onTransactionIdValidationFailed(errorMessage, errorObj);
        }
    }

    /**
     * Replays showLoading on the one view passed to apply.
     */
    public  class ShowLoadingCommand extends ViewCommand<TransactionWorkflowView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TransactionWorkflowView mvpView) {
            mvpView.showLoading();
        }
    }
}
