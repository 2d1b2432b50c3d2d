/*
 * Relays the OTP-resend presenter's calls to attached views through Moxy, queuing them when no
 * view is attached. For each of the four methods, a command wrapping the arguments is passed to
 * beforeApply, delivered directly to every attached view, and then removed with afterApply. With
 * no view, the method stops after beforeApply, so the command stays and is applied once when a
 * view next attaches.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ResendOtpView$$State extends MvpViewState<ResendOtpView> implements ResendOtpView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The order matters: the command must be queued before checking for a view, or a detached
        // screen would never receive hideLoading.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (ResendOtpView resendOtpView : views) {
            resendOtpView.hideLoading();
        }

        // Without this call the hideLoading command would stay queued and be applied again to the
        // next view that attaches.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onResendOtpFailed(String errorMessage, ErrorObj errorObj) {
        // errorMessage and errorObj are both kept, so a replayed failure matches the original
        // call.
        OnResendOtpFailedCommand onResendOtpFailedCommand = new OnResendOtpFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onResendOtpFailedCommand);

        if (hasNotView()) return;

        for (ResendOtpView resendOtpView : views) {
            resendOtpView.onResendOtpFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onResendOtpFailedCommand);
    }

    @Override
    public void onResendOtpSuccess(GenericOutput response) {
        // Success goes through the same queue as the loading calls, so a detached view receives
        // them in call order when it attaches.
        OnResendOtpSuccessCommand onResendOtpSuccessCommand = new OnResendOtpSuccessCommand(response);
        viewCommands.beforeApply(onResendOtpSuccessCommand);

        if (hasNotView()) return;

        for (ResendOtpView resendOtpView : views) {
            resendOtpView.onResendOtpSuccess(response);
        }

        viewCommands.afterApply(onResendOtpSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (ResendOtpView resendOtpView : views) {
            resendOtpView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays onResendOtpSuccess with the stored GenericOutput when Moxy applies the queued
     * command.
     */
    public class OnResendOtpSuccessCommand extends ViewCommand<ResendOtpView> {

        public final GenericOutput response;

        public OnResendOtpSuccessCommand(GenericOutput response) {
            super("onResendOtpSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(ResendOtpView mvpView) {
            mvpView.onResendOtpSuccess(this.response);
        }
    }

    public class OnResendOtpFailedCommand extends ViewCommand<ResendOtpView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnResendOtpFailedCommand(String errorMessage, ErrorObj errorObj) {
            // Every command in this state class uses OneExecutionStateStrategy, so each queued
            // call is applied once and then dropped.
            super("onResendOtpFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(ResendOtpView mvpView) {
            mvpView.onResendOtpFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ResendOtpView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResendOtpView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ResendOtpView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ResendOtpView mvpView) {
            mvpView.hideLoading();
        }
    }
}
