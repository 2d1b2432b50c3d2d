/*
 * Forwards each CampaignsView call to the attached views and keeps it as a command so Moxy can
 * replay it to a view that attaches later. The methods share the views set and viewCommands queue
 * from MvpViewState, and each follows one order: queue through beforeApply, return if hasNotView,
 * call every view, then afterApply. Every command uses OneExecutionStateStrategy, so a call
 * delivered to attached views is dropped from the queue, while one made with no view waits and is
 * applied once on attach.
 */
package com.obledor.android.core.features.views.campaigns;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.campaigns.GetCampaignContentOutput;
import com.obledor.android.core.model.output.campaigns.GetCampaignPositionsOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Used by the presenter in place of the real view; it holds no fields of its own beyond what
 * MvpViewState provides.
 */
public class CampaignsView$$State extends MvpViewState<CampaignsView> implements CampaignsView {
  @Override
  public void hideLoading() {
    CampaignsView$$State.HideLoadingCommand hideLoadingCommand = new CampaignsView$$State.HideLoadingCommand();
    // Queued first so that a detached screen still gets the call later.
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning here skips afterApply, which is what keeps the command queued for replay.
    if (hasNotView()) return;

    for(CampaignsView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetCampaignPositionsFailed(String errorMessage, ErrorObj errorObj) {
    CampaignsView$$State.OnGetCampaignPositionsFailedCommand onGetCampaignPositionsFailedCommand = new CampaignsView$$State.OnGetCampaignPositionsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetCampaignPositionsFailedCommand);

    if (hasNotView()) return;

    for(CampaignsView view : views) {
      view.onGetCampaignPositionsFailed(errorMessage, errorObj);
    }

    // Removes the failure command once every attached view has seen it, so it is not shown again
    // on the next attach.
    viewCommands.afterApply(onGetCampaignPositionsFailedCommand);
  }

  @Override
  public void onGetCampaignPositionsSuccess(GetCampaignPositionsOutput output) {
    // The positions result is held by the command until afterApply discards it.
    CampaignsView$$State.OnGetCampaignPositionsSuccessCommand onGetCampaignPositionsSuccessCommand = new CampaignsView$$State.OnGetCampaignPositionsSuccessCommand(output);
    viewCommands.beforeApply(onGetCampaignPositionsSuccessCommand);

    if (hasNotView()) return;

    for(CampaignsView view : views) {
      view.onGetCampaignPositionsSuccess(output);
    }

    viewCommands.afterApply(onGetCampaignPositionsSuccessCommand);
  }

  @Override
  public void onGetCampaignsFailed(String errorMessage, ErrorObj errorObj) {
    CampaignsView$$State.OnGetCampaignsFailedCommand onGetCampaignsFailedCommand = new CampaignsView$$State.OnGetCampaignsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetCampaignsFailedCommand);

    if (hasNotView()) return;

    for(CampaignsView view : views) {
      view.onGetCampaignsFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onGetCampaignsFailedCommand);
  }

  @Override
  public void onGetCampaignsSuccess(GetCampaignContentOutput output) {
    CampaignsView$$State.OnGetCampaignsSuccessCommand onGetCampaignsSuccessCommand = new CampaignsView$$State.OnGetCampaignsSuccessCommand(output);
    // Campaign content and campaign positions use separate commands, so results of both requests
    // can wait in the queue together.
    viewCommands.beforeApply(onGetCampaignsSuccessCommand);

    if (hasNotView()) return;

    for(CampaignsView view : views) {
      view.onGetCampaignsSuccess(output);
    }

    viewCommands.afterApply(onGetCampaignsSuccessCommand);
  }

  @Override
  public void showLoading() {
    CampaignsView$$State.ShowLoadingCommand showLoadingCommand = new CampaignsView$$State.ShowLoadingCommand();
    // Two showLoading calls while detached queue two commands, and both are applied on attach.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(CampaignsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * Stores the campaign content so apply can pass it to a view that attaches after the result
   * arrived.
   */
  public  class OnGetCampaignsSuccessCommand extends ViewCommand<CampaignsView> {
    public final GetCampaignContentOutput output;

    public OnGetCampaignsSuccessCommand(GetCampaignContentOutput output) {
      super("onGetCampaignsSuccess", OneExecutionStateStrategy.class);
      this.output = output;
    }

    @Override
    public void apply(CampaignsView mvpView) {
      mvpView.onGetCampaignsSuccess(output);
    }
  }

  /**
   * Keeps the message and error object from a failed campaigns request for replay.
   */
  public  class OnGetCampaignsFailedCommand extends ViewCommand<CampaignsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnGetCampaignsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetCampaignsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(CampaignsView mvpView) {
      mvpView.onGetCampaignsFailed(errorMessage, errorObj);
    }
  }

  /**
   * Stores the positions result for delayed delivery through apply.
   */
  public  class OnGetCampaignPositionsSuccessCommand extends ViewCommand<CampaignsView> {
    public final GetCampaignPositionsOutput output;

    public OnGetCampaignPositionsSuccessCommand(GetCampaignPositionsOutput output) {
      super("onGetCampaignPositionsSuccess", OneExecutionStateStrategy.class);
      this.output = output;
    }

    @Override
    public void apply(CampaignsView mvpView) {
      mvpView.onGetCampaignPositionsSuccess(output);
    }
  }

  /**
   * Keeps the failure pair from a failed positions request; the field names follow this
   * interface's errorMessage parameter.
   */
  public  class OnGetCampaignPositionsFailedCommand extends ViewCommand<CampaignsView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnGetCampaignPositionsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetCampaignPositionsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(CampaignsView mvpView) {
      mvpView.onGetCampaignPositionsFailed(errorMessage, errorObj);
    }
  }

  /**
   * Carries no data; replay only needs the tag and strategy.
   */
  public  class ShowLoadingCommand extends ViewCommand<CampaignsView> {
    public ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CampaignsView mvpView) {
      mvpView.showLoading();
    }
  }

  /**
   * Counterpart to ShowLoadingCommand, queued and removed under the same one-execution rule.
   */
  public  class HideLoadingCommand extends ViewCommand<CampaignsView> {
    public HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CampaignsView mvpView) {
      mvpView.hideLoading();
    }
  }
}
