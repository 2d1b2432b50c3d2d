/*
 * Queues and forwards a screen's callbacks for loading OTP information, saving a default OTP, and
 * showing or hiding a loading indicator, so a presenter can call them whether or not a view is
 * attached. Each interface method wraps its arguments in a matching ViewCommand and passes it to
 * the shared viewCommands queue through beforeApply. It then calls the same method on every
 * attached view and finishes with afterApply. Every command uses Moxy's OneExecutionStateStrategy,
 * so a command issued while no view is attached stays queued and is replayed once on attach. A
 * command delivered live is removed from the queue at once.
 */
package com.obledor.android.core.features.views.manageOtp;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.GetOtpInfoOutput;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters hold this object in place of the real view; the inherited views set holds whatever
 * views are currently attached, and the inherited viewCommands queue is shared by all methods
 * below.
 */
public class ManageDefaultOtpView$$State extends MvpViewState<ManageDefaultOtpView> implements ManageDefaultOtpView {


    /**
     * Keeps the loaded OTP info so the same call can be repeated on a view that attaches after the
     * result arrived.
     */
    public class OnGetOtpInfoSuccessCommand extends ViewCommand<ManageDefaultOtpView> {
        public final GetOtpInfoOutput getOtpInfoOutput;

        public OnGetOtpInfoSuccessCommand(GetOtpInfoOutput getOtpInfoOutput) {
            // With OneExecutionStateStrategy the queue keeps this command only until it has been
            // applied once.
            super("onGetOtpInfoSuccess", OneExecutionStateStrategy.class);
            this.getOtpInfoOutput = getOtpInfoOutput;
        }

        /**
         * Used when queued commands are replayed to a newly attached view; it repeats the original
         * call with the stored argument.
         */
        public void apply(ManageDefaultOtpView mvpView) {
            mvpView.onGetOtpInfoSuccess(this.getOtpInfoOutput);
        }
    }

    /**
     * Stores both the message and the error object, so a replayed failure shows the same details
     * as a live one.
     */
    public class OnGetUserOtpInfoFailedCommand extends ViewCommand<ManageDefaultOtpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnGetUserOtpInfoFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onGetUserOtpInfoFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ManageDefaultOtpView mvpView) {
            mvpView.onGetUserOtpInfoFailed(this.errorMessage, this.errorObj);
        }
    }

    public class OnSaveUserDefaultOtpSuccessCommand extends ViewCommand<ManageDefaultOtpView> {
        public final GenericOutput saveDefaultOtpOutput;

        public OnSaveUserDefaultOtpSuccessCommand(GenericOutput saveDefaultOtpOutput) {
            super("onSaveUserDefaultOtpSuccess", OneExecutionStateStrategy.class);
            this.saveDefaultOtpOutput = saveDefaultOtpOutput;
        }

        public void apply(ManageDefaultOtpView mvpView) {
            mvpView.onSaveUserDefaultOtpSuccess(this.saveDefaultOtpOutput);
        }
    }

    public class OnSaveUserDefaultOtpFailedCommand extends ViewCommand<ManageDefaultOtpView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public OnSaveUserDefaultOtpFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSaveUserDefaultOtpFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }

        public void apply(ManageDefaultOtpView mvpView) {
            mvpView.onSaveUserDefaultOtpFailed(this.errorMessage, this.errorObj);
        }
    }

    /**
     * Show and hide commands carry no data. Because each is queued on its own, a view attaching
     * after both were issued receives showLoading and then hideLoading, in the order they were
     * called.
     */
    public class ShowLoadingCommand extends ViewCommand<ManageDefaultOtpView> {
        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ManageDefaultOtpView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ManageDefaultOtpView> {
        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ManageDefaultOtpView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * If this is called while detached, hasNotView() is true and afterApply is skipped, so the
     * command waits in the queue. On the next attach it reaches the view through apply and is then
     * dropped.
     */
    public void onGetOtpInfoSuccess(GetOtpInfoOutput getOtpInfoOutput) {
        OnGetOtpInfoSuccessCommand onGetOtpInfoSuccessCommand = new OnGetOtpInfoSuccessCommand(getOtpInfoOutput);
        // Must run before the loop so the strategy records the command even when no view is
        // present to receive it.
        this.viewCommands.beforeApply(onGetOtpInfoSuccessCommand);
        if (!hasNotView()) {
            for (ManageDefaultOtpView v : this.views) {
                v.onGetOtpInfoSuccess(getOtpInfoOutput);
            }
            // Runs only after at least one view got the call; for this strategy it removes the
            // command, so a later re-attach does not get the result twice.
            this.viewCommands.afterApply(onGetOtpInfoSuccessCommand);
        }
    }

    /**
     * Same queue-then-deliver order as the success path, so a failure that arrives while detached
     * is still shown once a view attaches.
     */
    public void onGetUserOtpInfoFailed(String errorMessage, ErrorObj errorObj) {
        OnGetUserOtpInfoFailedCommand OnGetUserOtpInfoFailedCommand = new OnGetUserOtpInfoFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(OnGetUserOtpInfoFailedCommand);
        if (!hasNotView()) {
            for (ManageDefaultOtpView v : this.views) {
                v.onGetUserOtpInfoFailed(errorMessage, errorObj);
            }
            this.viewCommands.afterApply(OnGetUserOtpInfoFailedCommand);
        }
    }

    public void onSaveUserDefaultOtpSuccess(GenericOutput saveDefaultOtpOutput) {
        OnSaveUserDefaultOtpSuccessCommand onSaveUserDefaultOtpSuccessCommand = new OnSaveUserDefaultOtpSuccessCommand(saveDefaultOtpOutput);
        this.viewCommands.beforeApply(onSaveUserDefaultOtpSuccessCommand);
        if (!hasNotView()) {
            for (ManageDefaultOtpView v : this.views) {
                v.onSaveUserDefaultOtpSuccess(saveDefaultOtpOutput);
            }
            this.viewCommands.afterApply(onSaveUserDefaultOtpSuccessCommand);
        }
    }

    /**
     * A save failure follows the same rule: delivered now if a view is attached, otherwise kept
     * until one is.
     */
    public void onSaveUserDefaultOtpFailed(String errorMessage, ErrorObj errorObj) {
        OnSaveUserDefaultOtpFailedCommand onSaveUserDefaultOtpFailedCommand = new OnSaveUserDefaultOtpFailedCommand(errorMessage, errorObj);
        this.viewCommands.beforeApply(onSaveUserDefaultOtpFailedCommand);
        if (!hasNotView()) {
            for (ManageDefaultOtpView v : this.views) {
                v.onSaveUserDefaultOtpFailed(errorMessage, errorObj);
            }
            this.viewCommands.afterApply(onSaveUserDefaultOtpFailedCommand);
        }
    }

    /**
     * A loading state set while detached is kept and replayed. If hideLoading was also called
     * meanwhile, both are replayed in order, leaving the indicator hidden.
     */
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            for (ManageDefaultOtpView v : this.views) {
                v.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            for (ManageDefaultOtpView v : this.views) {
                v.hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }
}
