/*
 * Records each call made on the customer-image view as a command object and forwards it to every
 * attached view, so a presenter can report loading, image fetch and image update results even
 * while no view is attached. Each interface method builds a command holding its arguments and
 * passes it to viewCommands.beforeApply. It returns early if no view is attached; otherwise it
 * calls the same method on every view in views and then calls afterApply. Under Moxy's
 * OneExecutionStateStrategy, beforeApply queues the command and afterApply drops it, so a command
 * issued with no view stays queued, is replayed through its apply method once a view attaches, and
 * is then discarded.
 */
package com.obledor.android.core.features.views.customerImageManagement;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CustomerImageManagementView$$State extends MvpViewState<CustomerImageManagementView> implements CustomerImageManagementView {
    /**
     * hideLoading shows the pattern every method here follows: record the call, stop if nothing is
     * attached, dispatch, then let the strategy settle the queue.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // This must run before the hasNotView check so the command is queued even when no view is
        // present; skipping it would lose the call instead of replaying it later.
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so under the one-execution strategy the command stays
        // queued until a view attaches.
        if (hasNotView()) return;

        for(CustomerImageManagementView v: views) {
            v.hideLoading();
        }

        // Reached only after every attached view has handled the call; the strategy then removes
        // the command, so a later reattach does not repeat it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * Replay form of hideLoading: it carries no data, and its apply makes the same call on
     * whichever view the state passes in when it restores queued commands.
     */
    public class HideLoadingCommand extends ViewCommand<CustomerImageManagementView> {
        public HideLoadingCommand() {
            // The string is the command's tag and the class is its strategy; each command here
            // passes its own method name and the one-execution strategy.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CustomerImageManagementView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CustomerImageManagementView mvpView) {
            mvpView.showLoading();
        }
    }


    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(CustomerImageManagementView v: views) {
            v.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    public class OnCustomerImageFailedCommand extends ViewCommand<CustomerImageManagementView> {
        public final String errorMessage;
        /**
         * Arguments are kept in final fields set at creation, so a replay delivers the values from
         * the original call, for example the same message and the same error object.
         */
        public final ErrorObj errorObj;

    public OnCustomerImageFailedCommand(String errorMessage, ErrorObj errorObj) {
        super("onCustomerImageFailed", OneExecutionStateStrategy.class);

    this.errorMessage = errorMessage;
    this.errorObj = errorObj;
    }

    @Override
    public void apply(CustomerImageManagementView mvpView) {
        mvpView.onCustomerImageFailed(errorMessage, errorObj);
    }
    }

    @Override
    public void onCustomerImageFailed(String errorMessage, ErrorObj errorObj) {
        // The command is built from the original arguments before any view is checked, so
        // immediate delivery and later replay see identical values.
        OnCustomerImageFailedCommand onCustomerImageFailedCommand = new OnCustomerImageFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onCustomerImageFailedCommand);

        if (hasNotView()) return;

        for(CustomerImageManagementView v: views) {
            v.onCustomerImageFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onCustomerImageFailedCommand);
    }

    public class OnCustomerImageSuccessCommand extends ViewCommand<CustomerImageManagementView> {
        public final ResponseBase64 response;

    public OnCustomerImageSuccessCommand(ResponseBase64 response) {
        super("onCustomerImageSuccess", OneExecutionStateStrategy.class);

    this.response = response;
    }

    @Override
    public void apply(CustomerImageManagementView mvpView) {
        mvpView.onCustomerImageSuccess(response);
    }
    }

    /**
     * On a successful fetch the ResponseBase64 is stored in the command as given; it is not read
     * here, only passed to each view or held for replay.
     */
    @Override
    public void onCustomerImageSuccess(ResponseBase64 response) {
        OnCustomerImageSuccessCommand onCustomerImageSuccessCommand = new OnCustomerImageSuccessCommand(response);
        viewCommands.beforeApply(onCustomerImageSuccessCommand);

        if (hasNotView()) return;

        for(CustomerImageManagementView v: views) {
            v.onCustomerImageSuccess(response);
        }

        viewCommands.afterApply(onCustomerImageSuccessCommand);
    }

    public class OnUpdateCustomerImageFailedCommand extends ViewCommand<CustomerImageManagementView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

    public OnUpdateCustomerImageFailedCommand(String errorMessage, ErrorObj errorObj) {
        super("onUpdateCustomerImageFailed", OneExecutionStateStrategy.class);

    this.errorMessage = errorMessage;
    this.errorObj = errorObj;
    }

    @Override
    public void apply(CustomerImageManagementView mvpView) {
        mvpView.onUpdateCustomerImageFailed(errorMessage, errorObj);
    }
    }

    @Override
    public void onUpdateCustomerImageFailed(String errorMessage, ErrorObj errorObj) {
        OnUpdateCustomerImageFailedCommand onUpdateCustomerImageFailedCommand = new OnUpdateCustomerImageFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onUpdateCustomerImageFailedCommand);

        if (hasNotView()) return;

        for(CustomerImageManagementView v: views) {
            v.onUpdateCustomerImageFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onUpdateCustomerImageFailedCommand);
    }

    public class OnUpdateCustomerImageSuccessCommand extends ViewCommand<CustomerImageManagementView> {
        public final ResponseGeneric response;

    public OnUpdateCustomerImageSuccessCommand(ResponseGeneric response) {
        super("onUpdateCustomerImageSuccess", OneExecutionStateStrategy.class);

    this.response = response;
    }

    @Override
    public void apply(CustomerImageManagementView mvpView) {
        mvpView.onUpdateCustomerImageSuccess(response);
    }
    }

    @Override
    public void onUpdateCustomerImageSuccess(ResponseGeneric response) {
        OnUpdateCustomerImageSuccessCommand onUpdateCustomerImageSuccessCommand = new OnUpdateCustomerImageSuccessCommand(response);
        viewCommands.beforeApply(onUpdateCustomerImageSuccessCommand);

        if (hasNotView()) return;

        for(CustomerImageManagementView v: views) {
            v.onUpdateCustomerImageSuccess(response);
        }

        viewCommands.afterApply(onUpdateCustomerImageSuccessCommand);
    }

}
