/*
 * Relays an authenticator app removal screen's callbacks to attached views: removal success or
 * failure, plus loading show and hide. Each method wraps its arguments in a one-execution command,
 * queues it, calls every view in views, then marks the command applied. A call made with no view
 * attached stays queued and is delivered once on the next attach, then cleared.
 */
package com.obledor.android.core.features.views.timeBasedOTP;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class AuthenticatorAppView$$State extends MvpViewState<AuthenticatorAppView> implements AuthenticatorAppView {

	@Override
	public void hideLoading() {
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		viewCommands.beforeApply(hideLoadingCommand);

		// Returning here skips afterApply, which under this strategy is what removes the command.
		// The queued command is therefore kept until a view attaches.
		if (hasNotView()) return;

		for (AuthenticatorAppView view : views) {
			view.hideLoading();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onRemoveAuthenticatorAppFailed(String errorMessage, ErrorObj error) {
		// The command keeps the message and ErrorObj exactly as passed, null included, so a replay
		// matches the original call.
		OnRemoveAuthenticatorAppFailedCommand onRemoveAuthenticatorAppFailedCommand = new OnRemoveAuthenticatorAppFailedCommand(errorMessage, error);
		viewCommands.beforeApply(onRemoveAuthenticatorAppFailedCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppView view : views) {
			view.onRemoveAuthenticatorAppFailed(errorMessage, error);
		}

		viewCommands.afterApply(onRemoveAuthenticatorAppFailedCommand);
	}

	@Override
	public void onRemoveAuthenticatorAppSuccess(GenericOutput result) {
		// Example: a removal success arriving while detached is held, shown once on reattach, then
		// removed.
		OnRemoveAuthenticatorAppSuccessCommand onRemoveAuthenticatorAppSuccessCommand = new OnRemoveAuthenticatorAppSuccessCommand(result);
		viewCommands.beforeApply(onRemoveAuthenticatorAppSuccessCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppView view : views) {
			view.onRemoveAuthenticatorAppSuccess(result);
		}

		// Runs only after every view has been called, and stops the command being replayed to a
		// later attach.
		viewCommands.afterApply(onRemoveAuthenticatorAppSuccessCommand);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		// showLoading then hideLoading while detached replay in that order, so the indicator ends
		// up hidden.
		viewCommands.beforeApply(showLoadingCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppView view : views) {
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	/**
	 * Replayable record of a removal success. apply makes the same view call as the outer method.
	 */
	public class OnRemoveAuthenticatorAppSuccessCommand extends ViewCommand<AuthenticatorAppView> {
		public final GenericOutput result;

		public void apply(AuthenticatorAppView view) {

			view.onRemoveAuthenticatorAppSuccess(result);
		}

		public OnRemoveAuthenticatorAppSuccessCommand(GenericOutput result) {
			super("onRemoveAuthenticatorAppSuccess", OneExecutionStateStrategy.class);
			this.result = result;
		}
	}


	/**
	 * The fields are final, so the references captured at call time are the ones delivered on
	 * replay.
	 */
	public class OnRemoveAuthenticatorAppFailedCommand extends ViewCommand<AuthenticatorAppView> {
		public final String errorMessage;
		public final ErrorObj error;

		public void apply(AuthenticatorAppView view) {

			view.onRemoveAuthenticatorAppFailed(errorMessage, error);
		}

		public OnRemoveAuthenticatorAppFailedCommand(String errorMessage, ErrorObj error) {
			super("onRemoveAuthenticatorAppFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.error = error;
		}
	}


	/**
	 * Neither loading command carries data; each only toggles the indicator.
	 */
	public class ShowLoadingCommand extends ViewCommand<AuthenticatorAppView> {
		public void apply(AuthenticatorAppView view) {

			view.showLoading();
		}

		public ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}
	}


	public class HideLoadingCommand extends ViewCommand<AuthenticatorAppView> {
		public void apply(AuthenticatorAppView view) {

			view.hideLoading();
		}

		public HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}
	}

}
