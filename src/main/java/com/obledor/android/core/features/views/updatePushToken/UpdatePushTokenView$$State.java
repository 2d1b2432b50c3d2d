/*
 * Relays the push-token update callbacks from a caller to every attached UpdatePushTokenView, and
 * keeps a queue so that a view attaching later still gets them. Each interface method wraps its
 * arguments in a ViewCommand and passes it to viewCommands.beforeApply, where the
 * OneExecutionStateStrategy adds it to the queue. It then makes the same call on each view in
 * views and passes the command to afterApply, which removes it again. With no view attached, the
 * early return leaves the command queued, and the next view to attach receives it once through the
 * command's apply.
 */
package com.obledor.android.core.features.views.updatePushToken;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.updatePushToken.UpdatePushTokenOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UpdatePushTokenView$$State extends MvpViewState<UpdatePushTokenView> implements UpdatePushTokenView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Queuing has to happen before the view check. If it moved below the early return, any call
    // made while no view is attached would be lost instead of replayed.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (UpdatePushTokenView view : views) {
      view.hideLoading();
    }

    // This line runs only after every attached view got the call. Removing the command here stops
    // a later attach from showing the same result a second time.
    viewCommands.afterApply(hideLoadingCommand);
  }

  /**
   * Carries no data. Apply repeats hideLoading on a view that attaches while this command is still
   * waiting in the queue.
   */
  public class HideLoadingCommand extends ViewCommand<UpdatePushTokenView> {
    public HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UpdatePushTokenView view) {
      view.hideLoading();
    }
  }

  @Override
  public void onUpdatePushTokenFailed(String message, ErrorObj error) {
    OnUpdatePushTokenFailedCommand onUpdatePushTokenFailedCommand = new OnUpdatePushTokenFailedCommand(message, error);
    viewCommands.beforeApply(onUpdatePushTokenFailedCommand);

    if (hasNotView()) {
      return;
    }

    for (UpdatePushTokenView view : views) {
      view.onUpdatePushTokenFailed(message, error);
    }

    viewCommands.afterApply(onUpdatePushTokenFailedCommand);
  }

  public class OnUpdatePushTokenFailedCommand extends ViewCommand<UpdatePushTokenView> {
    /**
     * The message and ErrorObj are held in final fields, so a replay passes exactly the values the
     * caller gave, in the same order.
     */
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnUpdatePushTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onUpdatePushTokenFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(UpdatePushTokenView view) {
      view.onUpdatePushTokenFailed(errorMessage, errorObj);
    }
  }

  @Override
  public void onUpdatePushTokenSuccess(UpdatePushTokenOutput output) {
    // The command is built before the view check so it can be queued either way. The output it
    // holds is what a late view receives.
    OnUpdatePushTokenSuccessCommand onUpdatePushTokenSuccessCommand = new OnUpdatePushTokenSuccessCommand(output);
    viewCommands.beforeApply(onUpdatePushTokenSuccessCommand);

    if (hasNotView()) {
      return;
    }

    for (UpdatePushTokenView view : views) {
      view.onUpdatePushTokenSuccess(output);
    }

    viewCommands.afterApply(onUpdatePushTokenSuccessCommand);
  }

  public class OnUpdatePushTokenSuccessCommand extends ViewCommand<UpdatePushTokenView> {
    public final UpdatePushTokenOutput output;

    public OnUpdatePushTokenSuccessCommand(UpdatePushTokenOutput output) {
      super("onUpdatePushTokenSuccess", OneExecutionStateStrategy.class);
      this.output = output;
    }

    @Override
    public void apply(UpdatePushTokenView view) {
      view.onUpdatePushTokenSuccess(output);
    }
  }

  @Override
  public void showLoading() {
    // Queued and then removed in the same way as hideLoading. A later hideLoading does not remove
    // this command, so a view attaching while both wait would get both, in the order called.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (UpdatePushTokenView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<UpdatePushTokenView> {
    public ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(UpdatePushTokenView view) {
      view.showLoading();
    }
  }
}
