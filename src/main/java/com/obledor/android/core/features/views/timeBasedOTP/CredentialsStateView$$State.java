/*
 * Relays the credentials state screen's callbacks to attached views: the outcome of fetching
 * credentials state, as success or failure, plus loading show and hide. Each method queues a
 * one-execution command, calls every view in views, then marks the command applied. A call made
 * while no view is attached is kept and delivered once on the next attach, then removed.
 */
package com.obledor.android.core.features.views.timeBasedOTP;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.timeBasedOTP.CredentialsStateOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CredentialsStateView$$State extends MvpViewState<CredentialsStateView> implements CredentialsStateView {

	@Override
	public void hideLoading() {
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		viewCommands.beforeApply(hideLoadingCommand);

		// With no view attached, the command queued just above stays pending, because afterApply
		// is not reached.
		if (hasNotView()) return;

		for (CredentialsStateView view : views) {
			view.hideLoading();
		}

		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onGetCredentialsStateFailed(String errorMessage, ErrorObj error) {
		// Failure keeps the message and ErrorObj as given, null included, for an exact replay.
		OnGetCredentialsStateFailedCommand onGetCredentialsStateFailedCommand = new OnGetCredentialsStateFailedCommand(errorMessage, error);
		viewCommands.beforeApply(onGetCredentialsStateFailedCommand);

		if (hasNotView()) return;

		for (CredentialsStateView view : views) {
			view.onGetCredentialsStateFailed(errorMessage, error);
		}

		viewCommands.afterApply(onGetCredentialsStateFailedCommand);
	}

	@Override
	public void onGetCredentialsStateSuccess(CredentialsStateOutput result) {
		// The CredentialsStateOutput is held by reference, so a replay shows the object as it
		// stands at replay time.
		OnGetCredentialsStateSuccessCommand onGetCredentialsStateSuccessCommand = new OnGetCredentialsStateSuccessCommand(result);
		viewCommands.beforeApply(onGetCredentialsStateSuccessCommand);

		if (hasNotView()) return;

		// Each attached view receives the same result reference, in the set's iteration order.
		for (CredentialsStateView view : views) {
			view.onGetCredentialsStateSuccess(result);
		}

		// Clears the command after delivery so a later attach does not repeat it.
		viewCommands.afterApply(onGetCredentialsStateSuccessCommand);
	}

	@Override
	public void showLoading() {
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		// Example: showLoading and then a success arriving detached both replay on attach, in that
		// order.
		viewCommands.beforeApply(showLoadingCommand);

		if (hasNotView()) return;

		for (CredentialsStateView view : views) {
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	/**
	 * Replayable record of a credentials state success. apply repeats the outer method's view
	 * call.
	 */
	public class OnGetCredentialsStateSuccessCommand extends ViewCommand<CredentialsStateView> {
		public final CredentialsStateOutput result;

		public void apply(CredentialsStateView view) {

			view.onGetCredentialsStateSuccess(result);
		}

		public OnGetCredentialsStateSuccessCommand(CredentialsStateOutput result) {
			super("onGetCredentialsStateSuccess", OneExecutionStateStrategy.class);
			this.result = result;
		}
	}


	/**
	 * The fields are final, so the captured message and error references are what the view
	 * receives.
	 */
	public class OnGetCredentialsStateFailedCommand extends ViewCommand<CredentialsStateView> {
		public final String errorMessage;
		public final ErrorObj error;

		public void apply(CredentialsStateView view) {

			view.onGetCredentialsStateFailed(errorMessage, error);
		}

		public OnGetCredentialsStateFailedCommand(String errorMessage, ErrorObj error) {
			super("onGetCredentialsStateFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.error = error;
		}
	}


	/**
	 * Neither loading command carries data; each only toggles the indicator.
	 */
	public class ShowLoadingCommand extends ViewCommand<CredentialsStateView> {
		public void apply(CredentialsStateView view) {

			view.showLoading();
		}

		public ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}
	}


	public class HideLoadingCommand extends ViewCommand<CredentialsStateView> {
		public void apply(CredentialsStateView view) {

			view.hideLoading();
		}

		public HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}
	}

}
