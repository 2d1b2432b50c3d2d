/*
 * Relays the social banking subscription screen's callbacks to every attached view: activation and
 * deactivation results, each as success or failure, plus show and hide of the loading indicator.
 * Each interface method wraps its arguments in a matching inner command and hands it to the shared
 * viewCommands queue. It then calls the same method on each view in views and finally reports the
 * command as applied. Every command uses the one-execution strategy. A call made while no view is
 * attached therefore stays queued, is played once when a view attaches, and is then dropped, so a
 * result survives view recreation without being shown twice.
 */
package com.obledor.android.core.features.views.socialBanking;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericResultOutput;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters call this object as if it were the view. It keeps views and viewCommands in step, so
 * the queue and the attached views see calls in the same order.
 */
public class SocialBankingManageSubscriptionView$$State extends MvpViewState<SocialBankingManageSubscriptionView> implements SocialBankingManageSubscriptionView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply has to come before the hasNotView check, because it is the step that puts
        // the command into the queue. An early return with no views still leaves the command there
        // for replay when a view attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        // With no attached view the method returns without afterApply. Under the one-execution
        // strategy afterApply is what removes the command, so skipping it keeps the command
        // pending.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call in the set's iteration order, and every view receives
        // the same argument references.
        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView) viewIterator.next();
            view.hideLoading();
        }

        // This runs only after every view has been called. It drops the command from the queue so
        // that a later attach does not replay it.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSocialBankingActivationFailed(String errorMessage, ErrorObj errorObj) {
        // The command captures the message and errorObj exactly as passed, including null, so a
        // replay delivers what the presenter sent.
        OnSocialBankingActivationFailedCommand onSocialBankingActivationFailedCommand = new OnSocialBankingActivationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onSocialBankingActivationFailedCommand);

        if (hasNotView()) {
            return;
        }

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView) viewIterator.next();
            view.onSocialBankingActivationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSocialBankingActivationFailedCommand);
    }

    @Override
    public void onSocialBankingActivationSuccess(GenericResultOutput genericResultOutput) {
        // The result object is held by reference in the command, so a replay shows its state at
        // replay time, not a snapshot.
        OnSocialBankingActivationSuccessCommand onSocialBankingActivationSuccessCommand = new OnSocialBankingActivationSuccessCommand(genericResultOutput);
        viewCommands.beforeApply(onSocialBankingActivationSuccessCommand);

        if (hasNotView()) {
            return;
        }

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView) viewIterator.next();
            view.onSocialBankingActivationSuccess(genericResultOutput);
        }

        viewCommands.afterApply(onSocialBankingActivationSuccessCommand);
    }

    @Override
    public void onSocialBankingDeactivationFailed(String errorMessage, ErrorObj errorObj) {
        // Same queue-then-dispatch order as activation failure. A deactivation failure queued with
        // no view is shown once on the next attach.
        OnSocialBankingDeactivationFailedCommand onSocialBankingDeactivationFailedCommand = new OnSocialBankingDeactivationFailedCommand(errorMessage, errorObj);
        viewCommands.beforeApply(onSocialBankingDeactivationFailedCommand);

        if (hasNotView()) {
            return;
        }

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView) viewIterator.next();
            view.onSocialBankingDeactivationFailed(errorMessage, errorObj);
        }

        viewCommands.afterApply(onSocialBankingDeactivationFailedCommand);
    }

    @Override
    public void onSocialBankingDeactivationSuccess(GenericResultOutput genericResultOutput) {
        // If a deactivation success and a failure both arrive with no view attached, both stay
        // queued and replay in arrival order, each exactly once.
        OnSocialBankingDeactivationSuccessCommand onSocialBankingDeactivationSuccessCommand = new OnSocialBankingDeactivationSuccessCommand(genericResultOutput);
        viewCommands.beforeApply(onSocialBankingDeactivationSuccessCommand);

        if (hasNotView()) {
            return;
        }

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView) viewIterator.next();
            view.onSocialBankingDeactivationSuccess(genericResultOutput);
        }

        viewCommands.afterApply(onSocialBankingDeactivationSuccessCommand);
    }

    @Override
    public void showLoading() {
        // Example: showLoading then hideLoading while detached leaves two commands queued. On
        // attach they replay in that order, so the indicator ends up hidden.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        Iterator viewIterator = this.views.iterator();

        while (viewIterator.hasNext()) {
            SocialBankingManageSubscriptionView view = (SocialBankingManageSubscriptionView) viewIterator.next();
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replayable record of an activation success. apply makes the same view call that the outer
     * method makes directly.
     */
    public class OnSocialBankingActivationSuccessCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final GenericResultOutput genericResultOutput;

        public void apply(SocialBankingManageSubscriptionView view) {
            view.onSocialBankingActivationSuccess(this.genericResultOutput);
        }

        public OnSocialBankingActivationSuccessCommand(GenericResultOutput genericResultOutput) {
            // The string is the command's tag, and OneExecutionStateStrategy.class selects the
            // queue policy that beforeApply and afterApply follow.
            super("onSocialBankingActivationSuccess", OneExecutionStateStrategy.class);
            this.genericResultOutput = genericResultOutput;
        }
    }

    /**
     * The fields are final, so the references captured at call time are the ones passed to the
     * view on replay.
     */
    public class OnSocialBankingActivationFailedCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(SocialBankingManageSubscriptionView view) {
            view.onSocialBankingActivationFailed(this.errorMessage, this.errorObj);
        }

        public OnSocialBankingActivationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSocialBankingActivationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * Replayable record of a deactivation success, keeping its result for apply.
     */
    public class OnSocialBankingDeactivationSuccessCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final GenericResultOutput genericResultOutput;

        public void apply(SocialBankingManageSubscriptionView view) {
            view.onSocialBankingDeactivationSuccess(this.genericResultOutput);
        }

        public OnSocialBankingDeactivationSuccessCommand(GenericResultOutput genericResultOutput) {
            super("onSocialBankingDeactivationSuccess", OneExecutionStateStrategy.class);
            this.genericResultOutput = genericResultOutput;
        }
    }

    /**
     * Holds a deactivation failure's message and error object for replay.
     */
    public class OnSocialBankingDeactivationFailedCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public final String errorMessage;
        public final ErrorObj errorObj;

        public void apply(SocialBankingManageSubscriptionView view) {
            view.onSocialBankingDeactivationFailed(this.errorMessage, this.errorObj);
        }

        public OnSocialBankingDeactivationFailedCommand(String errorMessage, ErrorObj errorObj) {
            super("onSocialBankingDeactivationFailed", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
            this.errorObj = errorObj;
        }
    }

    /**
     * ShowLoadingCommand carries no data; its apply only calls showLoading on the view.
     */
    public class ShowLoadingCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public void apply(SocialBankingManageSubscriptionView view) {
            view.showLoading();
        }

        public ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }
    }

    /**
     * HideLoadingCommand carries no data either. Together with ShowLoadingCommand it lets a
     * loading toggle survive a detach.
     */
    public class HideLoadingCommand extends ViewCommand<SocialBankingManageSubscriptionView> {
        public void apply(SocialBankingManageSubscriptionView view) {
            view.hideLoading();
        }

        public HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }
    }
}
