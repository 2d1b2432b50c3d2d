/*
 * Buffers and relays UserLoginQuestionsView calls coming from a presenter. Each of the five
 * interface methods builds a matching command, registers it through viewCommands.beforeApply,
 * calls the same method on each attached view, and finishes with viewCommands.afterApply. All five
 * commands use OneExecutionStateStrategy. A call reaches the attached views right away or, when
 * none is attached, is applied to the next view that attaches. The loading pair carries no data;
 * the result and failure commands keep their arguments in public final fields.
 */
package com.obledor.android.core.features.views.login;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UserLoginQuestionsView$$State extends MvpViewState<UserLoginQuestionsView> implements UserLoginQuestionsView {

    @Override
    public void hideLoading() {
        // The command is built even when no view is attached, because the queue needs it to replay
        // the call later.
        UserLoginQuestionsView$$State.HideLoadingCommand hideLoadingCommand
                = new UserLoginQuestionsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (UserLoginQuestionsView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The parameter is named errorObj here, unlike error in the permissions method, but it fills
     * the same ErrorObj field of its command.
     */
    @Override
    public void onGetUserLoginQuestionsFailed(String errorMessage, ErrorObj errorObj) {
        UserLoginQuestionsView$$State.OnGetUserLoginQuestionsFailedCommand onGetUserLoginQuestionsFailedCommand
                = new UserLoginQuestionsView$$State.OnGetUserLoginQuestionsFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetUserLoginQuestionsFailedCommand);

        if (hasNotView()) return;

        // If a view throws, the loop stops and afterApply is skipped, so the command stays in the
        // queue.
        for (UserLoginQuestionsView view : views) {
            view.onGetUserLoginQuestionsFailed(errorMessage, errorObj);
        }

        this.viewCommands.afterApply(onGetUserLoginQuestionsFailedCommand);
    }

    @Override
    public void onGetUserLoginQuestionsSuccess(ResponseUserLoginQuestions responseUserLoginQuestions) {
        UserLoginQuestionsView$$State.OnGetUserLoginQuestionsSuccessCommand onGetUserLoginQuestionsSuccessCommand
                = new UserLoginQuestionsView$$State.OnGetUserLoginQuestionsSuccessCommand(responseUserLoginQuestions);
        this.viewCommands.beforeApply(onGetUserLoginQuestionsSuccessCommand);

        if (hasNotView()) return;

        for (UserLoginQuestionsView view : views) {
            view.onGetUserLoginQuestionsSuccess(responseUserLoginQuestions);
        }

        this.viewCommands.afterApply(onGetUserLoginQuestionsSuccessCommand);
    }

    /**
     * Takes a message, an error and the list of denied permission names; the list reference is
     * kept in the command without a copy.
     */
    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj error, List<String> deniedPermissions) {
        UserLoginQuestionsView$$State.OnMandatoryPermissionsFailedCommand onMandatoryPermissionsFailedCommand
                = new UserLoginQuestionsView$$State.OnMandatoryPermissionsFailedCommand(errorMessage, error, deniedPermissions);
        this.viewCommands.beforeApply(onMandatoryPermissionsFailedCommand);

        if(hasNotView()) return;

        for(UserLoginQuestionsView view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, error ,deniedPermissions);
        }

        this.viewCommands.afterApply(onMandatoryPermissionsFailedCommand);
    }

    @Override
    public void showLoading() {
        // Resolves to the nested ShowLoadingCommand below, so no outer-class qualifier is needed.
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (UserLoginQuestionsView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * apply repeats the live forwarding call, so the view cannot tell a replayed success from an
     * immediate one.
     */
    public class OnGetUserLoginQuestionsSuccessCommand extends ViewCommand<UserLoginQuestionsView> {
        public final ResponseUserLoginQuestions response;

        public OnGetUserLoginQuestionsSuccessCommand(ResponseUserLoginQuestions response) {
            super("onGetUserLoginQuestionsSuccess", OneExecutionStateStrategy.class);
            this.response = response;
        }

        @Override
        public void apply(UserLoginQuestionsView view) {
            view.onGetUserLoginQuestionsSuccess(this.response);
        }
    }

    public class OnGetUserLoginQuestionsFailedCommand extends ViewCommand<UserLoginQuestionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetUserLoginQuestionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetUserLoginQuestionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(UserLoginQuestionsView view) {
            view.onGetUserLoginQuestionsFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * The three public final fields match the method's arguments one to one, so anything holding
     * the command can read them.
     */
    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<UserLoginQuestionsView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        public final List<String> deniedPermissions;

        public OnMandatoryPermissionsFailedCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("onMandatoryPermissionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(UserLoginQuestionsView view) {
            view.onMandatoryPermissionsFailed(this.errorMessage, this.errorObj, this.deniedPermissions);
        }
    }

    /**
     * Show and hide are separate commands, so a show queued while detached is not cancelled by a
     * later hide; both replay in the order they were issued.
     */
    public class ShowLoadingCommand extends ViewCommand<UserLoginQuestionsView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserLoginQuestionsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<UserLoginQuestionsView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserLoginQuestionsView view) {
            view.hideLoading();
        }
    }
}
