/*
 * Queues every call a presenter makes on the configurable-payments view and forwards it to the
 * attached views. This covers loading changes, success and failure results for entities, options
 * and products, and the outcome of a configurable payment. Each method creates a command holding
 * its arguments, registers it with viewCommands.beforeApply, returns if no view is attached, and
 * otherwise calls the same method on every attached view before afterApply. Because of this
 * sequence, a result that arrives while the screen is detached is held as a queued command and
 * delivered when a view attaches. Every command uses OneExecutionStateStrategy, so it is dropped
 * once applied.
 */
package com.obledor.android.core.features.views.payments.configurablePayments;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ConfigurablePaymentsView$$State extends MvpViewState<ConfigurablePaymentsView> implements ConfigurablePaymentsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        // Registering first is needed because the return below can skip the views entirely. The
        // queued command is then the only way a detached screen will ever see this call.
        viewCommands.beforeApply(hideLoadingCommand);

        // No attached view: the method ends here, and the command stays queued because afterApply
        // is never called.
        if (hasNotView()) {
            return;
        }
        // Each attached view is called in turn with the same arguments; the command's apply method
        // is not used on this path.
        for (ConfigurablePaymentsView view : views) {
            view.hideLoading();
        }

        // Only after every attached view has been called does afterApply let the strategy remove
        // the command.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onConfigurablePaymentFailed(String errorDescription, ErrorObj error) {
        OnConfigurablePaymentFailedCommand onConfigurablePaymentFailedCommand
                = new OnConfigurablePaymentFailedCommand(errorDescription, error);
        // The failure text and error object are captured here so that a deferred delivery passes
        // the same values to the view.
        viewCommands.beforeApply(onConfigurablePaymentFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
            view.onConfigurablePaymentFailed(errorDescription, error);
        }

        viewCommands.afterApply(onConfigurablePaymentFailedCommand);
    }

    @Override
    public void onConfigurablePaymentSuccess(BaseTransactionOutput transactionOutput) {
        OnConfigurablePaymentSuccessCommand onConfigurablePaymentSuccessCommand
                = new OnConfigurablePaymentSuccessCommand(transactionOutput);
        // Holds the transaction output for replay. For example, if a payment completes while no
        // view is attached, this command stays queued and the attaching view gets
        // onConfigurablePaymentSuccess with the same object.
        viewCommands.beforeApply(onConfigurablePaymentSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
            view.onConfigurablePaymentSuccess(transactionOutput);
        }

        viewCommands.afterApply(onConfigurablePaymentSuccessCommand);
    }

    @Override
    public void onGetPaymentEntitiesFailed(String errorDescription, ErrorObj error) {
        OnGetPaymentEntitiesFailedCommand onGetPaymentEntitiesFailedCommand
                = new OnGetPaymentEntitiesFailedCommand(errorDescription, error);
        // Each of the entity, option and product failure methods queues its own command type, so
        // failures from different requests do not replace one another in the queue.
        viewCommands.beforeApply(onGetPaymentEntitiesFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
            view.onGetPaymentEntitiesFailed(errorDescription, error);
        }

        viewCommands.afterApply(onGetPaymentEntitiesFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String errorDescription, ErrorObj error) {
        OnGetPaymentEntitiesOptionsFailedCommand onGetPaymentEntitiesOptionsFailedCommand
                = new OnGetPaymentEntitiesOptionsFailedCommand(errorDescription, error);
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
            view.onGetPaymentEntitiesOptionsFailed(errorDescription, error);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(ResponsePaymentEntitiesOptions response) {
        OnGetPaymentEntitiesOptionsSuccessCommand onGetPaymentEntitiesOptionsSuccessCommand
                = new OnGetPaymentEntitiesOptionsSuccessCommand(response);
        // Success commands are queued like failures, so a view attaching later receives both kinds
        // of outcome in the order they were issued.
        viewCommands.beforeApply(onGetPaymentEntitiesOptionsSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
            view.onGetPaymentEntitiesOptionsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesOptionsSuccessCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsFailed(String errorDescription, ErrorObj error) {
        OnGetPaymentEntitiesProductsFailedCommand onGetPaymentEntitiesProductsFailedCommand
                = new OnGetPaymentEntitiesProductsFailedCommand(errorDescription, error);
        viewCommands.beforeApply(onGetPaymentEntitiesProductsFailedCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
            view.onGetPaymentEntitiesProductsFailed(errorDescription, error);
        }

        viewCommands.afterApply(onGetPaymentEntitiesProductsFailedCommand);
    }

    @Override
    public void onGetPaymentEntitiesProductsSuccess(ResponsePaymentEntitiesProducts response) {
        OnGetPaymentEntitiesProductsSuccessCommand onGetPaymentEntitiesProductsSuccessCommand
                = new OnGetPaymentEntitiesProductsSuccessCommand(response);
        // If showLoading, this products success call and then hideLoading are all made with no
        // view attached, all three stay queued, and an attaching view receives them in that order
        // before they are cleared.
        viewCommands.beforeApply(onGetPaymentEntitiesProductsSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
            view.onGetPaymentEntitiesProductsSuccess(response);
        }

        viewCommands.afterApply(onGetPaymentEntitiesProductsSuccessCommand);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(ResponsePaymentEntities response) {
        OnGetPaymentEntitiesSuccessCommand onGetPaymentEntitiesSuccessCommand
                = new OnGetPaymentEntitiesSuccessCommand(response);
        // Like the other results, the entities response is queued before the view check and
        // removed only after a view has received it.
        viewCommands.beforeApply(onGetPaymentEntitiesSuccessCommand);

        if (hasNotView()) {
            return;
        }
        for (ConfigurablePaymentsView view : views) {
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
        for (ConfigurablePaymentsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Stores the options response; apply gives it to one view, whether that happens during replay
     * or not.
     */
    public class OnGetPaymentEntitiesOptionsSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final ResponsePaymentEntitiesOptions response;

        public OnGetPaymentEntitiesOptionsSuccessCommand(ResponsePaymentEntitiesOptions response) {
            // The tag is the interface method name, and the one-execution strategy keeps the
            // command only until its first apply.
            super("onGetPaymentEntitiesOptionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesOptionsSuccess(response);
        }
    }

    /**
     * Keeps the error message and error object for a deferred onGetPaymentEntitiesOptionsFailed
     * call, in the order the view method takes them.
     */
    public class OnGetPaymentEntitiesOptionsFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesOptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesOptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesOptionsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the products response; apply passes it unchanged to the view it is given.
     */
    public class OnGetPaymentEntitiesProductsSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final ResponsePaymentEntitiesProducts response;

        public OnGetPaymentEntitiesProductsSuccessCommand(ResponsePaymentEntitiesProducts response) {
            super("onGetPaymentEntitiesProductsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesProductsSuccess(response);
        }
    }

    /**
     * Keeps the error details for a deferred onGetPaymentEntitiesProductsFailed call.
     */
    public class OnGetPaymentEntitiesProductsFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesProductsFailed(errorMessage, errorObj);
        }
    }

    /**
     * Stores the entities response for replay to a view that attaches later.
     */
    public class OnGetPaymentEntitiesSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final ResponsePaymentEntities response;

        public OnGetPaymentEntitiesSuccessCommand(ResponsePaymentEntities response) {
            super("onGetPaymentEntitiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesSuccess(response);
        }
    }

    /**
     * Keeps the error message and error object for a deferred onGetPaymentEntitiesFailed call.
     */
    public class OnGetPaymentEntitiesFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetPaymentEntitiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetPaymentEntitiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onGetPaymentEntitiesFailed(errorMessage, errorObj);
        }
    }

    /**
     * Holds the transaction output, a BaseTransactionOutput, which apply passes straight to
     * onConfigurablePaymentSuccess.
     */
    public class OnConfigurablePaymentSuccessCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final BaseTransactionOutput transactionOutput;

        public OnConfigurablePaymentSuccessCommand(BaseTransactionOutput transactionOutput) {
            // Like every command here, it uses the one-execution strategy, so a completed payment
            // result is delivered once and then leaves the queue.
            super("onConfigurablePaymentSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onConfigurablePaymentSuccess(transactionOutput);
        }
    }

    /**
     * Keeps the error message and error object for a deferred onConfigurablePaymentFailed call.
     */
    public class OnConfigurablePaymentFailedCommand extends ViewCommand<ConfigurablePaymentsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnConfigurablePaymentFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onConfigurablePaymentFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.onConfigurablePaymentFailed(errorMessage, errorObj);
        }
    }

    /**
     * Carries no arguments; applying it only calls showLoading, and its place in the queue
     * relative to other commands decides when the loader appears on replay.
     */
    public class ShowLoadingCommand extends ViewCommand<ConfigurablePaymentsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Carries no arguments. When it is queued after ShowLoadingCommand, a replay shows the loader
     * and then hides it, in that order.
     */
    public class HideLoadingCommand extends ViewCommand<ConfigurablePaymentsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfigurablePaymentsView mvpView) {
            mvpView.hideLoading();
        }
    }
}
