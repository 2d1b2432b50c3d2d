/*
 * Sits between callers and the attached UserEngagementHubView instances for the survey screen:
 * fetching available surveys, sending a survey response, and the loading indicator. Every method
 * follows the same order. It builds a command holding its arguments, queues it through
 * viewCommands.beforeApply under the OneExecutionStateStrategy, forwards the call to each view in
 * views, then removes the command with afterApply. The views collection and the command queue come
 * from MvpViewState and are shared by all methods. A call made while no view is attached returns
 * early with its command still queued, and the command's apply delivers it once to the next view
 * that attaches.
 */
package com.obledor.android.core.features.views.userEngagementHub;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.userEngagementHub.AvailableSurveyOutput;
import com.obledor.android.core.model.output.userEngagementHub.SetSurveyOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UserEngagementHubView$$State extends MvpViewState<UserEngagementHubView> implements UserEngagementHubView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Must precede the hasNotView check, otherwise a hideLoading issued while the screen is
    // detached would never reach it.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (UserEngagementHubView view : views) {
      view.hideLoading();
    }

    // Skipped on the early return, which is what keeps an undelivered command in the queue.
    viewCommands.afterApply(hideLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<UserEngagementHubView> {
    public HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UserEngagementHubView view) {
      view.hideLoading();
    }
  }

  @Override
  public void onGetAvailableSurveyFailed(String message, ErrorObj error) {
    // The message and error are captured now, because a replay may happen after the caller's own
    // variables are gone.
    OnGetAvailableSurveyFailedCommand onGetAvailableSurveyFailedCommand = new OnGetAvailableSurveyFailedCommand(message, error);
    viewCommands.beforeApply(onGetAvailableSurveyFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (UserEngagementHubView view : views) {
      // Every attached view gets the same arguments; with several views attached, each one handles
      // the failure itself.
      view.onGetAvailableSurveyFailed(message, error);
    }

    viewCommands.afterApply(onGetAvailableSurveyFailedCommand);
  }

  public class OnGetAvailableSurveyFailedCommand extends ViewCommand<UserEngagementHubView> {
    /**
     * Renamed from message to errorMessage here. Apply passes it back in the first position, so
     * the view sees the same argument order as the direct call.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnGetAvailableSurveyFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetAvailableSurveyFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(UserEngagementHubView view) {
      view.onGetAvailableSurveyFailed(errorMessage, errorObj);
    }
  }

  @Override
  public void onGetAvailableSurveySuccess(AvailableSurveyOutput availableSurveyOutput) {
    // The AvailableSurveyOutput reference is stored as given, so a view attaching later receives
    // the same object the caller passed.
    OnGetAvailableSurveySuccessCommand onGetAvailableSurveySuccessCommand = new OnGetAvailableSurveySuccessCommand(availableSurveyOutput);
    viewCommands.beforeApply(onGetAvailableSurveySuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (UserEngagementHubView view : views) {
      view.onGetAvailableSurveySuccess(availableSurveyOutput);
    }

    // Removing the command only after the loop means one result is shown once, not again on the
    // next attach.
    viewCommands.afterApply(onGetAvailableSurveySuccessCommand);
  }

  public class OnGetAvailableSurveySuccessCommand extends ViewCommand<UserEngagementHubView> {
    public final AvailableSurveyOutput availableSurveyOutput;

    public OnGetAvailableSurveySuccessCommand(AvailableSurveyOutput availableSurveyOutput) {
      super("onGetAvailableSurveySuccess", OneExecutionStateStrategy.class);
      this.availableSurveyOutput = availableSurveyOutput;
    }

    @Override
    public void apply(UserEngagementHubView view) {
      view.onGetAvailableSurveySuccess(availableSurveyOutput);
    }
  }

  @Override
  public void onSetSurveyResponseFailed(String message, ErrorObj error) {
    // Response failures are a separate command from fetch failures. Queuing one never removes the
    // other, so both can wait for the same view.
    OnSetSurveyResponseFailedCommand onSetSurveyResponseFailedCommand = new OnSetSurveyResponseFailedCommand(message, error);
    viewCommands.beforeApply(onSetSurveyResponseFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (UserEngagementHubView view : views) {
      view.onSetSurveyResponseFailed(message, error);
    }

    viewCommands.afterApply(onSetSurveyResponseFailedCommand);
  }

  public class OnSetSurveyResponseFailedCommand extends ViewCommand<UserEngagementHubView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnSetSurveyResponseFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onSetSurveyResponseFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(UserEngagementHubView view) {
      view.onSetSurveyResponseFailed(errorMessage, errorObj);
    }
  }

  @Override
  public void onSetSurveyResponseSuccess(SetSurveyOutput setSurveyOutput) {
    // Queued, delivered and removed like the other results; setSurveyOutput may be null if the
    // caller passes null, because nothing here checks it.
    OnSetSurveyResponseSuccessCommand onSetSurveyResponseSuccessCommand = new OnSetSurveyResponseSuccessCommand(setSurveyOutput);
    viewCommands.beforeApply(onSetSurveyResponseSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (UserEngagementHubView view : views) {
      view.onSetSurveyResponseSuccess(setSurveyOutput);
    }

    viewCommands.afterApply(onSetSurveyResponseSuccessCommand);
  }

  public class OnSetSurveyResponseSuccessCommand extends ViewCommand<UserEngagementHubView> {
    public final SetSurveyOutput setSurveyOutput;

    public OnSetSurveyResponseSuccessCommand(SetSurveyOutput setSurveyOutput) {
      super("onSetSurveyResponseSuccess", OneExecutionStateStrategy.class);
      this.setSurveyOutput = setSurveyOutput;
    }

    @Override
    public void apply(UserEngagementHubView view) {
      view.onSetSurveyResponseSuccess(setSurveyOutput);
    }
  }

  @Override
  public void showLoading() {
    // Queued before delivery like every other command. A showLoading and a later hideLoading
    // issued while detached both stay queued and replay in that order.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (UserEngagementHubView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<UserEngagementHubView> {
    public ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UserEngagementHubView view) {
      // Apply is what runs on replay; it makes the same call the loop above makes for views
      // already attached.
      view.showLoading();
    }
  }
}
