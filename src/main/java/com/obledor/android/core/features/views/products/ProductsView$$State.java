/*
 * Forwards each ProductsView call from a presenter to every attached view while recording it in
 * the Moxy view-state queue, so a view that attaches later still receives it. Each public method
 * wraps its arguments in a matching inner command, hands it to viewCommands.beforeApply, and
 * returns early when no view is attached, which leaves the command queued. Otherwise it calls the
 * same method on each attached view and then calls afterApply. All four commands use
 * OneExecutionStateStrategy, so a queued command is replayed once to the next view and then
 * dropped rather than kept as lasting screen state.
 */
package com.obledor.android.core.features.views.products;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductsView$$State extends MvpViewState<ProductsView> implements ProductsView {
    @Override
    public void hideLoading() {
        ProductsView$$State.HideLoadingCommand hideLoadingCommand = new ProductsView$$State.HideLoadingCommand();
        // The command is registered before the no-view check. If beforeApply came after the early
        // return, a hide issued while the screen is detached would be lost, and a showLoading
        // still queued from earlier would leave the spinner up on reattach.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, afterApply is skipped and the command stays queued until a view
        // attaches and the queue is applied to it.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view =(ProductsView)iterator.next();
            view.hideLoading();
        }

        // Runs only after every attached view got the call. Under the one-execution strategy this
        // removes the command, so a view attaching later does not see it a second time.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetProductsFailed(String errorMessage, ErrorObj errorObj) {
        // Both the message and the ErrorObj are held by reference in the command, so a replay
        // passes the very objects the presenter supplied, nulls included.
        ProductsView$$State.OnGetProductsFailedCommand onGetProductsFailedCommand = new ProductsView$$State.OnGetProductsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetProductsFailedCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view =(ProductsView)iterator.next();
            view.onGetProductsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetProductsFailedCommand);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        // The response object stays referenced by the queued command until the command is applied
        // and removed, so a later view receives the same instance.
        ProductsView$$State.OnGetProductsSuccessCommand onGetProductsSuccessCommand = new ProductsView$$State.OnGetProductsSuccessCommand(response);
        this.viewCommands.beforeApply(onGetProductsSuccessCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view =(ProductsView)iterator.next();
            view.onGetProductsSuccess(response);
        }

        this.viewCommands.afterApply(onGetProductsSuccessCommand);
    }

    @Override
    public void showLoading() {
        ProductsView$$State.ShowLoadingCommand showLoadingCommand = new ProductsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ProductsView view =(ProductsView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replayable form of onGetProductsSuccess: the string given to super names the command, and
     * apply repeats the call with the stored response on whichever view the queue targets.
     */
    public class OnGetProductsSuccessCommand extends ViewCommand<ProductsView> {
        public final ResponseCustomerProducts response;

        public OnGetProductsSuccessCommand(ResponseCustomerProducts response) {
            super("onGetProductsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ProductsView view) {
            view.onGetProductsSuccess(this.response);
        }
    }

    /**
     * Carries the failure arguments unchanged, so a view that reattaches is shown the same error
     * the presenter reported while it was detached.
     */
    public class OnGetProductsFailedCommand extends ViewCommand<ProductsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetProductsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetProductsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductsView view) {
            view.onGetProductsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds no data, since showLoading takes no arguments; queuing it only records that the call
     * happened.
     */
    public class ShowLoadingCommand extends ViewCommand<ProductsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductsView view) {
            view.showLoading();
        }
    }

    /**
     * Queued like showLoading, so a show followed by a hide while detached replays both in that
     * order, ending with the spinner hidden.
     */
    public class HideLoadingCommand extends ViewCommand<ProductsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductsView view) {
            view.hideLoading();
        }
    }
}
