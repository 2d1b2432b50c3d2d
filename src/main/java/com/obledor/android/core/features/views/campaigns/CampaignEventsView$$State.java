/*
 * Records each call on CampaignEventsView as a command object and forwards it to every attached
 * view, so a presenter can make the same calls whether or not a screen is attached. Each public
 * method builds its command, passes it to viewCommands.beforeApply, and returns early when
 * hasNotView reports no views. Otherwise it calls the same method on every view in views, then
 * passes the command to viewCommands.afterApply. Every command is registered with
 * OneExecutionStateStrategy, under which Moxy queues it in beforeApply and drops it in afterApply,
 * so a call made while detached waits in the queue and is replayed once when a view attaches.
 */
package com.obledor.android.core.features.views.campaigns;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.CampaignEventResponseCodesOutput;
import com.obledor.android.core.model.output.campaigns.CampaignEventsResponseTypesOutput;
import com.obledor.android.core.model.output.campaigns.SetCampaignResponseOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts as the view toward the presenter: MvpViewState supplies the views set and the viewCommands
 * queue that every method below shares, and that queue is what Moxy replays to a view when it
 * attaches.
 */
public class CampaignEventsView$$State extends MvpViewState<CampaignEventsView> implements CampaignEventsView {
  @Override
  public void hideLoading() {
    CampaignEventsView$$State.HideLoadingCommand hideLoadingCommand = new CampaignEventsView$$State.HideLoadingCommand();
    // Queued before the view check so the command survives when no view is attached; under the
    // one-execution strategy this appends it to the end of the queue.
    viewCommands.beforeApply(hideLoadingCommand);

    // With no attached view the method stops here and afterApply is skipped, so the command stays
    // queued and is applied once when a view attaches.
    if (hasNotView()) return;

    // Attached views receive the call directly here, not through the command's apply method.
    for(CampaignEventsView view : views) {
      view.hideLoading();
    }

    // Reached only after the views were called; under OneExecutionStateStrategy this removes the
    // command from the queue, so a view attaching later does not receive the same event a second
    // time.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetResponseCodesFailed(String errorMsg, ErrorObj errorObj) {
    CampaignEventsView$$State.OnGetResponseCodesFailedCommand onGetResponseCodesFailedCommand = new CampaignEventsView$$State.OnGetResponseCodesFailedCommand(errorMsg, errorObj);
    // Both the message and the error object are captured in the command, so a replay delivers the
    // same pair; null arguments are stored and passed on as they are.
    viewCommands.beforeApply(onGetResponseCodesFailedCommand);

    if (hasNotView()) return;

    for(CampaignEventsView view : views) {
      view.onGetResponseCodesFailed(errorMsg, errorObj);
    }

    viewCommands.afterApply(onGetResponseCodesFailedCommand);
  }

  @Override
  public void onGetResponseCodesSuccess(CampaignEventResponseCodesOutput campaignEventResponseCodesOutput) {
    CampaignEventsView$$State.OnGetResponseCodesSuccessCommand onGetResponseCodesSuccessCommand = new CampaignEventsView$$State.OnGetResponseCodesSuccessCommand(campaignEventResponseCodesOutput);
    viewCommands.beforeApply(onGetResponseCodesSuccessCommand);

    // As in hideLoading, an early return leaves the success result queued for the next view that
    // attaches.
    if (hasNotView()) return;

    for(CampaignEventsView view : views) {
      view.onGetResponseCodesSuccess(campaignEventResponseCodesOutput);
    }

    viewCommands.afterApply(onGetResponseCodesSuccessCommand);
  }

  @Override
  public void onGetResponseTypesFailed(String errorMsg, ErrorObj errorObj) {
    CampaignEventsView$$State.OnGetResponseTypesFailedCommand onGetResponseTypesFailedCommand = new CampaignEventsView$$State.OnGetResponseTypesFailedCommand(errorMsg, errorObj);
    viewCommands.beforeApply(onGetResponseTypesFailedCommand);

    if (hasNotView()) return;

    for(CampaignEventsView view : views) {
      view.onGetResponseTypesFailed(errorMsg, errorObj);
    }

    viewCommands.afterApply(onGetResponseTypesFailedCommand);
  }

  @Override
  public void onGetResponseTypesSuccess(
      CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput) {
    CampaignEventsView$$State.OnGetResponseTypesSuccessCommand onGetResponseTypesSuccessCommand = new CampaignEventsView$$State.OnGetResponseTypesSuccessCommand(campaignEventsResponseTypesOutput);
    viewCommands.beforeApply(onGetResponseTypesSuccessCommand);

    // A failure and a success that both arrive while detached are both queued and replayed in call
    // order, since neither removes the other.
    if (hasNotView()) return;

    for(CampaignEventsView view : views) {
      view.onGetResponseTypesSuccess(campaignEventsResponseTypesOutput);
    }

    viewCommands.afterApply(onGetResponseTypesSuccessCommand);
  }

  @Override
  public void onSetCampaignResponseFailed(String errorMsg, ErrorObj errorObj) {
    CampaignEventsView$$State.OnSetCampaignResponseFailedCommand onSetCampaignResponseFailedCommand = new CampaignEventsView$$State.OnSetCampaignResponseFailedCommand(errorMsg, errorObj);
    viewCommands.beforeApply(onSetCampaignResponseFailedCommand);

    if (hasNotView()) return;

    for(CampaignEventsView view : views) {
      view.onSetCampaignResponseFailed(errorMsg, errorObj);
    }

    viewCommands.afterApply(onSetCampaignResponseFailedCommand);
  }

  @Override
  public void onSetCampaignResponseSuccess(
      SetCampaignResponseOutput setCampaignResponseOutput) {
    CampaignEventsView$$State.OnSetCampaignResponseSuccessCommand onSetCampaignResponseSuccessCommand = new CampaignEventsView$$State.OnSetCampaignResponseSuccessCommand(setCampaignResponseOutput);
    viewCommands.beforeApply(onSetCampaignResponseSuccessCommand);

    if (hasNotView()) return;

    for(CampaignEventsView view : views) {
      view.onSetCampaignResponseSuccess(setCampaignResponseOutput);
    }

    viewCommands.afterApply(onSetCampaignResponseSuccessCommand);
  }

  @Override
  public void showLoading() {
    CampaignEventsView$$State.ShowLoadingCommand showLoadingCommand = new CampaignEventsView$$State.ShowLoadingCommand();
    // Show and hide are separate commands in one queue, so a showLoading followed by hideLoading
    // while detached replays both in that order, leaving the view not loading.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(CampaignEventsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Holds the response-types result so apply can repeat the call on a view that attaches later;
   * the string passed to super is the command's tag, and the class is the strategy that decides
   * how it is queued.
   */
  public  class OnGetResponseTypesSuccessCommand extends ViewCommand<CampaignEventsView> {
    public final CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput;

    public OnGetResponseTypesSuccessCommand(
        CampaignEventsResponseTypesOutput campaignEventsResponseTypesOutput) {
      super("onGetResponseTypesSuccess", OneExecutionStateStrategy.class);
      this.campaignEventsResponseTypesOutput = campaignEventsResponseTypesOutput;
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.onGetResponseTypesSuccess(campaignEventsResponseTypesOutput);
    }
  }

  /**
   * Both fields are final and hold the same references given to the original call, so the replayed
   * call carries exactly those arguments.
   */
  public  class OnGetResponseTypesFailedCommand extends ViewCommand<CampaignEventsView> {
    public final String errorMsg;

    public final ErrorObj errorObj;

    public OnGetResponseTypesFailedCommand(String errorMsg, ErrorObj errorObj) {
      super("onGetResponseTypesFailed", OneExecutionStateStrategy.class);
      this.errorMsg = errorMsg;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.onGetResponseTypesFailed(errorMsg, errorObj);
    }
  }

  /**
   * Same pattern for the response-codes result: one final field, applied through the matching view
   * method.
   */
  public  class OnGetResponseCodesSuccessCommand extends ViewCommand<CampaignEventsView> {
    public final CampaignEventResponseCodesOutput campaignEventResponseCodesOutput;

    public OnGetResponseCodesSuccessCommand(
        CampaignEventResponseCodesOutput campaignEventResponseCodesOutput) {
      super("onGetResponseCodesSuccess", OneExecutionStateStrategy.class);
      this.campaignEventResponseCodesOutput = campaignEventResponseCodesOutput;
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.onGetResponseCodesSuccess(campaignEventResponseCodesOutput);
    }
  }

  /**
   * Keeps the failure pair for the response-codes request so it can be replayed unchanged.
   */
  public  class OnGetResponseCodesFailedCommand extends ViewCommand<CampaignEventsView> {
    public final String errorMsg;

    public final ErrorObj errorObj;

    public OnGetResponseCodesFailedCommand(String errorMsg, ErrorObj errorObj) {
      super("onGetResponseCodesFailed", OneExecutionStateStrategy.class);
      this.errorMsg = errorMsg;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.onGetResponseCodesFailed(errorMsg, errorObj);
    }
  }

  /**
   * Keeps the result of setting a campaign response until a view receives it.
   */
  public  class OnSetCampaignResponseSuccessCommand extends ViewCommand<CampaignEventsView> {
    public final SetCampaignResponseOutput setCampaignResponseOutput;

    public OnSetCampaignResponseSuccessCommand(SetCampaignResponseOutput setCampaignResponseOutput) {
      super("onSetCampaignResponseSuccess", OneExecutionStateStrategy.class);
      this.setCampaignResponseOutput = setCampaignResponseOutput;
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.onSetCampaignResponseSuccess(setCampaignResponseOutput);
    }
  }

  /**
   * Keeps the failure pair for setting a campaign response; like the others, it is dropped from
   * the queue once delivered.
   */
  public  class OnSetCampaignResponseFailedCommand extends ViewCommand<CampaignEventsView> {
    public final String errorMsg;

    public final ErrorObj errorObj;

    public OnSetCampaignResponseFailedCommand(String errorMsg, ErrorObj errorObj) {
      super("onSetCampaignResponseFailed", OneExecutionStateStrategy.class);
      this.errorMsg = errorMsg;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.onSetCampaignResponseFailed(errorMsg, errorObj);
    }
  }

  public  class ShowLoadingCommand extends ViewCommand<CampaignEventsView> {
    /**
     * Needs no arguments: the command carries only its tag and strategy.
     */
    public ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.showLoading();
    }
  }

  public  class HideLoadingCommand extends ViewCommand<CampaignEventsView> {
    public HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CampaignEventsView mvpView) {
      mvpView.hideLoading();
    }
  }
}
