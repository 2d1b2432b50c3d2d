/*
 * Forwards a presenter's pending-process calls to the attached ProductPendingProcessView instances
 * and queues each call so it survives a detached view. A call builds its inner command, hands it
 * to viewCommands.beforeApply, and returns at once if hasNotView reports no view. Otherwise it
 * calls the method on every view and then afterApply. The four inner commands each replay one
 * interface method with the arguments they captured, which is how MvpViewState restores a view
 * that attaches after a call. OneExecutionStateStrategy on every command means a call is delivered
 * once rather than being kept as lasting screen state.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductPendingProcessView$$State extends MvpViewState<ProductPendingProcessView> implements ProductPendingProcessView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // The strategy sees the command before any view does, so even a call made with zero views
        // attached enters the queue.
        viewCommands.beforeApply(command);
        // Without a view, afterApply is never reached and the command waits in the queue; a view
        // that attaches later gets it through apply.
        if (hasNotView()) {
            return;
        }
        for (ProductPendingProcessView view : views) {
            view.hideLoading();
        }
        // Called last so the one-shot strategy removes the command only after each view in views
        // has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductPendingProcessFailed(String errorMessage, ErrorObj errorObj) {
        // Both failure arguments are held as final fields so the replayed
        // onProductPendingProcessFailed receives the same message and error object.
        OnProductPendingProcessFailedCommand command = new OnProductPendingProcessFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductPendingProcessView view : views) {
            view.onProductPendingProcessFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductPendingProcessSuccess(ProductPendingProcessesListOutput output) {
        // The command stores the list output unchanged; a replay hands the same
        // ProductPendingProcessesListOutput reference to the view.
        OnProductPendingProcessSuccessCommand command = new OnProductPendingProcessSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductPendingProcessView view : views) {
            view.onProductPendingProcessSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductPendingProcessView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }
    

    public class HideLoadingCommand extends ViewCommand<ProductPendingProcessView>{
        public HideLoadingCommand() {
            // The tag matches the interface method name, and OneExecutionStateStrategy lets the
            // command be applied once and then dropped.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductPendingProcessView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnProductPendingProcessFailedCommand extends ViewCommand<ProductPendingProcessView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnProductPendingProcessFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The captured values are assigned once here and never changed, so every apply call
            // sends the same pair.
            super("onProductPendingProcessFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductPendingProcessView mvpView) {
            mvpView.onProductPendingProcessFailed(errorMessage, errorObj);
        }
    }

    public class OnProductPendingProcessSuccessCommand extends ViewCommand<ProductPendingProcessView>{
        public final ProductPendingProcessesListOutput output;
        public OnProductPendingProcessSuccessCommand(ProductPendingProcessesListOutput output) {
            super("onProductPendingProcessSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(ProductPendingProcessView mvpView) {
            mvpView.onProductPendingProcessSuccess(output);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductPendingProcessView>{
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductPendingProcessView mvpView) {
            mvpView.showLoading();
        }
    }

    
}
