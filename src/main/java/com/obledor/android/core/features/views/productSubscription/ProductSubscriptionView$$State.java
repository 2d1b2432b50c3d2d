/*
 * Relays the presenter's subscription calls to every attached ProductSubscriptionView and keeps
 * each call in a queue until a view has received it. The calls cover loading on and off and a
 * success and a failure callback for create, execute, abort, resume and fetching a new account.
 * Every interface method follows the same steps: build its inner command from the arguments, pass
 * it to viewCommands.beforeApply, return early when hasNotView is true, call the method on each
 * attached view, and finish with afterApply. MvpViewState replays queued commands through their
 * apply methods when a view attaches. All commands use OneExecutionStateStrategy, so each reaches
 * a view once.
 */
package com.obledor.android.core.features.views.productSubscription;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.GetNewAccountOutput;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProductSubscriptionView$$State extends MvpViewState<ProductSubscriptionView> implements ProductSubscriptionView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // The command is registered before the view check, so a loading change made while no view
        // is attached is still queued.
        viewCommands.beforeApply(command);
        // With no view attached, the method ends before afterApply, leaving the command queued for
        // the next view that attaches.
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.hideLoading();
        }
        // Only after every attached view has run hideLoading does the strategy get the chance to
        // remove the command from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetNewAccountFailed(String errorMessage, ErrorObj errorObj) {
        // The failure message and ErrorObj are frozen into the command so a replay after a
        // reattach reports the same account error.
        OnGetNewAccountFailedCommand command = new OnGetNewAccountFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onGetNewAccountFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onGetNewAccountSuccess(GetNewAccountOutput output) {
        // The new-account output is passed to the command, which keeps it in its response field
        // and hands that same reference to apply.
        OnGetNewAccountSuccessCommand command = new OnGetNewAccountSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onGetNewAccountSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductAbortFailed(String errorMessage, ErrorObj errorObj) {
        // Abort failures are queued under their own tag, so they stay separate from the other
        // failure commands in the queue.
        OnProductAbortFailedCommand command = new OnProductAbortFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductAbortFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductAbortSuccess(ProductAbortOutput output) {
        // The command keeps the abort output by reference; a view attaching later receives exactly
        // that object.
        OnProductAbortSuccessCommand command = new OnProductAbortSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductAbortSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductCreateFailed(String errorMessage, ErrorObj errorObj) {
        // Create failures follow the same steps: queue, return if no view, deliver to each view,
        // then release through afterApply.
        OnProductCreateFailedCommand command = new OnProductCreateFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductCreateFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductCreateSuccess(ProductCreateOutput output) {
        // The create output is wrapped for replay; its tag differs from resume success even though
        // both carry a ProductCreateOutput.
        OnProductCreateSuccessCommand command = new OnProductCreateSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductCreateSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductExecuteFailed(String errorMessage, ErrorObj errorObj) {
        // The execute failure's two arguments are stored so apply can repeat the call with
        // identical values.
        OnProductExecuteFailedCommand command = new OnProductExecuteFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductExecuteFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductExecuteSuccess(ProductExecuteOutput output) {
        // The execute output travels in the command's response field, so a queued execute result
        // reaches a view that attaches later.
        OnProductExecuteSuccessCommand command = new OnProductExecuteSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductExecuteSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductResumeFailed(String errorMessage, ErrorObj errorObj) {
        // A resume failure made while no view is attached is held in the queue by beforeApply
        // until a view attaches.
        OnProductResumeFailedCommand command = new OnProductResumeFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductResumeFailed(errorMessage, errorObj);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void onProductResumeSuccess(ProductCreateOutput output) {
        // Resume success takes a ProductCreateOutput, the same type as create success; its own tag
        // and command class keep the two calls apart in the queue.
        OnProductResumeSuccessCommand command = new OnProductResumeSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.onProductResumeSuccess(output);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading is queued like every result call, so a view attaching mid-request can still
        // be told that loading started.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProductSubscriptionView view : views) {
            view.showLoading();
        }
        // Reached only when at least one view was attached and has received the call, letting the
        // one-shot strategy drop the command.
        viewCommands.afterApply(command);
    }
    

    public class HideLoadingCommand extends ViewCommand<ProductSubscriptionView>{
        public HideLoadingCommand() {
            // The tag and OneExecutionStateStrategy mean a pending hideLoading is applied once and
            // then removed from the queue.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OnGetNewAccountFailedCommand extends ViewCommand<ProductSubscriptionView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnGetNewAccountFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Each failure command in this class uses the same shape: a tag naming its method plus
            // final errorMessage and errorObj fields read by apply.
            super("onGetNewAccountFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onGetNewAccountFailed(errorMessage, errorObj);
        }
    }

    public class OnGetNewAccountSuccessCommand extends ViewCommand<ProductSubscriptionView>{
        /**
         * This success command names its field response while the interface parameter is called
         * output; apply passes the field straight through.
         */
        public final GetNewAccountOutput response;
        public OnGetNewAccountSuccessCommand(GetNewAccountOutput response) {
            super("onGetNewAccountSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onGetNewAccountSuccess(response);
        }
    }

    public class OnProductResumeFailedCommand extends ViewCommand<ProductSubscriptionView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnProductResumeFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductResumeFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductResumeFailed(errorMessage, errorObj);
        }
    }

    public class OnProductResumeSuccessCommand extends ViewCommand<ProductSubscriptionView>{
        /**
         * The stored ProductCreateOutput is sent to onProductResumeSuccess, not
         * onProductCreateSuccess, when the command is applied.
         */
        public final ProductCreateOutput response;
        public OnProductResumeSuccessCommand(ProductCreateOutput response) {
            super("onProductResumeSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductResumeSuccess(response);
        }
    }

    public class OnProductAbortFailedCommand extends ViewCommand<ProductSubscriptionView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnProductAbortFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductAbortFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductAbortFailed(errorMessage, errorObj);
        }
    }

    public class OnProductAbortSuccessCommand extends ViewCommand<ProductSubscriptionView>{
        /**
         * Holds the abort result that apply later passes to onProductAbortSuccess on the view
         * being restored.
         */
        public final ProductAbortOutput response;
        public OnProductAbortSuccessCommand(ProductAbortOutput response) {
            super("onProductAbortSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductAbortSuccess(response);
        }
    }

    public class OnProductExecuteFailedCommand extends ViewCommand<ProductSubscriptionView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnProductExecuteFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductExecuteFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductExecuteFailed(errorMessage, errorObj);
        }
    }

    public class OnProductExecuteSuccessCommand extends ViewCommand<ProductSubscriptionView>{
        /**
         * The execute result is kept as a final field, so every apply of this command sends the
         * same object.
         */
        public final ProductExecuteOutput response;
        public OnProductExecuteSuccessCommand(ProductExecuteOutput response) {
            super("onProductExecuteSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductExecuteSuccess(response);
        }
    }

    public class OnProductCreateFailedCommand extends ViewCommand<ProductSubscriptionView>{
        public final String errorMessage;
        public final ErrorObj errorObj;
        public OnProductCreateFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onProductCreateFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductCreateFailed(errorMessage, errorObj);
        }
    }

    public class OnProductCreateSuccessCommand extends ViewCommand<ProductSubscriptionView>{
        /**
         * Holds the create result for replay; apply calls onProductCreateSuccess with it.
         */
        public final ProductCreateOutput response;
        public OnProductCreateSuccessCommand(ProductCreateOutput response) {
            super("onProductCreateSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.onProductCreateSuccess(response);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProductSubscriptionView>{
        public ShowLoadingCommand() {
            // The tag and one-shot strategy mean a pending showLoading reaches a newly attached
            // view once and is then dropped.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProductSubscriptionView mvpView) {
            mvpView.showLoading();
        }
    }

    
}
