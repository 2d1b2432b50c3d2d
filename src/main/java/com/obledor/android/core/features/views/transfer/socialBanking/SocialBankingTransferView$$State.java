/*
 * Relays presenter calls to every attached SocialBankingTransferView and queues them as
 * ViewCommands while no view is attached. Twelve interface methods follow one pattern: build a
 * command holding the arguments, pass it to viewCommands.beforeApply, call the same method on each
 * view, then call afterApply. These methods cover loading state, the transfer result, adding a
 * contact, mandatory permission denials, cross-contact subscriptions and international codes.
 * Every command uses OneExecutionStateStrategy, so it stays in the queue only until a view has
 * received it once. A later attach replays the queued commands in the order the methods were
 * called.
 */
package com.obledor.android.core.features.views.transfer.socialBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.countryCodes.SocialBankingInternationalCodesOutput;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsWithCrossContactOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SocialBankingTransferView$$State extends MvpViewState<SocialBankingTransferView> implements SocialBankingTransferView {

    @Override
    public void showLoading() {
        // When hasNotView is true, the method returns before afterApply, so the command stays in
        // the queue for replay. Otherwise each attached view is called directly and afterApply
        // removes the command.
        ViewCommand<SocialBankingTransferView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command classes are inner rather than static, so each instance also holds a reference to
     * this state object. Their apply methods only repeat the view call with the stored arguments.
     */
    public class ShowLoadingCommand extends ViewCommand<SocialBankingTransferView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Example: if showLoading, hideLoading and onSocialBankingTransferSuccess all run while no
        // view is attached, the next view to attach receives them in that order and ends with
        // loading hidden and the result shown.
        ViewCommand<SocialBankingTransferView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<SocialBankingTransferView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void onSocialBankingTransferSuccess(BaseTransactionOutput transactionOutput) {
        // The command is stored so that a view attaching after the transfer finished still
        // receives the result once. A second view attaching after that replay does not receive it,
        // because the command has already been removed.
        ViewCommand<SocialBankingTransferView> command = new OnSocialBankingTransferSuccessCommand(transactionOutput);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onSocialBankingTransferSuccess(transactionOutput);
        }

        viewCommands.afterApply(command);
    }

    public class OnSocialBankingTransferSuccessCommand extends ViewCommand<SocialBankingTransferView> {
        /**
         * Holds the reference passed in, not a copy, so the view sees the object's state at the
         * moment of delivery.
         */
        public final BaseTransactionOutput transactionOutput;

        public OnSocialBankingTransferSuccessCommand(BaseTransactionOutput transactionOutput) {
            super("onSocialBankingTransferSuccess", OneExecutionStateStrategy.class);
            this.transactionOutput = transactionOutput;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingTransferSuccess(transactionOutput);
        }
    }

    @Override
    public void onSocialBankingTransferFailed(String errorMessage, ErrorObj errorObj) {
        // The message and the error object are forwarded as given, null or not; nothing here
        // checks or combines them.
        ViewCommand<SocialBankingTransferView> command = new OnSocialBankingTransferFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onSocialBankingTransferFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its fields are final and set once, so a replayed error carries the exact arguments of the
     * original call.
     */
    public class OnSocialBankingTransferFailedCommand extends ViewCommand<SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSocialBankingTransferFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSocialBankingTransferFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingTransferFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onAddContactSuccess(SocialBankingContactsWithCrossContactOutput output) {
        // Shares its output type with onSocialBankingCrossContactSubscriptionsSuccess but keeps
        // its own tag and command class, so the view can tell the two results apart by which
        // method is called.
        ViewCommand<SocialBankingTransferView> command = new OnAddContactSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onAddContactSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    public class OnAddContactSuccessCommand extends ViewCommand<SocialBankingTransferView> {
        /**
         * Kept as given, so the view receives the same object on a live call and on replay.
         */
        public final SocialBankingContactsWithCrossContactOutput output;

        public OnAddContactSuccessCommand(SocialBankingContactsWithCrossContactOutput output) {
            super("onAddContactSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onAddContactSuccess(output);
        }
    }

    @Override
    public void onAddContactError(String errorMessage, ErrorObj errorObj) {
        // Queued separately from the transfer failure, so both can wait in the queue at once and
        // are replayed in the order they were raised.
        ViewCommand<SocialBankingTransferView> command = new OnAddContactErrorCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onAddContactError(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnAddContactErrorCommand extends ViewCommand<SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnAddContactErrorCommand(String errorMessage, ErrorObj errorObj) {
            super("onAddContactError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onAddContactError(errorMessage, errorObj);
        }
    }

    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // Takes three arguments. The list of denied permissions is stored as a reference, so any
        // change made to that list before a queued command is replayed reaches the view.
        ViewCommand<SocialBankingTransferView> command = new UserInvalidateMandatoryPermissionCommand(errorMessage, errorObj, deniedPermissions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }

        viewCommands.afterApply(command);
    }

    public class UserInvalidateMandatoryPermissionCommand extends ViewCommand<SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;
        /**
         * Holds the caller's list itself; an empty or null list passes through unchanged.
         */
        public final List<String> deniedPermissions;

        public UserInvalidateMandatoryPermissionCommand(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
            super("userInvalidateMandatoryPermission", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
            this.deniedPermissions = deniedPermissions;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.userInvalidateMandatoryPermission(errorMessage, errorObj, deniedPermissions);
        }
    }

    @Override
    public void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions) {
        // Has the same argument shape as userInvalidateMandatoryPermission but uses a separate tag
        // and command class, so each call is queued and replayed on its own.
        ViewCommand<SocialBankingTransferView> command = new OnMandatoryPermissionsFailedCommand(errorMessage, errorObj, deniedPermissions);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }

        viewCommands.afterApply(command);
    }

    public class OnMandatoryPermissionsFailedCommand extends ViewCommand<SocialBankingTransferView> {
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
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onMandatoryPermissionsFailed(errorMessage, errorObj, deniedPermissions);
        }
    }

    @Override
    public void onSocialBankingCrossContactSubscriptionsSuccess(SocialBankingContactsWithCrossContactOutput output) {
        // Travels through the same queue as the transfer calls. If a subscriptions result and then
        // showLoading both happen while no view is attached, replay delivers the subscriptions
        // result first and showLoading second.
        ViewCommand<SocialBankingTransferView> command = new OnSocialBankingCrossContactSubscriptionsSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onSocialBankingCrossContactSubscriptionsSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    public class OnSocialBankingCrossContactSubscriptionsSuccessCommand extends ViewCommand<SocialBankingTransferView> {
        public final SocialBankingContactsWithCrossContactOutput output;

        public OnSocialBankingCrossContactSubscriptionsSuccessCommand(SocialBankingContactsWithCrossContactOutput output) {
            super("onSocialBankingCrossContactSubscriptionsSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingCrossContactSubscriptionsSuccess(output);
        }
    }

    @Override
    public void onSocialBankingCrossContactSubscriptionsFailed(String errorMessage, ErrorObj errorObj) {
        // Like the other failure paths, this forwards the message and the error object untouched
        // and queues them only while no view is attached.
        ViewCommand<SocialBankingTransferView> command = new OnSocialBankingCrossContactSubscriptionsFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onSocialBankingCrossContactSubscriptionsFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnSocialBankingCrossContactSubscriptionsFailedCommand extends ViewCommand<SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSocialBankingCrossContactSubscriptionsFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSocialBankingCrossContactSubscriptionsFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onSocialBankingCrossContactSubscriptionsFailed(errorMessage, errorObj);
        }
    }

    @Override
    public void onGetInternationalCodesSuccess(SocialBankingInternationalCodesOutput output) {
        // The codes output is passed by reference to each attached view or, if queued, to the view
        // that attaches next.
        ViewCommand<SocialBankingTransferView> command = new OnGetInternationalCodesSuccessCommand(output);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onGetInternationalCodesSuccess(output);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetInternationalCodesSuccessCommand extends ViewCommand<SocialBankingTransferView> {
        public final SocialBankingInternationalCodesOutput output;

        public OnGetInternationalCodesSuccessCommand(SocialBankingInternationalCodesOutput output) {
            // The tag string matches the view method's name. It labels the command in the queue;
            // this class does not use it to look anything up.
            super("onGetInternationalCodesSuccess", OneExecutionStateStrategy.class);
            this.output = output;
        }

        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onGetInternationalCodesSuccess(output);
        }
    }

    @Override
    public void onGetInternationalCodesError(String errorMessage, ErrorObj errorObj) {
        // As with every other method here, a call made while no view is attached is delivered only
        // once, to the first view that attaches, and is not kept after that.
        ViewCommand<SocialBankingTransferView> command = new OnGetInternationalCodesErrorCommand(errorMessage, errorObj);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SocialBankingTransferView view : views) {
            view.onGetInternationalCodesError(errorMessage, errorObj);
        }

        viewCommands.afterApply(command);
    }

    public class OnGetInternationalCodesErrorCommand extends ViewCommand<SocialBankingTransferView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetInternationalCodesErrorCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetInternationalCodesError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        /**
         * apply is what replay calls. It passes the stored fields in the same order as the
         * interface method, so a replayed error matches a live one.
         */
        @Override
        public void apply(SocialBankingTransferView mvpView) {
            mvpView.onGetInternationalCodesError(errorMessage, errorObj);
        }
    }
}
