/*
 * Passes the secure-verification screen's loading calls and the results of its get and set
 * verification calls to whichever views are attached, using Moxy's view state. All six public
 * methods follow the same sequence: create a command holding the arguments, hand it to
 * viewCommands.beforeApply, and return early if no view is attached. Otherwise the method calls
 * the same method on each attached view and then calls afterApply. Under OneExecutionStateStrategy
 * this means a result produced while detached waits in the queue and is delivered once to the next
 * view that attaches. The get and set flows have separate success and error commands.
 */
package com.obledor.android.core.features.views.mfaSettings;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.mfaSettings.GetSecureVerificationOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SecureVerificationView$$State extends MvpViewState<SecureVerificationView>
        implements SecureVerificationView {

    @Override
    public void hideLoading() {
        // The command is created before the view check, so the hide request survives if the screen
        // is detached at this moment.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        // Returning here without afterApply leaves the command queued, so a view that attaches
        // later still receives hideLoading from it.
        if ((hasNotView())) return;

        // Each attached view gets the call directly; the queued command only matters for views
        // that attach later.
        for (SecureVerificationView mvpView : views) {
            mvpView.hideLoading();
        }

        // afterApply removes the command, so a view that attaches afterwards does not get this
        // hideLoading a second time.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onGetSecureVerificationError(String errorMessage, ErrorObj errorObj) {
        // The error text and ErrorObj are stored in the command, so a failure that arrives with no
        // view attached is still shown later with its details.
        OnGetSecureVerificationErrorCommand onGetSecureVerificationErrorCommand =
                new OnGetSecureVerificationErrorCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onGetSecureVerificationErrorCommand);

        if (hasNotView()) return;

        for (SecureVerificationView mvpView : views) {
            mvpView.onGetSecureVerificationError(errorMessage, errorObj);
        }

        viewCommands.afterApply(onGetSecureVerificationErrorCommand);
    }

    @Override
    public void onGetSecureVerificationSuccess(GetSecureVerificationOutput response) {
        // The get response object is stored as is in the command, and a view that attaches later
        // receives that same object.
        OnGetSecureVerificationSuccessCommand onGetSecureVerificationSuccessCommand =
                new OnGetSecureVerificationSuccessCommand(response);
        viewCommands.beforeApply(onGetSecureVerificationSuccessCommand);

        if (hasNotView()) return;

        for (SecureVerificationView mvpView : views) {
            mvpView.onGetSecureVerificationSuccess(response);
        }

        viewCommands.afterApply(onGetSecureVerificationSuccessCommand);
    }

    @Override
    public void onSetSecureVerificationError(String errorMessage, ErrorObj errorObj) {
        // Set errors use their own command type and callback, separate from get errors.
        OnSetSecureVerificationErrorCommand onSetSecureVerificationErrorCommand =
                new OnSetSecureVerificationErrorCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onSetSecureVerificationErrorCommand);

        if (hasNotView()) return;

        for (SecureVerificationView mvpView : views) {
            mvpView.onSetSecureVerificationError(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSetSecureVerificationErrorCommand);
    }

    @Override
    public void onSetSecureVerificationSuccess(GenericOutput genericOutput) {
        // The GenericOutput from the set call is stored for replay in the same way as the get
        // response.
        OnSetSecureVerificationSuccessCommand onSetSecureVerificationSuccessCommand =
                new OnSetSecureVerificationSuccessCommand(genericOutput);
        viewCommands.beforeApply(onSetSecureVerificationSuccessCommand);

        if (hasNotView()) return;

        for (SecureVerificationView mvpView : views) {
            mvpView.onSetSecureVerificationSuccess(genericOutput);
        }

        viewCommands.afterApply(onSetSecureVerificationSuccessCommand);
    }

    @Override
    public void showLoading() {
        // showLoading goes through the same queue as the results, so queued calls reach a later
        // view in the order they were made.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SecureVerificationView mvpView : views) {
            mvpView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each nested command maps one interface method to a ViewCommand, and its apply passes the
     * stored fields to the view unchanged.
     */
    public class OnGetSecureVerificationSuccessCommand extends ViewCommand<SecureVerificationView> {

        public final GetSecureVerificationOutput response;

        public OnGetSecureVerificationSuccessCommand(GetSecureVerificationOutput response) {
            // OneExecutionStateStrategy makes the command run once and then leave the queue; the
            // tag string is the method's own name.
            super("onGetSecureVerificationSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SecureVerificationView mvpView) {
            mvpView.onGetSecureVerificationSuccess(this.response);
        }
    }

    public class OnGetSecureVerificationErrorCommand extends ViewCommand<SecureVerificationView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetSecureVerificationErrorCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetSecureVerificationError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecureVerificationView mvpView) {
            mvpView.onGetSecureVerificationError(this.errorMessage, this.errorObj);
        }
    }

    public class OnSetSecureVerificationSuccessCommand extends ViewCommand<SecureVerificationView> {

        public final GenericOutput genericOutput;

        public OnSetSecureVerificationSuccessCommand(GenericOutput genericOutput) {
            super("onSetSecureVerificationSuccess", OneExecutionStateStrategy.class);
            this.genericOutput = genericOutput;
        }

        @Override
        public void apply(SecureVerificationView mvpView) {
            mvpView.onSetSecureVerificationSuccess(this.genericOutput);
        }
    }

    public class OnSetSecureVerificationErrorCommand extends ViewCommand<SecureVerificationView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSetSecureVerificationErrorCommand(String errorMessage, ErrorObj errorObj) {
            super("onSetSecureVerificationError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SecureVerificationView mvpView) {
            mvpView.onSetSecureVerificationError(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SecureVerificationView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecureVerificationView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<SecureVerificationView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SecureVerificationView mvpView) {
            mvpView.hideLoading();
        }
    }
}
