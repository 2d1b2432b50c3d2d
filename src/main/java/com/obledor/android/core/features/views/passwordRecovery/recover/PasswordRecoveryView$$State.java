/*
 * Buffers and forwards every call made on PasswordRecoveryView, so that calls made while no screen
 * is attached are not lost. Each interface method wraps its arguments in a matching ViewCommand
 * and hands it to the inherited viewCommands queue with beforeApply. If at least one view is
 * attached, it then calls the same method on every attached view and finishes with afterApply.
 * Every command is tagged with its method name and uses OneExecutionStateStrategy, which in Moxy
 * keeps a command queued until it has been delivered and then drops it. The Moxy base class
 * replays any commands still queued onto a view when that view attaches.
 */
package com.obledor.android.core.features.views.passwordRecovery.recover;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.ResponseOtpTokenPasswordRecovery;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The inherited views collection and viewCommands queue are the only shared state. All fourteen
 * interface methods follow the same order: beforeApply, dispatch, then afterApply. Each has its
 * own command class below that replays it.
 */
public class PasswordRecoveryView$$State extends MvpViewState<PasswordRecoveryView> implements PasswordRecoveryView {

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // beforeApply runs before the attached-view check, so the command enters the queue even when
    // no view exists. Under OneExecutionStateStrategy this appends it to the end of the queue.
    viewCommands.beforeApply(hideLoadingCommand);

    // With no view attached, the method returns here and the command stays queued. For example,
    // hideLoading called while detached is stored, replayed once onto the next view that attaches,
    // and then removed.
    if (hasNotView()) return;

    // Attached views get the call directly with the original arguments, not through the command's
    // apply method.
    for( PasswordRecoveryView v: views ) {
      v.hideLoading();
    }

    // afterApply lets the strategy remove the command now that every attached view has received
    // it, so a view attaching later does not see it again.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void onGetIdentityKeysFailed(String errorMessage, ErrorObj errorObj) {
    OnGetIdentityKeysFailedCommand onGetIdentityKeysFailedCommand = new OnGetIdentityKeysFailedCommand
        (errorMessage, errorObj);
    // Failure callbacks take the same path. The message and ErrorObj are captured in the command,
    // so a replay passes exactly the pair given here, including any null values.
    viewCommands.beforeApply(onGetIdentityKeysFailedCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onGetIdentityKeysFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onGetIdentityKeysFailedCommand);
  }

  @Override
  public void onGetIdentityKeysSuccess(ResponseIdentityKeys response) {
    OnGetIdentityKeysSuccessCommand onGetIdentityKeysSuccessCommand = new
        OnGetIdentityKeysSuccessCommand(response);
    viewCommands.beforeApply(onGetIdentityKeysSuccessCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onGetIdentityKeysSuccess(response);
    }

    viewCommands.afterApply(onGetIdentityKeysSuccessCommand);
  }

  @Override
  public void onGetSendRecoverTokenFailed(String errorMessage, ErrorObj errorObj) {
    OnGetSendRecoverTokenFailedCommand onGetSendRecoverTokenFailedCommand = new
        OnGetSendRecoverTokenFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onGetSendRecoverTokenFailedCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onGetSendRecoverTokenFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onGetSendRecoverTokenFailedCommand);
  }

  @Override
  public void onGetSendRecoverTokenSuccess(ResponseOtpTokenPasswordRecovery response) {
    OnGetSendRecoverTokenSuccessCommand onGetSendRecoverTokenSuccessCommand = new
        OnGetSendRecoverTokenSuccessCommand(response);
    viewCommands.beforeApply(onGetSendRecoverTokenSuccessCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onGetSendRecoverTokenSuccess(response);
    }

    viewCommands.afterApply(onGetSendRecoverTokenSuccessCommand);
  }

  @Override
  public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
    OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand = new
        OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
    // The deniedPermissions list goes into the command as the caller's own reference. Changes the
    // caller makes to that list before a replay are visible to the view that receives it.
    viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
    }

    viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
  }

  @Override
  public void onRecoverPasswordFailed(String errorMessage, ErrorObj errorObj) {
    OnRecoverPasswordFailedCommand onRecoverPasswordFailedCommand = new
        OnRecoverPasswordFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onRecoverPasswordFailedCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onRecoverPasswordFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onRecoverPasswordFailedCommand);
  }

  @Override
  public void onRecoverPasswordSuccess(PasswordRecoveryOutput passwordRecoveryOutput) {
    OnRecoverPasswordSuccessCommand onRecoverPasswordSuccessCommand = new
        OnRecoverPasswordSuccessCommand(passwordRecoveryOutput);
    // Success results are queued the same way as errors. A result that arrives while detached is
    // therefore shown on the next attached view rather than dropped.
    viewCommands.beforeApply(onRecoverPasswordSuccessCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onRecoverPasswordSuccess(passwordRecoveryOutput);
    }

    viewCommands.afterApply(onRecoverPasswordSuccessCommand);
  }

  @Override
  public void onValidateRecoverQuestionsFailed(String errorMessage, ErrorObj errorObj) {
    OnValidateRecoverQuestionsFailedCommand onValidateRecoverQuestionsFailedCommand = new
        OnValidateRecoverQuestionsFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onValidateRecoverQuestionsFailedCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onValidateRecoverQuestionsFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onValidateRecoverQuestionsFailedCommand);
  }

  @Override
  public void onValidateRecoverQuestionsSuccess(Boolean answerQuestionsValid) {
    // answerQuestionsValid is a boxed Boolean and may be null. It is stored and forwarded
    // unchanged, without any unboxing here.
    OnValidateRecoverQuestionsSuccessCommand onValidateRecoverQuestionsSuccessCommand = new
        OnValidateRecoverQuestionsSuccessCommand(answerQuestionsValid);
    viewCommands.beforeApply(onValidateRecoverQuestionsSuccessCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onValidateRecoverQuestionsSuccess(answerQuestionsValid);
    }

    viewCommands.afterApply(onValidateRecoverQuestionsSuccessCommand);
  }

  @Override
  public void onValidateRecoverUserFailed(String errorMessage, ErrorObj errorObj) {
    OnValidateRecoverUserFailedCommand onValidateRecoverUserFailedCommand = new
        OnValidateRecoverUserFailedCommand(errorMessage, errorObj);
    viewCommands.beforeApply(onValidateRecoverUserFailedCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onValidateRecoverUserFailed(errorMessage, errorObj);
    }

    viewCommands.afterApply(onValidateRecoverUserFailedCommand);
  }

  @Override
  public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser response) {
    OnValidateRecoverUserSuccessCommand onValidateRecoverUserSuccessCommand = new
        OnValidateRecoverUserSuccessCommand(response);
    // Queued commands replay in call order. If onValidateRecoverUserSuccess and then
    // onValidateRecoverUserFailed both arrive while detached, the next view receives the success
    // first and the failure second.
    viewCommands.beforeApply(onValidateRecoverUserSuccessCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.onValidateRecoverUserSuccess(response);
    }

    viewCommands.afterApply(onValidateRecoverUserSuccessCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // If showLoading and then hideLoading are both called with no view attached, both are queued
    // in that order. A view that attaches later gets showLoading and then hideLoading, so it ends
    // with loading hidden.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
    UserInvalidateMandatoryPermissionCommand userInvalidateMandatoryPermissionCommand = new
        UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedPermissions);
    // Same argument shape as onMandatoryPermissionsFailed, but it uses its own command class and
    // calls a different view method.
    viewCommands.beforeApply(userInvalidateMandatoryPermissionCommand);

    if (hasNotView()) return;

    for( PasswordRecoveryView v: views ) {
      v.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
    }

    viewCommands.afterApply(userInvalidateMandatoryPermissionCommand);
  }

  /**
   * Replays hideLoading. It carries no arguments; its tag is the method name and its strategy is
   * one-shot delivery.
   */
  public class HideLoadingCommand extends ViewCommand<PasswordRecoveryView> {
    public HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class OnGetIdentityKeysFailedCommand extends ViewCommand<PasswordRecoveryView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    /**
     * The fields are final and set once, so the command holds the values exactly as passed at call
     * time for any later replay.
     */
    public OnGetIdentityKeysFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetIdentityKeysFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onGetIdentityKeysFailed(errorMessage, errorObj);
    }
  }

  public class OnGetIdentityKeysSuccessCommand extends ViewCommand<PasswordRecoveryView> {
    /**
     * The reference is kept without copying; apply hands the same object to the view.
     */
    public final ResponseIdentityKeys response;

    public OnGetIdentityKeysSuccessCommand(ResponseIdentityKeys response) {
      super("onGetIdentityKeysSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onGetIdentityKeysSuccess(response);
    }
  }

  public class OnGetSendRecoverTokenFailedCommand extends ViewCommand<PasswordRecoveryView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnGetSendRecoverTokenFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onGetSendRecoverTokenFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onGetSendRecoverTokenFailed(errorMessage, errorObj);
    }
  }

  public class OnGetSendRecoverTokenSuccessCommand extends ViewCommand<PasswordRecoveryView> {
    /**
     * Holds the one-time-password response until some view has received it.
     */
    public final ResponseOtpTokenPasswordRecovery response;

    public OnGetSendRecoverTokenSuccessCommand(ResponseOtpTokenPasswordRecovery response) {
      super("onGetSendRecoverTokenSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onGetSendRecoverTokenSuccess(response);
    }
  }

  public class OnMandatoryPermissionsFailedCommand extends ViewCommand<PasswordRecoveryView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    /**
     * This field is the caller's list reference itself. Its contents at replay time, not at call
     * time, are what the view sees.
     */
    public final List<String> deniedPermissions;

    public OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
      super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
      this.deniedPermissions = deniedPermissions;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
    }
  }

  public class OnRecoverPasswordFailedCommand extends ViewCommand<PasswordRecoveryView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnRecoverPasswordFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onRecoverPasswordFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onRecoverPasswordFailed(errorMessage, errorObj);
    }
  }

  public class OnRecoverPasswordSuccessCommand extends ViewCommand<PasswordRecoveryView> {
    /**
     * Kept until delivered. If no view ever attaches, it stays in the queue held by the base
     * class.
     */
    public final PasswordRecoveryOutput passwordRecoveryOutput;

    public OnRecoverPasswordSuccessCommand(PasswordRecoveryOutput passwordRecoveryOutput) {
      super("onRecoverPasswordSuccess", OneExecutionStateStrategy.class);
      this.passwordRecoveryOutput = passwordRecoveryOutput;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onRecoverPasswordSuccess(passwordRecoveryOutput);
    }
  }

  public class OnValidateRecoverQuestionsFailedCommand extends ViewCommand<PasswordRecoveryView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnValidateRecoverQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onValidateRecoverQuestionsFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onValidateRecoverQuestionsFailed(errorMessage, errorObj);
    }
  }

  public class OnValidateRecoverQuestionsSuccessCommand extends ViewCommand<PasswordRecoveryView> {
    /**
     * Nullable Boolean, passed to the view as stored. Any null handling is left to the receiving
     * view.
     */
    public final Boolean answerQuestionsValid;

    public OnValidateRecoverQuestionsSuccessCommand(Boolean answerQuestionsValid) {
      super("onValidateRecoverQuestionsSuccess", OneExecutionStateStrategy.class);
      this.answerQuestionsValid = answerQuestionsValid;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onValidateRecoverQuestionsSuccess(answerQuestionsValid);
    }
  }

  public class OnValidateRecoverUserFailedCommand extends ViewCommand<PasswordRecoveryView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    public OnValidateRecoverUserFailedCommand(String errorMessage, ErrorObj errorObj) {
      super("onValidateRecoverUserFailed", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onValidateRecoverUserFailed(errorMessage, errorObj);
    }
  }

  public class OnValidateRecoverUserSuccessCommand extends ViewCommand<PasswordRecoveryView> {
    /**
     * The response is delivered to at most the views present when apply or the direct dispatch
     * runs.
     */
    public final ResponseValidateRecoverUser response;

    public OnValidateRecoverUserSuccessCommand(ResponseValidateRecoverUser response) {
      super("onValidateRecoverUserSuccess", OneExecutionStateStrategy.class);
      this.response = response;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.onValidateRecoverUserSuccess(response);
    }
  }

  /**
   * Replays showLoading with no arguments. Under OneExecutionStateStrategy it is dropped once any
   * view has been shown the call.
   */
  public class ShowLoadingCommand extends ViewCommand<PasswordRecoveryView> {
    public ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      mvpView.showLoading();
    }
  }

  public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<PasswordRecoveryView> {
    public final String errorMessage;

    public final ErrorObj errorObj;

    /**
     * As in OnMandatoryPermissionsFailedCommand, the list reference is stored directly, so later
     * changes by the caller reach a replayed call.
     */
    public final List<String> deniedPermissions;

    public UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
      super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
      this.errorMessage = errorMessage;
      this.errorObj = errorObj;
      this.deniedPermissions = deniedPermissions;
    }

    @Override
    public void apply(PasswordRecoveryView mvpView) {
      // Replays the call with the three captured values, in the same order as the original
      // interface method.
      mvpView.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
    }
  }
}
