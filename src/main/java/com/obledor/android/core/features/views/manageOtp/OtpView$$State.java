/*
 * Queues and forwards the callbacks of an OTP screen: loading the user's OTP list, loading
 * access-code types, and reading and saving the default OTP, plus showing or hiding a loading
 * indicator. Each interface method builds a ViewCommand holding its arguments and registers it
 * with the shared viewCommands queue through beforeApply. It then calls the same method on every
 * attached view and ends with afterApply. All commands use Moxy's OneExecutionStateStrategy. A
 * call made while no view is attached therefore waits in the queue and is applied once when a view
 * attaches, while a call that reaches a view is removed at once.
 */
package com.obledor.android.core.features.views.manageOtp;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.GetDeliveryChannelsOutput;
import com.obledor.android.core.model.output.manageOtp.GetUserDefaultOtpOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object as if it were the view. The inherited views set lists the attached
 * views, and the inherited viewCommands queue is shared by every method below.
 */
public class OtpView$$State extends MvpViewState<OtpView> implements OtpView {

    /**
     * Stores the user's OTP list result so a view that attaches later still receives it through
     * apply.
     */
    public class OnGetUserOtpListSuccessCommand extends ViewCommand<OtpView> {
        public final GetDeliveryChannelsOutput deliveryChannelsOutput;

        public OnGetUserOtpListSuccessCommand(GetDeliveryChannelsOutput deliveryChannelsOutput) {
            // OneExecutionStateStrategy keeps this command in the queue only until it has been
            // applied once.
            super("onGetUserOtpListSuccess", OneExecutionStateStrategy.class);
            this.deliveryChannelsOutput = deliveryChannelsOutput;
        }

        /**
         * Called when queued commands are replayed to a newly attached view; it repeats the
         * original call with the stored output.
         */
        public void apply(OtpView mvpView) {
            mvpView.onGetUserOtpListSuccess(this.deliveryChannelsOutput);
        }
    }

    /**
     * Keeps the message and error object together, so a replayed failure matches what an attached
     * view would have received.
     */
    public class OnGetUserOtpListFailedCommand extends ViewCommand<OtpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetUserOtpListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetUserOtpListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(OtpView mvpView) {
            mvpView.onGetUserOtpListFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Uses the same GetDeliveryChannelsOutput type as the OTP list command. The two stay separate
     * because each has its own class and calls a different view method on replay.
     */
    public class OnGetAccessCodeTypeListSuccessCommand extends ViewCommand<OtpView> {
        public final GetDeliveryChannelsOutput deliveryChannelsOutput;

        public OnGetAccessCodeTypeListSuccessCommand(GetDeliveryChannelsOutput deliveryChannelsOutput) {
            super("onGetAccessCodeTypeListSuccess", OneExecutionStateStrategy.class);
            this.deliveryChannelsOutput = deliveryChannelsOutput;
        }

        public void apply(OtpView mvpView) {
            mvpView.onGetAccessCodeTypeListSuccess(this.deliveryChannelsOutput);
        }
    }

    /**
     * Failure counterpart of the access-code type list; replay calls onGetAccessCodeTypeListFailed
     * with the stored message and error object.
     */
    public class OnGetAccessCodeTypeListFailedCommand extends ViewCommand<OtpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetAccessCodeTypeListFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetAccessCodeTypeListFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(OtpView mvpView) {
            mvpView.onGetAccessCodeTypeListFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Stores the user's default OTP result for live delivery or later replay.
     */
    public class OnGetUserDefaultOtpSuccessCommand extends ViewCommand<OtpView> {
        public final GetUserDefaultOtpOutput getUserDefaultOtpOutput;

        public OnGetUserDefaultOtpSuccessCommand(GetUserDefaultOtpOutput getUserDefaultOtpOutput) {
            super("onGetUserDefaultOtpSuccess", OneExecutionStateStrategy.class);
            this.getUserDefaultOtpOutput = getUserDefaultOtpOutput;
        }

        public void apply(OtpView mvpView) {
            mvpView.onGetUserDefaultOtpSuccess(this.getUserDefaultOtpOutput);
        }
    }

    /**
     * Failure counterpart of reading the default OTP; apply routes it to onGetDefaultOtpFailed.
     */
    public class OnGetDefaultOtpFailedCommand extends ViewCommand<OtpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetDefaultOtpFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetDefaultOtpFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(OtpView mvpView) {
            mvpView.onGetDefaultOtpFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Holds the generic result of saving the default OTP.
     */
    public class OnSaveUserDefaultOtpSuccessCommand extends ViewCommand<OtpView> {
        public final GenericOutput saveDefaultOtpOutput;

        public OnSaveUserDefaultOtpSuccessCommand(GenericOutput saveDefaultOtpOutput) {
            super("onSaveUserDefaultOtpSuccess", OneExecutionStateStrategy.class);
            this.saveDefaultOtpOutput = saveDefaultOtpOutput;
        }

        public void apply(OtpView mvpView) {
            mvpView.onSaveUserDefaultOtpSuccess(this.saveDefaultOtpOutput);
        }
    }

    /**
     * Stores the save failure's message and error object for delivery to the view.
     */
    public class OnSaveUserDefaultOtpFailedCommand extends ViewCommand<OtpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSaveUserDefaultOtpFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSaveUserDefaultOtpFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(OtpView mvpView) {
            mvpView.onSaveUserDefaultOtpFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Show and hide carry no data. Each call adds its own entry, so if both happen while detached,
     * a new view receives showLoading and then hideLoading in call order.
     */
    public class ShowLoadingCommand extends ViewCommand<OtpView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(OtpView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<OtpView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(OtpView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Example: if the list arrives while detached, hasNotView() is true, so afterApply is skipped
     * and the command stays queued. When a view attaches, apply delivers the list and the strategy
     * then removes the command.
     */
    public void onGetUserOtpListSuccess(GetDeliveryChannelsOutput deliveryChannelsOutput) {
        OnGetUserOtpListSuccessCommand onGetUserOtpListSuccessCommand = new OnGetUserOtpListSuccessCommand(deliveryChannelsOutput);
        // Must come before the loop so the strategy records the command even when no view exists
        // to receive it.
        this.viewCommands.beforeApply(onGetUserOtpListSuccessCommand);
        // With one or more views attached, each gets the call directly with the same output
        // object.
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onGetUserOtpListSuccess(deliveryChannelsOutput);
            }
            // Reached only when a view received the call; for this strategy it drops the command
            // so a later attach does not repeat it.
            this.viewCommands.afterApply(onGetUserOtpListSuccessCommand);
        }
    }

    /**
     * Same order as the success path: queue, deliver to attached views, then clear only if
     * delivered.
     */
    public void onGetUserOtpListFailed(String errorMessage, ErrorObj errorObj) {
        OnGetUserOtpListFailedCommand onGetUserOtpListFailedCommand = new OnGetUserOtpListFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetUserOtpListFailedCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onGetUserOtpListFailed(errorMessage, errorObj);
            }
            this.viewCommands.afterApply(onGetUserOtpListFailedCommand);
        }
    }

    /**
     * Access-code type results pass through the same queue, so replay keeps their order relative
     * to the other commands issued while detached.
     */
    public void onGetAccessCodeTypeListSuccess(GetDeliveryChannelsOutput deliveryChannelsOutput) {
        OnGetAccessCodeTypeListSuccessCommand onGetAccessCodeTypeListSuccessCommand = new OnGetAccessCodeTypeListSuccessCommand(deliveryChannelsOutput);
        this.viewCommands.beforeApply(onGetAccessCodeTypeListSuccessCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onGetAccessCodeTypeListSuccess(deliveryChannelsOutput);
            }
            this.viewCommands.afterApply(onGetAccessCodeTypeListSuccessCommand);
        }
    }

    /**
     * A failure issued while detached is kept until a view attaches and is shown there once.
     */
    public void onGetAccessCodeTypeListFailed(String errorMessage, ErrorObj errorObj) {
        OnGetAccessCodeTypeListFailedCommand onGetAccessCodeTypeListFailedCommand = new OnGetAccessCodeTypeListFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetAccessCodeTypeListFailedCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onGetAccessCodeTypeListFailed(errorMessage, errorObj);
            }
            this.viewCommands.afterApply(onGetAccessCodeTypeListFailedCommand);
        }
    }

    /**
     * The default OTP result is queued, delivered, and then cleared just like the list results.
     */
    public void onGetUserDefaultOtpSuccess(GetUserDefaultOtpOutput getUserDefaultOtpOutput) {
        OnGetUserDefaultOtpSuccessCommand onGetUserDefaultOtpSuccessCommand = new OnGetUserDefaultOtpSuccessCommand(getUserDefaultOtpOutput);
        this.viewCommands.beforeApply(onGetUserDefaultOtpSuccessCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onGetUserDefaultOtpSuccess(getUserDefaultOtpOutput);
            }
            this.viewCommands.afterApply(onGetUserDefaultOtpSuccessCommand);
        }
    }

    /**
     * Failure path for reading the default OTP; it is kept when no view is attached and cleared
     * after live delivery.
     */
    public void onGetDefaultOtpFailed(String errorMessage, ErrorObj errorObj) {
        OnGetDefaultOtpFailedCommand onGetDefaultOtpFailedCommand = new OnGetDefaultOtpFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onGetDefaultOtpFailedCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onGetDefaultOtpFailed(errorMessage, errorObj);
            }
            this.viewCommands.afterApply(onGetDefaultOtpFailedCommand);
        }
    }

    /**
     * The save result is delivered to every attached view or queued when there are none.
     */
    public void onSaveUserDefaultOtpSuccess(GenericOutput saveDefaultOtpOutput) {
        OnSaveUserDefaultOtpSuccessCommand onSaveUserDefaultOtpSuccessCommand = new OnSaveUserDefaultOtpSuccessCommand(saveDefaultOtpOutput);
        this.viewCommands.beforeApply(onSaveUserDefaultOtpSuccessCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onSaveUserDefaultOtpSuccess(saveDefaultOtpOutput);
            }
            this.viewCommands.afterApply(onSaveUserDefaultOtpSuccessCommand);
        }
    }

    /**
     * A save failure is handled the same way, so an error raised during a detach still reaches the
     * next view.
     */
    public void onSaveUserDefaultOtpFailed(String errorMessage, ErrorObj errorObj) {
        OnSaveUserDefaultOtpFailedCommand onSaveUserDefaultOtpFailedCommand = new OnSaveUserDefaultOtpFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSaveUserDefaultOtpFailedCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.onSaveUserDefaultOtpFailed(errorMessage, errorObj);
            }
            this.viewCommands.afterApply(onSaveUserDefaultOtpFailedCommand);
        }
    }

    /**
     * A loading state set while detached is replayed on attach. A later hideLoading is replayed
     * after it, so the final state matches the last call.
     */
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    /**
     * Hiding uses its own command rather than removing a queued show, so both entries can be in
     * the queue at once.
     */
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            for (OtpView v : this.views) {
                v.hideLoading();
            }
            // Clears the hide command only after live delivery; when detached it stays queued
            // behind any earlier commands.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }
}
