/*
 * Relays a presenter's loan-product results to every attached view, and holds them for a view that
 * is not yet attached. Each public method wraps its arguments in a command and passes it to the
 * inherited command queue. It then calls the matching method on each attached view and finally
 * marks the command applied. Returning early when no view exists leaves the command in the queue.
 * The nested command classes store the arguments for replay through apply.
 */
package com.obledor.android.core.features.views.loanProducts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoanProductsView$$State extends MvpViewState<LoanProductsView>
        implements LoanProductsView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Queued before the view check so a hide issued while detached is still recorded.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Skipping afterApply here is what keeps the command pending under
        // OneExecutionStateStrategy until a view attaches.
        if (this.hasNotView()) {
            return;
        } else {
            // All attached views are called in the collection's iteration order.
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                LoanProductsView view = (LoanProductsView)iterator.next();
                view.hideLoading();
            }

            // Reached only after delivery to every view, which lets the strategy discard the
            // command.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void onGetLoanProductListFailed(String errorMessage, ErrorObj errorObj) {
        // Stores the failure message and error object so a replay shows the same error.
        OnGetLoanProductListFailedCommand onGetLoanProductListFailedCommand = new OnGetLoanProductListFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetLoanProductListFailedCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                LoanProductsView view = (LoanProductsView)iterator.next();
                view.onGetLoanProductListFailed(errorMessage, errorObj);
            }

            this.viewCommands.afterApply(onGetLoanProductListFailedCommand);
        }
    }

    @Override
    public void onGetLoanProductListSuccess(List<LoanProduct> loanProductList) {
        // The command keeps the list reference the presenter passed; a replay delivers that same
        // list, empty or not.
        OnGetLoanProductListSuccessCommand onGetLoanProductListSuccessCommand = new OnGetLoanProductListSuccessCommand(loanProductList);
        this.viewCommands.beforeApply(onGetLoanProductListSuccessCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                LoanProductsView view = (LoanProductsView)iterator.next();
                view.onGetLoanProductListSuccess(loanProductList);
            }

            this.viewCommands.afterApply(onGetLoanProductListSuccessCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        } else {
            final Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                LoanProductsView view = (LoanProductsView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Stateless; apply repeats hideLoading on the view being restored.
     */
    public class HideLoadingCommand extends ViewCommand<LoanProductsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanProductsView view) {
            view.hideLoading();
        }
    }

    /**
     * Public final fields set once by the constructor and read by apply.
     */
    public class OnGetLoanProductListFailedCommand extends ViewCommand<LoanProductsView> {
        public final String errorMessage;

        public final ErrorObj errorObj;

        public OnGetLoanProductListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetLoanProductListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(LoanProductsView view) {
            view.onGetLoanProductListFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Carries the product list into onGetLoanProductListSuccess when the command is applied.
     */
    public class OnGetLoanProductListSuccessCommand extends ViewCommand<LoanProductsView> {
        public final List<LoanProduct> loanProductList;

        public OnGetLoanProductListSuccessCommand(List<LoanProduct> loanProductList) {
            super("onGetLoanProductListSuccess", OneExecutionStateStrategy.class);
            this.loanProductList = loanProductList;
        }

        @Override
        public void apply(LoanProductsView view) {
            view.onGetLoanProductListSuccess(this.loanProductList);
        }
    }

    /**
     * Replays showLoading; the tag passed to super matches this method name.
     */
    public class ShowLoadingCommand extends ViewCommand<LoanProductsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoanProductsView view) {
            view.showLoading();
        }
    }
}
