/*
 * Routes the cookie-setting presenter's loading and result callbacks through Moxy, so they reach
 * the view whether or not it is attached at that moment. Each method creates a command for its
 * call, registers it with viewCommands, and forwards the call to any attached views. Only then
 * does it release the command. Calls made while detached stay queued and are applied once on the
 * next attach.
 */
package com.obledor.android.core.features.views.onBoarding;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SetCookiesView$$State extends MvpViewState<SetCookiesView> implements SetCookiesView {
    @Override
    public void hideLoading() {
        // The command is built and registered first; this registration is what keeps the call when
        // hasNotView below returns true.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        // All attached views get the same call with the same arguments.
        for (SetCookiesView setCookiesView : views) {
            setCookiesView.hideLoading();
        }

        // The command is released only after the loop, so it is kept until the attached views have
        // received the call.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSetCookiesFailed(String errorMessage, ErrorObj errorObj) {
        // A failed cookie call is queued with its message and ErrorObj when no view is attached.
        OnSetCookiesFailedCommand onSetCookiesFailedCommand = new OnSetCookiesFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onSetCookiesFailedCommand);

        if (hasNotView()) return;

        for (SetCookiesView setCookiesView : views) {
            setCookiesView.onSetCookiesFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSetCookiesFailedCommand);
    }

    @Override
    public void onSetCookiesSuccess(ResponseSetCookies response) {
        // The ResponseSetCookies object itself is stored, so a view that attaches later receives
        // exactly what the presenter passed.
        OnSetCookiesSuccessCommand onSetCookiesSuccessCommand = new OnSetCookiesSuccessCommand(response);
        viewCommands.beforeApply(onSetCookiesSuccessCommand);

        if (hasNotView()) return;

        for (SetCookiesView setCookiesView : views) {
            setCookiesView.onSetCookiesSuccess(response);
        }

        viewCommands.afterApply(onSetCookiesSuccessCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SetCookiesView setCookiesView : views) {
            setCookiesView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply replays onSetCookiesSuccess with the stored response on a view that attaches after the
     * call.
     */
    public class OnSetCookiesSuccessCommand extends ViewCommand<SetCookiesView> {

        public final ResponseSetCookies response;

        public OnSetCookiesSuccessCommand(ResponseSetCookies response) {
            super("onSetCookiesSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(SetCookiesView mvpView) {
            mvpView.onSetCookiesSuccess(this.response);
        }
    }

    public class OnSetCookiesFailedCommand extends ViewCommand<SetCookiesView> {

        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSetCookiesFailedCommand(String errorMessage, ErrorObj errorObj) {
            // The tag and OneExecutionStateStrategy together make this a run-once command that is
            // removed from the queue after apply.
            super("onSetCookiesFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SetCookiesView mvpView) {
            mvpView.onSetCookiesFailed(this.errorMessage, this.errorObj);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SetCookiesView> {

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetCookiesView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * hideLoading takes no arguments, so this command holds only its tag and strategy.
     */
    public class HideLoadingCommand extends ViewCommand<SetCookiesView> {

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SetCookiesView mvpView) {
            mvpView.hideLoading();
        }
    }
}
