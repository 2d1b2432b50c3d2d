/*
 * Relays voice navigation outcomes from a caller to every attached VoiceNavigationView: a result,
 * a service failure, three data-free rejection cases, and loading show and hide. Each method
 * builds a command, queues it with viewCommands.beforeApply under the OneExecutionStateStrategy,
 * calls the matching view method on each view in views, and removes the command with afterApply.
 * Both views and viewCommands are inherited from MvpViewState and shared by all methods. When no
 * view is attached, the method returns right after queuing, so the command waits and is replayed
 * once, through its apply, to the next view that attaches.
 */
package com.obledor.android.core.features.views.voiceNavigation;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VoiceNavigationView$$State extends MvpViewState<VoiceNavigationView> implements VoiceNavigationView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Queuing first is what makes a detached call survive. The early return below depends on the
    // command already being stored.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (VoiceNavigationView view : views) {
      view.hideLoading();
    }

    // Runs only when views were present and each received the call, so a delivered command is not
    // replayed later.
    viewCommands.afterApply(hideLoadingCommand);
  }

  public class HideLoadingCommand extends ViewCommand<VoiceNavigationView> {
    public HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VoiceNavigationView view) {
      view.hideLoading();
    }
  }

  @Override
  public void onVoiceNavigationInvalidCommand() {
    // Carries no arguments; the view is only told that the command was not valid, and any detail
    // must come from the view's own state.
    OnVoiceNavigationInvalidCommandCommand onVoiceNavigationInvalidCommandCommand = new OnVoiceNavigationInvalidCommandCommand();
    viewCommands.beforeApply(onVoiceNavigationInvalidCommandCommand);

    if (hasNotView()) {
      return;
    }

    for (VoiceNavigationView view : views) {
      view.onVoiceNavigationInvalidCommand();
    }

    viewCommands.afterApply(onVoiceNavigationInvalidCommandCommand);
  }

  /**
   * With no fields, a replay of this command is the same call the loop makes directly.
   */
  public class OnVoiceNavigationInvalidCommandCommand extends ViewCommand<VoiceNavigationView> {
    public OnVoiceNavigationInvalidCommandCommand() {
      super("onVoiceNavigationInvalidCommand", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VoiceNavigationView view) {
      view.onVoiceNavigationInvalidCommand();
    }
  }

  @Override
  public void onVoiceNavigationInvalidFavourite() {
    // Queued separately from the invalid-command case, so each rejection kind is delivered on its
    // own even when several are called while detached.
    OnVoiceNavigationInvalidFavouriteCommand onVoiceNavigationInvalidFavouriteCommand = new OnVoiceNavigationInvalidFavouriteCommand();
    viewCommands.beforeApply(onVoiceNavigationInvalidFavouriteCommand);

    if (hasNotView()) {
      return;
    }

    for (VoiceNavigationView view : views) {
      view.onVoiceNavigationInvalidFavourite();
    }

    viewCommands.afterApply(onVoiceNavigationInvalidFavouriteCommand);
  }

  public class OnVoiceNavigationInvalidFavouriteCommand extends ViewCommand<VoiceNavigationView> {
    public OnVoiceNavigationInvalidFavouriteCommand() {
      super("onVoiceNavigationInvalidFavourite", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VoiceNavigationView view) {
      view.onVoiceNavigationInvalidFavourite();
    }
  }

  @Override
  public void onVoiceNavigationNoMainAccount() {
    // Also argument-free. The view reacts to the missing main account alone, and nothing here
    // passes on which account was looked for.
    OnVoiceNavigationNoMainAccountCommand onVoiceNavigationNoMainAccountCommand = new OnVoiceNavigationNoMainAccountCommand();
    viewCommands.beforeApply(onVoiceNavigationNoMainAccountCommand);

    if (hasNotView()) {
      return;
    }

    for (VoiceNavigationView view : views) {
      view.onVoiceNavigationNoMainAccount();
    }

    viewCommands.afterApply(onVoiceNavigationNoMainAccountCommand);
  }

  public class OnVoiceNavigationNoMainAccountCommand extends ViewCommand<VoiceNavigationView> {
    public OnVoiceNavigationNoMainAccountCommand() {
      super("onVoiceNavigationNoMainAccount", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VoiceNavigationView view) {
      view.onVoiceNavigationNoMainAccount();
    }
  }

  @Override
  public void onVoiceNavigationServiceFailed(String message, ErrorObj error) {
    // The message and ErrorObj are captured in the command before the view check so a detached
    // screen still gets the failure later.
    OnVoiceNavigationServiceFailedCommand onVoiceNavigationServiceFailedCommand = new OnVoiceNavigationServiceFailedCommand(message, error);
    viewCommands.beforeApply(onVoiceNavigationServiceFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (VoiceNavigationView view : views) {
      view.onVoiceNavigationServiceFailed(message, error);
    }

    viewCommands.afterApply(onVoiceNavigationServiceFailedCommand);
  }

  public class OnVoiceNavigationServiceFailedCommand extends ViewCommand<VoiceNavigationView> {
    /**
     * Both fields are final and public, set once in the constructor. Apply hands them back in the
     * same order the caller used.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnVoiceNavigationServiceFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onVoiceNavigationServiceFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(VoiceNavigationView view) {
      view.onVoiceNavigationServiceFailed(errorMessage, errorObj);
    }
  }

  @Override
  public void onVoiceNavigationSuccess(VoiceNavigationResult voiceNavigationResult) {
    // The VoiceNavigationResult is held by reference in the command; a view attaching later
    // receives that same object.
    OnVoiceNavigationSuccessCommand onVoiceNavigationSuccessCommand = new OnVoiceNavigationSuccessCommand(voiceNavigationResult);
    viewCommands.beforeApply(onVoiceNavigationSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (VoiceNavigationView view : views) {
      view.onVoiceNavigationSuccess(voiceNavigationResult);
    }

    // Removal after the loop keeps a delivered result from reaching a view that attaches
    // afterwards.
    viewCommands.afterApply(onVoiceNavigationSuccessCommand);
  }

  public class OnVoiceNavigationSuccessCommand extends ViewCommand<VoiceNavigationView> {
    public final VoiceNavigationResult voiceNavigationResult;

    public OnVoiceNavigationSuccessCommand(VoiceNavigationResult voiceNavigationResult) {
      super("onVoiceNavigationSuccess", OneExecutionStateStrategy.class);
      this.voiceNavigationResult = voiceNavigationResult;
    }

    @Override
    public void apply(VoiceNavigationView view) {
      view.onVoiceNavigationSuccess(voiceNavigationResult);
    }
  }

  @Override
  public void showLoading() {
    // A showLoading queued while detached is not cancelled by a later hideLoading; both replay in
    // call order to the next view.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (VoiceNavigationView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<VoiceNavigationView> {
    public ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(VoiceNavigationView view) {
      // Apply mirrors the loop above, so a replayed showLoading behaves like one sent to an
      // attached view.
      view.showLoading();
    }
  }
}
