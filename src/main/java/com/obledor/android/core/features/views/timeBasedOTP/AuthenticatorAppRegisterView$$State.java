/*
 * Relays an authenticator app registration screen's callbacks to attached views. There are three
 * flows: registering the app, generating a TOTP and validating it, each reporting success with a
 * typed result or failure with a message and ErrorObj. The loading indicator's show and hide are
 * relayed too. Every interface method builds a matching inner command, queues it with beforeApply,
 * calls the same method on each view, then marks it applied with afterApply. All commands use the
 * one-execution strategy. A call made with no view attached is held and delivered once on the next
 * attach, then removed.
 */
package com.obledor.android.core.features.views.timeBasedOTP;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.generic.GenericTransactionOutput;
import com.obledor.android.core.model.output.timeBasedOTP.TotpGenerationOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Stands in for the view on the presenter's side, so presenters never check whether a view exists
 * before reporting a result.
 */
public class AuthenticatorAppRegisterView$$State extends MvpViewState<AuthenticatorAppRegisterView> implements AuthenticatorAppRegisterView {

	@Override
	public void hideLoading() {
		HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
		// Queuing first is what lets the hasNotView early return keep the command for later
		// delivery.
		viewCommands.beforeApply(hideLoadingCommand);

		// With no view attached, afterApply is skipped and the command stays pending. Under this
		// strategy, afterApply is the step that clears it.
		if (hasNotView()) return;

		// Each attached view receives the call with the same argument references, in the set's
		// iteration order.
		for (AuthenticatorAppRegisterView view : views) {
			view.hideLoading();
		}

		// Reached only after all views were called. It removes the command so that a future attach
		// does not repeat it.
		viewCommands.afterApply(hideLoadingCommand);
	}

	@Override
	public void onRegisterAuthenticatorAppFailed(String errorMessage, ErrorObj error) {
		// Failure commands keep the message and ErrorObj exactly as given, null included.
		OnRegisterAuthenticatorAppFailedCommand onRegisterAuthenticatorAppFailedCommand = new OnRegisterAuthenticatorAppFailedCommand(errorMessage, error);
		viewCommands.beforeApply(onRegisterAuthenticatorAppFailedCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppRegisterView view : views) {
			view.onRegisterAuthenticatorAppFailed(errorMessage, error);
		}

		viewCommands.afterApply(onRegisterAuthenticatorAppFailedCommand);
	}

	@Override
	public void onRegisterAuthenticatorAppSuccess(GenericTransactionOutput result) {
		// The registration success is delivered with its GenericTransactionOutput, held by
		// reference until any replay.
		OnRegisterAuthenticatorAppSuccessCommand onRegisterAuthenticatorAppSuccessCommand = new OnRegisterAuthenticatorAppSuccessCommand(result);
		viewCommands.beforeApply(onRegisterAuthenticatorAppSuccessCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppRegisterView view : views) {
			view.onRegisterAuthenticatorAppSuccess(result);
		}

		viewCommands.afterApply(onRegisterAuthenticatorAppSuccessCommand);
	}

	@Override
	public void onTotpGenerationFailed(String errorMessage, ErrorObj error) {
		// TOTP generation failure follows the same queue, dispatch and clear order as the other
		// methods.
		OnTotpGenerationFailedCommand onTotpGenerationFailedCommand = new OnTotpGenerationFailedCommand(errorMessage, error);
		viewCommands.beforeApply(onTotpGenerationFailedCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppRegisterView view : views) {
			view.onTotpGenerationFailed(errorMessage, error);
		}

		viewCommands.afterApply(onTotpGenerationFailedCommand);
	}

	@Override
	public void onTotpGenerationSuccess(TotpGenerationOutput result) {
		// Example: a generation success arriving while the screen is detached is queued, shown
		// once when the view reattaches, then removed.
		OnTotpGenerationSuccessCommand onTotpGenerationSuccessCommand = new OnTotpGenerationSuccessCommand(result);
		viewCommands.beforeApply(onTotpGenerationSuccessCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppRegisterView view : views) {
			view.onTotpGenerationSuccess(result);
		}

		viewCommands.afterApply(onTotpGenerationSuccessCommand);
	}

	@Override
	public void onTotpValidateFailed(String errorMessage, ErrorObj error) {
		// Validation failure, queued and dispatched like generation failure.
		OnTotpValidateFailedCommand onTotpValidateFailedCommand = new OnTotpValidateFailedCommand(errorMessage, error);
		viewCommands.beforeApply(onTotpValidateFailedCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppRegisterView view : views) {
			view.onTotpValidateFailed(errorMessage, error);
		}

		viewCommands.afterApply(onTotpValidateFailedCommand);
	}

	@Override
	public void onTotpValidateSuccess(GenericOutput result) {
		// If generation success and validation success both arrive detached, they replay on attach
		// in that order, each once.
		OnTotpValidateSuccessCommand onTotpValidateSuccessCommand = new OnTotpValidateSuccessCommand(result);
		viewCommands.beforeApply(onTotpValidateSuccessCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppRegisterView view : views) {
			view.onTotpValidateSuccess(result);
		}

		viewCommands.afterApply(onTotpValidateSuccessCommand);
	}

	@Override
	public void showLoading() {
		// showLoading then hideLoading while detached both replay on attach, leaving the indicator
		// hidden.
		ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
		viewCommands.beforeApply(showLoadingCommand);

		if (hasNotView()) return;

		for (AuthenticatorAppRegisterView view : views) {
			view.showLoading();
		}

		viewCommands.afterApply(showLoadingCommand);
	}

	/**
	 * Replayable record of a TOTP generation success. apply repeats the outer method's view call.
	 */
	public class OnTotpGenerationSuccessCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public final TotpGenerationOutput result;

		public void apply(AuthenticatorAppRegisterView view) {

			view.onTotpGenerationSuccess(result);
		}

		public OnTotpGenerationSuccessCommand(TotpGenerationOutput result) {
			// The tag string names the command, and the strategy class decides when the queue
			// drops it.
			super("onTotpGenerationSuccess", OneExecutionStateStrategy.class);
			this.result = result;
		}
	}


	/**
	 * The fields are final, so the message and error references taken at call time are what the
	 * view gets on replay.
	 */
	public class OnTotpGenerationFailedCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public final String errorMessage;
		public final ErrorObj error;

		public void apply(AuthenticatorAppRegisterView view) {

			view.onTotpGenerationFailed(errorMessage, error);
		}

		public OnTotpGenerationFailedCommand(String errorMessage, ErrorObj error) {
			super("onTotpGenerationFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.error = error;
		}
	}


	/**
	 * Replayable record of a TOTP validation success with its GenericOutput.
	 */
	public class OnTotpValidateSuccessCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public final GenericOutput result;

		public void apply(AuthenticatorAppRegisterView view) {

			view.onTotpValidateSuccess(result);
		}

		public OnTotpValidateSuccessCommand(GenericOutput result) {
			super("onTotpValidateSuccess", OneExecutionStateStrategy.class);
			this.result = result;
		}
	}


	/**
	 * Holds a validation failure's message and error for replay.
	 */
	public class OnTotpValidateFailedCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public final String errorMessage;
		public final ErrorObj error;

		public void apply(AuthenticatorAppRegisterView view) {

			view.onTotpValidateFailed(errorMessage, error);
		}

		public OnTotpValidateFailedCommand(String errorMessage, ErrorObj error) {
			super("onTotpValidateFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.error = error;
		}
	}


	/**
	 * Keeps the registration result for a deferred apply.
	 */
	public class OnRegisterAuthenticatorAppSuccessCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public final GenericTransactionOutput result;

		public void apply(AuthenticatorAppRegisterView view) {

			view.onRegisterAuthenticatorAppSuccess(result);
		}

		public OnRegisterAuthenticatorAppSuccessCommand(GenericTransactionOutput result) {
			super("onRegisterAuthenticatorAppSuccess", OneExecutionStateStrategy.class);
			this.result = result;
		}
	}


	/**
	 * Holds a registration failure's message and error for replay.
	 */
	public class OnRegisterAuthenticatorAppFailedCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public final String errorMessage;
		public final ErrorObj error;

		public void apply(AuthenticatorAppRegisterView view) {

			view.onRegisterAuthenticatorAppFailed(errorMessage, error);
		}

		public OnRegisterAuthenticatorAppFailedCommand(String errorMessage, ErrorObj error) {
			super("onRegisterAuthenticatorAppFailed", OneExecutionStateStrategy.class);
			this.errorMessage = errorMessage;
			this.error = error;
		}
	}


	/**
	 * Carries no data; apply only turns the loading indicator on.
	 */
	public class ShowLoadingCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public void apply(AuthenticatorAppRegisterView view) {

			view.showLoading();
		}

		public ShowLoadingCommand() {
			super("showLoading", OneExecutionStateStrategy.class);
		}
	}


	/**
	 * Carries no data; apply only turns the loading indicator off.
	 */
	public class HideLoadingCommand extends ViewCommand<AuthenticatorAppRegisterView> {
		public void apply(AuthenticatorAppRegisterView view) {

			view.hideLoading();
		}

		public HideLoadingCommand() {
			super("hideLoading", OneExecutionStateStrategy.class);
		}
	}

}
